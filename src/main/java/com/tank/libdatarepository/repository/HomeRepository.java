/*
 * Uploads a picture file to one of two endpoints and returns the result stream. Both methods build
 * the same multipart part and compose HttpManager.handle(owner), so the stream gives the
 * response's data rather than the BaseResponse.
 */
package com.tank.libdatarepository.repository;

import androidx.lifecycle.LifecycleOwner;

import com.jalvivan.lib_net.HttpManager;
import com.tank.libdatarepository.api.ApiService;
import com.tank.libdatarepository.bean.PicToTextBean;
import com.tank.libdatarepository.bean.ResExtBean;

import java.io.File;
import java.util.List;

import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class HomeRepository {
    private final ApiService mApi;

    public HomeRepository(ApiService api) {
        mApi = api;
    }

    /** Identifies the herb in a picture. */
    public Observable<List<ResExtBean>> uploadPic(LifecycleOwner owner, File file) {
        return mApi.uploadPic(filePart(file)).compose(HttpManager.handle(owner));
    }

    /** Reads the text of a prescription's picture. */
    public Observable<List<PicToTextBean>> uploadPicYf(LifecycleOwner owner, File file) {
        return mApi.uploadPicYf(filePart(file)).compose(HttpManager.handle(owner));
    }

    private static MultipartBody.Part filePart(File file) {
        // The form field is always named "file" and always typed image/jpeg. OkHttp reads the file
        // only when the body is written, so the file must still exist when the request is sent.
        return MultipartBody.Part.createFormData("file", file.getName(), RequestBody.create(MediaType.parse("image/jpeg"), file));
    }
}
