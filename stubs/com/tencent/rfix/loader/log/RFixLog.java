/*
 * Stand-in for the RFix loader's log (the RFix loader is not served): writes to the Android log.
 */
package com.tencent.rfix.loader.log;

import android.util.Log;

public final class RFixLog {
    private RFixLog() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void e(String tag, String msg, Throwable throwable) {
        Log.e(tag, msg, throwable);
    }
}
