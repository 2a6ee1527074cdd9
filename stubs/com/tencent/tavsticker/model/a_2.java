/*
 * Stand-in for TAVSticker's source image (the sticker engine is not served; see README): a frame
 * handed to the sticker renderer, the one stickers are drawn over when it is the base.
 */
package com.tencent.tavsticker.model;

import com.tencent.tav.coremedia.TextureInfo;

public class a_2 {
    private final TextureInfo texture;
    private final boolean base;
    private final int index;

    public a_2(TextureInfo texture, boolean base, int index) {
        this.texture = texture;
        this.base = base;
        this.index = index;
    }

    public TextureInfo getTexture() {
        return texture;
    }

    public boolean isBase() {
        return base;
    }

    public int getIndex() {
        return index;
    }
}
