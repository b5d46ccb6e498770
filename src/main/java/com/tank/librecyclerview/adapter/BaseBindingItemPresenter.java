package com.tank.librecyclerview.adapter;

/**
 * Bound to a row as its "presenter" variable; the row's layout calls it when the row is tapped.
 */
public interface BaseBindingItemPresenter<T> {
    void onItemClick(int position, T item);
}
