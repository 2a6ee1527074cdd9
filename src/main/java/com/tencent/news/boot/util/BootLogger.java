/*
 * Formats args into the pattern with String.format, then writes it at debug level.
 */
package com.tencent.news.boot.util;

import android.util.Log;

public final class BootLogger {
    private BootLogger() {
    }

    public static void log(String tag, String format, Object... args) {
        Log.d(tag, String.format(format, args));
    }
}
