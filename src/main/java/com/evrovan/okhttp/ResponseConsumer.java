package com.evrovan.okhttp;

import android.content.Context;

import b.a.a.e.d_2;

import com.evrovan.okhttp.client.NetworkErrorManager;

public class ResponseConsumer<T> implements d_2 {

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
        handleResponse((BaseResponse<T>) o);
    }
}
