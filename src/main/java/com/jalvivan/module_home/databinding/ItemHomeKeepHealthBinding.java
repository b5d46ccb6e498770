/*
 * Binds one name row whose root is a TextView. The item, the presenter and the position are each
 * stored by a setter that reports its BR id. executeBindings reads all three together and sets the
 * text and the click, so a tap passes the position and item as they were at that pass.
 */
package com.jalvivan.module_home.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.tank.libdatarepository.bean.ResExtBean;
import com.tank.librecyclerview.BR;
import com.tank.librecyclerview.adapter.BaseBindingItemPresenter;

/**
 * Binding of item_home_keep_health: shows its item's name, and a tap calls
 * presenter.onItemClick(position, item).
 */
public class ItemHomeKeepHealthBinding extends SimpleBinding {
    public final TextView name;
    private ResExtBean mItem;
    private BaseBindingItemPresenter<ResExtBean> mPresenter;
    /**
     * Stays 0 until setPosition is called, and cannot be null.
     */
    private int mPosition;

    public ItemHomeKeepHealthBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        name = (TextView) root;
    }

    public void setItem(ResExtBean item) {
        mItem = item;
        onVariableChanged(BR.item);
    }

    public void setPresenter(BaseBindingItemPresenter<ResExtBean> presenter) {
        mPresenter = presenter;
        onVariableChanged(BR.presenter);
    }

    public void setPosition(int position) {
        mPosition = position;
        onVariableChanged(BR.position);
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == BR.item) {
            setItem((ResExtBean) variable);
        } else if (variableId == BR.presenter) {
            setPresenter((BaseBindingItemPresenter<ResExtBean>) variable);
        } else if (variableId == BR.position) {
            // The position arrives boxed; a null Integer throws NullPointerException when it is
            // unboxed.
            setPosition((Integer) variable);
        } else {
            // Unknown ids return false and change nothing.
            return false;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        super.executeBindings();
        ResExtBean item = mItem;
        BaseBindingItemPresenter<ResExtBean> presenter = mPresenter;
        int position = mPosition;
        // A null item clears the text, and a null presenter removes the click listener below, so a
        // rebound row keeps nothing from its last values.
        name.setText(item == null ? null : item.name);
        // The lambda captures the locals: with position 3, a tap calls onItemClick(3, item) even
        // if the fields change before the tap.
        name.setOnClickListener(presenter == null ? null : v -> presenter.onItemClick(position, item));
    }
}
