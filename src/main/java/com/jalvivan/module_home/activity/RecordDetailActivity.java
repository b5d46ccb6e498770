/*
 * Shows the matches stored in one saved identification record. initView parses the JSON list from
 * the "AROUTER_TYPE" extra and creates the adapter only when that extra is present. initEvent then
 * adds a row decorator, which fills each item and routes a tap to the article detail page. When
 * the extra is absent, no adapter exists, and initEvent returns early.
 */
package com.jalvivan.module_home.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.jalvivan.module_home.R;
import com.jalvivan.module_home.databinding.ActivityRecordDetailBinding;
import com.jalvivan.module_home.databinding.ItemIdentifyBinding;
import com.tank.libcore.base.BaseCommonActivity;
import com.tank.libdatarepository.bean.ResExtBean;
import com.tank.librecyclerview.adapter.BaseDataBindingDecorator;
import com.tank.librecyclerview.adapter.SingleTypeBindingAdapter;

import java.text.MessageFormat;
import java.util.List;

public class RecordDetailActivity extends BaseCommonActivity<ActivityRecordDetailBinding> {
    private SingleTypeBindingAdapter<ResExtBean> mAdapter;
    /**
     * JSON array text of ResExtBean items received from the caller; null when the extra was not
     * supplied.
     */
    String data;

    @Override
    public int getLayoutId() {
        return R.layout.activity_record_detail;
    }

    @Override
    public void initView() {
        super.initView();
        data = getIntent().getStringExtra("AROUTER_TYPE");
        // Only a null extra is screened here, so an empty string still goes on to Gson.
        if (data != null) {
            List<ResExtBean> mList = GsonUtils.getGson().fromJson(data, new TypeToken<List<ResExtBean>>() {
            }.getType());
            // The adapter and layout manager are created only inside this branch, so with no data
            // the RecyclerView has neither.
            mAdapter = new SingleTypeBindingAdapter<>(getFragmentActivity(), mList, R.layout.item_identify);
            mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getFragmentActivity()));
            mBinding.recyclerView.setAdapter(mAdapter);
        }
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initEvent() {
        super.initEvent();
        // mAdapter is non-null here only if initView found data non-null; else the list stays empty.
        if (mAdapter == null) {
            return;
        }
        mAdapter.setItemDecorator(new BaseDataBindingDecorator<ResExtBean, ItemIdentifyBinding>() {
            @Override
            public void decorator(ItemIdentifyBinding binding, int position, int viewType, final ResExtBean data) {
                binding.name.setText(data.name);
                // The score fills the {0} slot, so a score of 92 shows as the similarity label
                // followed by "92%".
                binding.degree.setText(MessageFormat.format("相似度：{0}%", data.score));
                binding.nickName.setText(data.contentTu);
                binding.xw.setText(data.note);
                binding.gj.setText(data.note2);
                binding.gx.setText(data.stDesc);

                binding.main.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Unlike the identify result screen, this route sends only the item id and
                        // the IS_USE_BAIDU flag, and no name.
                        ARouter.getInstance()
                                .build("/home/route/ARTICLE_DETAIL")
                                .withString("AROUTER_TYPE", data.id)
                                .withBoolean("IS_USE_BAIDU", true)
                                .navigation();
                    }
                });
            }
        });
    }
}
