package com.tencent.rfix.lib.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * The patch config the server gave last, kept in the private "rfix_patch_config" preferences file:
 * the patch's version, the cookie and client info MD5 (stored under "platform") that the next
 * request sends, and where the patch is downloaded from.
 */
public class PatchConfig {

    public int versionId;
    public int versionType;
    public String cookie;
    /**
     * MD5 of the client info the config was matched for.
     */
    public String clientInfoMd5;
    public String cdnUrl;
    public String md5;

    /**
     * A config names a patch to download: a version, its url and its MD5.
     */
    public boolean isValid() {
        return versionId != 0 && !TextUtils.isEmpty(cdnUrl) && !TextUtils.isEmpty(md5);
    }

    public static PatchConfig load(Context context) {
        SharedPreferences sp = context.getSharedPreferences("rfix_patch_config", Context.MODE_PRIVATE);
        PatchConfig config = new PatchConfig();
        config.versionId = sp.getInt("version_id", 0);
        config.versionType = sp.getInt("version_type", 0);
        config.cookie = sp.getString("cookie", null);
        config.clientInfoMd5 = sp.getString("platform", null);
        config.cdnUrl = sp.getString("cdn_url", null);
        config.md5 = sp.getString("md5", null);
        return config;
    }

    public static void save(Context context, PatchConfig config) {
        context.getSharedPreferences("rfix_patch_config", Context.MODE_PRIVATE).edit()
                .putInt("version_id", config.versionId)
                .putInt("version_type", config.versionType)
                .putString("cookie", config.cookie)
                .putString("platform", config.clientInfoMd5)
                .putString("cdn_url", config.cdnUrl)
                .putString("md5", config.md5)
                .apply();
    }

    @Override
    public String toString() {
        return "PatchConfig{versionId=" + versionId + ", versionType=" + versionType + ", cookie='" + cookie
                + "', platform='" + clientInfoMd5 + "', cdnUrl='" + cdnUrl + "', md5='" + md5 + "'}";
    }
}
