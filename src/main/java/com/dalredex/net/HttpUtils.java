/*
 * Builds one Retrofit client for the base_url string resource, using Gson for JSON. Its call
 * adapter runs each call synchronously and returns the result itself instead of a Call. Service
 * methods therefore return DataResponse values and block, so callers must run them off the main
 * thread, for example through AppExecutors.runNetworkIO.
 */
package com.dalredex.net;

import com.blankj.utilcode.util.*;
import com.dalredex.awsddt.R;

import java.io.*;
import java.lang.annotation.*;
import java.lang.reflect.*;

import retrofit2.*;
import retrofit2.converter.gson.*;

public class HttpUtils {
    /**
     * Created when the class first loads, which calls Utils.getApp, so Utils.init must already
     * have run.
     */
    private static final HttpUtils INSTANCE = new HttpUtils();
    private final Retrofit retrofit = new Retrofit.Builder()
            .baseUrl(Utils.getApp().getString(R.string.base_url))
            .addCallAdapterFactory(new SyncCallAdapterFactory())
            .addConverterFactory(GsonConverterFactory.create())
            .build();

    public static HttpUtils getInstance() {
        return INSTANCE;
    }

    public <T> T getService(Class<T> service) {
        return retrofit.create(service);
    }

    // a DataResponse on the calling thread; a failed one on a network failure or a non-2xx answer
    private static class SyncCallAdapterFactory extends CallAdapter.Factory {
        @Override
        public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
            return new CallAdapter<Object, Object>() {
                @Override
                public Type responseType() {
                    // Gson parses the body into the whole declared return type, for example
                    // DataResponse<PagedList<VideoSourceVO>>.
                    return returnType;
                }

                @Override
                public Object adapt(Call<Object> call) {
                    try {
                        Response<Object> response = call.execute();
                        // A 2xx body can still carry a code other than 200 inside it, which
                        // success() then reports as false.
                        if (response.isSuccessful()) return response.body();
                        // Error answers become a DataResponse with null data, which fits only
                        // service methods that return DataResponse.
                        return new DataResponse<>(response.code(), "HTTP " + response.code() + " " + response.message());
                    } catch (IOException e) {
                        return new DataResponse<>(-1, "网络请求失败：" + e.getMessage());
                    }
                }
            };
        }
    }
}
