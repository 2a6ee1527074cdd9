/*
 * Stand-in for TAVSticker's sticker context (the sticker engine is not served; see README): the
 * render context of a media shown on screen. It lays its content view over the container that
 * shows the frames, gives each sticker it loads an edit view from the factory, keeps which
 * sticker is current, and has the frames drawn again when a sticker changes.
 */
package com.tencent.tavsticker.core;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.c.b.a_2;
import com.tencent.tavsticker.model.TAVSticker;

import java.util.LinkedHashMap;
import java.util.Map;

public class i extends k {
    public interface OnTouchOutsideListener {
        void onTouchOutside(MotionEvent event);
    }

    private final Context context;
    private final Map<TAVSticker, TAVStickerEditView> editViews = new LinkedHashMap<>();
    private TAVStickerContentView contentView;
    private ViewGroup container;
    private b_2 editViewFactory;
    private c_2 callback;
    private OnTouchOutsideListener touchOutsideListener;
    private boolean enabled = true;
    private TAVSticker current;

    public i(Context context) {
        this.context = context;
    }

    public void a(TAVStickerContentView contentView) {
        this.contentView = contentView;
        contentView.setStickerContext(this);
        attach();
    }

    public void a(b_2 editViewFactory) {
        this.editViewFactory = editViewFactory;
    }

    /** The container showing the frames, which the content view is laid over. */
    public void a(ViewGroup container) {
        this.container = container;
        attach();
    }

    public void a(c_2 callback) {
        this.callback = callback;
    }

    public void a(OnTouchOutsideListener listener) {
        touchOutsideListener = listener;
    }

    private void attach() {
        if (contentView != null && container != null && contentView.getParent() == null) {
            container.addView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * Loads the sticker (once) with an edit view; selected, it becomes the current sticker, else it
     * stops being it.
     */
    public void a(TAVSticker sticker, boolean selected) {
        if (!stickers.contains(sticker)) {
            stickers.add(sticker);
            if (editViewFactory != null && contentView != null) {
                TAVStickerEditView editView = editViewFactory.a(this, sticker);
                editView.setStickerContext(this);
                editViews.put(sticker, editView);
                contentView.addView(editView);
            }
        }
        if (selected) {
            current = sticker;
        } else if (current == sticker) {
            current = null;
        }
        refreshViews();
    }

    /** Removes the sticker and its edit view. */
    public void a(TAVSticker sticker) {
        stickers.remove(sticker);
        TAVStickerEditView editView = editViews.remove(sticker);
        if (editView != null && contentView != null) {
            contentView.removeView(editView);
        }
        if (current == sticker) {
            current = null;
        }
        refreshViews();
    }

    /** No sticker is current. */
    public void b() {
        current = null;
        refreshViews();
    }

    public TAVSticker d() {
        return current;
    }

    public TAVStickerEditView d(TAVSticker sticker) {
        return editViews.get(sticker);
    }

    /** Whether the user may touch the stickers. */
    public void a(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /** A touch took the sticker: it becomes current, and the callback hears it. */
    void onStickerTouched(TAVSticker sticker) {
        if (current == sticker) {
            return;
        }
        TAVSticker previous = current;
        current = sticker;
        refreshViews();
        if (callback != null) {
            callback.onCurrentStickerChanged(previous, sticker);
        }
    }

    void onTouchOutside(MotionEvent event) {
        if (touchOutsideListener != null) {
            touchOutsideListener.onTouchOutside(event);
        }
    }

    void refreshViews() {
        for (TAVStickerEditView editView : editViews.values()) {
            editView.invalidate();
        }
        requestRender(0);
    }

    @Override
    protected void requestRender(long forMs) {
        if (container == null) {
            return;
        }
        for (int index = 0; index < container.getChildCount(); index++) {
            View child = container.getChildAt(index);
            if (child instanceof a_2.RenderView) {
                ((a_2.RenderView) child).requestRender(forMs);
            }
        }
    }
}
