/*
 * Stand-in for TAVSticker's screen helper (the sticker engine is not served; see README).
 */
package com.tencent.tavsticker.c;

import android.content.res.Resources;

public class f {
    private f() {
    }

    /** Density-independent pixels to pixels. */
    public static float a(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
