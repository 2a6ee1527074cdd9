/*
 * Stand-in for the GPU filter library's image processor (not served; see README): a bitmap put
 * through a filter.
 */
package com.tencent.b.a.a;

import android.graphics.Bitmap;

import com.tencent.b.a.c.a_2;

public class b_2 {
    private Bitmap source;
    private a_2 filter;

    public static class a {
        private a() {
        }

        public static b_2 a() {
            return new b_2();
        }
    }

    public b_2 a(Bitmap source) {
        this.source = source;
        return this;
    }

    public b_2 a(a_2 filter) {
        this.filter = filter;
        return this;
    }

    /** The source filtered; the source itself with no filter. */
    public Bitmap a() {
        return filter == null || source == null ? source : filter.apply(source);
    }
}
