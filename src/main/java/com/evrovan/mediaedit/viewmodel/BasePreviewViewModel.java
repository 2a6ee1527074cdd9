package com.evrovan.mediaedit.viewmodel;

import android.app.Application;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.RectF;

import androidx.lifecycle.MutableLiveData;

import com.evrovan.a.utils.TaskRunner;
import com.evrovan.lib.common.device.screen.ScreenUtil;
import com.evrovan.lib.common.text.StringUtils;
import com.evrovan.mediaedit.MediaEditR;
import com.evrovan.mediaedit.bean.FontFamilyBean;
import com.evrovan.mediaedit.bean.ImageStickerBean;
import com.evrovan.mediaedit.bean.OrientationItem;
import com.evrovan.mediaedit.bean.RatioItem;
import com.evrovan.mediaedit.filter.ImageAdjustment;
import com.evrovan.mediaedit.model.AdjustmentValues;
import com.evrovan.mediaedit.model.BackgroundImageModel;
import com.evrovan.mediaedit.model.EditDataModel;
import com.evrovan.mediaedit.model.FontColorSettings;
import com.evrovan.mediaedit.model.ImageStickerModel;
import com.evrovan.mediaedit.model.PagLayoutModel;
import com.evrovan.mediaedit.model.StickerModel;
import com.evrovan.mediaedit.model.TextStickerModel;
import com.evrovan.mediaedit.util.StickerExtras;
import com.evrovan.mediaedit.view.keyboard.KeyboardListener;
import com.evrovan.mediaedit.viewmodel.listener.EditChangeListener;
import com.evrovan.page.BaseViewModel;
import com.evrovan.page.event.MessageEvent;
import com.tencent.libav.model.TinLocalImageInfoBean;
import com.tencent.libav.view.RectChangeListener;
import com.tencent.tav.coremedia.CGRect;
import com.tencent.tavsticker.core.c_2;
import com.tencent.tavsticker.model.TAVSticker;
import com.tencent.tavsticker.model.i;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The edit screen's state: the edit data with its undo history, the edit mode, the selected
 * stickers, and the settings panels' choices applied to the edit data. Each applied change is
 * committed to the history. Mode 0 is the control state; the bottom menu's tabs are the other
 * modes (2 the canvas, 3 text, 4 stickers).
 * <p>
 * The preview: the player shows the current image in the preview area (the screen below the top
 * menu and above the bottom tabs), at the shape of its crop, as large as fits and centred. The
 * crop and layout rectangles count in 1/10000 of the image. Stickers' touches, the crop border and
 * the sticker engine's selection come back here as its listener of each.
 */
public class BasePreviewViewModel extends BaseViewModel implements KeyboardListener, c_2, RectChangeListener {
    protected MutableLiveData<Boolean> loadingState = new MutableLiveData<>(false);
    private MutableLiveData<String> toastMessage = new MutableLiveData<>();
    private MutableLiveData<Integer> editMode = new MutableLiveData<>(0);
    private MutableLiveData<RatioItem> backgroundSelection = new MutableLiveData<>();
    private MutableLiveData<TextStickerModel> selectedTextSticker = new MutableLiveData<>();
    private MutableLiveData<TextStickerModel> changedTextStickers = new MutableLiveData<>();
    private MutableLiveData<ImageStickerModel> reloadedImageStickers = new MutableLiveData<>();
    /** True when the player has to show the edit data anew. */
    private MutableLiveData<Boolean> refreshFlag = new MutableLiveData<>();
    /** Whether the crop border shows. */
    private MutableLiveData<Boolean> cropBorderVisible = new MutableLiveData<>();
    private MutableLiveData<TextStickerModel> newTextStickers = new MutableLiveData<>();
    private MutableLiveData<TextStickerModel> removedTextStickers = new MutableLiveData<>();
    private MutableLiveData<ImageStickerModel> selectedImageSticker = new MutableLiveData<>();
    private MutableLiveData<ImageStickerModel> removedImageStickers = new MutableLiveData<>();
    private MutableLiveData<Boolean> imageLoadFlag = new MutableLiveData<>();
    /** Set when a touch on a sticker ends, so the player shows it. */
    private MutableLiveData<Boolean> stickerTouched = new MutableLiveData<>();
    private MutableLiveData<Boolean> textEditingVisible = new MutableLiveData<>(false);
    private List<EditChangeListener> listeners = new ArrayList<>();
    private MediaEditManager editDataHolder = new MediaEditManager(1, null);
    private TopToolsViewModel topToolsViewModel;
    /** The preview area's height, below the top menu. */
    protected int previewHeight;
    private int screenWidth;
    private int screenHeight;
    private int topMenuHeight;
    /** Where a new text sticker goes, as fractions of the preview. */
    private float stickerCenterX = StickerModel.DEFAULT_CENTER_X;
    private float stickerCenterY = StickerModel.DEFAULT_CENTER_Y;
    /** The background the player was last given; crops from the crop border are relative to it. */
    private BackgroundImageModel shownBackground;

