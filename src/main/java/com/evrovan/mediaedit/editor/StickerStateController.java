/*
 * Turns edit-mode changes and sticker models into calls on a StickerManager. setState records the
 * mode, may ask the listener to create a text sticker, and decides whether to clear the selection.
 * The update methods build a TAVSticker from a model on first use, store it back on the model,
 * push its properties, and make it selectable or not depending on the mode. Text stickers are
 * tagged with pag type 1 and image stickers with type 2, and setState reads that tag back. The
 * update methods expect setManager to have been called.
 */
package com.evrovan.mediaedit.editor;

import android.view.View;

import com.evrovan.lib.common.collection.CollectionUtils;
import com.evrovan.lib.common.text.StringUtils;
import com.evrovan.mediaedit.model.ImageStickerModel;
import com.evrovan.mediaedit.model.TextStickerModel;
import com.evrovan.mediaedit.sticker.StickerManager;
import com.evrovan.mediaedit.util.StickerExtras;
import com.tencent.tav.coremedia.CMTimeRange;
import com.tencent.tavsticker.model.TAVSticker;
import com.tencent.tavsticker.model.TAVStickerTextItem;

import java.util.ArrayList;

public class StickerStateController {

    private StickerManager manager;
    private TextStickerCreateListener createListener;
    /**
     * Edit mode: isIdle treats 0, 3 and 4 as idle, and isEditing treats only 3 as editing.
     */
    private int state;

    public void setState(int state) {
        this.state = state;
        if (manager == null) {
            return;
        }
        TAVSticker current = manager.getCurrentSticker();
        int originType = StickerExtras.getPagType(current);
        // The listener fires for state 3 whenever the selected sticker's pag type is not 1, and
        // this check runs before the null check below.
        if (originType != 1 && state == 3) {
            if (createListener != null) {
                createListener.onCreateTextSticker();
            }
        }
        if (current == null) {
            return;
        }
        // State 3 clears the selection only when an image sticker (type 2) is selected, and state
        // 4 only when a text sticker (type 1) is; any other state always clears it. For example,
        // state 3 with a text sticker selected keeps it selected.
        if (state == 3 || state == 4) {
            if (state == 3 && originType == 2) {
                manager.deselectAll();
            } else if (state == 4 && originType == 1) {
                manager.deselectAll();
            }
        } else {
            manager.deselectAll();
        }
    }

    public void setManager(StickerManager manager) {
        this.manager = manager;
    }

    private TAVSticker buildTextSticker(TextStickerModel model) {
        // Text stickers get fixed scale limits of 0.5 to 10, no rotation and no file path, so
        // createSticker falls back to a bundled asset chosen by orientation.
        TAVSticker sticker = createSticker(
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
        // Orientation tag: 2 for vertical, 1 for horizontal.
        StickerExtras.setTextPagOrientation(sticker,
                model.isVertical() ? 2 : 1
        );
        return sticker;
    }

    private TAVSticker buildImageSticker(ImageStickerModel model) {
        TAVSticker sticker = createSticker(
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

    private TAVSticker createSticker(float positionX,
                                  float positionY,
                                  float scale,
                                  float minScale,
                                  float maxScale,
                                  float rotation,
                                  String path,
                                  boolean isVertical) {
        // Used only when path is empty, as it is for text stickers.
        String themeImage = isVertical ? "pag/vertical.pag" : "pag/horizontal.pag";
        try {
            TAVSticker initSticker = new TAVSticker()
                    .setCenterX(positionX)
                    .setCenterY(positionY)
                    .setScale(scale)
                    .setTimeRange((CMTimeRange) null)
                    .setMaxScale(maxScale)
                    .setMinScale(minScale)
                    .setRotate(rotation);
            if (StringUtils.isNotEmpty(path)) {
                initSticker.setFilePath(path);
            } else {
                initSticker.setAssetFilePath(themeImage);
            }
            initSticker.init();
            return initSticker;
        } catch (Exception e) {
            return null;
        }
    }

    public boolean isIdle() {
        return state == 0
                || state == 3
                || state == 4;
    }

    public void updateTextSticker(TextStickerModel model) {
        // Does nothing when the sticker is null or has no text items; only the first text item is
        // edited.
        TAVSticker sticker = model.getSticker();
        TAVStickerTextItem textItem = getTextItem(sticker);
        if (textItem == null) {
            return;
        }
        // 贴片属性
        StickerExtras.setPagTemplate(sticker, model.isTemplate());
        sticker.setCenterX(model.getPositionX());
        sticker.setCenterY(model.getPositionY());
        sticker.setScale(model.getScale());
        sticker.setRotate(model.getRotation());
        // 文字
        textItem.setText(model.getContent());
        textItem.setTextColor(model.getRealFontColor());
        textItem.setFontPath(model.getFontPath());
        textItem.setFauxBold(model.isBold());
        textItem.setFauxItalic(model.isItalic());
        textItem.setAutoSpace(model.isAutoSpace(), false);
        // 边框
        textItem.setStrokeColor(model.getFontStrokeColor());
        textItem.setStrokeWidth(model.getStrokeWidth());
        // 文字对齐
        textItem.setJustification(model.getJustification());
        sticker.updateTextData();
        // The on-screen view is only invalidated if the current controller has one for this
        // sticker.
        View overlay = manager.findView(sticker);
        if (overlay != null) {
            overlay.invalidate();
        }
        manager.play();
    }

    public boolean isEditing() {
        return state == 3;
    }

    private TAVStickerTextItem getTextItem(TAVSticker sticker) {
        if (sticker == null) {
            return null;
        }
        ArrayList<TAVStickerTextItem> items = sticker.getTextItems();
        if (CollectionUtils.isEmpty(items)) {
            return null;
        }
        return items.get(0);
    }

    public void updateImageSticker(ImageStickerModel model) {
        if (model == null) {
            return;
        }
        // doNothing suppresses exactly one update: the flag is cleared and the call returns.
        if (model.isDoNothing()) {
            model.setDoNothing(false);
            return;
        }
        TAVSticker sticker = model.getSticker();
        if (sticker == null) {
            // The sticker is built on the first update and stored on the model, so later calls
            // edit the same instance; the model's sticker id is attached at the same time.
            sticker = buildImageSticker(model);
            model.setSticker(sticker);
            StickerExtras.setStickerId(sticker, model.getStickerId());
        }
        if (sticker == null) {
            return;
        }
        // Image stickers are selectable only in state 4.
        manager.updateSticker(sticker, state == 4);
        manager.play();
    }

    public void updateTextStickerView(TextStickerModel model) {
        if (model.isDoNothing()) {
            model.setDoNothing(false);
            return;
        }
        TAVSticker sticker = model.getSticker();
        if (sticker == null) {
            sticker = buildTextSticker(model);
            model.setSticker(sticker);
            StickerExtras.setStickerId(sticker, model.getStickerId());
        }
        if (sticker == null) {
            return;
        }
        // Applies the model's properties before handing the sticker to the manager; text stickers
        // are selectable in every state except 0.
        updateTextSticker(model);
        manager.updateSticker(sticker, state != 0);
        manager.play();
    }

    public void setCreateListener(TextStickerCreateListener createListener) {
        this.createListener = createListener;
    }
}
