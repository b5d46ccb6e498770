/*
 * Shows a list of identification matches passed in as JSON. initView reads the JSON string from
 * the "AROUTER_TYPE" extra, parses it into ResExtBean items, and binds them to the RecyclerView
 * through a single-layout adapter. initEvent then attaches a decorator that fills each row and
 * opens the article detail page for the tapped item. initEvent relies on initView having run
 * first, because it uses the adapter that initView creates.
 */
package com.jalvivan.module_home.activity;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.jalvivan.libbasecoreui.utils.GenerUtils;
import com.jalvivan.module_home.R;
import com.jalvivan.module_home.databinding.ActivityIdentifyResultBinding;
import com.jalvivan.module_home.databinding.ItemIdentifyBinding;
import com.tank.libcore.base.BaseCommonActivity;
import com.tank.libdatarepository.bean.ResExtBean;
import com.tank.librecyclerview.adapter.BaseDataBindingDecorator;
import com.tank.librecyclerview.adapter.SingleTypeBindingAdapter;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

public class IdentifyResultActivity extends BaseCommonActivity<ActivityIdentifyResultBinding> {
    private SingleTypeBindingAdapter<ResExtBean> mAdapter;
    /**
     * Raw JSON array text taken from the intent; it is kept only so it can be parsed in initView.
     */
    String data;

    @Override
    public int getLayoutId() {
        return R.layout.activity_identify_result;
    }

    @Override
    public void initView() {
        super.initView();
        data = getIntent().getStringExtra("AROUTER_TYPE");
        setWindowStatus(R.color.white, true);
        GenerUtils.toSetFont(Typeface.BOLD, mBinding.myActionBar.tv_title);
        List<ResExtBean> list;
        // A missing or empty extra gives an empty list rather than a parse, so the screen shows no
        // rows instead of failing inside Gson.
        if (TextUtils.isEmpty(data)) {
            list = new ArrayList<>();
        } else {
            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // ResExtBean objects and not untyped maps.
            list = GsonUtils.getGson().fromJson(data, new TypeToken<List<ResExtBean>>() {
            }.getType());
        }
        mAdapter = new SingleTypeBindingAdapter<>(getFragmentActivity(), list, R.layout.item_identify);
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getFragmentActivity()));
        mBinding.recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initEvent() {
        super.initEvent();
        // The decorator runs for each row as it is bound, so one ResExtBean at the given position
        // fills one ItemIdentifyBinding.
        mAdapter.setItemDecorator(new BaseDataBindingDecorator<ResExtBean, ItemIdentifyBinding>() {
            @Override
            public void decorator(ItemIdentifyBinding binding, int position, int viewType, final ResExtBean data) {
                binding.name.setText(data.name);
                // MessageFormat puts the score in {0} and applies number formatting when the score
                // is numeric, so a score of 87 shows as the similarity label followed by "87%".
                binding.degree.setText(MessageFormat.format("相似度：{0}%", data.score));
                binding.nickName.setText(data.contentTu);
                binding.xw.setText(data.note);
                binding.gj.setText(data.note2);
                binding.gx.setText(data.stDesc);

                binding.main.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Passes the item id as "AROUTER_TYPE" and its name, with IS_USE_BAIDU set
                        // to true, so the detail page knows which entry to load.
                        ARouter.getInstance()
                                .build("/home/route/ARTICLE_DETAIL")
                                .withString("AROUTER_TYPE", data.id)
                                .withString("name", data.name)
                                .withBoolean("IS_USE_BAIDU", true)
                                .navigation();
                    }
                });
            }
        });
    }
}
