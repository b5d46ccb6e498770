/*
 * Connects the home page's four lists and its tappable views to the fragment set as its view
 * variable. The constructor finds the lists by id. setView stores the fragment and reports
 * BR.view, and executeBindings attaches six click listeners that call the fragment. The "more"
 * taps pass fixed codes: zyfj and zyyc call toMoreListV2 with 5631 and 5632, and yspd calls
 * gotoVideoList with 3413.
 */
package com.jalvivan.module_home.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvivan.module_home.R;
import com.jalvivan.module_home.fragment.HomePageFragment;
import com.tank.librecyclerview.BR;

/**
 * Binding of fragment_home_page. Its variable "view" receives the taps of the search bar, the two
 * photo buttons and each section's "more".
 */
public class FragmentHomePageBinding extends SimpleBinding {
    public final RecyclerView headRecyclView;
    public final RecyclerView zyfjRecycler;
    public final RecyclerView yspdRecycler;
    public final RecyclerView zyycRecycler;
    private HomePageFragment mView;

    public FragmentHomePageBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        headRecyclView = root.findViewById(R.id.head_recycl_view);
        zyfjRecycler = root.findViewById(R.id.zyfj_recycler);
        yspdRecycler = root.findViewById(R.id.yspd_recycler);
        zyycRecycler = root.findViewById(R.id.zyyc_recycler);
    }

    public void setView(HomePageFragment view) {
        mView = view;
        onVariableChanged(BR.view);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any id other than BR.view returns false and changes nothing.
        if (variableId == BR.view) {
            setView((HomePageFragment) variable);
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        super.executeBindings();
        // Copied to a local so every listener calls the fragment set at this pass; with no
        // fragment, no listeners are attached.
        HomePageFragment view = mView;
        if (view != null) {
            setOnClick(R.id.tv_search, v -> view.onSearch());
            setOnClick(R.id.btn_take_pic, v -> view.onShowTakeDialog());
            setOnClick(R.id.btn_take_yc, v -> view.toTakePicYC());
            // 5631 is the same code as the type of the first head icon.
            setOnClick(R.id.more_zyfj, v -> view.toMoreListV2("5631"));
            setOnClick(R.id.more_yspd, v -> view.gotoVideoList("3413"));
            setOnClick(R.id.more_zyyc, v -> view.toMoreListV2("5632"));
        }
    }
}
