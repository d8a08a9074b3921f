/*
 * Shrinks the text size one pixel at a time, starting from the size read at construction, until
 * the whole text fits the padded width on one line and one line of font spacing fits the padded
 * height. It refits on every text change and every size change.
 */
package com.if060051.words;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * A TextView that shrinks its text size until the text fits inside the view on one line. The size
 * given in the layout is the largest it uses.
 */
public class FontFitTextView extends TextView {
    /**
     * Read once from the layout, so each refit starts again from the largest size and the text can
     * grow back when it gets shorter or the view gets wider.
     */
    private final float maxTextSize;

    public FontFitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maxTextSize = getTextSize();
    }

    private void refitText(String text, int width, int height) {
        int availableWidth = width - getPaddingLeft() - getPaddingRight();
        int availableHeight = height - getPaddingTop() - getPaddingBottom();
        // Before the first layout the width and height are still 0, so a text change then does
        // nothing until onSizeChanged brings a real size.
        if (availableWidth <= 0 || availableHeight <= 0) {
            return;
        }
        // Sizes are tried on a copy, so the view's own paint changes only once, through
        // setTextSize at the end.
        Paint paint = new Paint(getPaint());
        float size = maxTextSize;
        paint.setTextSize(size);
        // The size > 1 bound stops the loop at 1 px even when nothing fits. For example, a 40 px
        // maximum whose text is too wide tries 39, 38 and so on, and keeps the first size at which
        // both tests pass.
        while (size > 1 && (paint.measureText(text) > availableWidth || paint.getFontSpacing() > availableHeight)) {
            size--;
            paint.setTextSize(size);
        }
        setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        refitText(text.toString(), getWidth(), getHeight());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        refitText(getText().toString(), w, h);
    }
}
