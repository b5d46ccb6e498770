package com.jalvivan.lib_net.observer;

import android.app.Activity;
import android.app.ProgressDialog;

import com.blankj.utilcode.util.ToastUtils;
import com.jalvivan.lib_net.ApiException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observes a request: shows a loading dialog while it runs when asked, hands its data to _onNext,
 * and a server error code or a network failure to _onError, which toasts the message unless
 * overridden. Cancelling the dialog cancels the request.
 */
public abstract class ProgressObserver<T> implements Observer<T> {
    /** The code that _onError receives for a failure that is not the server's. */
    public static final int NETWORK_ERROR = -1;
    private static final String LOADING_TEXT = "加载中...";
    private final Activity mActivity;
    private final String mLoadingText;
    private final boolean mShowLoading;
    private final boolean mCancelable;
    private ProgressDialog mDialog;

    public ProgressObserver(Activity activity, boolean showLoading) {
        this(activity, LOADING_TEXT, showLoading, true);
    }

    public ProgressObserver(Activity activity, boolean showLoading, boolean cancelable) {
        this(activity, LOADING_TEXT, showLoading, cancelable);
    }

    public ProgressObserver(Activity activity, String loadingText, boolean showLoading) {
        this(activity, loadingText, showLoading, true);
    }

    private ProgressObserver(Activity activity, String loadingText, boolean showLoading, boolean cancelable) {
        mActivity = activity;
        mLoadingText = loadingText;
        mShowLoading = showLoading;
        mCancelable = cancelable;
    }

    public abstract void _onNext(T t);

    public void _onError(String errorMessage, int errorcode) {
        ToastUtils.showShort(errorMessage);
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (mShowLoading && !mActivity.isFinishing()) {
            mDialog = ProgressDialog.show(mActivity, null, mLoadingText, true, mCancelable, dialog -> d.dispose());
        }
    }

    @Override
    public void onNext(T t) {
        _onNext(t);
    }

    @Override
    public void onError(Throwable e) {
        dismiss();
        if (e instanceof ApiException) {
            _onError(e.getMessage(), ((ApiException) e).code);
        } else {
            _onError("网络连接失败,请稍后重试", NETWORK_ERROR);
        }
    }

    @Override
    public void onComplete() {
        dismiss();
    }

    private void dismiss() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        mDialog = null;
    }
}
