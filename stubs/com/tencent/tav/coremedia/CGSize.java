/*
 * Stand-in for the TAV media engine's size (the engine is not served; see README): a width and a height.
 */
package com.tencent.tav.coremedia;

public class CGSize {
    public float width;
    public float height;

    public CGSize(float width, float height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public CGSize clone() {
        return new CGSize(width, height);
    }
}
