/*
 * Part of the stand-in app server (see StubServer): the server's side of the app's request
 * signing. A signed request carries W-Lu (the user params), W-Com (the common params) and W-Sign,
 * Base64 of {"sign", "nonce"}: sign is the md5 of the shared key, md5(W-Lu), md5(W-Com),
 * md5(the sorted query) if there is a query, md5(the body) for a POST that isn't multipart, and
 * the nonce. md5 here is 32 lower-case hex digits.
 */
package com.evrovan.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

final class Signature {
    /** The keys shared with the app: production host, test host. */
    private static final String[] KEYS = {"SIGN_KEY_PLACEHOLDER_A", "SIGN_KEY_PLACEHOLDER_B"};

    private Signature() {
    }

    static boolean verify(StubRequest request) {
        JsonObject sign = decodeJson(request.header("W-Sign"));
        if (sign == null || !sign.has("sign") || !sign.has("nonce")) {
            return false;
        }
        StringBuilder signed = new StringBuilder()
                .append(md5(nonNull(request.header("W-Lu")))).append(md5(nonNull(request.header("W-Com"))));
        if (!request.query().isEmpty()) {
            signed.append(md5(sortedQuery(request.query())));
        }
        if ("POST".equals(request.method) && !request.isMultipart()) {
            signed.append(md5(request.bodyText()));
        }
        signed.append(sign.get("nonce").getAsString());
        for (String key : KEYS) {
            if (md5(key + signed).equals(sign.get("sign").getAsString())) {
                return true;
            }
        }
        return false;
    }

    /** The token in W-Lu, or "" when the request carries none. */
    static String userToken(StubRequest request) {
        JsonObject user = decodeJson(request.header("W-Lu"));
        JsonElement token = user == null ? null : user.get("token");
        return token == null || token.isJsonNull() ? "" : token.getAsString();
    }

    /** Names in order, "name=value" joined by "&", as the app writes it. */
    private static String sortedQuery(Map<String, List<String>> query) {
        StringBuilder out = new StringBuilder();
        Iterator<Map.Entry<String, List<String>>> it = new TreeMap<>(query).entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, List<String>> entry = it.next();
            List<String> values = entry.getValue();
            for (int i = 0; i < values.size(); i++) {
                out.append(i > 0 ? "&" : "").append(entry.getKey()).append('=').append(values.get(i));
            }
            if (values.size() == 1 && it.hasNext()) {
                out.append('&');
            }
        }
        return out.toString();
    }

    private static JsonObject decodeJson(String base64) {
        try {
            String json = new String(Base64.getDecoder().decode(base64), StandardCharsets.UTF_8);
            return JsonParser.parseString(json).getAsJsonObject();
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String nonNull(String text) {
        return text == null ? "" : text;
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
