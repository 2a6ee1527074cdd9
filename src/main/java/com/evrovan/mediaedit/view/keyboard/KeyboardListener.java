package com.evrovan.mediaedit.view.keyboard;

/**
 * The edit screen's listener of its stickers (its preview model): the sticker manager hands it to
 * each sticker controller, which registers it in StickerBindRegistry.
 */
public interface KeyboardListener extends StickerListener {
}
