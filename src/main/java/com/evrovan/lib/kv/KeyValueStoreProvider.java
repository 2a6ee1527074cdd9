package com.evrovan.lib.kv;

import android.content.Context;

import com.evrovan.lib.kv.store.KeyValueStore;

/**
 * Hands out named key-value stores; App.attachBaseContext calls init before any store is asked for.
 */
public final class KeyValueStoreProvider {
    private static Context appContext;

    private KeyValueStoreProvider() {
    }

    public static void init(Context context) {
        appContext = context;
    }

    public static KeyValueStore getStore(String name) {
        return new KeyValueStore(appContext.getSharedPreferences(name, Context.MODE_PRIVATE));
    }
}
