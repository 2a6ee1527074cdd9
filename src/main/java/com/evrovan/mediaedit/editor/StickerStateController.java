package com.evrovan.mediaedit.editor;

import android.view.View;

import com.evrovan.lib.common.collection.CollectionUtils;
import com.evrovan.lib.common.text.StringUtils;
import com.evrovan.mediaedit.model.ImageStickerModel;
import com.evrovan.mediaedit.model.TextStickerModel;
import com.evrovan.mediaedit.sticker.StickerManager;
import com.evrovan.mediaedit.util.StickerExtras;
import com.tencent.tav.c.g;
import com.tencent.tavsticker.model.TAVStickerTextItem;

import java.util.ArrayList;

public class StickerStateController {

    private StickerManager manager;
    private TextStickerCreateListener createListener;
    private int state;

    /**
     * The state is stored even without a manager. The create callback runs before the null check
     * on the selected sticker.
     */
    public void setState(int state) {
        this.state = state;
        if (manager == null) {
            return;
        }
        com.tencent.tavsticker.model.b_2 current = manager.getCurrentSticker();
        int originType = StickerExtras.getPagType(current);
        if (originType != 1 && state == 3) {
            if (createListener != null) {
                createListener.onCreateTextSticker();
            }
        }
        if (current == null) {
            return;
        }
        // State 3 deselects only type 2 (image) stickers and state 4 only type 1 (text) stickers.
        // Every other state deselects all.
        if (state == 3 || state == 4) {
            if (state == 3 && originType == 2) {
                manager.refresh();
            } else if (state == 4 && originType == 1) {
                manager.refresh();
            }
        } else {
            manager.refresh();
        }
    }

    public void setManager(StickerManager manager) {
        this.manager = manager;
    }

    /**
     * Text stickers get a fixed scale range of 0.5 to 10, no rotation, and the theme pag for their
     * orientation. Orientation 2 is vertical, 1 horizontal.
     */
    private com.tencent.tavsticker.model.b_2 buildTextSticker(TextStickerModel model) {
        com.tencent.tavsticker.model.b_2 sticker = createSticker(
                model.getPositionX(),
                model.getPositionY(),
                model.getScale(),
                0.5F,
                10.0F,
                0,
                null,
                model.isVertical()
        );
        StickerExtras.setPagType(sticker, 1);
        StickerExtras.setTextPagOrientation(sticker,
                model.isVertical() ? 2 : 1
        );
        return sticker;
    }

    private com.tencent.tavsticker.model.b_2 buildImageSticker(ImageStickerModel model) {
        com.tencent.tavsticker.model.b_2 sticker = createSticker(
                model.getPositionX(),
                model.getPositionY(),
                model.getScale(),
                model.getMinScale(),
                model.getMaxScale(),
                model.getRotation(),
                model.getPagPath(),
                false
        );
        StickerExtras.setPagType(sticker, 2);
        return sticker;
    }

    /**
     * Returns null on any exception, so callers must check. A non-empty path takes priority over
     * the theme pag.
     */
    private com.tencent.tavsticker.model.b_2 createSticker(float positionX,
                                  float positionY,
                                  float scale,
                                  float minScale,
                                  float maxScale,
                                  float rotation,
                                  String path,
                                  boolean isVertical) {
        String themeImage = isVertical ? "pag/vertical.pag" : "pag/horizontal.pag";
        try {
            com.tencent.tavsticker.model.b_2 initSticker = new com.tencent.tavsticker.model.b_2()
                    .e(positionX)
                    .f(positionY)
                    .a(scale)
                    .a((g) null)
                    .b(maxScale)
                    .c(minScale)
                    .d(rotation);
            if (StringUtils.isNotEmpty(path)) {
                initSticker.a(path);
            } else {
                initSticker.b(themeImage);
            }
            initSticker.a();
            return initSticker;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * States 0, 3 and 4 count as idle.
     */
    public boolean isIdle() {
        return state == 0
                || state == 3
                || state == 4;
    }

    /**
     * No-op when the model has no sticker or the sticker has no text item. Only the first text
     * item is edited. The manager must already be set.
     */
    public void updateTextSticker(TextStickerModel model) {
        com.tencent.tavsticker.model.b_2 sticker = model.getSticker();
        TAVStickerTextItem textItem = getTextItem(sticker);
        if (textItem == null) {
            return;
        }
        // 贴片属性
        StickerExtras.setPagTemplate(sticker, model.isTemplate());
        sticker.e(model.getPositionX());
        sticker.f(model.getPositionY());
        sticker.a(model.getScale());
        sticker.d(model.getRotation());
        // 文字
        textItem.a(model.getContent());
        textItem.b(model.getRealFontColor());
        textItem.c(model.getFontPath());
        textItem.a(model.isBold());
        textItem.b(model.isItalic());
        textItem.a(model.isAutoSpace(), false);
        // 边框
        textItem.c(model.getFontStrokeColor());
        textItem.d(model.getStrokeWidth());
        // 文字对齐
        textItem.e(model.getJustification());
        // Applied after all properties change so the sticker reflects the new text; the overlay
        // view is then redrawn.
        sticker.d();
        View overlay = manager.findView(sticker);
        if (overlay != null) {
            overlay.invalidate();
        }
        manager.release();
    }

    public boolean isEditing() {
        return state == 3;
    }

    private TAVStickerTextItem getTextItem(com.tencent.tavsticker.model.b_2 sticker) {
        if (sticker == null) {
            return null;
        }
        ArrayList<TAVStickerTextItem> items = sticker.b();
        if (CollectionUtils.isEmpty(items)) {
            return null;
        }
        return items.get(0);
    }

    public void updateImageSticker(ImageStickerModel model) {
        if (model == null) {
            return;
        }
        // The doNothing flag swallows exactly one call and is cleared.
        if (model.isDoNothing()) {
            model.setDoNothing(false);
            return;
        }
        com.tencent.tavsticker.model.b_2 sticker = model.getSticker();
        // Built lazily and tagged with the model's id. If building fails, the model keeps null and
        // the next call tries again.
        if (sticker == null) {
            sticker = buildImageSticker(model);
            model.setSticker(sticker);
            StickerExtras.setStickerId(sticker, model.getStickerId());
        }
        if (sticker == null) {
            return;
        }
        // Image stickers are editable only in state 4, whereas text stickers are editable in every
        // state except 0.
        manager.updateSticker(sticker, state == 4);
        manager.release();
    }

    public void updateTextStickerView(TextStickerModel model) {
        if (model.isDoNothing()) {
            model.setDoNothing(false);
            return;
        }
        com.tencent.tavsticker.model.b_2 sticker = model.getSticker();
        if (sticker == null) {
            sticker = buildTextSticker(model);
            model.setSticker(sticker);
            StickerExtras.setStickerId(sticker, model.getStickerId());
        }
        if (sticker == null) {
            return;
        }
        updateTextSticker(model);
        manager.updateSticker(sticker, state != 0);
        manager.release();
    }

    public void setCreateListener(TextStickerCreateListener createListener) {
        this.createListener = createListener;
    }
}
