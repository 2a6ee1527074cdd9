/*
 * Implements IRetrofitService on one lazily built OkHttpClient that Retrofit services, raw JSON
 * requests, downloads and multipart uploads all share. initClient creates the client on first use
 * and also loads the domain table from a system property; the interceptors run in the order sign,
 * domain rewrite, logging. Each service built through createService adds its base URL host to
 * apiHosts, a set SignInterceptor reads on every request, so requests to those hosts get signed.
 * Downloads stream into a temporary file and report through a DownloadListener or a boolean.
 */
package com.evrovan.okhttp.client;

import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import com.evrovan.lib.common.codec.DigestUtils;
import com.evrovan.okhttp.DownloadListener;
import com.evrovan.service.IRetrofitService;
import com.tencent.raft.raftannotation.RServiceImpl;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;

@RServiceImpl(bindInterface = IRetrofitService.class)
public class RetrofitServiceImpl implements IRetrofitService {

    /**
     * The domain table's setting: "key=baseUrl" pairs, comma separated, where a key is a
     * request's DomainName header or its host; e.g. "phrase.example=http://HOST:PORT".
     */
    public static final String DOMAINS_PROPERTY = "wenziplus.domains";

    /**
     * Maps a key to a base URL for DomainNameInterceptor through getDomain; filled once, inside
     * initClient.
     */
    private final Map<String, String> domains = new ConcurrentHashMap<>();
    /**
     * Cache of built Retrofit proxies per ApiService subclass, so each class is instantiated and
     * built once.
     */
    private final Map<Class, Object> services = new ConcurrentHashMap<>();
    /**
     * Hosts of every base URL passed to buildService. The set is shared live with SignInterceptor,
     * so hosts added after the client is built are still signed.
     */
    private final Set<String> apiHosts = ConcurrentHashMap.newKeySet();
    /**
     * Built by initClient; each user checks for null and calls initClient before use.
     */
    private OkHttpClient client;

    @Override
    public String getDomain(String key) {
        // A null or unknown key maps to "", which DomainNameInterceptor reads as no rewrite.
        if (key == null) return "";
        String value = domains.get(key);
        return value != null ? value : "";
    }

    private synchronized void initClient() {
        // The early return makes repeated calls from the lazy null checks harmless once the client
        // exists.
        if (client != null) {
            return;
        }
        for (String pair : System.getProperty(DOMAINS_PROPERTY, "").split(",")) {
            int split = pair.indexOf('=');
            if (split > 0) {
                domains.put(pair.substring(0, split).trim(), pair.substring(split + 1).trim());
            }
        }
        // Signing goes by the host the caller named; the domain table then says where it is sent.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .addInterceptor(new SignInterceptor(apiHosts))
                .addInterceptor(new DomainNameInterceptor());
        // Logging is added last, so it sees the request after the sign headers and the domain
        // rewrite.
        addLoggingInterceptor(builder);
        client = builder.build();
    }

    private void addLoggingInterceptor(OkHttpClient.Builder builder) {
        builder.addInterceptor(createLoggingInterceptor());
    }

    private HttpLoggingInterceptor createLoggingInterceptor() {
        // BODY level logs the headers and full bodies of each request and response to HttpLogger.
        return new HttpLoggingInterceptor(HttpLogger.getInstance())
                .setLevel(HttpLoggingInterceptor.Level.BODY);
    }

    @Override
    public <T extends ApiService, S> S createService(Class<T> clazz) {
        // Lock-free path for services already built; the synchronized block checks again, so
        // concurrent first calls build only one instance.
        S service = (S) services.get(clazz);
        if (service != null) {
            return service;
        }
        synchronized (services) {
            service = (S) services.get(clazz);
            if (service == null) {
                ApiService instance = null;
                try {
                    // Needs an accessible no-argument constructor; any reflection failure is
                    // rethrown as a RuntimeException.
                    instance = clazz.newInstance();
                } catch (Exception e) {
                    e.printStackTrace();
                    throw new RuntimeException("fail to create a new instance", e);
                }
                service = (S) buildService(instance);
                services.put(clazz, service);
            }
            return service;
        }
    }

