package com.evrovan.service;

import com.evrovan.okhttp.DownloadListener;
import com.evrovan.okhttp.client.ApiService;
import com.tencent.raft.raftannotation.RService;

import java.util.Map;

import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.Response;
import retrofit2.Retrofit;

@RService(process = "ALL", scope = "Singleton")
public interface IRetrofitService {
    /**
     * Configures a service's Retrofit builder (converters, call adapters) before it is built.
     */
    interface RetrofitCallback {
        void onResult(Retrofit.Builder builder);
    }

    <T extends ApiService, S> S createService(Class<T> serviceClass);

    /**
     * Uploads the file at fileUrl as the multipart part "file", with textMap's entries as text
     * parts. This is a blocking call that returns an okhttp3 Response, so the caller must close
     * it to release the connection.
     */
    Response uploadFile(String url, Map<String, String> textMap, String fileUrl, boolean isGzip);

    /**
     * This call is asynchronous; the outcome arrives on the okhttp3 Callback, not as a return
     * value.
     */
    void enqueueRequest(String method, String url, Headers headers, String content, Callback callback);

    String getDomain(String key);

    void downloadFile(String url, String directory, String fileName, DownloadListener listener);

    boolean tryDownload(String url, String directory, String fileName, DownloadListener listener, boolean sync);
}
