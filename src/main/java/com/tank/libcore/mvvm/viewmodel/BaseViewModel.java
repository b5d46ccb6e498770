/*
 * Keeps the view that a view model reports to; each attachView call replaces it.
 */
package com.tank.libcore.mvvm.viewmodel;

import androidx.lifecycle.ViewModel;

import com.tank.libcore.mvvm.view.BaseMVVMView;

public class BaseViewModel<V extends BaseMVVMView> extends ViewModel {
    protected V mView;

    public void attachView(V view) {
        mView = view;
    }
}
