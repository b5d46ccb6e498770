/*
 * Holds the views of an identification row, each found by id once in the constructor. No variable
 * is bound, so callers write the texts through the public fields.
 */
package com.jalvivan.module_home.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.jalvivan.module_home.R;

/**
 * Binding of item_identify. Its texts are set by the screens' decorators.
 */
public class ItemIdentifyBinding extends SimpleBinding {
    public final LinearLayout main;
    public final TextView name;
    public final TextView degree;
    public final TextView nickName;
    public final TextView xw;
    public final TextView gj;
    public final TextView gx;

    public ItemIdentifyBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        // The layout's root must be a LinearLayout; otherwise this cast throws ClassCastException
        // when the binding is created.
        main = (LinearLayout) root;
        name = root.findViewById(R.id.name);
        degree = root.findViewById(R.id.degree);
        nickName = root.findViewById(R.id.nick_name);
        xw = root.findViewById(R.id.xw);
        gj = root.findViewById(R.id.gj);
        gx = root.findViewById(R.id.gx);
    }
}
