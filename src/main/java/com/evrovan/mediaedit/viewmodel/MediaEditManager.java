/*
 * Keeps one EditDataModel, one UndoHistory and one boolean flag per image in parallel lists that
 * share an index, and sends every edit to the slot chosen by setCurrentIndex. The constructor
 * fills all three lists and then selects slot 0, so a size of zero makes that first lookup throw
 * IndexOutOfBoundsException. Sticker, crop, size and effect calls change the current model in
 * place, and commitIfValid records it in the current history. undo and redo only return history
 * entries; replaceCurrent is the method that puts a model back into the current slot of the model
 * list.
 */
package com.evrovan.mediaedit.viewmodel;

import android.graphics.RectF;

import com.evrovan.lib.common.text.StringUtils;
import com.evrovan.mediaedit.bean.BackgroundImageBean;
import com.evrovan.mediaedit.filter.ImageAdjustment;
import com.evrovan.mediaedit.history.UndoHistory;
import com.evrovan.mediaedit.model.AdjustmentValues;
import com.evrovan.mediaedit.model.BackgroundImageModel;
import com.evrovan.mediaedit.model.EditDataModel;
import com.evrovan.mediaedit.model.ImageStickerModel;
import com.evrovan.mediaedit.model.TextStickerModel;
import com.evrovan.mediaedit.util.BackgroundImageUtils;
import com.tencent.libav.model.TinLocalImageInfoBean;

import java.util.ArrayList;
import java.util.List;

public class MediaEditManager {
    /**
     * currentModel, currentIndex and currentHistory cache the entries of models and histories at
     * one index, and setCurrentIndex keeps them in step.
     */
    private EditDataModel currentModel;
    private int currentIndex;
    private UndoHistory<EditDataModel> currentHistory;
    /**
     * models, histories and flags are parallel: entry i of each belongs to image i.
     */
    private List<UndoHistory<EditDataModel>> histories;
    private List<EditDataModel> models;
    private List<Boolean> flags;

    private boolean autoSave = true;

    public MediaEditManager(int size, List<TinLocalImageInfoBean> defaultBeans) {
        this.models = new ArrayList<>(size + 1);
        this.histories = new ArrayList<>(size);
        this.flags = new ArrayList<>(size + 1);
        initModels(size, defaultBeans);
    }

    /**
     * When beans is non-null it must hold at least size entries, because beans.get(i) is read for
     * every slot; a null list leaves each background at its EditDataModel default.
     */
    private void initModels(int size, List<TinLocalImageInfoBean> beans) {
        for(int i = 0; i < size; i++) {
            EditDataModel m = new EditDataModel();
            if(beans != null) {
                TinLocalImageInfoBean b = beans.get(i);
                applyLocalImage(m.getBackgroundImage(), b);
            }
            models.add(m);
            histories.add(new UndoHistory<>());
            flags.add(false);
        }
        setCurrentIndex(0);
    }

