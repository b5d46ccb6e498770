/*
 * Holds the identification records' list and the empty-state layout, both found by id in the
 * inflated root when the binding is built. It declares no variables of its own.
 */
package com.jalvivan.module_home.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvivan.module_home.R;

/**
 * Binding of fragment_record.
 */
public class FragmentRecordBinding extends SimpleBinding {
    public final RecyclerView recyclerView;
    public final LinearLayout llEmpty;

    public FragmentRecordBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        recyclerView = root.findViewById(R.id.recycler_view);
        llEmpty = root.findViewById(R.id.ll_empty);
    }
}
