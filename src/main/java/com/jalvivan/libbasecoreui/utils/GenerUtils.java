package com.jalvivan.libbasecoreui.utils;

import android.graphics.Typeface;
import android.widget.TextView;

public class GenerUtils {
    /**
     * Sets the style of a text's font, such as Typeface.BOLD.
     */
    public static void toSetFont(int style, TextView textView) {
        textView.setTypeface(Typeface.defaultFromStyle(style));
    }
}
