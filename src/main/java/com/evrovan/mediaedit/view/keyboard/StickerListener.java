package com.evrovan.mediaedit.view.keyboard;

import com.tencent.tavsticker.model.TAVSticker;
import com.tencent.tavsticker.model.i;

/**
 * Hears the touches on the stickers of the edit screen, through StickerBindRegistry.
 */
public interface StickerListener {
    /**
     * A touch on the sticker began or ended; contentChanged tells whether it moved, scaled or
     * turned the sticker.
     */
    void onStickerStatusChanged(TAVSticker sticker, boolean isTouching, boolean isContentChange);

    /**
     * The sticker moved, scaled or turned: its centre in pixels of the edit view, its scale and its
     * rotation in degrees.
     */
    void onStickerDataChanged(TAVSticker sticker, i operationMode, float centerX, float centerY, float scale,
            float rotate);
}
