package com.evrovan.qmethod.pandoraex.monitor;

import android.content.ClipData;
import android.content.ClipboardManager;

/**
 * The clipboard calls the app makes, passed through to the system.
 */
public final class ClipboardMonitor {

    private ClipboardMonitor() {
    }

    public static void setPrimaryClip(ClipboardManager manager, ClipData clip) {
        manager.setPrimaryClip(clip);
    }
}
