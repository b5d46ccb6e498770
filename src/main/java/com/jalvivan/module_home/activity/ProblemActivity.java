/*
 * Lists the signed-in user's identification questions in the record-detail layout, whose root is a
 * RecyclerView. getLayoutId names that layout for the base activity, which supplies it as
 * mBinding. initView attaches an empty adapter to the list, and initData requests the questions
 * and passes the result to the adapter's refresh.
 */
package com.jalvivan.module_home.activity;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.jalvivan.lib_net.observer.ProgressObserver;
import com.jalvivan.module_home.R;
import com.jalvivan.module_home.databinding.ActivityRecordDetailBinding;
import com.tank.libcore.base.BaseCommonActivity;
import com.tank.libdatarepository.bean.ResExtBean;
import com.tank.libdatarepository.manager.RepositoryManager;
import com.tank.librecyclerview.adapter.SingleTypeBindingAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The signed-in user's questions for manual identification, each with its answer. The server
 * marks the answers read when it lists them, so the recognition page's badge clears on return.
 */
public class ProblemActivity extends BaseCommonActivity<ActivityRecordDetailBinding> {
    private SingleTypeBindingAdapter<ResExtBean> mAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_record_detail;
    }

    @Override
    public void initView() {
        // Rows reuse the item_home_zyyc layout and start empty, with no click handling attached.
        mAdapter = new SingleTypeBindingAdapter<>(this, null, R.layout.item_home_zyyc);
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mBinding.recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initData() {
        Map<String, Object> map = new HashMap<>();
        // The request sends only an empty param map, with no keyword or page size.
        map.put("param", new HashMap<String, Object>());
        // A loading dialog shows while the request runs; a failure goes to the observer's default
        // toast.
        RepositoryManager.getInstance().getUserRepository().getQuestionList(this, map).subscribe(new ProgressObserver<List<ResExtBean>>(this, true) {
            @Override
            public void _onNext(List<ResExtBean> questions) {
                mAdapter.refresh(questions);
            }
        });
    }
}
