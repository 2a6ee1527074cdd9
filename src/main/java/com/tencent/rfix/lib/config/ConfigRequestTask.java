/*
 * Runs one round of fetching the hot-patch configuration from the config server, on whatever
 * thread executes it. run builds a request from the last PatchConfig held by the ConfigManager,
 * the app's version name and the SDK level, posts it as JSON, and hands the parsed ConfigResponse
 * back to the ConfigManager with the request, its encryption flag and the onlyConfig flag
 * attached. Encryption is decided per request from a SharedPreferences flag, which each parsed
 * response overwrites for the next round, and from the presence of the bundled public key. An HTTP
 * or network failure becomes a response with a negative retCode, while a null result ends the
 * round with only a log line.
 */
package com.tencent.rfix.lib.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import com.evrovan.okhttp.client.RetrofitServiceImpl;
import com.tencent.rfix.lib.RFixParams;
import com.tencent.rfix.lib.config2.DebugConfig;
import com.tencent.rfix.loader.log.RFixLog;
import com.tencent.rfix.loader.utils.PatchFileUtils;
import com.tencent.rfix.loader.utils.PatchMD5Utils;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;

/**
 * RFix config request task
 *
 */
public class ConfigRequestTask implements Runnable {

    private final static String TAG = "RFix.ConfigRequestTask";

    /**
     * Copied onto every response this task delivers; the task itself does nothing else with it.
     */
    private final boolean onlyConfig;
    private final RFixParams params;
    private final ConfigManager configManager;
    private final Context context;

    public ConfigRequestTask(Context context, boolean onlyConfig, RFixParams params, ConfigManager configManager) {
        this.context = context;
        this.onlyConfig = onlyConfig;
        this.params = params;
        this.configManager = configManager;
    }

    @Override
    public void run() {
        // Exceptions from building the request or from the manager callback are only logged, so
        // run never throws into the executing thread.
        try {
            ConfigRequest request = buildRequest();
            ConfigResponse response = requestConfig(request);
            if (response == null) {
                RFixLog.e(TAG, "ConfigUpdateTask config response is null!");
                return;
            }
            // encrypted mirrors what this request actually sent, not the flag that requestConfig
            // may just have stored for the next round.
            response.request = request;
            response.encrypted = request.encrypted;
            response.onlyConfig = onlyConfig;
            configManager.onGetConfigResponse(response);
        } catch (Exception e) {
            RFixLog.e(TAG, "ConfigUpdateTask exception!", e);
        }
    }

    /**
     * Uses the last stored PatchConfig for the cookie and client-info MD5, both null when there is
     * none yet; appVersion stays null if the package lookup fails.
     */
    protected ConfigRequest buildRequest() {
        PatchConfig lastConfig = configManager.getPatchConfig();
        String lastClientInfoMD5 = null;
        String cookie = null;
        if (lastConfig != null) {
            cookie = lastConfig.cookie;
            lastClientInfoMD5 = lastConfig.clientInfoMd5;
        }
        String appVersion = null;
        try {
            String apkVersionPackageName = context.getPackageName();
            appVersion = context.getPackageManager().getPackageInfo(apkVersionPackageName, 0).versionName;
        } catch (Exception ex) {
            // nothing.
        }

        ConfigRequest request = new ConfigRequest();
        request.uin = params.userId;
        request.appId = params.appId;
        request.appKey = params.appKey;
        request.appVersion = appVersion;
        request.type = 1;
        request.version = String.valueOf(Build.VERSION.SDK_INT);
        // Must come after the fields above are set, because needRematch hashes this request's
        // buildClientInfo(); for example, after an app upgrade the version name changes, the
        // digest no longer matches the stored one and forceRematch becomes true.
        boolean forceRematch = needRematch(request, lastClientInfoMD5);

        ConfigRequest.TypeEntry extra = new ConfigRequest.TypeEntry();
        extra.type = 1;
        extra.cookie = cookie;
        extra.forceRematch = forceRematch;
        request.addType(extra);
        // Encrypted only when the stored flag, true by default, allows it and
        // assets/rfix_config.pub can be opened; otherwise the body goes plain.
        request.encrypted = isConfigEncrypted() && hasPublicKey();

        boolean httpEnvTest = DebugConfig.isEnabled("key_config_test_env");
        request.useTestServer = httpEnvTest;
        return request;
    }

    /**
     * Stores the new client-info MD5 on the request as a side effect before comparing; a null
     * previous MD5 differs from any non-null new digest, so a first run forces a rematch.
     */
    private boolean needRematch(ConfigRequest request, String lastClientInfoMD5) { // 是否需要重新匹配
        request.clientInfoMd5 = PatchMD5Utils.getMD5(request.buildClientInfo().toString().getBytes());
        RFixLog.i(TAG,
                String.format("forceRematch lastClientInfoMD5=%s newClientInfoMD5=%s",
                        lastClientInfoMD5, request.clientInfoMd5));
        return !TextUtils.equals(lastClientInfoMD5, request.clientInfoMd5);
    }

