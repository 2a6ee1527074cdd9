/*
 * Stand-in for TAVKit's render info (the media engine is not served; see README): the time of the
 * frame being drawn, its size and the drawing context.
 */
package com.tencent.c.c.e;

import com.tencent.c.a.CIContext;
import com.tencent.tav.coremedia.CGSize;
import com.tencent.tav.coremedia.CMTime;

public class e_2 {
    private final CMTime time;
    private final CGSize renderSize;
    private final CIContext context;

    public e_2(CMTime time, CGSize renderSize, CIContext context) {
        this.time = time;
        this.renderSize = renderSize;
        this.context = context;
    }

    public CIContext a() {
        return context;
    }

    public CMTime b() {
        return time;
    }

    public CGSize c() {
        return renderSize;
    }
}
