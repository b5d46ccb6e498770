/*
 * Lets the user type a name and search resources by it, showing the results in the same row layout
 * as the home page's zyyc section. onCreate wires the search field, the list and the button.
 * Tapping the button runs search, which builds the request map, sends it through the user
 * repository and passes the returned list to the adapter's refresh. Tapping a row opens the
 * article detail route for that row's id.
 */
package com.jalvivan.module_home.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jalvivan.lib_net.observer.ProgressObserver;
import com.jalvivan.module_home.R;
import com.jalvivan.module_home.databinding.ItemHomeZyycBinding;
import com.tank.libdatarepository.bean.ResExtBean;
import com.tank.libdatarepository.manager.RepositoryManager;
import com.tank.librecyclerview.adapter.BaseDataBindingDecorator;
import com.tank.librecyclerview.adapter.SingleTypeBindingAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Searches herbs, prescriptions, videos and articles by name. A row opens its article.
 */
public class GlobalSearchActivity extends AppCompatActivity {
    private SingleTypeBindingAdapter<ResExtBean> mAdapter;
    private EditText mEtSearch;

    /**
     * Starts the page through ActivityUtils, with no extras.
     */
    public static void toStartGlobalSearch() {
        ActivityUtils.startActivity(GlobalSearchActivity.class);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_global_search);
        mEtSearch = findViewById(R.id.et_search);
        // The list starts with no data (null), so rows come only from search results.
        mAdapter = new SingleTypeBindingAdapter<>(this, null, R.layout.item_home_zyyc);
        // The decorator runs as each row is bound, so each click listener captures its own row's
        // data and sends that id as the AROUTER_TYPE extra.
        mAdapter.setItemDecorator((BaseDataBindingDecorator<ResExtBean, ItemHomeZyycBinding>) (item, position, viewType, data) ->
                item.main.setOnClickListener(v -> ARouter.getInstance().build("/home/route/ARTICLE_DETAIL").withString("AROUTER_TYPE", data.id).navigation()));
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        findViewById(R.id.btn_search).setOnClickListener(v -> search());
    }

    private void search() {
        String keyword = mEtSearch.getText().toString().trim();
        // Because the text was trimmed, a query of only spaces counts as empty: it is refused with
        // a toast and no request is sent.
        if (TextUtils.isEmpty(keyword)) {
            ToastUtils.showShort("请输入搜索内容");
            return;
        }
        Map<String, Object> param = new HashMap<>();
        param.put("name", keyword);
        // Typing " ginseng " sends pageSize 20 with param holding name "ginseng".
        Map<String, Object> map = new HashMap<>();
        map.put("pageSize", 20);
        map.put("param", param);
        // A loading dialog shows while the request runs; a failure goes to the observer's default
        // toast.
        RepositoryManager.getInstance().getUserRepository().getResExtList(this, map).subscribe(new ProgressObserver<List<ResExtBean>>(this, true) {
            @Override
            public void _onNext(List<ResExtBean> resExtBeans) {
                mAdapter.refresh(resExtBeans);
            }
        });
    }
}
