package com.evrovan.core.util.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.evrovan.lib.common.context.AppContext;

/**
 * The app's plain key-value store, kept across launches; a key never written reads as 0.
 */
public final class KvStore {
    private static final String NAME = "kv_store";

    private KvStore() {
    }

    public static long getLong(String key) {
        return prefs().getLong(key, 0L);
    }

    public static void putLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    private static SharedPreferences prefs() {
        return AppContext.getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }
}
