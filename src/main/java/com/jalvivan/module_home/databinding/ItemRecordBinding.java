/*
 * Holds the time and result views of a record row, found once in the constructor. A decorator
 * writes their texts.
 */
package com.jalvivan.module_home.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.jalvivan.module_home.R;

/**
 * Binding of item_record. Its texts are set by RecordFragment's decorator.
 */
public class ItemRecordBinding extends SimpleBinding {
    public final LinearLayout main;
    public final TextView time;
    public final TextView result;

    public ItemRecordBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        // The cast requires the layout's root to be a LinearLayout.
        main = (LinearLayout) root;
        time = root.findViewById(R.id.time);
        result = root.findViewById(R.id.result);
    }
}
