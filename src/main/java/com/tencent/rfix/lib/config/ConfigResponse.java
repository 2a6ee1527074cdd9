/*
 * Holds the config server's answer: return code and message, the flag for encrypting the next
 * request, and a list of config items, each with its resource download entries. parseResponse is
 * the entry point after an HTTP 200; plain bodies go straight to fromJSONObject, while
 * parseEncrypted first recovers an AES key with the bundled RSA public key, decrypts the config
 * list with it and rebuilds an equivalent plain JSON object. encrypted, onlyConfig, responseCode
 * and request are not parsed here; the caller fills them in.
 */
package com.tencent.rfix.lib.config;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.tencent.rfix.loader.log.RFixLog;

import java.io.IOException;
import java.net.URLDecoder;
import java.security.interfaces.RSAPublicKey;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConfigResponse {

    /**
     * One element of config_list; findConfig selects items by their type.
     */
    public static class ConfigItem {

        public static class ResourceInfo {
            //资源名称
            public String resourceName;
            //资源下载地址
            public String cdnUrl;
            //资源的md5值
            public String md5;
            //资源下载类型
            public int downloadType;
            //附加字段
            public String extInfo;
        }

        //配置项的类型
        public int type;
        //资源事件类型
        public int eventType;
        //资源cookie
        public String cookie;
        //资源版本号
        public int versionId;
        //资源版本类型
        public int versionType;
        //资源内容
        public String content;
        //资源信息列表，包含每个资源的下载信息
        public List<ConfigItem.ResourceInfo> resources = new ArrayList();
    }

    //返回码
    public int retCode;
    // 返回码描述
    public String retMsg;
    // 请求是否加密
    public boolean encrypted;
    // HTTP请求返回码
    public int responseCode;
    // 是否只请求配置（不下载补丁）
    public boolean onlyConfig;
    // 下次是否进行加密
    public boolean nextEncrypted = true;
    //资源信息列表
    protected List<ConfigItem> configList = new ArrayList<>();
    public ConfigRequest request;

    /**
     * Linear scan returning the first item of that type, so any later duplicates are ignored; null
     * when none matches.
     */
    public ConfigItem findConfig(int type) {
        for (ConfigItem item : configList) {
            if (item.type == type) {
                return item;
            }
        }
        return null;
    }

    private static final String TAG = "RFix.ConfigResponse";

    /**
     * Missing fields become 0, an empty string or false, so an absent is_next_encrypted turns
     * nextEncrypted false, overriding the field's true default. Any exception while reading
     * config_list, such as a non-object element, discards the whole response and returns null.
     */
    public static ConfigResponse fromJSONObject(JSONObject rspObject) {
        ConfigResponse response = null;
        try {
            response = new ConfigResponse();
            response.retCode = rspObject.optInt("ret_code");
            response.retMsg = rspObject.optString("ret_msg");
            response.nextEncrypted = rspObject.optBoolean("is_next_encrypted");
            JSONArray configListArray = rspObject.optJSONArray("config_list");
            int len = configListArray != null ? configListArray.length() : 0;
            for (int i = 0; i < len; i++) {
                JSONObject itemObj = configListArray.getJSONObject(i);
                ConfigItem configItem = parseConfigItem(itemObj);
                response.configList.add(configItem);
            }
        } catch (Exception e) {
            response = null;
            RFixLog.e(TAG, "fromJSONObject fail!", e);
        }
        return response;
    }

    public static ConfigResponse parseResponse(String responseInfo, boolean encrypted, Context context)
            throws IOException, JSONException {
        if (TextUtils.isEmpty(responseInfo)) {
            return null;
        }
        RFixLog.i(TAG, String.format("parseResponse responseInfo=%s", responseInfo));
        // The flag is the one the request was sent with, so the body is expected in the matching
        // format.
        if (encrypted) {
            return parseEncrypted(responseInfo, context);
        } else {
            JSONObject rspObject = new JSONObject(responseInfo);
            return fromJSONObject(rspObject);
        }
    }

    /**
     * The RSA-decrypted key AES-decrypts the payload, whose config_list is merged with the
     * wrapper's return code, message and next-encrypted flag so that fromJSONObject parses both
     * formats alike. A payload without config_list throws JSONException to the caller, and the
     * asset stream is closed by readStreamToString.
     */
    private static ConfigResponse parseEncrypted(String responseInfo, Context context)
            throws IOException, JSONException {
        EncryptedResponse encryptedResponse = EncryptedResponse.fromJSONObject(new JSONObject(responseInfo));
        byte[] aesKeyBytes = Base64.decode(encryptedResponse.aesKey, Base64.NO_WRAP);
        String pubkeyInfo = StreamUtils.readStreamToString(context.getAssets().open("rfix_config.pub"));
        RSAPublicKey publicKey = CryptoUtils.parsePublicKey(pubkeyInfo);
        byte[] aesKeyDecrypt = CryptoUtils.rsaDecrypt(aesKeyBytes, publicKey);

        byte[] rspInfoBytes = Base64.decode(encryptedResponse.rspInfo, Base64.NO_WRAP);
        byte[] rspInfoDecryptBytes = CryptoUtils.aesDecrypt(rspInfoBytes, aesKeyDecrypt);
        // Uses the platform default charset, which is UTF-8 on Android.
        String rspInfoDecrypted = new String(rspInfoDecryptBytes);
        RFixLog.i(TAG, String.format("parseConfigResponse rspInfoDecrypted=%s", rspInfoDecrypted));
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("ret_code", encryptedResponse.retCode);
        jsonObject.put("ret_msg", encryptedResponse.retMsg);
        jsonObject.put("is_next_encrypted", encryptedResponse.nextEncrypted);
        JSONObject rspInfoObject = new JSONObject(rspInfoDecrypted);
        jsonObject.put("config_list", rspInfoObject.getJSONArray("config_list"));
        return fromJSONObject(jsonObject);
    }

    private static ConfigItem parseConfigItem(JSONObject itemObj) throws JSONException {
        ConfigItem configItem = new ConfigItem();
        configItem.type = itemObj.optInt("type");
        configItem.eventType = itemObj.optInt("event_type");
        configItem.cookie = itemObj.optString("cookie");
        configItem.versionId = itemObj.optInt("version_id");
        configItem.versionType = itemObj.optInt("version_type");
        // URL decoding turns '+' into a space and %XX sequences into UTF-8 characters; malformed
        // input leaves content null.
        configItem.content = urlDecode(itemObj.optString("content"));
        JSONArray resourceInfosArray = itemObj.optJSONArray("resource_infos");
        int len = resourceInfosArray != null ? resourceInfosArray.length() : 0;
        for (int i = 0; i < len; i++) {
            JSONObject resourceInfoObj = resourceInfosArray.getJSONObject(i);
            ConfigItem.ResourceInfo resourceInfo = parseResourceInfo(resourceInfoObj);
            configItem.resources.add(resourceInfo);
        }
        return configItem;
    }

    private static ConfigItem.ResourceInfo parseResourceInfo(JSONObject resourceInfoObj) {
        ConfigItem.ResourceInfo resourceInfo = new ConfigItem.ResourceInfo();
        resourceInfo.resourceName = resourceInfoObj.optString("resource_name");
        resourceInfo.cdnUrl = resourceInfoObj.optString("cdn_url");
        resourceInfo.md5 = resourceInfoObj.optString("md5");
        resourceInfo.downloadType = resourceInfoObj.optInt("download_type");
        resourceInfo.extInfo = resourceInfoObj.optString("ext_info");
        return resourceInfo;
    }

    /**
     * Returns null instead of throwing when decoding fails, for example on a '%' not followed by
     * two hex digits.
     */
    private static String urlDecode(String encode) {
        try {
            return URLDecoder.decode(encode, "UTF-8");
        } catch (Exception e) {
            RFixLog.e(TAG, "base64Decode fail!", e);
        }
        return null;
    }
}
