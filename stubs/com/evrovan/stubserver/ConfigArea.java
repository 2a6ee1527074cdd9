/*
 * Part of the stand-in app server (see StubServer): the hotfix config service,
 * content.config-service.example and test.config-service.example. POST
 * /trpc.rconfig.task_svr.GetConfigService/GetConfig takes the plain config request (client_info,
 * type_list) and answers {ret_code, ret_msg, is_next_encrypted, config_list}: for type 1, the patch
 * published for the client's app_id and app_version (event_type 10 when the request's cookie names
 * another, 20 when it names this one), else event_type 30 (no patch). Each type's sign (HMAC-SHA256
 * of "seq-time_stamp-app_id-uin-cookie" under the app key) is checked for an app whose key it knows
 * from a publish. The patch file is served at its cdn_url. No key for the encrypted request is held
 * here, so GetConfigEncrypted is not answered.
 */
package com.evrovan.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class ConfigArea implements StubServer.Area {
    static final String HOST = "content.config-service.example";
    static final String TEST_HOST = "test.config-service.example";
    private static final String CONFIG_PATH = "/trpc.rconfig.task_svr.GetConfigService/GetConfig";
    private static final String PATCH_PATH = "/rconfig/patch/";
    private static final Gson GSON = new Gson();

    /** A patch published for one app version. */
    private static final class Patch {
        final String appKey;
        final int versionId;
        final byte[] bytes;

        Patch(String appKey, int versionId, byte[] bytes) {
            this.appKey = appKey;
            this.versionId = versionId;
            this.bytes = bytes;
        }
    }

    private static final Map<String, Patch> PUBLISHED = new ConcurrentHashMap<>();
    private static final Map<Integer, Patch> BY_VERSION = new ConcurrentHashMap<>();

    /**
     * Publishes a patch file for an app (its id and key) at one version; returns the patch's
     * version id.
     */
    public static synchronized int publish(String appId, String appKey, String appVersion, byte[] patch) {
        Patch published = new Patch(appKey, BY_VERSION.size() + 1, patch);
        BY_VERSION.put(published.versionId, published);
        PUBLISHED.put(appId + "@" + appVersion, published);
        return published.versionId;
    }

    @Override
    public void register(StubServer server) {
        server.route("POST", CONFIG_PATH, request -> answer(server, GSON.fromJson(request.bodyText(), JsonObject.class)));
        server.route("GET", PATCH_PATH + "*", request -> {
            Patch patch = BY_VERSION.get(Integer.valueOf(request.path.substring(PATCH_PATH.length())));
            return patch == null ? Reply.notFound() : Reply.bytes("application/zip", patch.bytes);
        });
    }

    private static Reply answer(StubServer server, JsonObject body) {
        JsonObject client = body.getAsJsonObject("client_info");
        String appId = text(client.get("app_id"));
        Patch patch = PUBLISHED.get(appId + "@" + text(client.get("app_version")));
        List<Object> configs = new ArrayList<>();
        for (JsonElement element : body.getAsJsonArray("type_list")) {
            JsonObject type = element.getAsJsonObject();
            String cookie = text(type.get("cookie"));
            if (patch != null) {
                String signed = body.get("seq").getAsString() + "-" + body.get("time_stamp").getAsString() + "-"
                        + appId + "-" + text(client.get("uin")) + "-" + cookie;
                if (!hmac(signed, patch.appKey).equals(text(type.get("sign")))) {
                    return reply(-2, "bad sign", new ArrayList<>());
                }
            }
            if (type.get("type").getAsInt() == 1) {
                configs.add(patchItem(server, patch, cookie));
            }
        }
        return reply(0, "ok", configs);
    }

    private static Map<String, Object> patchItem(StubServer server, Patch patch, String cookie) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("type", 1);
        if (patch == null) {
            item.put("event_type", 30);
            item.put("cookie", "");
            return item;
        }
        String patchCookie = "patch-" + patch.versionId;
        Map<String, Object> resource = new LinkedHashMap<>();
        resource.put("resource_name", "patch");
        resource.put("cdn_url", server.url(PATCH_PATH + patch.versionId));
        resource.put("md5", md5(patch.bytes));
        resource.put("download_type", 0);
        List<Object> resources = new ArrayList<>();
        resources.add(resource);
        item.put("event_type", patchCookie.equals(cookie) ? 20 : 10);
        item.put("cookie", patchCookie);
        item.put("version_id", patch.versionId);
        item.put("version_type", 1);
        item.put("resource_infos", resources);
        return item;
    }

    private static Reply reply(int retCode, String retMsg, List<Object> configs) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("ret_code", retCode);
        answer.put("ret_msg", retMsg);
        answer.put("is_next_encrypted", false);
        answer.put("config_list", configs);
        return Reply.bytes("application/json; charset=UTF-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    /** A JSON value as the client formats it into the signed text: an absent one is "null". */
    private static String text(JsonElement element) {
        return element == null || element.isJsonNull() ? "null" : element.getAsString();
    }

    private static String hmac(String text, String key) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            return String.format("%064x", new BigInteger(1, mac.doFinal(text.getBytes(StandardCharsets.UTF_8))));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String md5(byte[] data) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(data)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