    /**
     * The index must lie in 0..size-1; there is no bounds check, so anything else throws from
     * List.get.
     */
    public void setCurrentIndex(int index) {
        currentIndex = index;
        currentModel = models.get(index);
        currentHistory = histories.get(currentIndex);
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public boolean isFlagSet(int index) {
        return flags.get(index);
    }

    /**
     * Width and height arrive as strings and go through StringUtils.parseInt with a fallback of 0.
     * clearEffectParam runs last, so any adjustment made on the previous background is dropped.
     */
    public void applyImageInfo(BackgroundImageBean.ImageInfo info, boolean isVideo, long duration) {
        BackgroundImageModel backgroundImageModel = currentModel.getBackgroundImage();
        backgroundImageModel.setSourceImageIsGif(info.isGif());
        backgroundImageModel.setBgType(info.getType());
        backgroundImageModel.setLocalImage(info.getLocalImage());
        backgroundImageModel.initSize(StringUtils.parseInt(info.getWidth(), 0), StringUtils.parseInt(info.getHeight(), 0));
        backgroundImageModel.setBackgroundUrl(info.getUrl());
        backgroundImageModel.setVideo(isVideo);
        backgroundImageModel.setDuration(duration);
        backgroundImageModel.setBackgroundId(info.getId());
        BackgroundImageUtils.clearEffectParam(backgroundImageModel);
    }

    /**
     * Marks the background as LOCAL_IMAGE, takes the bean's uri as the local image and sets the
     * remote URL to null.
     */
    private void applyLocalImage(BackgroundImageModel model, TinLocalImageInfoBean info) {
        model.setSourceImageIsGif(info.isGif());
        model.setBgType(BackgroundImageBean.LOCAL_IMAGE);
        model.setLocalImage(info.getUri());
        model.initSize(info.getWidth(), info.getHeight());
        model.setBackgroundUrl(null);
        model.setVideo(info.isVideo());
        model.setDuration(info.getDurationMs());
        BackgroundImageUtils.clearEffectParam(model);
    }

    public EditDataModel getCurrentModel() {
        return currentModel;
    }

    /**
     * Returns the history's own current entry, which need not be the object currentModel points to
     * after undo, redo or replaceCurrent.
     */
    public EditDataModel getCurrentHistoryModel() {
        return currentHistory.getCurrent();
    }

    public RectF mapCropRect(RectF uiCropRect) {
        return currentModel.getBackgroundImage().getRectInImage(uiCropRect);
    }

    public void setCropRect2(RectF newRectF) {
        currentModel.getBackgroundImage().setCropRect(newRectF);
    }

    public void setSize(float width, float height) {
        currentModel.getBackgroundImage().setWidth(width);
        currentModel.getBackgroundImage().setHeight(height);
    }

    /**
     * The edit is recorded only when the background is a valid local background; otherwise the
     * history is left unchanged and undo cannot reach this state.
     */
    public void commitIfValid() {
        if(!currentModel.getBackgroundImage().isValidLocalBackground()) {
            return;
        }
        currentHistory.add(currentModel);
    }

    public boolean canUndo() {
        return currentHistory.canUndo();
    }

    public boolean canRedo() {
        return currentHistory.canRedo();
    }

    /**
     * True when an image's history holds an edit that undo would take back.
     */
    public boolean hasChanges() {
        // Scans the histories of all images, not only the current one, and stops at the first that
        // can undo; with no images it returns false.
        for (UndoHistory<EditDataModel> history : histories) {
            if (history.canUndo()) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when an image's history holds an undone edit that redo would bring back.
     */
    public boolean hasRedoEntries() {
        for (UndoHistory<EditDataModel> history : histories) {
            if (history.canRedo()) {
                return true;
            }
        }
        return false;
    }

    public void addText(TextStickerModel m) {
        currentModel.addTextLabel(m);
    }

    public void addImage(ImageStickerModel m) {
        currentModel.addImageSticker(m);
    }

    public List<TextStickerModel> getTextStickers() {
        return currentModel.getTextLabels();
    }

    public List<ImageStickerModel> getImageStickers() {
        return currentModel.getImageStickers();
    }

    public float getOriginRate2() {
        return currentModel.getBackgroundImage().getOriginRate();
    }

    public int getWidth2() {
        return currentModel.getBackgroundImage().getWidth();
    }

    public int getHeight2() {
        return currentModel.getBackgroundImage().getHeight();
    }

    /**
     * The id is tried against both the text and the image sticker lists, so one call removes it
     * from whichever list holds it.
     */
    public void removeSticker(String id) {
        currentModel.removeTextSticker(id);
        currentModel.removeImageSticker(id);
    }

    public TextStickerModel findTextSticker(String id) {
        return currentModel.findTextSticker(id);
    }

    public ImageStickerModel findImageSticker(String id) {
        return currentModel.findImageSticker(id);
    }

    /**
     * currentModel and the models list are left unchanged here.
     */
    public EditDataModel undo() {
        return currentHistory.undo();
    }

    public EditDataModel redo() {
        return currentHistory.redo();
    }

    public RectF getCropRect2() {
        return currentModel.getBackgroundImage().getCropRect();
    }

    /**
     * Replaces slot currentIndex in place: [A,B,C] at index 1 with X becomes [A,X,B,C] after the
     * add, then [A,X,C] after the remove. The history for the slot is not touched.
     */
    public void replaceCurrent(EditDataModel other) {
        currentModel = other;
        models.add(currentIndex, other);
        models.remove(currentIndex + 1);

    }

    /**
     * Uses the same add-then-remove replacement as replaceCurrent, so the index must be within
     * 0..size-1.
     */
    public void setFlag(int index, boolean b) {
        flags.add(index, b);
        flags.remove(index + 1);
    }

    /**
     * Returns the live list, so any change the caller makes also changes the manager's state.
     */
    public List<EditDataModel> getEditDataList() {
        return models;
    }

    /**
     * Does nothing when currentModel is null, for example after replaceCurrent(null).
     */
    public void applyEffect(ImageAdjustment effectEnum, AdjustmentValues param) {
        if(currentModel != null) {
            currentModel.getBackgroundImage().setEffectParam(effectEnum, param);
        }
    }
}
