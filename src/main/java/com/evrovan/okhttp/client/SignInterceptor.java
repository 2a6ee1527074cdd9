/*
 * OkHttp interceptor that signs requests bound for the API hosts. It adds the user token and
 * company code headers, plus a W-Sign header built from hashes of the token, the company, the
 * sorted query, a non-multipart POST body and a random nonce. The primary host and any registered
 * apiHosts use one key string, the test host uses another, and all other requests pass unchanged.
 * Credentials are read from ConfigHolder on every request, so a later setConfig applies without
 * rebuilding the client.
 */
package com.evrovan.okhttp.client;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.evrovan.lib.common.codec.Base64Utils;
import com.evrovan.lib.common.codec.DigestUtils;
import com.evrovan.okhttp.GsonUtils;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.Response;
import okio.Buffer;

public class SignInterceptor implements Interceptor {

    /**
     * Shared generator for the random part of the nonce.
     */
    private static final SecureRandom RANDOM = new SecureRandom();

    /** The hosts of the app's ApiService configs, signed as the primary host is. */
    private final Set<String> apiHosts;

    public SignInterceptor(Set<String> apiHosts) {
        this.apiHosts = apiHosts;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // isOnHost matches by substring, so any host containing the primary host, such as a
        // sub-domain, also counts.
        boolean isPrimaryHost = isOnHost(request, "https://sign-api.example")
                || apiHosts.contains(request.url().host());
        if (isPrimaryHost || isOnHost(request, "http://sign-api-test.example")) {
            String companyCode = ConfigHolder.getInstance().getConfig().getCompanyCode();
            String userToken = ConfigHolder.getInstance().getConfig().getUserToken();
            Request.Builder builder = request.newBuilder()
                    .addHeader("W-Lu", userToken)
                    .addHeader("W-Com", companyCode);
            // The sign is computed from the original request, before the new headers are added, so
            // they are not part of it; a body counts only for POST.
            String sign = computeSign(request, isPrimaryHost, "post".equalsIgnoreCase(request.method()),
                        companyCode, userToken);
            builder.addHeader("W-Sign", sign);
            request = builder.build();
        }
        return chain.proceed(request);
    }

    private static boolean isOnHost(Request request, String baseUrl) {
        // Parses the base URL on every call and checks with contains, not equality.
        return request.url().host().contains(HttpUrl.get(baseUrl).host());
    }

    private String computeSign(Request request, boolean isPrimaryHost, boolean isPost,
                               String companyCode, String userToken) {
        String company = DigestUtils.hashWithFlags(companyCode, 0, 1);
        String md5Token = DigestUtils.hashWithFlags(userToken, 0, 1);
        // Parts are appended in a fixed order: key, token, company, query, body, nonce. Changing
        // that order changes the sign.
        StringBuilder buffer = new StringBuilder(isPrimaryHost ? "SIGN_KEY_PLACEHOLDER_A" : "SIGN_KEY_PLACEHOLDER_B").append(md5Token).append(company);
        // A URL with no query contributes nothing, not the hash of an empty string.
        if (!TextUtils.isEmpty(request.url().query())) {
            String queryString = buildSortedQuery(request.url());
            buffer.append(DigestUtils.hashWithFlags(queryString, 0, 1));
        }
        if (isPost && request.body() != null) {
            try {
                // Multipart bodies, such as uploads, are left out of the sign; other bodies are
                // written into a memory buffer to hash them.
                if (!(request.body() instanceof MultipartBody)) {
                    Buffer bufferBody = new Buffer();
                    request.body().writeTo(bufferBody);
                    String body = DigestUtils.hashWithFlags(bufferBody.readUtf8(), 0, 1);
                    buffer.append(body);
                }
            } catch (IOException e) {
                // A body that fails to serialize is left out of the sign, and the request still
                // goes ahead.
                e.printStackTrace();
            }
        }
        // A value from 1000 to 9999, so the nonce changes from one request to the next.
        int random = 1000 + RANDOM.nextInt(9000);
        String nonce = DigestUtils.hashWithFlags(company + random, 0, 1);
        buffer.append(nonce);
        JsonObject object = new JsonObject();
        String cipher = DigestUtils.hashWithFlags(buffer.toString(), 0, 1);
        object.addProperty("sign", cipher);
        object.addProperty("nonce", nonce);
        // The header value is Base64 of the JSON {"sign":...,"nonce":...}, so the nonce is sent
        // along with the sign.
        return Base64Utils.encode(GsonUtils.toJson(object).getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Sorts the parameter names and joins name=value pairs with '&', using the decoded values; for
     * example, ?b=2&a=1 gives a=1&b=2.
     */
    private String buildSortedQuery(HttpUrl url) {
        Set<String> names = url.queryParameterNames();
        StringBuilder query = new StringBuilder();
        // Plain natural String order, so uppercase names sort before lowercase, as Z before a.
        TreeSet<String> sorted = new TreeSet<>(new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {
                return o1.compareTo(o2);
            }
        });
        sorted.addAll(names);
        Iterator<String> iterator = sorted.iterator();
        while (iterator.hasNext()) {
            boolean hasMulti = false;
            String name = iterator.next();
            List<String> values = url.queryParameterValues(name);
            for (int i = 0; i < values.size(); i++) {
                if (i != 0) {
                    query.append("&");
                    hasMulti = true;
                }
                query.append(name).append("=").append(values.get(i));
            }
            if (!hasMulti && iterator.hasNext()) {
                query.append("&");
            }
        }
        return query.toString();
    }

}
