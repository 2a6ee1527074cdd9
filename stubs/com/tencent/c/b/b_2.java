/*
 * Stand-in for TAVKit's image generator (the media engine is not served; see README): frames of
 * a composition at a size, one at a time or several on the generator's thread.
 */
package com.tencent.c.b;

import android.graphics.Bitmap;

import com.tencent.tav.coremedia.CGSize;
import com.tencent.tav.coremedia.CMTime;

import java.util.List;

public class b_2 {
    private final com.tencent.tav.b.b_2 generator;

    public b_2(com.tencent.c.c.b_2 composition, CGSize size) {
        generator = new com.tencent.tav.b.b_2(composition, size);
    }

    public com.tencent.tav.b.b_2 a() {
        return generator;
    }

    public Bitmap a(CMTime time) {
        return generator.imageAt(time);
    }

    public void a(List<CMTime> times, com.tencent.tav.b.b_2.Callback callback) {
        generator.generate(times, callback);
    }
}
