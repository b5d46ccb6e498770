/*
 * Retrofit endpoints of the server, each returning an RxJava Observable of a BaseResponse around
 * its data. The JSON calls post a map as the request body. The two multipart calls upload one file
 * part. The repositories pass these streams through HttpManager.handle.
 */
package com.tank.libdatarepository.api;

import com.jalvivan.lib_net.BaseResponse;
import com.tank.libdatarepository.bean.PicToTextBean;
import com.tank.libdatarepository.bean.ProblemSubBean;
import com.tank.libdatarepository.bean.ResExtBean;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface ApiService {
    @POST("resExt/list")
    Observable<BaseResponse<List<ResExtBean>>> getResExtList(@Body Map<String, Object> body);

    @POST("user/picToText")
    Observable<BaseResponse<List<PicToTextBean>>> getPicToText(@Body Map<String, Object> body);

    @POST("user/questionIsAnswer")
    Observable<BaseResponse<ProblemSubBean>> questionIsAnswer(@Body Map<String, Object> body);

    /** The user's questions; name is the question and stDesc its answer. */
    @POST("user/questionList")
    Observable<BaseResponse<List<ResExtBean>>> getQuestionList(@Body Map<String, Object> body);

    /**
     * A multipart request needs at least one part; here it is the single file part built by
     * HomeRepository.
     */
    @Multipart
    @POST("home/uploadPic")
    Observable<BaseResponse<List<ResExtBean>>> uploadPic(@Part MultipartBody.Part file);

    @Multipart
    @POST("home/uploadPicYf")
    Observable<BaseResponse<List<PicToTextBean>>> uploadPicYf(@Part MultipartBody.Part file);
}