    public BasePreviewViewModel(Application application) {
        super(application);
    }

    public void addListener(EditChangeListener listener) {
        listeners.add(listener);
    }

    public MediaEditManager getEditDataHolder() {
        return editDataHolder;
    }

    public EditDataModel getEditData() {
        return editDataHolder.getCurrentModel();
    }

    public int getCurrentIndex() {
        return editDataHolder.getCurrentIndex();
    }

    /**
     * A fresh edit data for the number of images given, from the picked local images when there
     * are any, laid out on the screen and shown.
     */
    public void setEditData(int count, List<TinLocalImageInfoBean> images) {
        EditDataModel oldModel = getEditData();
        editDataHolder = new MediaEditManager(count, images);
        initLayout();
        showEditData(oldModel, getEditData());
    }

    /**
     * Makes the edit data of the picked image at the index (an editor's image list) the current
     * one and shows it.
     */
    public void loadLocalImageAt(TinLocalImageInfoBean image, int index) {
        EditDataModel oldModel = getEditData();
        editDataHolder.setCurrentIndex(index);
        onEditDataApplied(getEditData());
        showEditData(oldModel, getEditData());
        updateTopTools();
    }

    /**
     * Measures the screen for the preview.
     */
    protected void initLayout() {
        Resources resources = getApplication().getResources();
        screenWidth = ScreenUtil.getScreenWidth(getApplication());
        screenHeight = ScreenUtil.getScreenHeight(getApplication());
        topMenuHeight = resources.getDimensionPixelSize(MediaEditR.Dimen.media_edit_top_menu_height);
        setPreviewHeight(screenHeight);
    }

    /**
     * The preview area's height on a screen of the height: what the top menu and the bottom tabs
     * leave.
     */
    protected void setPreviewHeight(int height) {
        int bottomTabHeight = getApplication().getResources()
                .getDimensionPixelSize(MediaEditR.Dimen.media_edit_main_menu_tab_height);
        previewHeight = height - topMenuHeight - bottomTabHeight;
    }

    public int getTopMenuHeight() {
        return topMenuHeight;
    }

    /**
     * Where the player sits in the preview area: the shape of the cropped image, as large as fits,
     * centred. With no image it fills the area.
     */
    public CGRect getPreviewLayout() {
        BackgroundImageModel background = getEditData().getBackgroundImage();
        float width = screenWidth;
        float height = previewHeight;
        if (background.getWidth() > 0 && background.getHeight() > 0) {
            float scale = Math.min(width / background.getWidth(), height / background.getHeight());
            width = background.getWidth() * scale;
            height = background.getHeight() * scale;
        }
        return new CGRect((screenWidth - width) / 2, (previewHeight - height) / 2, width, height);
    }

    /**
     * The part of the image shown (its crop), in 1/10000 of the image.
     */
    public CGRect getLayoutRect() {
        RectF crop = getEditData().getBackgroundImage().getCropRect();
        if (crop == null) {
            return new CGRect(0, 0, 10000, 10000);
        }
        return new CGRect(crop.left, crop.top, crop.width(), crop.height());
    }

    /**
     * The preview's width to height.
     */
    public float getPreviewScale() {
        CGRect layout = getPreviewLayout();
        return layout.size.height == 0 ? 1 : layout.size.width / layout.size.height;
    }

    /**
     * In the modes other than 0 the top menu hides and a settings panel covers the bottom of the
     * screen: the preview shrinks by this scale to fit what is left.
     */
    public float getCropScale() {
        float height = getPreviewLayout().size.height;
        return height <= 0 ? 1 : Math.min(1, getEditModeHeight() / height);
    }

    /**
     * How far the shrunk preview moves to be centred in what the panel leaves.
     */
    public float getVerticalOffset() {
        CGRect layout = getPreviewLayout();
        float center = topMenuHeight + layout.origin.y + layout.size.height / 2;
        return getEditModeHeight() / 2 - center;
    }

    private float getEditModeHeight() {
        return screenHeight - getApplication().getResources()
                .getDimensionPixelSize(MediaEditR.Dimen.media_edit_setting_panel_height);
    }

