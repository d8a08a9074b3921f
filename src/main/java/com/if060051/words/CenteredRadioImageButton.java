/*
 * Radio button whose button drawable is drawn centered over the whole view and shrunk to fit. The
 * constructor keeps the android:button drawable and makes the default one transparent; onDraw lets
 * the base class draw first and then paints that drawable on top.
 */
package com.if060051.words;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.RadioButton;

public class CenteredRadioImageButton extends RadioButton {
    Drawable image;

    public CenteredRadioImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.CompoundButton, 0, 0);
        image = attributes.getDrawable(R.styleable.CompoundButton_android_button);
        //Disable default rendering
        setButtonDrawable(android.R.color.transparent);
        attributes.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (image != null) {
            // Copies the view's state so a state-list drawable shows the checked or pressed look.
            image.setState(getDrawableState());
            final int intrinsicHeight = image.getIntrinsicHeight();
            final int intrinsicWidth = image.getIntrinsicWidth();

            final int width = getWidth();
            final int height = getHeight();

            float scaleFactor = 1.0f;
            if (intrinsicWidth > width || intrinsicHeight > height) {
                // The image only ever shrinks, and its aspect ratio is kept. For a 200x100
                // drawable in a 100x100 view, the scale is min(0.5, 1.0) = 0.5, giving 100x50.
                scaleFactor = Math.min((float) width / (float) intrinsicWidth,
                        (float) height / (float) intrinsicHeight);
            }
            final float scaledWidth = scaleFactor * intrinsicWidth;
            final float scaledHeight = scaleFactor * intrinsicHeight;
            // Adding 0.5 rounds to the nearest pixel. In that example left is 0 and top is
            // (int)(25 + 0.5) = 25, so bottom is 75.
            int left = (int) (0.5f * (width - scaledWidth) + 0.5f);
            int right = (int) (left + scaledWidth);

            int top = (int) (0.5f * (height - scaledHeight) + 0.5f);
            int bottom = (int) (top + scaledHeight);

            image.setBounds(left, top, right, bottom);
            image.draw(canvas);
        }
    }
}
