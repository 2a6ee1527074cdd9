/*
 * Builds the body of a patch-config request and chooses its endpoint. Callers fill the public
 * fields and add TypeEntry items, then call getHttpBody, which serialises toJsonObject. When
 * encrypted is set, the body is wrapped with a fresh AES key, and that key is encrypted with an
 * RSA public key read from the assets file rfix_config.pub. Each type entry carries an HMAC-SHA256
 * signature keyed by appKey over the sequence, timestamp, appId, uin and cookie. The sequence
 * counter is static, so all instances share it, and each toJsonObject call raises it by one.
 */
package com.tencent.rfix.lib.config;

import android.content.Context;
import android.util.Base64;

import com.tencent.rfix.loader.log.RFixLog;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONObject;

public class ConfigRequest {

    public static class TypeEntry {

        public int type;
        public String cookie;
        public boolean forceRematch;
    }

    /**
     * Starts at 0 and is shared by every request built after the class is loaded.
     */
    private static long sequence = 0;

    public String appId;
    public String uin;
    public String version;
    public int type;
    public String appVersion;
    public String appKey;
    public String clientInfoMd5;
    public boolean encrypted;
    public boolean useTestServer = false;
    protected List<TypeEntry> typeList = new ArrayList<>();

    public void addType(TypeEntry entry) {
        typeList.add(entry);
    }

    /**
     * Returns null if any put throws, and toJsonObject stores that result under client_info.
     */
    public JSONObject buildClientInfo() {
        JSONObject jsonObject = null;
        try {
            // os info
            JSONObject os = new JSONObject();
            os.put("type", type);
            os.put("version", version);
            // jsonObject
            jsonObject = new JSONObject();
            jsonObject.put("uin", uin);
            jsonObject.put("app_id", appId);
            jsonObject.put("app_version", appVersion);
            jsonObject.put("os", os);
        } catch (Exception e) {
            RFixLog.e("RFix.ConfigRequest", "buildClientInfo fail!", e);
            jsonObject = null;
        }
        return jsonObject;
    }

    public JSONObject toJsonObject() {
        JSONObject jsonObject = null;
        try {
            // The seq and timestamp are read once and used both in every entry's signed text and
            // in the top-level fields.
            long seq = sequence;
            sequence = sequence + 1;
            long timestamp = System.currentTimeMillis();
            JSONArray types = new JSONArray();
            for (TypeEntry type : typeList) {
                // With seq 3, appId a, uin u and cookie c, the signed text is 3-<timestamp>-a-u-c;
                // a null cookie is formatted as the word null.
                String text = String.format("%s-%s-%s-%s-%s", seq, timestamp, appId, uin, type.cookie);
                String signValue = hmacSign(text, appKey);
                JSONObject typeJsonObject = new JSONObject();
                typeJsonObject.put("type", type.type);
                typeJsonObject.put("cookie", type.cookie);
                typeJsonObject.put("force_rematch", type.forceRematch);
                typeJsonObject.put("sign", signValue);
                types.put(typeJsonObject);
            }
            jsonObject = new JSONObject();
            jsonObject.put("client_info", buildClientInfo());
            jsonObject.put("type_list", types);
            jsonObject.put("sdk_version", "0.8.4");
            jsonObject.put("seq", seq);
            jsonObject.put("time_stamp", timestamp);
        } catch (Exception e) {
            // An exception thrown before jsonObject is created yields null; one thrown after that
            // yields the partly filled object.
            RFixLog.e("RFix.ConfigRequest", "toJSONObject fail!", e);
        }
        return jsonObject;
    }

    /**
     * Returns the MAC as lowercase hex, or null if anything throws, such as a null key.
     */
    protected String hmacSign(String src, String key) {
        String hashed = null;
        try {
            byte[] textBytes = src.getBytes(StandardCharsets.UTF_8);
            byte[] keyBytes = key.getBytes(StandardCharsets.UTF_8);

            Mac hmac = Mac.getInstance("HmacSHA256");
            hmac.init(new SecretKeySpec(keyBytes, "HmacSHA256"));
            byte[] b = hmac.doFinal(textBytes);

            StringBuilder builder = new StringBuilder();
            for (byte value : b) {
                // OR-ing with 0x100 forces three hex digits, so the substring keeps two digits
                // with any leading zero: byte 0x0A gives 10a, then 0a.
                builder.append(Integer.toHexString((value & 0xFF) | 0x100).substring(1, 3));
            }
            hashed = builder.toString().toLowerCase();
        } catch (Exception e) {
            RFixLog.e("RFix.ConfigRequest", "encrypt exception!", e);
        }
        return hashed;
    }

    public String getUrl() {
        // Encrypted requests go to the GetConfigEncrypted method; useTestServer picks the test
        // host in both cases.
        if (encrypted) {
            return useTestServer
                    ? "https://test.config-service.example/trpc.rconfig.task_svr.GetConfigService/GetConfigEncrypted"
                    : "https://content.config-service.example/trpc.rconfig.task_svr.GetConfigService/GetConfigEncrypted";
        }
        return useTestServer
                ? "https://test.config-service.example/trpc.rconfig.task_svr.GetConfigService/GetConfig"
                : "https://content.config-service.example/trpc.rconfig.task_svr.GetConfigService/GetConfig";
    }

    public byte[] getHttpBody(Context context) throws IOException, NoSuchAlgorithmException {
        String requestInfo = toJsonObject().toString();
        RFixLog.i("RFix.ConfigRequest", "getHttpBody  encrypted = " + encrypted + ", requestInfo=" + requestInfo);
        // The plain body is encoded with the platform default charset through getBytes().
        return encrypted
                ? encryptBody(requestInfo, context)
                : requestInfo.getBytes();
    }


    /**
     * Only the AES key is RSA-encrypted, while the body itself is AES-encrypted with that newly
     * generated key. Both results are stored as Base64 without line wrapping.
     */
    private byte[] encryptBody(String text, Context context) throws IOException, NoSuchAlgorithmException {
        EncryptedConfigRequest encryptedRequest = new EncryptedConfigRequest();
        //随机生成AES密钥
        Key aesKey = CryptoUtils.generateAesKey();

        //使用该AES密钥加密body数据
        byte[] encryptedData = CryptoUtils.aesEncrypt(text.getBytes(), aesKey);
        encryptedRequest.data = new String(Base64.encode(encryptedData, Base64.NO_WRAP));

        //从assets目录中获取公钥
        String publicKeyText = StreamUtils.readStreamToString(context.getAssets().open("rfix_config.pub"));
        Key rKey = CryptoUtils.parsePublicKey(publicKeyText);

        //使用rsa公钥加密aes密钥
        byte[] encryptedAESData = CryptoUtils.rsaEncrypt(aesKey.getEncoded(), rKey);
        encryptedRequest.encryptedKey = new String(Base64.encode(encryptedAESData, Base64.NO_WRAP));

        encryptedRequest.timestamp = 1632294000L;
        text = encryptedRequest.toJsonObject().toString();
        return text.getBytes();
    }

}
