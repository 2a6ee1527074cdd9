/*
 * Part of the stand-in app server (see StubServer): one answer, an envelope {code, data, msg}
 * or raw bytes.
 */
package com.evrovan.stubserver;

import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public final class Reply {
    private static final Gson GSON = new Gson();

    final int status;
    final String contentType;
    final byte[] body;

    private Reply(int status, String contentType, byte[] body) {
        this.status = status;
        this.contentType = contentType;
        this.body = body;
    }

    /** {"code": 0, "data": data} */
    public static Reply ok(Object data) {
        Map<String, Object> envelope = new LinkedHashMap<>();
        envelope.put("code", 0);
        envelope.put("data", data);
        return json(envelope);
    }

    /** {"code": code, "msg": msg}, with HTTP status 200 as the app reads the code. */
    public static Reply error(int code, String msg) {
        Map<String, Object> envelope = new LinkedHashMap<>();
        envelope.put("code", code);
        envelope.put("msg", msg);
        return json(envelope);
    }

    public static Reply bytes(String contentType, byte[] body) {
        return new Reply(200, contentType, body);
    }

    public static Reply notFound() {
        Reply error = error(404, "not found");
        return new Reply(404, error.contentType, error.body);
    }

    private static Reply json(Object body) {
        return new Reply(200, "application/json; charset=UTF-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }
}
