/*
 * Stand-in for the GPU filter library's blur filter (not served; see README): a box blur of the
 * radius (pixels) across and then down.
 */
package com.tencent.b.a.c.b;

import android.graphics.Bitmap;

public class a_2 extends com.tencent.b.a.c.a_2 {
    private final int radius;

    public a_2(float radius) {
        this.radius = Math.max(0, Math.round(radius));
    }

    @Override
    public Bitmap apply(Bitmap input) {
        int width = input.getWidth();
        int height = input.getHeight();
        int[] pixels = new int[width * height];
        input.getPixels(pixels, 0, width, 0, 0, width, height);
        pixels = pass(pass(pixels, width, height, 1, width), width, height, width, 1);
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        output.setPixels(pixels, 0, width, 0, 0, width, height);
        return output;
    }

    /** Averages each pixel with its neighbours a step apart along lines of the given stride. */
    private int[] pass(int[] in, int width, int height, int step, int lineStride) {
        int[] out = new int[in.length];
        boolean across = step == 1;
        int lines = across ? height : width;
        int length = across ? width : height;
        for (int line = 0; line < lines; line++) {
            int start = line * lineStride;
            for (int i = 0; i < length; i++) {
                int a = 0;
                int r = 0;
                int g = 0;
                int b = 0;
                int n = 0;
                for (int k = Math.max(0, i - radius); k <= Math.min(length - 1, i + radius); k++) {
                    int c = in[start + k * step];
                    a += c >>> 24;
                    r += (c >> 16) & 0xff;
                    g += (c >> 8) & 0xff;
                    b += c & 0xff;
                    n++;
                }
                out[start + i * step] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
        return out;
    }
}
