/*
 * Stand-in for the GPU filter library's contrast filter (not served; see README): scales each
 * colour's distance from mid grey by the contrast (1 leaves it).
 */
package com.tencent.b.a.c.a;

import android.graphics.ColorMatrix;

public class b_2 extends com.tencent.b.a.c.a_2 {
    private final float contrast;

    public b_2(float contrast) {
        this.contrast = contrast;
    }

    @Override
    public ColorMatrix colorMatrix() {
        float c = contrast;
        float t = 128 * (1 - c);
        return new ColorMatrix(new float[]{c, 0, 0, 0, t, 0, c, 0, 0, t, 0, 0, c, 0, t, 0, 0, 0, 1, 0});
    }
}
