/*
 * Registers with the HTTP client's ConfigHolder an AppConfig whose two getters rebuild request
 * parameters on every call rather than once at boot. getCompanyCode() returns Base64 of UTF-8 JSON
 * holding the platform, SDK level, version name, old Qimei id and current time. getUserToken()
 * returns Base64 of JSON holding the login service's token, user id and type. It returns an empty
 * string when RAFT has no login service.
 */
package com.evrovan.boot.task;

import android.os.Build;

import com.google.gson.JsonObject;
import com.evrovan.lib.common.app.AppVersion;
import com.evrovan.lib.common.codec.Base64Utils;
import com.evrovan.login_api.service.ILoginService;
import com.evrovan.okhttp.GsonUtils;
import com.evrovan.okhttp.client.ConfigHolder;
import com.tencent.beacon.event.open.BeaconReport;
import com.tencent.news.boot.Task;
import com.tencent.raft.raftframework.RAFT;

import java.nio.charset.StandardCharsets;

/**
 * 网络模块通用信息写入
 */

public class CommonHttpParamsTask extends Task {

    public CommonHttpParamsTask() {
        super("CommonHttpParamsTask");
    }

    @Override
    public void run() {
        ConfigHolder.getInstance().setConfig(
                new ConfigHolder.AppConfig() {
                    @Override
                    public String getCompanyCode() {
                        // Despite the getter's name, this returns the encoded device and app
                        // parameters. Because they are built per call, timeStamp is fresh on each
                        // request.
                        return buildCommonParams();
                    }

                    @Override
                    public String getUserToken() {
                        return buildLoginParams();
                    }
                });
    }

    private String buildCommonParams() {
        final BeaconReport beaconReport = BeaconReport.getInstance();
        // SDK_INT is the numeric API level, so osVer carries text such as "34", not a release
        // name.
        final String os = String.valueOf(Build.VERSION.SDK_INT);
        final String appVer = AppVersion.getVersionName();
        // This is wall-clock milliseconds, so two calls a moment apart give different payloads and
        // different Base64 output.
        final String timeStamp = String.valueOf(System.currentTimeMillis());
        final String qimeiOld = (beaconReport.getQimei() != null) ? beaconReport.getQimei().getQimeiOld() : "";

        final JsonObject root = new JsonObject();
        root.addProperty("platform", "android");
        root.addProperty("osVer", os);
        root.addProperty("appVer", appVer);
        root.addProperty("qimei", qimeiOld);
        root.addProperty("timeStamp", timeStamp);

        String rootJson = GsonUtils.toJson(root);
        // Gson's JsonObject keeps insertion order, so the JSON reads platform, osVer, appVer,
        // qimei, timeStamp before UTF-8 encoding and Base64.
        return Base64Utils.encode(rootJson.getBytes(StandardCharsets.UTF_8));
    }

    private String buildLoginParams() {
        // The service is looked up on every call, so a login service registered after boot is
        // still found. The token fields reflect the session at request time.
        ILoginService loginService = RAFT.get(ILoginService.class);
        if (loginService != null) {
            String userToken = loginService.getToken();
            String userId = loginService.getUserId();
            String userType = loginService.getUserType();

            final JsonObject root = new JsonObject();
            root.addProperty("token", userToken);
            root.addProperty("uid", userId);
            root.addProperty("type", userType);

            String rootJson = GsonUtils.toJson(root);
            return Base64Utils.encode(rootJson.getBytes(StandardCharsets.UTF_8));
        } else {
            // Without a login service the header value is empty rather than Base64 of empty JSON.
            return "";
        }
    }
}
