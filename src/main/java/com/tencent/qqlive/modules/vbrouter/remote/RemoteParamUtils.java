package com.tencent.qqlive.modules.vbrouter.remote;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * Turns a remote event's params, which cross processes as a Bundle, back into the params map of
 * a route postcard.
 */
public final class RemoteParamUtils {
    private RemoteParamUtils() {
    }

    /** Each key of the bundle with its value; no bundle gives no params. */
    public static Map<String, Object> toParams(Bundle params) {
        Map<String, Object> map = new HashMap<>();
        if (params != null) {
            for (String key : params.keySet()) {
                map.put(key, params.get(key));
            }
        }
        return map;
    }
}
