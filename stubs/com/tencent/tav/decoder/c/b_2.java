/*
 * Stand-in for the TAV media engine's log (the engine is not served; see README).
 */
package com.tencent.tav.decoder.c;

import android.util.Log;

public class b_2 {
    private b_2() {
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }
}
