package com.jalvivan.module_home.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the bindings of this package, which are written by hand because the data binding
 * compiler needs the Android Gradle plugin. It keeps the compiler's contract: a variable's setter
 * marks the bindings dirty and requests a rebind, and executeBindings applies the variables.
 */
public abstract class SimpleBinding extends ViewDataBinding {
    private boolean mDirty = true;

    protected SimpleBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        setRootTag(root);
    }

    protected void onVariableChanged(int variableId) {
        notifyPropertyChanged(variableId);
        invalidateAll();
    }

    protected void setOnClick(int viewId, View.OnClickListener listener) {
        getRoot().findViewById(viewId).setOnClickListener(listener);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirty = true;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirty;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirty = false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