    /**
     * A model from a work being re-created replaces the current one. Either way the starting state
     * is the first history entry.
     */
    public void loadEditData(EditDataModel editData) {
        if (editData != null) {
            applyEditData(editData);
        }
        refreshEditState();
    }

    /**
     * Makes the model the current edit data and tells the listeners.
     */
    protected boolean applyEditData(EditDataModel model) {
        EditDataModel oldModel = getEditData();
        editDataHolder.replaceCurrent(model);
        onEditDataApplied(model);
        for (EditChangeListener listener : listeners) {
            listener.onModelChanged(oldModel, model);
        }
        showEditData(oldModel, model);
        return true;
    }

    /**
     * Has the player load a background it does not show yet, then (once the screen can hear each
     * one) the stickers rebuilt from the new edit data and those of the old one it lacks removed.
     */
    private void showEditData(EditDataModel oldModel, EditDataModel model) {
        refreshPreview();
        TaskRunner.post(() -> reloadStickers(oldModel, model));
    }

    private void refreshPreview() {
        BackgroundImageModel background = getEditData().getBackgroundImage();
        if (background.hasValidBackground() && !background.equals(shownBackground)) {
            shownBackground = background.copy();
            refreshFlag.setValue(true);
        }
    }

    private static <T> List<T> orEmpty(List<T> list) {
        return list == null ? Collections.<T>emptyList() : list;
    }

    private void reloadStickers(EditDataModel oldModel, EditDataModel model) {
        if (oldModel != null && oldModel != model) {
            for (TextStickerModel text : orEmpty(oldModel.getTextLabels())) {
                if (text.getStickerId() != null && model.findTextSticker(text.getStickerId()) == null) {
                    removedTextStickers.setValue(text);
                }
            }
            for (ImageStickerModel image : orEmpty(oldModel.getImageStickers())) {
                if (image.getStickerId() != null && model.findImageSticker(image.getStickerId()) == null) {
                    removedImageStickers.setValue(image);
                }
            }
        }
        for (TextStickerModel text : orEmpty(model.getTextLabels())) {
            text.setFromReload(true);
            changedTextStickers.setValue(text);
        }
        for (ImageStickerModel image : orEmpty(model.getImageStickers())) {
            reloadedImageStickers.setValue(image);
        }
    }

    protected void onEditDataApplied(EditDataModel editDataModel) {
    }

    /**
     * Records the current edit data in the history.
     */
    protected void refreshEditState() {
        editDataHolder.commitIfValid();
        updateTopTools();
    }

    public void setTopToolsViewModel(TopToolsViewModel topToolsViewModel) {
        this.topToolsViewModel = topToolsViewModel;
        updateTopTools();
    }

    /**
     * The top bar's undo (iconTwo) and redo (iconOne) dim when they have nothing to do.
     */
    private void updateTopTools() {
        if (topToolsViewModel != null) {
            topToolsViewModel.getUndoAvailable().setValue(editDataHolder.canUndo());
            topToolsViewModel.getRedoAvailable().setValue(editDataHolder.canRedo());
        }
    }

    public boolean tryUndo() {
        if (!editDataHolder.canUndo()) {
            return false;
        }
        boolean applied = applyEditData(editDataHolder.undo());
        updateTopTools();
        return applied;
    }

    public boolean tryRedo() {
        if (!editDataHolder.canRedo()) {
            return false;
        }
        boolean applied = applyEditData(editDataHolder.redo());
        updateTopTools();
        return applied;
    }

    /**
     * Drops the changes not yet in the history and goes back to the control state.
     */
    public void reloadEditData() {
        EditDataModel saved = editDataHolder.getCurrentHistoryModel();
        if (saved != null) {
            applyEditData(saved);
        }
        changeMode(0);
    }

    public void onBackPressed() {
        reloadEditData();
    }

    public void changeMode(int mode) {
        Integer previous = editMode.getValue();
        editMode.setValue(mode);
        // The listeners hear the mode left and the mode entered.
        for (EditChangeListener listener : listeners) {
            listener.onRangeSelected(previous == null ? 0 : previous, mode, true);
        }
        // The crop border shows in the canvas mode only; leaving it shows the new crop.
        cropBorderVisible.setValue(mode == 2);
        refreshPreview();
    }

    public MutableLiveData<Integer> getEditMode() {
        return editMode;
    }

