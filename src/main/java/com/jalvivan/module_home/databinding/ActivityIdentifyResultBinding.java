/*
 * Holds the two views of the identification result screen, its title bar and its list. Both are
 * found by id in the inflated root once, when the binding is built.
 */
package com.jalvivan.module_home.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvivan.libbasecoreui.view.MyActionBar;
import com.jalvivan.module_home.R;

/**
 * Binding of activity_identify_result.
 */
public class ActivityIdentifyResultBinding extends SimpleBinding {
    public final MyActionBar myActionBar;
    public final RecyclerView recyclerView;

    public ActivityIdentifyResultBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        myActionBar = root.findViewById(R.id.my_action_bar);
        recyclerView = root.findViewById(R.id.recycler_view);
    }
}
