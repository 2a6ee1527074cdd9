/*
 * Stand-in for TAVKit's image resource (the media engine is not served; see README): one image
 * for a duration, given at the frame's size.
 */
package com.tencent.c.c.d;

import com.tencent.c.a.CIImage;
import com.tencent.tav.coremedia.CGSize;
import com.tencent.tav.coremedia.CMTime;

public class b_2 extends c_2 {
    private final CIImage image;

    public b_2(CIImage image, CMTime duration) {
        this.image = image;
        a(duration);
    }

    @Override
    public CIImage a(CMTime time, CGSize renderSize) {
        return new CIImage(image, renderSize);
    }

    @Override
    public c_2 a() {
        b_2 copy = new b_2(image, b);
        copy.c = c;
        return copy;
    }
}
