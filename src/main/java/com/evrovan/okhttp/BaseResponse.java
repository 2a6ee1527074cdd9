package com.evrovan.okhttp;

/**
 * The app server's reply envelope, {"code": 0, "data": ...}; code 0 is success.
 */
public class BaseResponse<T> implements JavaBean {

    private int code;
    protected T data;

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }
}
