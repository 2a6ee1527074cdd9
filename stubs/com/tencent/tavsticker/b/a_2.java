/*
 * Stand-in for TAVSticker's log (the sticker engine is not served; see README): logs while the
 * engine's log is on.
 */
package com.tencent.tavsticker.b;

import android.util.Log;

import com.tencent.tavsticker.b_2;

public class a_2 {
    private a_2() {
    }

    public static void a(String tag, String message) {
        if (b_2.isLogEnabled()) {
            Log.d(tag, message);
        }
    }
}
