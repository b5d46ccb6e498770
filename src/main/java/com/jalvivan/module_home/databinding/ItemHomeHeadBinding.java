/*
 * Binds one head-icon row. setItem stores the HeadIconBean and reports BR.item; executeBindings
 * then copies the bean's drawable id and name into the row's image and text. The root is exposed
 * as clRoot so callers can attach the row's tap to it.
 */
package com.jalvivan.module_home.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.jalvivan.module_home.R;
import com.jalvivan.module_home.bean.HeadIconBean;
import com.tank.librecyclerview.BR;

/**
 * Binding of item_home_head: shows the icon and the name of its item.
 */
public class ItemHomeHeadBinding extends SimpleBinding {
    public final LinearLayout clRoot;
    private final ImageView icon;
    private final TextView name;
    private HeadIconBean mItem;

    public ItemHomeHeadBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        // The root must be a LinearLayout, or this cast throws.
        clRoot = (LinearLayout) root;
        icon = root.findViewById(R.id.icon);
        name = root.findViewById(R.id.name);
    }

    public void setItem(HeadIconBean item) {
        mItem = item;
        onVariableChanged(BR.item);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.item is accepted; other ids return false.
        if (variableId == BR.item) {
            setItem((HeadIconBean) variable);
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        super.executeBindings();
        // With no item yet, the views keep their layout defaults rather than being cleared.
        if (mItem != null) {
            icon.setImageResource(mItem.icon);
            name.setText(mItem.name);
        }
    }
}
