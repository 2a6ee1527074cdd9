/*
 * Persists privacy agreement under is_agree_privacy in the Privacy store, defaulting to false.
 * setAgreed saves the value, forwards it to PrivacyManager and notifies listeners.
 */
package com.evrovan.privacy;

import com.evrovan.lib.kv.KeyValueStoreProvider;
import com.evrovan.lib.kv.store.KeyValueStore;

import java.util.ArrayList;
import java.util.List;

public class PrivacyState {

    private static KeyValueStore prefs = KeyValueStoreProvider.getStore("Privacy");
    private static List<PrivacyListener> listeners = new ArrayList<>();

    public static boolean isAgreed() {
        return prefs.getBoolean("is_agree_privacy", false);
    }

    public static void setAgreed(boolean arg) {
        prefs.putBoolean("is_agree_privacy", arg);
        PrivacyManager.getInstance().setAgreed(arg);
        // Listeners run in the order they were added, a listener added twice is called twice, and
        // null entries are skipped.
        for (PrivacyListener listener : listeners) {
            if (listener != null) {
                listener.onPrivacyChanged(arg);
            }
        }
    }

    public static void addListener(PrivacyListener listener) {
        listeners.add(listener);
    }
}
