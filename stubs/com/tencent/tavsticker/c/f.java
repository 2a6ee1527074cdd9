/*
 * Stand-in for TAVSticker's screen helper (the sticker engine is not served; see README).
 */
package com.tencent.tavsticker.c;

import android.content.Context;
import android.content.res.Resources;

import com.tencent.tavsticker.b_2;

public class f {
    private f() {
    }

    /** Density-independent pixels to pixels, at the app's density once the engine is set up. */
    public static float a(float dp) {
        Context context = b_2.getContext();
        Resources resources = context != null ? context.getResources() : Resources.getSystem();
        return dp * resources.getDisplayMetrics().density;
    }
}
