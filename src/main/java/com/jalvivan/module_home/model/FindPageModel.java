/*
 * Drives a lookup screen. Each public method starts a repository request bound to the view's
 * lifecycle owner, then sends the outcome either to a view callback or to one of the lazily
 * created LiveData holders the view observes. Picture uploads and the picture-to-text request
 * share one result holder, so whichever succeeds last decides what observers see. Failures are
 * split between two error holders depending on which request failed. Every method reads mView, so
 * the view must be attached before any of them is called.
 */
package com.jalvivan.module_home.model;

import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.ToastUtils;
import com.jalvivan.lib_net.observer.ProgressObserver;
import com.jalvivan.module_home.view.FindPageView;
import com.tank.libcore.mvvm.viewmodel.BaseViewModel;
import com.tank.libdatarepository.bean.PicBean;
import com.tank.libdatarepository.bean.PicToTextBean;
import com.tank.libdatarepository.bean.ProblemSubBean;
import com.tank.libdatarepository.bean.ResExtBean;
import com.tank.libdatarepository.manager.RepositoryManager;

import io.reactivex.Observable;

import java.io.File;
import java.util.List;
import java.util.Map;

public class FindPageModel extends BaseViewModel<FindPageView> {
    private MutableLiveData<String> errString;
    private MutableLiveData<PicBean> picBeans;
    private MutableLiveData<ProblemSubBean> problemSubLiveData;
    private MutableLiveData<List<PicToTextBean>> picToTextBeanMutableLiveData;
    /**
     * Receives only failures from uploadPic; failures of getPicToTextBean go to errString instead.
     */
    private MutableLiveData<String> ycErrorString;//医材错误的值

    public MutableLiveData<List<PicToTextBean>> getPicToTextBeanMutableLiveData() {
        // Created on first access and then reused, so the view and the request callbacks always
        // share one instance; the other getters follow the same pattern.
        if (picToTextBeanMutableLiveData == null) {
            picToTextBeanMutableLiveData = new MutableLiveData<>();
        }
        return picToTextBeanMutableLiveData;
    }

    public MutableLiveData<String> getYcErrString() {
        if (ycErrorString == null) {
            ycErrorString = new MutableLiveData<>();
        }
        return ycErrorString;
    }



    public MutableLiveData<String> getErrString() {
        if (errString == null) {
            errString = new MutableLiveData<>();
        }
        return errString;
    }

    public MutableLiveData<PicBean> getPicBeans() {
        if (picBeans == null) {
            picBeans = new MutableLiveData<>();
        }
        return picBeans;
    }

    public MutableLiveData<ProblemSubBean> getProblemSubLiveData() {
        if (problemSubLiveData == null) {
            problemSubLiveData = new MutableLiveData<>();
        }
        return problemSubLiveData;
    }



    /**
     * Returns the request without subscribing, so the caller owns subscription and error handling
     * and nothing is posted to LiveData here.
     */
    public Observable<List<ResExtBean>> getResExtList(Map<String, Object> map) {
        return RepositoryManager.getInstance().getUserRepository().getResExtList(mView.getLifecycleOwner(), map);
    }



    //图片搜索
    public void uploadPic(File file) {
        RepositoryManager.getInstance().getHomeRepository().uploadPic(mView.getLifecycleOwner(), file).subscribe(new ProgressObserver<List<ResExtBean>>(mView.getFragmentActivity(), true, false) {
            @Override
            public void _onNext(List<ResExtBean> picBeans) {
                // A null or empty list counts as no match: a toast is shown and returnIdentify is
                // skipped, so the screen keeps what it showed before.
                if (picBeans == null || picBeans.isEmpty()){
                    ToastUtils.showShort("未找到相应药材,请更换角度拍摄");
                }else {
                    mView.returnIdentify(picBeans);
                }
            }

            @Override
            public void _onError(String errorMessage, int errorcode) {
                getYcErrString().setValue(errorMessage);
            }
        });
    }




    //医材搜索
    public void uploadPicYC(File file) {
        RepositoryManager.getInstance().getHomeRepository().uploadPicYf(mView.getLifecycleOwner(), file).subscribe(new ProgressObserver<List<PicToTextBean>>(mView.getFragmentActivity(), true) {
            @Override
            public void _onNext(List<PicToTextBean> picBeans) {
                if (picBeans == null || picBeans.isEmpty()){
                    ToastUtils.showShort("未找到相应药材,请更换角度拍摄");
                }else {
                    // Posts to the same holder as getPicToTextBean, so one observer handles both
                    // sources; with no _onError override, failures get only the base observer's
                    // handling.
                    getPicToTextBeanMutableLiveData().setValue(picBeans);
                }
            }

        });
    }


    //图片转文字接口
    public void getPicToTextBean(Map<String, Object> map) {
        RepositoryManager.getInstance().getUserRepository().getPicToText(mView.getLifecycleOwner(), map).subscribe(new ProgressObserver<List<PicToTextBean>>(mView.getFragmentActivity(), "正在识别中..", true) {
            @Override
            public void _onNext(List<PicToTextBean> result) {
                if (result == null || result.isEmpty()){
                    ToastUtils.showShort("未找到相应药材,请更换角度拍摄");
                }else {
                    getPicToTextBeanMutableLiveData().setValue(result);
                }
            }

            @Override
            public void _onError(String errorMessage, int errorcode) {
                // Calling super first keeps the base observer's error handling, then also
                // publishes the message to errString.
                super._onError(errorMessage, errorcode);
                getErrString().setValue(errorMessage);
            }
        });
    }

    public void questionIsAnswer(Map<String, Object> map) {
        RepositoryManager.getInstance().getUserRepository().questionIsAnswer(mView.getLifecycleOwner(), map).subscribe(new ProgressObserver<ProblemSubBean>(mView.getFragmentActivity(), false) {
            @Override
            public void _onNext(ProblemSubBean result) {
                // Unlike the picture requests, the result is posted without any emptiness check.
                getProblemSubLiveData().setValue(result);
            }
        });
    }
}
