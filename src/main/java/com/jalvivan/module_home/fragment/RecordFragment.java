/*
 * Lists saved RecordBean entries: initData asks the view model for them, and returnData either
 * shows the empty placeholder or fills the adapter. Each row shows the formatted timestamp and the
 * joined name string, and a tap opens the record detail route with the row's datas as JSON.
 */
package com.jalvivan.module_home.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.GsonUtils;
import com.jalvivan.libbasecoreui.utils.TimeUtils;
import com.jalvivan.module_home.R;
import com.jalvivan.module_home.databinding.FragmentRecordBinding;
import com.jalvivan.module_home.databinding.ItemRecordBinding;
import com.jalvivan.module_home.model.RecordModel;
import com.jalvivan.module_home.view.RecordView;
import com.tank.libcore.mvvm.factory.CreateViewModel;
import com.tank.libcore.mvvm.view.BaseMVVMFragment;
import com.tank.libdatarepository.bean.RecordBean;
import com.tank.librecyclerview.adapter.BaseDataBindingDecorator;
import com.tank.librecyclerview.adapter.SingleTypeBindingAdapter;

import java.util.List;

@CreateViewModel(RecordModel.class)
public class RecordFragment extends BaseMVVMFragment<RecordModel, FragmentRecordBinding> implements RecordView {

    /**
     * Created with no data in initView; initEvent adds its decorator, and returnData fills it.
     */
    private SingleTypeBindingAdapter<RecordBean> mAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_record;
    }

    @Override
    public void initView() {
        mAdapter = new SingleTypeBindingAdapter<>(getFragmentActivity(),null , R.layout.item_record);
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getFragmentActivity()));
        mBinding.recyclerView.setAdapter(mAdapter);

    }

    @Override
    public void initData() {
        // The records come back asynchronously through returnData.
        mViewModel.getRecord();
    }

    @Override
    public void initEvent() {

        mAdapter.setItemDecorator(new BaseDataBindingDecorator<RecordBean, ItemRecordBinding>() {
            @Override
            public void decorator(ItemRecordBinding item, int position, int viewType, RecordBean data) {
                // Each row's text is set in code from the bean, using TimeUtils to turn the stored
                // millisecond timestamp into display text.
                item.time.setText(TimeUtils.getDetailTime(data.timeStamp));
                item.result.setText(data.recordNameListStr);
                item.main.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sends only the record's datas list, serialized to JSON, as AROUTER_TYPE.
                        ARouter.getInstance().build("/home/route/RECORD_DETAIL").withString("AROUTER_TYPE", GsonUtils.toJson(data.datas)).navigation();
                    }
                });
            }
        });
    }

    @Override
    public void returnData(List<RecordBean> recordBeans) {
        // An empty list shows llEmpty and leaves the adapter alone; a non-empty list hides llEmpty
        // and replaces the rows.
        if(recordBeans.isEmpty())
        {
            mBinding.llEmpty.setVisibility(View.VISIBLE);
        }else {
            mBinding.llEmpty.setVisibility(View.GONE);
            mAdapter.refresh(recordBeans);
        }
    }
}
