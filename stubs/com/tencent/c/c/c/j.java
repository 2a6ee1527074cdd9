/*
 * Stand-in for TAVKit's clip video configuration (the media engine is not served; see README):
 * how a clip's image is laid into the frame.
 */
package com.tencent.c.c.c;

import android.graphics.RectF;

import com.tencent.tav.coremedia.CGSize;

public class j {
    public enum a_2 {
        /** Scaled to cover the frame, centred; what sticks out is cut off. */
        aspectFill
    }

    private a_2 contentMode = a_2.aspectFill;

    public void a(a_2 contentMode) {
        this.contentMode = contentMode;
    }

    /** Where an image of the size goes in a frame of width x height, centred. */
    public RectF layout(CGSize size, int width, int height) {
        if (size.width <= 0 || size.height <= 0) {
            return new RectF(0, 0, width, height);
        }
        float across = width / size.width;
        float down = height / size.height;
        float scale = contentMode == a_2.aspectFill ? Math.max(across, down) : Math.min(across, down);
        float w = size.width * scale;
        float h = size.height * scale;
        return new RectF((width - w) / 2, (height - h) / 2, (width + w) / 2, (height + h) / 2);
    }
}
