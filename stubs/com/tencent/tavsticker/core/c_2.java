/*
 * Stand-in for TAVSticker's sticker context callback (the sticker engine is not served; see
 * README): told when the user's touch makes another sticker the current one.
 */
package com.tencent.tavsticker.core;

import com.tencent.tavsticker.model.TAVSticker;

public interface c_2 {
    void onCurrentStickerChanged(TAVSticker previous, TAVSticker current);
}
