/*
 * One shared set of listeners hears every sticker's touches. WsStickerEditView calls a notify
 * method, and each registered listener is called in turn on the caller's thread.
 */
package com.evrovan.mediaedit.view.keyboard;

import com.tencent.tavsticker.model.TAVSticker;
import com.tencent.tavsticker.model.i;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The listeners that hear the stickers' touches: the edit screen's and the sticker content views'.
 * Each is kept once, until it unregisters.
 */
public enum StickerBindRegistry {
    Instance;

    /**
     * Copy-on-write: a listener can unregister during a notify loop, which keeps iterating the set
     * as it was when the loop began. Adding a listener that is already present does nothing.
     */
    private final Set<StickerListener> listeners = new CopyOnWriteArraySet<>();

    public void register(StickerListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public void unregister(StickerListener listener) {
        listeners.remove(listener);
    }

    public void notifyStatusChanged(TAVSticker sticker, boolean isTouching, boolean isContentChange) {
        for (StickerListener listener : listeners) {
            listener.onStickerStatusChanged(sticker, isTouching, isContentChange);
        }
    }

    public void notifyDataChanged(TAVSticker sticker, i operationMode, float centerX, float centerY, float scale,
            float rotate) {
        for (StickerListener listener : listeners) {
            listener.onStickerDataChanged(sticker, operationMode, centerX, centerY, scale, rotate);
        }
    }
}
