/*
 * Extends the shared preview view model for the expression editor. It sizes the preview from the
 * available height minus the top menu, the tab bar and a bottom area whose height depends on video
 * mode. When edit data is applied it publishes the background image on one of two LiveData
 * streams, GIF or still image, and timeline crops and sticker colour picks are written into the
 * edit data, each followed by refreshEditState.
 */
package com.evrovan.expressionedit.impl.viewmodel;

import android.app.Application;
import android.content.res.Resources;

import androidx.lifecycle.MutableLiveData;

import com.evrovan.expressionedit.impl.ExpressionEditResources;
import com.evrovan.expressionedit.impl.model.LocalImageItem;
import com.evrovan.mediaedit.MediaEditR;
import com.evrovan.mediaedit.model.BackgroundImageModel;
import com.evrovan.mediaedit.model.EditDataModel;
import com.evrovan.mediaedit.model.IndexedGroupItem;
import com.evrovan.mediaedit.model.TextStickerModel;
import com.evrovan.mediaedit.model.VideoCropDuration;
import com.evrovan.mediaedit.viewmodel.BasePreviewViewModel;
import com.tencent.libav.model.TinLocalImageInfoBean;

public class PreviewModel extends BasePreviewViewModel {
    private MutableLiveData<TinLocalImageInfoBean> gifLiveData = new MutableLiveData<>();
    private MutableLiveData<LocalImageItem> imageLiveData = new MutableLiveData<>();
    /**
     * Chooses the bottom area in setPreviewHeight; set through setVideoMode.
     */
    private boolean isVideo;

    public PreviewModel(Application application) {
        super(application);
    }

    @Override
    protected void setPreviewHeight(int height) {
        Resources resources = getApplication().getResources();
        int topMenuHeight = resources.getDimensionPixelSize(MediaEditR.Dimen.media_edit_top_menu_height);
        int bottomTabHeight = resources.getDimensionPixelSize(MediaEditR.Dimen.media_edit_main_menu_tab_height);
        int previewImageHeight = resources.getDimensionPixelSize(ExpressionEditResources.Dimen.expression_edit_image_preview_height);
        int bottomHeight = isVideo
                ? resources.getDimensionPixelSize(ExpressionEditResources.Dimen.expression_edit_video_progress_height)
                : previewImageHeight;
        // Example: height 2000 with a 150 px top menu, a 200 px tab bar and a 300 px bottom area
        // gives a preview height of 1350.
        previewHeight = height - topMenuHeight - bottomTabHeight - bottomHeight;
    }

    @Override
    protected void onEditDataApplied(EditDataModel editDataModel) {
        super.onEditDataApplied(editDataModel);
        BackgroundImageModel backgroundImageModel = editDataModel.getBackgroundImage();
        TinLocalImageInfoBean imageInfoBean = TinLocalImageInfoBean.fromUri(editDataModel.getBackgroundImage().getLocalImage());
        // GIFs are flagged and sent to gifLiveData; other images go out pre-selected as a
        // LocalImageItem on imageLiveData, so each observer sees only its kind.
        if (backgroundImageModel.sourceImageIsGif()) {
            imageInfoBean.setGif(true);
            gifLiveData.setValue(imageInfoBean);
        } else {
            LocalImageItem localImageItem = new LocalImageItem(imageInfoBean);
            localImageItem.setSelected(true);
            imageLiveData.setValue(localImageItem);
        }
    }

    public MutableLiveData<LocalImageItem> getImageLiveData() {
        return imageLiveData;
    }

    public MutableLiveData<TinLocalImageInfoBean> getGifLiveData() {
        return gifLiveData;
    }

    /**
     * Shows the picked image of the current slot again (the timeline loaded it).
     */
    public void loadLocalImage(TinLocalImageInfoBean image) {
        // Reuses loadLocalImageAt with the current index rather than a list position.
        loadLocalImageAt(image, getCurrentIndex());
    }

    /**
     * The part of the video or GIF kept, from the timeline.
     */
    public void setVideoCropDuration(VideoCropDuration crop) {
        getEditData().getBackgroundImage().setVideoCropDurationInfo(crop);
        refreshEditState();
    }

    /**
     * The colour style picked for the selected text sticker (FontStyle2ListViewModel's item id
     * is the mode).
     */
    public void updateSticker(IndexedGroupItem item) {
        TextStickerModel model = getSelectedTextSticker().getValue();
        // Does nothing when no text sticker is selected or no item is given.
        if (model == null || item == null) {
            return;
        }
        model.setColourStyleMode(item.getItemId());
        // Posting the same model to getChangedTextStickers lets observers apply the new style.
        getChangedTextStickers().setValue(model);
        refreshEditState();
    }

    public void setVideoMode(boolean isVideo) {
        this.isVideo = isVideo;
        // initLayout runs only when turning video mode on; setting it back to false leaves the
        // current layout as is.
        if (this.isVideo) {
            initLayout();
        }
    }
}
