package com.jalvivan.lib_net;

import androidx.lifecycle.LifecycleOwner;

import com.trello.lifecycle2.android.lifecycle.AndroidLifecycle;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The Retrofit client. The server's address is the setting (system property) {@value #BASE_URL_KEY};
 * by default it is the backend stand-in on this machine.
 */
public class HttpManager {
    public static final String BASE_URL_KEY = "lib_net.baseUrl";
    public static final String DEFAULT_BASE_URL = "http://127.0.0.1:8090/";
    private static Retrofit sRetrofit;

    public static synchronized <T> T create(Class<T> service) {
        if (sRetrofit == null) {
            sRetrofit = new Retrofit.Builder()
                    .baseUrl(System.getProperty(BASE_URL_KEY, DEFAULT_BASE_URL))
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return sRetrofit.create(service);
    }

    /**
     * Runs the call on the io thread and unwraps its envelope: data goes on, any other code than
     * SUCCESS becomes an ApiException. Results arrive on the main thread while the owner lives.
     */
    public static <T> ObservableTransformer<BaseResponse<T>, T> handle(LifecycleOwner owner) {
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .map(response -> {
                    if (response.code != BaseResponse.SUCCESS) {
                        throw new ApiException(response.code, response.msg);
                    }
                    return response.data;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(AndroidLifecycle.createLifecycleProvider(owner).<T>bindToLifecycle());
    }
}
