/*
 * Gives each fragment a bound layout and a view model that reports back to it. onAttach keeps the
 * host activity. onCreateView inflates the layout, gets the view model and attaches the fragment
 * to it. onViewCreated runs the init steps. The last two methods answer the view model's
 * BaseMVVMView requests.
 */
package com.tank.libcore.mvvm.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;

import com.tank.libcore.mvvm.factory.CreateViewModel;
import com.tank.libcore.mvvm.viewmodel.BaseViewModel;

/**
 * Base of the data-binding fragments. It inflates mBinding from getLayoutId(), creates mViewModel
 * from the class named by @CreateViewModel with this fragment as its view, and once the view
 * exists calls initView, initData and initEvent in that order.
 */
public abstract class BaseMVVMFragment<VM extends BaseViewModel, B extends ViewDataBinding> extends Fragment implements BaseMVVMView {
    protected FragmentActivity mActivity;
    protected B mBinding;
    protected VM mViewModel;

    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void initData();

    public abstract void initEvent();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // onAttach runs before onCreateView, so mActivity is already set when the init steps use
        // it.
        mActivity = requireActivity();
    }

    @SuppressWarnings("unchecked")
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        mBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        // The concrete class must carry @CreateViewModel; without it getAnnotation returns null
        // and this line throws NullPointerException. ViewModelProvider(this) keeps the model
        // scoped to this fragment.
        mViewModel = (VM) new ViewModelProvider(this).get(getClass().getAnnotation(CreateViewModel.class).value());
        // The view is attached each time the view is created, so the model always reports to the
        // current fragment.
        mViewModel.attachView(this);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
        initEvent();
    }

    @Override
    public FragmentActivity getFragmentActivity() {
        return mActivity;
    }

    @Override
    public LifecycleOwner getLifecycleOwner() {
        return this;
    }
}
