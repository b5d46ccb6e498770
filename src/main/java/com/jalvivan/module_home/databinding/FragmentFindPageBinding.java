/*
 * Connects the recognition page's five buttons to the fragment set as its view variable, and
 * exposes the new-message badge. setView stores the fragment and reports the change under BR.view.
 * executeBindings then attaches a click listener to each button that calls the matching fragment
 * method.
 */
package com.jalvivan.module_home.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.jalvivan.module_home.R;
import com.jalvivan.module_home.fragment.FindPageFragment;
import com.tank.librecyclerview.BR;

/**
 * Binding of fragment_find_page. Its variable "view" receives the taps of the page's buttons.
 */
public class FragmentFindPageBinding extends SimpleBinding {
    public final TextView tvNewMessage;
    /**
     * Null until setView is called; while it is null, executeBindings attaches no clicks.
     */
    private FindPageFragment mView;

    public FragmentFindPageBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        tvNewMessage = root.findViewById(R.id.tv_new_message);
    }

    public void setView(FindPageFragment view) {
        mView = view;
        onVariableChanged(BR.view);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.view is accepted; any other id returns false, so the caller knows the variable
        // does not belong to this layout.
        if (variableId == BR.view) {
            setView((FindPageFragment) variable);
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        super.executeBindings();
        // Copied to a local so the listeners keep the fragment set at this pass, even if setView
        // later changes the field.
        FindPageFragment view = mView;
        if (view != null) {
            setOnClick(R.id.btn_take_pic, v -> view.onTakePic());
            setOnClick(R.id.btn_local_pic, v -> view.onLocalPic());
            setOnClick(R.id.btn_take_yc, v -> view.toTakePicYC());
            setOnClick(R.id.btn_rgsb, v -> view.onRgsb());
            setOnClick(R.id.btn_record, v -> view.gotoMoreList());
        }
    }
}
