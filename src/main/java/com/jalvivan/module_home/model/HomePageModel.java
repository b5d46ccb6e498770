/*
 * Backs the home screen. Four fixed-size list requests fill page sections through direct view
 * callbacks, while picture uploads and a picture-to-text request report through a view callback or
 * LiveData holders. The list requests build the same two-level map and differ only in page size,
 * type value and the view method they call; each delivers to its own callback, so they can be
 * issued in any order. The upload and recognition methods behave like those of the find page
 * model, including the shared result holder and the split between errString and ycErrorString. All
 * requests dereference mView, so the view must be attached first.
 */
package com.jalvivan.module_home.model;

import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.ToastUtils;
import com.jalvivan.lib_net.observer.ProgressObserver;
import com.jalvivan.module_home.view.HomePageView;
import com.tank.libcore.mvvm.viewmodel.BaseViewModel;
import com.tank.libdatarepository.bean.PicBean;
import com.tank.libdatarepository.bean.PicToTextBean;
import com.tank.libdatarepository.bean.ResExtBean;
import com.tank.libdatarepository.manager.RepositoryManager;

import io.reactivex.Observable;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomePageModel extends BaseViewModel<HomePageView> {
    private MutableLiveData<String> errString;
    private MutableLiveData<PicBean> picBeans;
    private MutableLiveData<List<PicToTextBean>> picToTextBeanMutableLiveData;
    private MutableLiveData<String> ycErrorString;//医材错误的值


    public MutableLiveData<List<PicToTextBean>> getPicToTextBeanMutableLiveData() {
        if (picToTextBeanMutableLiveData == null) {
            picToTextBeanMutableLiveData = new MutableLiveData<>();
        }
        return picToTextBeanMutableLiveData;
    }


    public MutableLiveData<String> getErrString() {
        if (errString == null) {
            errString = new MutableLiveData<>();
        }
        return errString;
    }

    public MutableLiveData<String> getYcErrString() {
        if (ycErrorString == null) {
            ycErrorString = new MutableLiveData<>();
        }
        return ycErrorString;
    }


    public MutableLiveData<PicBean> getPicBeans() {
        if (picBeans == null) {
            picBeans = new MutableLiveData<>();
        }
        return picBeans;
    }


    public HomePageModel() {
    }

    /**
     * Builds {pageSize: 2, param: {type: "5632"}}; the type is sent as a String through
     * String.valueOf, not as a number, and the nested map travels under the key param.
     */
    public void getZyyc() {
        Map<String, Object> map = new HashMap<>();
        map.put("pageSize", 2);
        Map<String, Object> s = new HashMap<>();
        s.put("type", String.valueOf(5632));
        map.put("param", s);
        RepositoryManager.getInstance().getUserRepository().getResExtList(mView.getLifecycleOwner(), map).subscribe(new ProgressObserver<List<ResExtBean>>(mView.getFragmentActivity(), false) {
            @Override
            public void _onNext(List<ResExtBean> resExtBeans) {
                // The list goes straight to the view with no empty check, so an empty section
                // arrives as an empty list rather than as a toast.
                mView.returnZYYC(resExtBeans);
            }
        });
    }


    /**
     * Same request shape as getZyyc, with pageSize 4 and type "3413", delivered to returnYSPD.
     */
    public void getYspd() {
        Map<String, Object> map = new HashMap<>();
        map.put("pageSize", 4);
        Map<String, Object> s = new HashMap<>();
        s.put("type", String.valueOf(3413));
        map.put("param", s);
        RepositoryManager.getInstance().getUserRepository().getResExtList(mView.getLifecycleOwner(), map).subscribe(new ProgressObserver<List<ResExtBean>>(mView.getFragmentActivity(), false) {
            @Override
            public void _onNext(List<ResExtBean> resExtBeans) {
                mView.returnYSPD(resExtBeans);
            }
        });
    }

    /**
     * Same shape again: pageSize 3, type "3414", result to returnZYPD.
     */
    public void getZypd() {
        Map<String, Object> map = new HashMap<>();
        map.put("pageSize", 3);
        Map<String, Object> s = new HashMap<>();
        s.put("type", String.valueOf(3414));
        map.put("param", s);
        RepositoryManager.getInstance().getUserRepository().getResExtList(mView.getLifecycleOwner(), map).subscribe(new ProgressObserver<List<ResExtBean>>(mView.getFragmentActivity(), false) {
            @Override
            public void _onNext(List<ResExtBean> resExtBeans) {
                mView.returnZYPD(resExtBeans);
            }
        });
    }

    /**
     * pageSize 2, type "5631", result to returnZYFJ; any change to the map layout has to be
     * repeated in all four builders.
     */
    public void getZyfj() {
        Map<String, Object> map = new HashMap<>();
        map.put("pageSize", 2);
        Map<String, Object> s = new HashMap<>();
        s.put("type", String.valueOf(5631));
        map.put("param", s);
        RepositoryManager.getInstance().getUserRepository().getResExtList(mView.getLifecycleOwner(), map).subscribe(new ProgressObserver<List<ResExtBean>>(mView.getFragmentActivity(), false) {
            @Override
            public void _onNext(List<ResExtBean> resExtBeans) {
                mView.returnZYFJ(resExtBeans);
            }
        });
    }

    /**
     * Unsubscribed request for callers that need their own page size or type; they subscribe and
     * handle errors themselves.
     */
    public Observable<List<ResExtBean>> getResExtList(Map<String, Object> map) {
        return RepositoryManager.getInstance().getUserRepository().getResExtList(mView.getLifecycleOwner(), map);
    }


    //中药识别
    public void uploadPic(File file) {
        RepositoryManager.getInstance().getHomeRepository().uploadPic(mView.getLifecycleOwner(), file).subscribe(new ProgressObserver<List<ResExtBean>>(mView.getFragmentActivity(), true, false) {
            @Override
            public void _onNext(List<ResExtBean> picBeans) {
                // Null or empty means no match: a toast is shown and returnIdentify is not called.
                if (picBeans == null || picBeans.isEmpty()){
                    ToastUtils.showShort("未找到相应药材,请更换角度拍摄");
                }else {
                    mView.returnIdentify(picBeans);
                }
            }

            @Override
            public void _onError(String errorMessage, int errorcode) {
                // Without super, only observers of ycErrorString learn of the failure.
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
                    // Shares the holder with getPicToTextBean; failures get only the base
                    // observer's handling because _onError is not overridden.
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
                // super keeps the base error handling, and errString then also receives the
                // message.
                super._onError(errorMessage, errorcode);
                getErrString().setValue(errorMessage);
            }
        });
    }


}
