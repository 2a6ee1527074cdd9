package com.tencent.rfix.lib.config;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The body of an encrypted config request: the AES-encrypted request and its RSA-encrypted AES
 * key, both Base64.
 */
public class EncryptedConfigRequest {

    public String data;
    public String encryptedKey;
    public long timestamp;

    public JSONObject toJsonObject() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("data", data);
            jsonObject.put("encrypted_key", encryptedKey);
            jsonObject.put("time_stamp", timestamp);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return jsonObject;
    }
}
