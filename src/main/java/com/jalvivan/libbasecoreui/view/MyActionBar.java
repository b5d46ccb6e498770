/*
 * Draws a title bar as a FrameLayout holding one centred 18sp TextView, whose text is read from
 * the layout's android:text at inflation.
 */
package com.jalvivan.libbasecoreui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A screen's title bar. Its title is the layout's android:text.
 */
public class MyActionBar extends FrameLayout {
    public final TextView tv_title;

    public MyActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Reads only android:text, so index 0 is that attribute; getText gives null when the
        // layout sets none, leaving the title empty.
        TypedArray array = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        tv_title = new TextView(context);
        tv_title.setText(array.getText(0));
        tv_title.setTextSize(18);
        array.recycle();
        addView(tv_title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }
}
