/*
 * Stand-in for TAVKit's clip video configuration (the media engine is not served; see README):
 * how a clip's image is laid into the frame.
 */
package com.tencent.c.c.c;

public class j {
    public enum a_2 {
        /** Scaled to cover the frame, centred; what sticks out is cut off. */
        aspectFill
    }

    private a_2 contentMode = a_2.aspectFill;

    public void a(a_2 contentMode) {
        this.contentMode = contentMode;
    }

    public a_2 getContentMode() {
        return contentMode;
    }
}
