/*
 * Shared Gson wrapper that catches parse and serialize errors and returns null or an empty string
 * instead.
 */
package com.evrovan.okhttp;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class GsonUtils {

    private static Gson gson = new Gson();

    /**
     * Empty or null input returns null without calling Gson, and malformed JSON is printed and
     * also gives null, so callers cannot tell the two cases apart.
     */
    public static <T> T fromJson(String json, Type type) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return gson.fromJson(json, type);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String toJson(final Object object) {
        try {
            return gson.toJson(object);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

}
