/*
 * Binds a layout whose root view is itself the list, so the root is cast rather than searched; a
 * root of any other type throws ClassCastException.
 */
package com.jalvivan.module_home.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding of activity_record_detail, whose root is its list.
 */
public class ActivityRecordDetailBinding extends SimpleBinding {
    public final RecyclerView recyclerView;

    public ActivityRecordDetailBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        recyclerView = (RecyclerView) root;
    }
}
