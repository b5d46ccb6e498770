package com.jalvivan.module_home.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of item_home_zyyc, a layout of the same views and variable as item_home_zyfj.
 */
public class ItemHomeZyycBinding extends ItemHomeZyfjBinding {
    public ItemHomeZyycBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
