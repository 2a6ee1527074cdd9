/*
 * Stand-in for the TAV media engine's rectangle (the engine is not served; see README): an origin
 * and a size.
 */
package com.tencent.tav.coremedia;

import android.graphics.PointF;

public class CGRect {
    public PointF origin;
    public CGSize size;

    public CGRect(float x, float y, float width, float height) {
        origin = new PointF(x, y);
        size = new CGSize(width, height);
    }

    @Override
    public CGRect clone() {
        return new CGRect(origin.x, origin.y, size.width, size.height);
    }
}
