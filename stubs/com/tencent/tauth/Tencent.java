/*
 * Stand-in for the QQ open SDK (com.tencent.tauth, not served by any registry). QQ sign-in is an
 * outside service: this stand-in signs the device's user in at once, without the QQ app, and
 * answers the listener with the JSON a login yields ({ret, openid, access_token, expires_in}).
 * The open id and token are derived from the app id and the device's Android id, so the same
 * device signs in as the same QQ user each time.
 *
 * Shares (shareToQQ, shareToQzone, publishToQzone) are checked as the QQ app would check them
 * (the fields each req_type needs, a local image that exists) and answered from the call: {ret 0}
 * to onComplete, or a UiError to onError. isQQInstalled asks the package manager for QQ.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

public class Tencent {
    /** Token lifetime handed out, in seconds (90 days). */
    private static final String EXPIRES_IN = "7776000";
    /** The QQ app's package. */
    private static final String QQ_PACKAGE = "com.tencent.mobileqq";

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

    /** Same as handleResultData, under the name the share activity calls. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return handleResultData(requestCode, resultCode, data, listener);
    }

    /** Whether the QQ app is on the device. */
    public boolean isQQInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo(QQ_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** To a QQ friend: req_type 1 a link, 5 a local image, 7 a mini program. */
    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        int type = params.getInt("req_type", 1);
        String missing;
        if (type == 5) {
            String image = params.getString("imageLocalUrl");
            missing = image == null || !new File(image).isFile() ? "imageLocalUrl" : null;
        } else if (type == 1 || type == 7) {
            missing = firstEmpty(params, "title", "targetUrl");
            if (missing == null && type == 7) {
                missing = firstEmpty(params, "mini_program_appid", "mini_program_path");
            }
        } else {
            missing = "req_type";
        }
        answerShare(missing, listener);
    }

    /** To QZone: req_type 1 a link, 7 a mini program. */
    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        int type = params.getInt("req_type", 1);
        String missing;
        if (type == 1 || type == 7) {
            missing = firstEmpty(params, "title", "targetUrl");
            if (missing == null && type == 7) {
                missing = firstEmpty(params, "mini_program_appid", "mini_program_path");
            }
        } else {
            missing = "req_type";
        }
        answerShare(missing, listener);
    }

    /** A QZone post of pictures (req_type 3), each a local file. */
    public void publishToQzone(Activity activity, Bundle params, IUiListener listener) {
        List<String> images = params.getStringArrayList("imageUrl");
        String missing = params.getInt("req_type", 3) != 3 ? "req_type" : null;
        if (missing == null && images != null) {
            for (String image : images) {
                if (image == null || !new File(image).isFile()) {
                    missing = "imageUrl";
                }
            }
        }
        answerShare(missing, listener);
    }

    private static String firstEmpty(Bundle params, String... keys) {
        for (String key : keys) {
            String value = params.getString(key);
            if (value == null || value.isEmpty()) {
                return key;
            }
        }
        return null;
    }

    private static void answerShare(String missing, IUiListener listener) {
        if (missing != null) {
            listener.onError(new UiError(-6, " is missing or invalid", missing));
            return;
        }
        try {
            listener.onComplete(new JSONObject().put("ret", 0));
        } catch (JSONException e) {
            listener.onError(new UiError(-6, "share answer", e.getMessage()));
        }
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