    @Override
    public void onSyncMessageEvent(MessageEvent event) {
        super.onSyncMessageEvent(event);
        if (event.type == 4) {
            // a font style or alignment item, already toggled by its list
            TextStickerModel model = selectedTextSticker.getValue();
            if (model != null) {
                applyTextStyle(model, (OrientationItem) event.data);
                onTextStickerChanged(model);
            }
        } else if (event.type == 5) {
            RatioItem ratio = (RatioItem) event.data;
            getEditData().getBackgroundImage().setBgRatio(ratio.getRatio());
            backgroundSelection.setValue(ratio);
            refreshEditState();
        } else if (event.type == 18) {
            addImageSticker((ImageStickerBean) event.data);
        } else if (event.type == 1) {
            addTextSticker((String) event.data);
        } else if (event.type == 11) {
            // the selected sticker's text, already set on it by the text entry sheet
            textEditingVisible.setValue(false);
            onTextStickerChanged((TextStickerModel) event.data);
        } else if (event.type == 14) {
            changeMode((Integer) event.data);
        }
    }

    /**
     * A text sticker with the text entered, at the last place tapped, selected (which makes the
     * screen build it). Empty text adds nothing.
     */
    private void addTextSticker(String text) {
        textEditingVisible.setValue(false);
        if (StringUtils.isEmpty(text)) {
            return;
        }
        TextStickerModel model = TextStickerModel.newInstance().setContent(text);
        model.setCenterX(stickerCenterX).setCenterY(stickerCenterY).setScale(StickerModel.DEFAULT_SCALE);
        editDataHolder.addText(model);
        selectedTextSticker.setValue(model);
        refreshEditState();
    }

    public void setStickerCenter(float x, float y) {
        stickerCenterX = x;
        stickerCenterY = y;
    }

    public void resetStickerCenter() {
        setStickerCenter(StickerModel.DEFAULT_CENTER_X, StickerModel.DEFAULT_CENTER_Y);
    }

    /**
     * Removes the sticker with the id from the edit data.
     */
    public void removeSticker(String id) {
        if (StringUtils.isEmpty(id)) {
            return;
        }
        TextStickerModel selected = selectedTextSticker.getValue();
        if (selected != null && id.equals(selected.getStickerId())) {
            selectedTextSticker.setValue(null);
        }
        editDataHolder.removeSticker(id);
        refreshEditState();
    }

    /**
     * The adjustments (brightness, contrast, saturation, blur) of the background, and the values of
     * the panel they came from.
     */
    public void applyImageAdjustment(ImageAdjustment adjustment, AdjustmentValues values) {
        editDataHolder.applyEffect(adjustment, values);
        if (shownBackground != null) {
            // the player applies them to what it shows at once
            shownBackground.setEffectParam(adjustment, values);
        }
        refreshEditState();
    }

    /**
     * The crop border moved: the part of the shown image inside it becomes the crop.
     */
    @Override
    public void onRectChanged(Rect rect, int viewWidth, int viewHeight) {
        if (viewWidth <= 0 || viewHeight <= 0 || shownBackground == null) {
            return;
        }
        RectF inView = new RectF(rect.left * 10000f / viewWidth, rect.top * 10000f / viewHeight,
                rect.right * 10000f / viewWidth, rect.bottom * 10000f / viewHeight);
        RectF inImage = shownBackground.getRectInImage(inView);
        editDataHolder.setCropRect2(inImage);
        editDataHolder.setSize(inImage.width(), inImage.height());
        refreshEditState();
    }

    /**
     * The user's touch made another sticker current: its model becomes the selected one (the
     * screen leaves the sticker as it is).
     */
    @Override
    public void onCurrentStickerChanged(TAVSticker previous, TAVSticker current) {
        String id = StickerExtras.getStickerId(current);
        TextStickerModel text = editDataHolder.findTextSticker(id);
        if (text != null) {
            text.setDoNothing(true);
            selectedTextSticker.setValue(text);
            return;
        }
        selectedTextSticker.setValue(null);
        ImageStickerModel image = editDataHolder.findImageSticker(id);
        if (image != null) {
            image.setDoNothing(true);
            selectedImageSticker.setValue(image);
        }
    }

    @Override
    public void onStickerStatusChanged(TAVSticker sticker, boolean isTouching, boolean isContentChange) {
        if (isTouching) {
            return;
        }
        if (isContentChange) {
            copyLayout(sticker);
            refreshEditState();
        }
        stickerTouched.setValue(true);
    }

    @Override
    public void onStickerDataChanged(TAVSticker sticker, i operationMode, float centerX, float centerY, float scale,
            float rotate) {
        copyLayout(sticker);
    }

