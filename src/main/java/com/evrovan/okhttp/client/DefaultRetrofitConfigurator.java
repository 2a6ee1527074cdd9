/*
 * Singleton Retrofit setup that ApiService applies by default. It adds Gson conversion and RxJava
 * 2 call adaptation, so service methods can return Rx types.
 */
package com.evrovan.okhttp.client;

import com.evrovan.service.IRetrofitService;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class DefaultRetrofitConfigurator implements IRetrofitService.RetrofitCallback {

    private DefaultRetrofitConfigurator() {

    }

    /**
     * Lazy holder idiom: the instance is created on the first getInstance call, and class
     * initialization makes that thread-safe.
     */
    private static class InstanceHolder {
        private final static DefaultRetrofitConfigurator instance = new DefaultRetrofitConfigurator();
    }

    public static DefaultRetrofitConfigurator getInstance() {
        return InstanceHolder.instance;
    }

    @Override
    public void onResult(Retrofit.Builder builder) {
        builder.addConverterFactory(GsonConverterFactory.create());
        builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
    }

}
