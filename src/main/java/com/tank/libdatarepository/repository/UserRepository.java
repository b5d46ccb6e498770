/*
 * Wraps the JSON endpoints. Each method passes the caller's map unchanged as the request body and
 * composes HttpManager.handle(owner), so the returned Observable gives the response's data rather
 * than the BaseResponse. The keys of the map are not checked here.
 */
package com.tank.libdatarepository.repository;

import androidx.lifecycle.LifecycleOwner;

import com.jalvivan.lib_net.HttpManager;
import com.tank.libdatarepository.api.ApiService;
import com.tank.libdatarepository.bean.PicToTextBean;
import com.tank.libdatarepository.bean.ProblemSubBean;
import com.tank.libdatarepository.bean.ResExtBean;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

public class UserRepository {
    private final ApiService mApi;

    /**
     * RepositoryManager builds this repository and HomeRepository from the same ApiService
     * instance.
     */
    public UserRepository(ApiService api) {
        mApi = api;
    }

    public Observable<List<ResExtBean>> getResExtList(LifecycleOwner owner, Map<String, Object> map) {
        return mApi.getResExtList(map).compose(HttpManager.handle(owner));
    }

    public Observable<List<PicToTextBean>> getPicToText(LifecycleOwner owner, Map<String, Object> map) {
        return mApi.getPicToText(map).compose(HttpManager.handle(owner));
    }

    /**
     * Unlike the other calls, this one returns a single ProblemSubBean rather than a list.
     */
    public Observable<ProblemSubBean> questionIsAnswer(LifecycleOwner owner, Map<String, Object> map) {
        return mApi.questionIsAnswer(map).compose(HttpManager.handle(owner));
    }

    public Observable<List<ResExtBean>> getQuestionList(LifecycleOwner owner, Map<String, Object> map) {
        return mApi.getQuestionList(map).compose(HttpManager.handle(owner));
    }
}
