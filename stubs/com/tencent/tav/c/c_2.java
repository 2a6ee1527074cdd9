/*
 * Stand-in for the sticker renderer's result (the media engine is not served; see README): the
 * frame with the stickers drawn, and whether they move on by themselves (so more frames are due).
 */
package com.tencent.tav.c;

import com.tencent.tav.coremedia.TextureInfo;

public class c_2 {
    private final TextureInfo texture;
    private final boolean animating;

    public c_2(TextureInfo texture, boolean animating) {
        this.texture = texture;
        this.animating = animating;
    }

    public TextureInfo d() {
        return texture;
    }

    public boolean e() {
        return animating;
    }
}