    private <T> T buildService(ApiService instance) {
        // The client must exist before Retrofit is built, because every service shares it.
        if (client == null) {
            initClient();
        }
        String baseUrl = instance.getBaseUrl();
        // Registers the host before any call through this service, so those calls are signed as
        // the primary host. HttpUrl.get throws IllegalArgumentException for a base URL that is not
        // well-formed http or https.
        apiHosts.add(HttpUrl.get(baseUrl).host());
        Class<T> cls = instance.getServiceClass();
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client);
        // A null configurator leaves Retrofit with only its built-in converters and call adapters.
        if (instance.getConfigurator() != null) {
            instance.getConfigurator().onResult(builder);
        }
        return builder.build().create(cls);
    }

    @Override
    public void enqueueRequest(String method, String url, Headers headers, String content, Callback callback) {
        // Sends the request on the shared client, so it also passes through signing and domain
        // rewrite.
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url);
        if (headers != null) {
            requestBuilder.headers(headers);
        }

        RequestBody body;
        // Non-empty content is sent as a JSON body. Empty content sends no body, which OkHttp
        // rejects for methods such as POST that require one.
        if (!TextUtils.isEmpty(content)) {
            MediaType contentType = MediaType.parse("application/json; charset=UTF-8");
            body = RequestBody.create(contentType, content.getBytes());
        } else {
            body = null;
        }
        requestBuilder.method(method, body);
        Request request = requestBuilder.build();

        if (client == null) {
            initClient();
        }
        Call call = client.newCall(request);
        // The callback runs on an OkHttp dispatcher thread, not on the caller's thread.
        call.enqueue(callback);
    }

    @Override
    public void downloadFile(String url, String directory, String fileName, DownloadListener listener) {
        // Asynchronous form: it returns at once and reports only through the listener.
        tryDownload(url, directory, fileName, listener, false);
    }

    @Override
    public boolean tryDownload(final String url, final String directory, final String fileName,
                               final DownloadListener listener, boolean sync) {
        // Only URLs starting with "http" are fetched; any other URL returns false and calls no
        // listener method.
        if (url != null && url.startsWith("http")) {
            Request request = new Request.Builder().url(url).build();
            if (client == null) {
                initClient();
            }
            Call call = client.newCall(request);
            // Sync mode blocks the caller and reports only through the return value, since
            // saveResponse gets no listener here.
            if (sync) {
                Response response = null;
                try {
                    response = call.execute();
                } catch (Exception e) {
                    // A network exception in sync mode gives false.
                    return false;
                }
                return saveResponse(directory, fileName, call, response, null);
            } else {
                call.enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        if (listener != null) {
                            if (call.isCanceled()) {
                                listener.onCancelled();
                            } else {
                                listener.onFailed();
                            }
                        }
                    }

                    @Override
                    public void onResponse(Call call, Response response) {
                        saveResponse(directory, fileName, call, response, listener);
                    }
                });
            }
            // In async mode, true means only that the call was queued, not that the file was
            // saved.
            return true;
        }
        return false;
    }

    private boolean saveResponse(String directory, String fileName, Call call,
                                 Response response, DownloadListener listener) {
        if (response == null) {
            if (listener != null) {
                listener.onFailed();
            }
            return false;
        }
        // A non-2xx status or a missing body fails, and the response is closed so its connection
        // is released.
        if (!response.isSuccessful() || response.body() == null) {
            if (response.body() != null) {
                response.close();
            }
            if (listener != null) {
                listener.onFailed();
            }
            return false;
        }

        long length = 0;
        try {
            // A missing or non-numeric Content-Length leaves length at 0. That skips the space
            // check below and turns off progress reports.
            length = Long.valueOf(response.headers().get("content-length"));
        } catch (Exception ignore) {

        }
        // Compares the announced size with free space on the data partition. For example, 50 MB
        // announced with 40 MB free calls onNoSpace and writes nothing.
        if (length > getAvailableSpace()) {
            response.close();
            if (listener != null) {
                listener.onNoSpace();
            }
            return false;
        }

        File dirFile = new File(directory);
        if (!dirFile.exists()) {
            // If the directory cannot be created, opening the file below throws, and the catch
            // reports it.
            dirFile.mkdirs();
        }
        // Writes to "<name>.tmp" first and renames at the end, so the final name appears only
        // after the whole body is written.
        String tempName = fileName + ".tmp";
        File file = new File(dirFile, tempName);

        BufferedInputStream is = null;
        byte[] buf = new byte[1024];
        int len;
        long sum = 0;
        BufferedOutputStream fos = null;
        try {
            is = new BufferedInputStream(response.body().byteStream());
            fos = new BufferedOutputStream(new FileOutputStream(file));
            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
                fos.flush();
                sum += len;

                if (listener != null && length != 0) {
                    // Percent of the announced size, computed in long to avoid overflow on large
                    // files; for example, 512 of 2048 bytes gives 25.
                    int progress = (int) (sum * 100 / length);
                    listener.onProgress(progress);
                }
            }
            // Closed before the rename so the temporary file holds every byte.
            fos.close();
            is.close();

            file.renameTo(new File(directory, fileName));
            if (listener != null) {
                listener.onCompleted();
            }
            return true;
        } catch (Exception e) {
            // A read or write error after the call was cancelled reports onCancelled; any other
            // error reports onFailed.
            if (listener != null) {
                if (call.isCanceled()) {
                    listener.onCancelled();
                } else {
                    listener.onFailed();
                }
            }
            return false;
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Free bytes on the data partition, as available blocks times block size.
     */
    private static long getAvailableSpace() {
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        long availableBlocks = stat.getAvailableBlocks();
        return availableBlocks * blockSize;
    }

    @Override
    public Response uploadFile(String url, Map<String, String> textMap, String fileUrl, boolean isGzip) {
        // A non-http URL, a null path or a missing file returns null without any request.
        if (url != null && url.startsWith("http")) {
            if (fileUrl == null) {
                return null;
            }
            File file = new File(fileUrl);
            if (!file.exists()) {
                return null;
            }

            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            builder.addFormDataPart("file", file.getName(), fileBody);

            // textMap must not be null; each entry becomes a text form field after the file part.
            Set<String> keys = textMap.keySet();
            for (String key : keys) {
                builder.addFormDataPart(key, textMap.get(key));
            }

            MultipartBody build = builder.build();
            Map<String, String> headMap = new HashMap<>();
            if (isGzip) {
                // The flag only sets this header; the body is not compressed in this method.
                headMap.put("Content-Encoding", "gz");
            }

            StringBuilder url2 = new StringBuilder(url);
            try {
                url2.append("?");
                url2.append("fname=").append(URLEncoder.encode(file.getName(), "UTF-8"));
                url2.append("&hcode=").append(DigestUtils.hashFile(file));
                url2.append("&utime=").append(System.currentTimeMillis());
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            Headers headers = Headers.of(headMap);
            Request request = new Request.Builder()
                    .url(url2.toString())
                    .headers(headers)
                    .post(build)
                    .build();
            if (client == null) {
                initClient();
            }
            Call call = client.newCall(request);
            // Synchronous, so it blocks the caller; an exception returns null. The caller owns the
            // returned Response and has to close it.
            Response response = null;
            try {
                response = call.execute();
                return response;
            } catch (Exception e) {
                return response;
            }
        }
        return null;
    }

}
