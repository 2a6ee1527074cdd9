/*
 * Holds the settings handed to RFix and persists them between runs in a private SharedPreferences
 * file named rfix_params. saveParams writes each field under a fixed key and loadParams reads the
 * same keys back, so both key lists must change together. toString masks the app key, which keeps
 * it out of the debug log that loadParams writes.
 */
package com.tencent.rfix.lib;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.rfix.loader.log.RFixLog;

public class RFixParams {

    /**
     * AppId
     */
    public String appId;

    /**
     * AppKey
     */
    public String appKey;

    /**
     * 设备ID
     */
    public String deviceId;

    /**
     * 设备模型
     */
    public String deviceModel;

    /**
     * 用户ID
     */
    public String userId;

    /**
     * 日志目录
     */
    public String logDir;

    @Override
    public String toString() {
        // Concatenating null yields the text null, so an unset key prints appKey='null' while any
        // set value, even an empty one, prints appKey='***'.
        return "RFixParams{" +
                "appId='" + appId + '\'' +
                ", appKey='" + (appKey == null ? null : "***") + '\'' +
                ", deviceId='" + deviceId + '\'' +
                ", deviceModel='" + deviceModel + '\'' +
                ", userId='" + userId + '\'' +
                ", logDir='" + logDir + '\'' +
                '}';
    }

    /**
     * 存储RFix的参数
     */
    public static void saveParams(Context context, RFixParams params) {
        SharedPreferences sp = context.getSharedPreferences("rfix_params", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // A null params throws NullPointerException here, before anything is written.
        editor.putString("key_app_id", params.appId);
        editor.putString("key_app_key", params.appKey);
        editor.putString("key_device_id", params.deviceId);
        editor.putString("key_device_model", params.deviceModel);
        editor.putString("key_user_id", params.userId);
        editor.putString("key_log_dir", params.logDir);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a later load in the same process sees the new values.
        editor.apply();
    }

    /**
     * 读取RFix的参数
     */
    public static RFixParams loadParams(Context context) {
        RFixParams params = new RFixParams();
        SharedPreferences sp = context.getSharedPreferences("rfix_params", Context.MODE_PRIVATE);
        // Each missing key falls back to null, so with nothing saved every field comes back null.
        params.appId = sp.getString("key_app_id", null);
        params.appKey = sp.getString("key_app_key", null);
        params.deviceId = sp.getString("key_device_id", null);
        params.deviceModel = sp.getString("key_device_model", null);
        params.userId = sp.getString("key_user_id", null);
        params.logDir = sp.getString("key_log_dir", null);
        RFixLog.d("RFix.RFixParams", "loadRFixParams params=" + params);
        return params;
    }
}
