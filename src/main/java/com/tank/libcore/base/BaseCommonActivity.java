package com.tank.libcore.base;

import android.os.Bundle;

import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.BarUtils;

/**
 * Base of the data-binding screens. The layout of getLayoutId() becomes the content view and its
 * binding mBinding, then initView, initData and initEvent run in that order.
 */
public abstract class BaseCommonActivity<B extends ViewDataBinding> extends AppCompatActivity {
    protected B mBinding;

    public abstract int getLayoutId();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, getLayoutId());
        initView();
        initData();
        initEvent();
    }

    public void initView() {
    }

    public void initData() {
    }

    public void initEvent() {
    }

    public FragmentActivity getFragmentActivity() {
        return this;
    }

    /**
     * Colours the status bar, with dark text and icons on it when darkText is set.
     */
    public void setWindowStatus(@ColorRes int colorRes, boolean darkText) {
        BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, colorRes));
        BarUtils.setStatusBarLightMode(this, darkText);
    }
}
