/*
 * Stand-in for the QQ open SDK (com.tencent.tauth, not served by any registry). QQ sign-in is an
 * outside service: this stand-in signs the device's user in at once, without the QQ app, and
 * answers the listener with the JSON a login yields ({ret, openid, access_token, expires_in}).
 * The open id and token are derived from the app id and the device's Android id, so the same
 * device signs in as the same QQ user each time.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Tencent {
    /** Token lifetime handed out, in seconds (90 days). */
    private static final String EXPIRES_IN = "7776000";

    private final String appId;
    private final Context context;
    private String accessToken;
    private String expiresIn;
    private String openId;

    private Tencent(String appId, Context context) {
        this.appId = appId;
        this.context = context.getApplicationContext();
    }

    /** Null when no app id is given. */
    public static Tencent createInstance(String appId, Context context) {
        return appId == null || appId.isEmpty() || context == null ? null : new Tencent(appId, context);
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        String device = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        try {
            JSONObject answer = new JSONObject();
            answer.put("ret", 0);
            answer.put("openid", digest("openid:" + appId + ":" + device).substring(0, 32).toUpperCase());
            answer.put("access_token", digest("token:" + appId + ":" + scope + ":" + device).substring(0, 32).toUpperCase());
            answer.put("expires_in", EXPIRES_IN);
            listener.onComplete(answer);
        } catch (JSONException e) {
            listener.onError(new UiError(-6, "login answer", e.getMessage()));
        }
        return 0;
    }

    /** The server-side flow answers the same way here. */
    public int loginServerSide(Activity activity, String scope, IUiListener listener) {
        return login(activity, scope, listener);
    }

    /**
     * Hands an activity result of the QQ app to the listener. This stand-in's logins answer
     * directly and start no activity, so no result ever needs handling.
     */
    public static boolean handleResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        this.accessToken = accessToken;
        this.expiresIn = expiresIn;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    private static String digest(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
