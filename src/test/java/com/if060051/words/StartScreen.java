/*
 * Starts the app from its launcher and prints its visible view tree, one line per view, indented
 * two spaces per level, with each view's class, its resource entry name, a check mark for buttons
 * that have one, and its text. List views are walked through their adapter rows rather than their
 * attached children.
 */
package com.if060051.words;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command, not part of the test run: starts the app under Robolectric from its
 * launcher, MainActivity, and prints what the start screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartScreen {
    @Test
    public void show() {
        // Reuses the tests' launch, so the printed screen is the same one that StartScreenTest
        // checks.
        MainActivity main = StartScreenTest.launch().get();
        print(main.findViewById(android.R.id.content), "");
    }

    private static void print(View view, String indent) {
        // A hidden or gone view is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        // Views with no id get an empty name.
        String name = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
        StringBuilder line = new StringBuilder(indent + view.getClass().getSimpleName() + " " + name);
        // CompoundButton is a TextView, so a check box or radio button prints both its mark and
        // its text.
        if (view instanceof CompoundButton) line.append(((CompoundButton) view).isChecked() ? " [x]" : " [ ]");
        if (view instanceof TextView) line.append(" \"").append(((TextView) view).getText()).append('"');
        System.out.println(line);
        // This check must come before the ViewGroup branch because a ListView is also a ViewGroup.
        // Each adapter row is built fresh with a null convert view, so every row prints whether or
        // not it is laid out.
        if (view instanceof ListView) {
            ListView list = (ListView) view;
            for (int i = 0; i < list.getAdapter().getCount(); i++) print(list.getAdapter().getView(i, null, list), indent + "  ");
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i), indent + "  ");
        }
    }
}
