/*
 * Lists the articles of the Chinese medicine channel. initView builds an adapter over
 * item_home_zyyc and attaches it to the recycler view. initData then asks the HomePageModel for
 * the articles, and its returnZYPD callback replaces the rows. Tapping a row routes to the article
 * detail page, passing the row's id. Of the HomePageView callbacks, only returnZYPD does anything
 * here.
 */
package com.jalvivan.module_home.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jalvivan.module_home.R;
import com.jalvivan.module_home.databinding.FragmentRecordBinding;
import com.jalvivan.module_home.databinding.ItemHomeZyycBinding;
import com.jalvivan.module_home.model.HomePageModel;
import com.jalvivan.module_home.view.HomePageView;
import com.tank.libcore.mvvm.factory.CreateViewModel;
import com.tank.libcore.mvvm.view.BaseMVVMFragment;
import com.tank.libdatarepository.bean.ResExtBean;
import com.tank.librecyclerview.adapter.BaseDataBindingDecorator;
import com.tank.librecyclerview.adapter.SingleTypeBindingAdapter;

import java.util.List;

/**
 * The Chinese medicine channel of the home page: its articles (getZypd), each opening its detail.
 * It shows them in the plain list layout of fragment_record.
 */
@CreateViewModel(HomePageModel.class)
public class ChineseMedicineFragment extends BaseMVVMFragment<HomePageModel, FragmentRecordBinding> implements HomePageView {
    private SingleTypeBindingAdapter<ResExtBean> mAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_record;
    }

    @Override
    public void initView() {
        // The adapter starts with no rows, since the null list is accepted, and stays empty until
        // returnZYPD arrives.
        mAdapter = new SingleTypeBindingAdapter<>(mActivity, null, R.layout.item_home_zyyc);
        // The cast fixes the binding type to ItemHomeZyycBinding so the lambda can reach its main
        // field. The decorator runs on every bind, so a reused row gets a listener for its new
        // item.
        mAdapter.setItemDecorator((BaseDataBindingDecorator<ResExtBean, ItemHomeZyycBinding>) (item, position, viewType, data) ->
                item.main.setOnClickListener(v -> ARouter.getInstance().build("/home/route/ARTICLE_DETAIL").withString("AROUTER_TYPE", data.id).navigation()));
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mBinding.recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initData() {
        // BaseMVVMFragment calls initView before initData, so mAdapter exists before the request
        // is made.
        mViewModel.getZypd();
    }

    @Override
    public void initEvent() {
    }

    @Override
    public void returnZYPD(List<ResExtBean> resExtBeans) {
        // refresh clears the old rows first; a null list leaves the list empty.
        mAdapter.refresh(resExtBeans);
    }

    @Override
    public void returnYSPD(List<ResExtBean> zyekbeans) {
    }

    @Override
    public void returnZYFJ(List<ResExtBean> zyekbeans) {
    }

    @Override
    public void returnZYYC(List<ResExtBean> resExtBeans) {
    }

    @Override
    public void returnZYXZS(List<ResExtBean> resExtBeans) {
    }

    @Override
    public void returnIdentify(List<ResExtBean> zyekbeans) {
    }
}
