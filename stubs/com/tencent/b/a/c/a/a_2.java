/*
 * Stand-in for the GPU filter library's brightness filter (not served; see README): adds the
 * brightness (-1 to 1) times full scale to each colour.
 */
package com.tencent.b.a.c.a;

import android.graphics.ColorMatrix;

public class a_2 extends com.tencent.b.a.c.a_2 {
    private final float brightness;

    public a_2(float brightness) {
        this.brightness = brightness;
    }

    @Override
    public ColorMatrix colorMatrix() {
        float t = brightness * 255;
        return new ColorMatrix(new float[]{1, 0, 0, 0, t, 0, 1, 0, 0, t, 0, 0, 1, 0, t, 0, 0, 0, 1, 0});
    }
}
