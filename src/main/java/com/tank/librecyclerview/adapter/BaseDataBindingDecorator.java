package com.tank.librecyclerview.adapter;

import androidx.databinding.ViewDataBinding;

/**
 * Finishes a row after its variables are bound: texts the layout does not bind, click listeners.
 */
public interface BaseDataBindingDecorator<T, B extends ViewDataBinding> {
    void decorator(B item, int position, int viewType, T data);
}
