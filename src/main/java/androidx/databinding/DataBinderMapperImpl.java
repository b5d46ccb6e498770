/*
 * Maps a layout id to the binding class written for that layout in this module, so that inflating
 * one of the eleven listed layouts yields its typed binding. The single-view getDataBinder
 * switches on the id and passes the component and root view straight to that binding's
 * constructor, which then finds its child views. The other overrides give fixed neutral results:
 * null for several roots, 0 for a tag and null for a BR id.
 */
package androidx.databinding;

import android.view.View;

import com.jalvivan.module_home.R;
import com.jalvivan.module_home.databinding.ActivityIdentifyResultBinding;
import com.jalvivan.module_home.databinding.ActivityRecordDetailBinding;
import com.jalvivan.module_home.databinding.FragmentFindPageBinding;
import com.jalvivan.module_home.databinding.FragmentHomePageBinding;
import com.jalvivan.module_home.databinding.FragmentRecordBinding;
import com.jalvivan.module_home.databinding.ItemHomeHeadBinding;
import com.jalvivan.module_home.databinding.ItemHomeKeepHealthBinding;
import com.jalvivan.module_home.databinding.ItemHomeZyfjBinding;
import com.jalvivan.module_home.databinding.ItemHomeZyycBinding;
import com.jalvivan.module_home.databinding.ItemIdentifyBinding;
import com.jalvivan.module_home.databinding.ItemRecordBinding;

/**
 * Written in place of the data binding compiler's output, which DataBindingUtil instantiates: it
 * makes the binding of each layout id. A layout without a binding gives null.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // A layout with no case here, such as activity_global_search, falls to default and gives
        // null, so a caller gets no binding for it.
        switch (layoutId) {
            case R.layout.activity_identify_result:
                return new ActivityIdentifyResultBinding(component, view);
            case R.layout.activity_record_detail:
                return new ActivityRecordDetailBinding(component, view);
            case R.layout.fragment_find_page:
                return new FragmentFindPageBinding(component, view);
            case R.layout.fragment_home_page:
                return new FragmentHomePageBinding(component, view);
            case R.layout.fragment_record:
                return new FragmentRecordBinding(component, view);
            case R.layout.item_home_head:
                return new ItemHomeHeadBinding(component, view);
            case R.layout.item_home_keep_health:
                return new ItemHomeKeepHealthBinding(component, view);
            case R.layout.item_home_zyfj:
                return new ItemHomeZyfjBinding(component, view);
            case R.layout.item_home_zyyc:
                return new ItemHomeZyycBinding(component, view);
            case R.layout.item_identify:
                return new ItemIdentifyBinding(component, view);
            case R.layout.item_record:
                return new ItemRecordBinding(component, view);
            default:
                return null;
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Layouts with several root views have no binding here, so this gives null for every id.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // Tag lookup is not supported: every tag gives 0.
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        // No BR id is named here; every id gives null.
        return null;
    }
}
