/*
 * Stand-in for the GPU filter library's filter (not served; see README). The filters here work on
 * a bitmap's pixels: most are a colour matrix, which filters in a row combine.
 */
package com.tencent.b.a.c;

import android.graphics.Bitmap;
import android.graphics.ColorMatrix;

public abstract class a_2 {
    /** The colour matrix it is, or null when it works on neighbouring pixels. */
    public ColorMatrix colorMatrix() {
        return null;
    }

    /** A new bitmap: the input filtered. */
    public Bitmap apply(Bitmap input) {
        return applyMatrix(input, colorMatrix());
    }

    /** Each pixel's colour through the matrix (ColorMatrix's 4x5 layout), clamped. */
    public static Bitmap applyMatrix(Bitmap input, ColorMatrix matrix) {
        int width = input.getWidth();
        int height = input.getHeight();
        int[] pixels = new int[width * height];
        input.getPixels(pixels, 0, width, 0, 0, width, height);
        float[] m = matrix.getArray();
        for (int i = 0; i < pixels.length; i++) {
            int c = pixels[i];
            float r = (c >> 16) & 0xff;
            float g = (c >> 8) & 0xff;
            float b = c & 0xff;
            float a = (c >>> 24) & 0xff;
            pixels[i] = clamp(m[15] * r + m[16] * g + m[17] * b + m[18] * a + m[19]) << 24
                    | clamp(m[0] * r + m[1] * g + m[2] * b + m[3] * a + m[4]) << 16
                    | clamp(m[5] * r + m[6] * g + m[7] * b + m[8] * a + m[9]) << 8
                    | clamp(m[10] * r + m[11] * g + m[12] * b + m[13] * a + m[14]);
        }
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        output.setPixels(pixels, 0, width, 0, 0, width, height);
        return output;
    }

    private static int clamp(float value) {
        return Math.max(0, Math.min(255, Math.round(value)));
    }
}
