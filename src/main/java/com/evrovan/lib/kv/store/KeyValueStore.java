/*
 * Reads and writes one SharedPreferences file. Each put opens its own editor and applies it, so
 * the change is seen in memory at once and is written to disk in the background.
 */
package com.evrovan.lib.kv.store;

import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * One named store, kept in SharedPreferences; objects are stored as their Gson JSON.
 */
public class KeyValueStore {
    private static final Gson GSON = new Gson();
    private final SharedPreferences prefs;

    public KeyValueStore(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    /**
     * The default when nothing is stored under the key.
     */
    public <T> T getObject(String key, Class<T> type, T defaultValue) {
        String json = prefs.getString(key, null);
        // Stored text that is not valid JSON for the type makes Gson throw instead of falling back
        // to the default.
        return json == null ? defaultValue : GSON.fromJson(json, type);
    }

    public void putObject(String key, Object value) {
        // A null value is stored as the text "null", which reads back as null, not as the default.
        putString(key, GSON.toJson(value));
    }
}
