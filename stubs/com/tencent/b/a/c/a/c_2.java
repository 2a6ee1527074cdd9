/*
 * Stand-in for the GPU filter library's saturation filter (not served; see README): 0 is grey,
 * 1 leaves the colours.
 */
package com.tencent.b.a.c.a;

import android.graphics.ColorMatrix;

public class c_2 extends com.tencent.b.a.c.a_2 {
    private final float saturation;

    public c_2(float saturation) {
        this.saturation = saturation;
    }

    @Override
    public ColorMatrix colorMatrix() {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(saturation);
        return matrix;
    }
}
