/*
 * Stand-in for TAVKit's video effect (the media engine is not served; see README): it makes a
 * filter for each renderer, which turns a clip's image into the image drawn.
 */
package com.tencent.c.c.e;

import com.tencent.c.a.CIImage;

public interface j {
    String a();

    a_2 b();

    interface a_2 {
        CIImage a(j effect, CIImage image, e_2 renderInfo);

        /** The renderer is done with it. */
        void a();
    }
}
