package com.tencent.rfix.lib.config;

import org.json.JSONObject;

/**
 * The answer to an encrypted config request: the return code and, encrypted, the config list
 * (rspInfo, under AES) and its AES key (under RSA), both Base64.
 */
public class EncryptedResponse {

    public int retCode;
    public String retMsg;
    public boolean nextEncrypted;
    public String aesKey;
    public String rspInfo;

    public static EncryptedResponse fromJSONObject(JSONObject object) {
        EncryptedResponse response = new EncryptedResponse();
        response.retCode = object.optInt("ret_code");
        response.retMsg = object.optString("ret_msg");
        response.nextEncrypted = object.optBoolean("is_next_encrypted");
        response.aesKey = object.optString("aes_key");
        response.rspInfo = object.optString("rsp_info");
        return response;
    }
}
