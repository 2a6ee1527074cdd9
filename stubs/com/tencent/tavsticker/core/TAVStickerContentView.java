/*
 * Stand-in for TAVSticker's content view (the sticker engine is not served; see README): laid
 * over the frames, it holds the stickers' edit views; a touch that no sticker takes goes to the
 * context's touch-outside listener and on to the views beneath.
 */
package com.tencent.tavsticker.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class TAVStickerContentView extends FrameLayout {
    private i stickerContext;

    public TAVStickerContentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    void setStickerContext(i stickerContext) {
        this.stickerContext = stickerContext;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && stickerContext != null) {
            stickerContext.onTouchOutside(event);
        }
        return false;
    }
}
