/*
 * Stand-in for TAVSticker's set-up helper (the sticker engine is not served; see README): the
 * application context stickers load their assets through, and whether the engine logs.
 */
package com.tencent.tavsticker;

import android.content.Context;

public class b_2 {
    private static volatile Context appContext;
    private static volatile boolean logEnabled;

    private b_2() {
    }

    public static void a(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static void a(boolean enabled) {
        logEnabled = enabled;
    }

    /** The application context once set up, else null. */
    public static Context getContext() {
        return appContext;
    }

    public static boolean isLogEnabled() {
        return logEnabled;
    }
}