    /**
     * Returns null for a null request or when a 200 body parses to null; otherwise a failure
     * yields a synthetic response with retCode -1002 for a non-200 status, -1001 on a socket
     * timeout or -1009 on any other exception, the last two with responseCode reset to 0.
     */
    protected ConfigResponse requestConfig(ConfigRequest request) {
        ConfigResponse rsp = null;
        if (request == null)
            return null;

        InputStream inputStream = null;
        OutputStream outputStream = null;
        int responseCode = 0;
        int retCode = 0;
        try {
            URL requestURL = new URL(request.getUrl());
            // resolve may rewrite the scheme, host and port before connecting; the path and query
            // of the request URL are kept.
            HttpURLConnection connection = (HttpURLConnection) resolve(requestURL).openConnection();

            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/json");
            // Exceeding either 15-second timeout raises SocketTimeoutException, mapped to -1001
            // below.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);

            connection.setDoOutput(true);
            connection.setDoInput(true);
            outputStream = connection.getOutputStream();

            byte[] httpBodyData = request.getHttpBody(context);
            outputStream.write(httpBodyData);

            // getResponseCode sends the written body and waits for the server, so the body must be
            // fully written before this call.
            responseCode = connection.getResponseCode();
            RFixLog.i(TAG, String.format("getConfigResponse requestURL=%s", requestURL.getHost()));
            RFixLog.i(TAG, String.format("getConfigResponse responseCode=%s", responseCode));
            if (responseCode == HttpURLConnection.HTTP_OK) { // 获取数据
                inputStream = connection.getInputStream();
                // Lines are rejoined with CRLF before parsing; an empty body gives an empty
                // string, for which parseResponse returns null.
                BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
                StringBuilder responseBuilder = new StringBuilder();
                String line;
                while ((line = reader.readLine()) != null) {
                    responseBuilder.append(line);
                    responseBuilder.append("\r\n");
                }
                String responseInfo = responseBuilder.toString();
                rsp = ConfigResponse.parseResponse(responseInfo, request.encrypted, context);
            } else {
                retCode = -1002;
            }
        } catch (SocketTimeoutException e) {
            RFixLog.e(TAG, "getConfigResponse timeout!", e);
            retCode = -1001;
            responseCode = 0;
        } catch (Exception e) {
            RFixLog.e(TAG, "getConfigResponse fail!", e);
            retCode = -1009;
            responseCode = 0;
        } finally {
            // Runs on every path; either stream may still be null if the failure came before it
            // was opened.
            PatchFileUtils.closeQuietly(outputStream);
            PatchFileUtils.closeQuietly(inputStream);
        }

        // Only a parsed response updates the next-round flag, so a failed request leaves the
        // stored value unchanged.
        if (rsp != null) { // 由当前结果转向下次是否需要加密
            setConfigEncrypt(rsp.nextEncrypted);
        }

        // retCode is nonzero only on the failure paths, so a 200 whose body failed to parse still
        // returns null.
        if (rsp == null && retCode != 0) {
            rsp = new ConfigResponse();
            rsp.retCode = retCode;
            rsp.retMsg = "http request fail.";
            rsp.responseCode = responseCode;
        }
        return rsp;
    }

    /**
     * The encrypted request needs the protocol's public key, assets/rfix_config.pub; without it the
     * request goes plain.
     */
    private boolean hasPublicKey() {
        // The asset is opened and closed at once, only to test that it exists and is readable.
        try {
            context.getAssets().open("rfix_config.pub").close();
            return true;
        } catch (FileNotFoundException e) {
            RFixLog.e(TAG, "rfix_config.pub is absent: the config request is not encrypted.");
        } catch (IOException e) {
            RFixLog.e(TAG, "rfix_config.pub unreadable: the config request is not encrypted.", e);
        }
        return false;
    }

    /**
     * Where the app's domain table (RetrofitServiceImpl.DOMAINS_PROPERTY, "host=baseUrl" pairs)
     * sends the url's host; the url itself when the table doesn't name it.
     */
    private static URL resolve(URL url) throws MalformedURLException {
        // An unset property gives an empty string, whose split yields one empty element that never
        // matches, so the original URL is returned.
        for (String pair : System.getProperty(RetrofitServiceImpl.DOMAINS_PROPERTY, "").split(",")) {
            int split = pair.indexOf('=');
            // split > 0 skips entries without '=' or with an empty host, and the first matching
            // pair wins; for a host mapped to an http base on port 8080, the result keeps the path
            // and query but takes http, the base host and 8080, while a base without a port gives
            // -1, the scheme default.
            if (split > 0 && pair.substring(0, split).trim().equals(url.getHost())) {
                URL base = new URL(pair.substring(split + 1).trim());
                return new URL(base.getProtocol(), base.getHost(), base.getPort(), url.getFile());
            }
        }
        return url;
    }

    /**
     * Defaults to true, so encryption is attempted until a parsed response says otherwise.
     */
    private boolean isConfigEncrypted() {
        SharedPreferences pref = context.getSharedPreferences("rfix_config_encrypt", Context.MODE_PRIVATE);
        return pref.getBoolean("key_config_encrypt", true);
    }

    /**
     * apply() writes to disk asynchronously, but the in-memory value is visible to the next
     * isConfigEncrypted call at once.
     */
    private void setConfigEncrypt(boolean isNextEncrypted) {
        RFixLog.i(TAG, "setConfigEncrypt isNextEncrypted=" + isNextEncrypted);
        context.getSharedPreferences("rfix_config_encrypt", Context.MODE_PRIVATE)
                .edit()
                .putBoolean("key_config_encrypt", isNextEncrypted)
                .apply();
    }
}
