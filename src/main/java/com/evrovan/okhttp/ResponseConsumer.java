/*
 * RxJava consumer that unwraps a BaseResponse. Code 0 passes the data to onSuccess. Any other code
 * goes first to NetworkErrorManager with the stored context and then to onError. Subclasses
 * override those two hooks.
 */
package com.evrovan.okhttp;

import android.content.Context;

import com.evrovan.okhttp.client.NetworkErrorManager;

import io.reactivex.functions.Consumer;

public class ResponseConsumer<T> implements Consumer {

    private Context context;

    public ResponseConsumer() {

    }

    public ResponseConsumer(Context context) {
        this.context = context;
    }

    public void onSuccess(T data) {

    }

    public void handleResponse(BaseResponse<T> response) {
        if (response.getCode() == 0) {
            onSuccess(response.getData());
        } else {
            NetworkErrorManager.getInstance()
                    .handleError(context, response.getCode());
            onError(response.getCode());
        }
    }

    public void onError(int code) {

    }

    @Override
    public void accept(Object o) {
        // Unchecked cast: an element that is not a BaseResponse throws ClassCastException here.
        handleResponse((BaseResponse<T>) o);
    }
}