    /**
     * The sticker's place, scale and rotation into its model.
     */
    private void copyLayout(TAVSticker sticker) {
        String id = StickerExtras.getStickerId(sticker);
        StickerModel model = editDataHolder.findTextSticker(id);
        if (model == null) {
            model = editDataHolder.findImageSticker(id);
        }
        if (model != null) {
            model.setLayoutData(sticker.getScale(), sticker.getRotate(), sticker.getCenterX(), sticker.getCenterY());
        }
    }

    /**
     * Mode 0 items set the alignment (codes -1 to -3 are the vertical ones), 1 bold, 2 italic and
     * 5 the bilingual text, each as the item now reads.
     */
    protected void applyTextStyle(TextStickerModel model, OrientationItem item) {
        switch (item.getMode()) {
            case 0:
                int index = item.getRotationIndex();
                model.setVertical(item.isFlipped());
                model.setJustification(item.isFlipped() ? -(index + 1) : index);
                break;
            case 1:
                model.setBold(item.isSelected());
                break;
            case 2:
                model.setItalic(item.isSelected());
                break;
            case 5:
                model.setEnglish(item.isSelected());
                break;
            default:
                break;
        }
    }

    /**
     * A downloaded sticker, laid out by the frame in its params (defaults where it gives none).
     */
    private void addImageSticker(ImageStickerBean bean) {
        ImageStickerModel model = ImageStickerModel.newInstance()
                .setPagName(bean.getName())
                .setPagUrl(bean.getDownloadUrl())
                .setPagMd5(bean.getMd5());
        PagLayoutModel frame = bean.getPagParams() == null ? null : bean.getPagParams().getFrame();
        if (frame == null) {
            frame = new PagLayoutModel();
        }
        model.setCenterX(frame.getCenterX()).setCenterY(frame.getCenterY()).setScale(frame.getScale())
                .setMinScale(frame.getMinScale()).setMaxScale(frame.getMaxScale()).setRotation(frame.getAngle());
        editDataHolder.addImage(model);
        reloadedImageStickers.setValue(model);
        refreshEditState();
    }

    public void applyFontFamily(FontFamilyBean.FontFamilyInfo family) {
        TextStickerModel model = selectedTextSticker.getValue();
        if (model == null || family == null) {
            return;
        }
        model.setFontFamily(family);
        model.setFontUrl(family.getDownloadUrl()).setFontName(family.getName()).setFontMd5(family.getMd5());
        onTextStickerChanged(model);
    }

    /**
     * Both picker modes carry the picked colour in height.
     */
    public void applyFontColor(FontColorSettings settings) {
        TextStickerModel model = selectedTextSticker.getValue();
        if (model == null || settings == null) {
            return;
        }
        model.setFontColorSettingModel(settings);
        model.setSelectColor(settings.getHeight());
        onTextStickerChanged(model);
    }

    private void onTextStickerChanged(TextStickerModel model) {
        changedTextStickers.setValue(model);
        refreshEditState();
    }

    public MutableLiveData<TextStickerModel> getSelectedTextSticker() {
        return selectedTextSticker;
    }

    public MutableLiveData<TextStickerModel> getChangedTextStickers() {
        return changedTextStickers;
    }

    public MutableLiveData<ImageStickerModel> getReloadedImageStickers() {
        return reloadedImageStickers;
    }

    public MutableLiveData<RatioItem> getBackgroundSelection() {
        return backgroundSelection;
    }

    public MutableLiveData<Boolean> getRefreshFlag() {
        return refreshFlag;
    }

    public MutableLiveData<Boolean> getCropBorderVisible() {
        return cropBorderVisible;
    }

    public MutableLiveData<TextStickerModel> getNewTextStickers() {
        return newTextStickers;
    }

    public MutableLiveData<TextStickerModel> getRemovedTextStickers() {
        return removedTextStickers;
    }

    public MutableLiveData<ImageStickerModel> getSelectedImageSticker() {
        return selectedImageSticker;
    }

    public MutableLiveData<ImageStickerModel> getRemovedImageStickers() {
        return removedImageStickers;
    }

    public MutableLiveData<Boolean> getImageLoadFlag() {
        return imageLoadFlag;
    }

    public MutableLiveData<Boolean> getStickerTouched() {
        return stickerTouched;
    }

    public MutableLiveData<Boolean> getTextEditingVisible() {
        return textEditingVisible;
    }

    public MutableLiveData<Boolean> getLoadingState() {
        return loadingState;
    }

    public MutableLiveData<String> getToastMessage() {
        return toastMessage;
    }

    protected void showToast(String message) {
        toastMessage.setValue(message);
    }
}
