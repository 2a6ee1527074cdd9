/*
 * OkHttp interceptor that sends a request to another scheme, host and port looked up through
 * IRetrofitService.getDomain, keeping the path and query. The lookup key is the request's
 * DomainName header when present, otherwise its host. With no mapping, the request goes on
 * unchanged.
 */
package com.evrovan.okhttp.client;

import android.text.TextUtils;

import com.evrovan.service.IRetrofitService;
import com.tencent.raft.raftframework.RAFT;

import java.io.IOException;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class DomainNameInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl httpUrl = request.url();

        Request.Builder builder = request.newBuilder();
        // Taking the first 10 characters gives "DomainName", so the header name has no colon.
        String nameMark = "DomainName:".substring(0, 10);
        String domainString = getDomainHeader(request, nameMark);
        if (domainString == null) {
            domainString = httpUrl.host();
        }
        String domain = RAFT.get(IRetrofitService.class).getDomain(domainString);
        if (!TextUtils.isEmpty(domain)) {
            // The routing header is removed only when a mapping is found, and only then is it kept
            // from the server.
            builder.removeHeader(nameMark);
            HttpUrl domainUrl = HttpUrl.parse(domain);
            HttpUrl newUrl = httpUrl.newBuilder()
                    .scheme(domainUrl.scheme())
                    .host(domainUrl.host())
                    .port(domainUrl.port())
                    .build();
            return chain.proceed(builder.url(newUrl).build());
        } else {
            return chain.proceed(request);
        }
    }

    private String getDomainHeader(Request request, String headerMark) {
        List<String> headers = request.headers(headerMark);
        if (headers != null && !headers.isEmpty()) {
            if (headers.size() > 1) {
                // More than one value fails the call with this exception.
                throw new IllegalArgumentException("Only one DomainName allowed in the headers");
            }
            return headers.get(0);
        }
        return null;
    }

}
