package com.evrovan.mediaedit.viewmodel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.evrovan.mediaedit.bean.FontFamilyBean;
import com.evrovan.mediaedit.bean.ImageStickerBean;
import com.evrovan.mediaedit.bean.OrientationItem;
import com.evrovan.mediaedit.bean.RatioItem;
import com.evrovan.mediaedit.model.EditDataModel;
import com.evrovan.mediaedit.model.FontColorSettings;
import com.evrovan.mediaedit.model.ImageStickerModel;
import com.evrovan.mediaedit.model.TextStickerModel;
import com.evrovan.mediaedit.viewmodel.listener.EditChangeListener;
import com.evrovan.page.BaseViewModel;
import com.evrovan.page.event.MessageEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * The edit screen's state apart from the preview: the edit data with its undo history, the edit
 * mode, the selected text sticker, and the settings panels' choices applied to the edit data. Each
 * applied change is committed to the history. Mode 0 is the control state.
 */
public class BasePreviewViewModel extends BaseViewModel {
    protected MutableLiveData<Boolean> loadingState = new MutableLiveData<>(false);
    private MutableLiveData<String> toastMessage = new MutableLiveData<>();
    private MutableLiveData<Integer> editMode = new MutableLiveData<>(0);
    private MutableLiveData<RatioItem> backgroundSelection = new MutableLiveData<>();
    private MutableLiveData<TextStickerModel> selectedTextSticker = new MutableLiveData<>();
    private MutableLiveData<TextStickerModel> changedTextStickers = new MutableLiveData<>();
    private MutableLiveData<ImageStickerModel> reloadedImageStickers = new MutableLiveData<>();
    private List<EditChangeListener> listeners = new ArrayList<>();
    private MediaEditManager editDataHolder = new MediaEditManager(1, null);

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
        return true;
    }

    protected void onEditDataApplied(EditDataModel editDataModel) {
    }

    /**
     * Records the current edit data in the history.
     */
    protected void refreshEditState() {
        editDataHolder.commitIfValid();
    }

    public boolean tryUndo() {
        if (!editDataHolder.canUndo()) {
            return false;
        }
        return applyEditData(editDataHolder.undo());
    }

    public boolean tryRedo() {
        if (!editDataHolder.canRedo()) {
            return false;
        }
        return applyEditData(editDataHolder.redo());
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
        editMode.setValue(mode);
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

    private void addImageSticker(ImageStickerBean bean) {
        ImageStickerModel model = ImageStickerModel.newInstance()
                .setPagName(bean.getName())
                .setPagUrl(bean.getDownloadUrl())
                .setPagMd5(bean.getMd5());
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
