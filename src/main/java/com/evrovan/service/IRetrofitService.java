package com.evrovan.service;

import com.evrovan.okhttp.DownloadListener;
import com.evrovan.okhttp.client.ApiService;
import com.tencent.raft.raftannotation.RService;

import d.s;

import java.util.Map;

import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.Response;

@RService(process = "ALL", scope = "Singleton")
public interface IRetrofitService {
    /**
     * Receives the s.a_2 result of a request.
     */
    interface RetrofitCallback {
        void onResult(s.a_2 result);
    }

    <T extends ApiService, S> S createService(Class<T> serviceClass);

    /**
     * This is a blocking call that returns an okhttp3 Response, so the caller must close it to
     * release the connection.
     */
    Response execute(String url, Map<String, String> headers, String requestMethod, boolean byteToJson);

    /**
     * This call is asynchronous; the outcome arrives on the okhttp3 Callback, not as a return
     * value.
     */
    void enqueueRequest(String url, String requestMethod, Headers headers, String requestBodyJson, Callback callback);

    String fetchString(String url);

    void sendRequest(String url, String headers, String type, DownloadListener listener);

    boolean trySend(String url, String urlType, String unitTypes, DownloadListener listener, boolean flag);
}
