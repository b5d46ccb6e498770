/*
 * Shows a ResExtBean in a row. setItem stores the item and, through SimpleBinding's
 * onVariableChanged, marks the binding dirty and requests a rebind. executeBindings then writes
 * name and stDesc into the two text views. SingleTypeBindingAdapter reaches setItem through
 * setVariable.
 */
package com.jalvivan.module_home.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.jalvivan.module_home.R;
import com.tank.libdatarepository.bean.ResExtBean;
import com.tank.librecyclerview.BR;

/**
 * Binding of item_home_zyfj: shows the name and the description of its item.
 */
public class ItemHomeZyfjBinding extends SimpleBinding {
    public final LinearLayout main;
    private final TextView name;
    private final TextView text;
    private ResExtBean mItem;

    public ItemHomeZyfjBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        main = (LinearLayout) root;
        name = root.findViewById(R.id.name);
        text = root.findViewById(R.id.text);
    }

    public void setItem(ResExtBean item) {
        mItem = item;
        onVariableChanged(BR.item);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.item is taken. The presenter and position that the adapter also sets return
        // false and are ignored.
        if (variableId == BR.item) {
            setItem((ResExtBean) variable);
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // super runs first so the dirty flag is cleared even when there is no item.
        super.executeBindings();
        // With a null item the texts stay as they were, so a reused row keeps its old texts.
        if (mItem != null) {
            name.setText(mItem.name);
            text.setText(mItem.stDesc);
        }
    }
}
