/*
 * Alignment option list for text stickers, with three horizontal justifications (0, 1, 2) and
 * three vertical ones (-1, -2, -3); the vertical ones reuse the horizontal icons. A sticker
 * applied before the items exist is held and applied once onInit has added them.
 */
package com.evrovan.mediaedit.viewmodel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.evrovan.mediaedit.MediaEditR;
import com.evrovan.mediaedit.bean.OrientationItem;
import com.evrovan.mediaedit.model.TextStickerModel;

/**
 * 文本对齐
 *
 **/
public class FontAlignedListViewModel extends FontStyleListViewModel {
    private TextStickerModel pendingSticker;
    private MutableLiveData<OrientationItem> alignmentLiveData = new MutableLiveData<>();

    public FontAlignedListViewModel(Application application) {
        super(application);
    }

    @Override
    protected void onInit() {
        OrientationItem left = new OrientationItem(MediaEditR.drawable.media_edit_left_horizontal_aligned, 0);
        OrientationItem center = new OrientationItem(MediaEditR.drawable.media_edit_center_horizontal_aligned, 1);
        OrientationItem right = new OrientationItem(MediaEditR.drawable.media_edit_right_horizontal_aligned, 2);

        OrientationItem top = new OrientationItem(MediaEditR.drawable.media_edit_left_horizontal_aligned, -1);
        OrientationItem middle = new OrientationItem(MediaEditR.drawable.media_edit_center_horizontal_aligned, -2);
        OrientationItem bottom = new OrientationItem(MediaEditR.drawable.media_edit_right_horizontal_aligned, -3);

        addItem(left);
        addItem(center);
        addItem(right);

        addItem(top);
        addItem(middle);
        addItem(bottom);

        TextStickerModel pendingSticker = this.pendingSticker;
        if (null != pendingSticker) {
            applyModel(pendingSticker);
            this.pendingSticker = null;
        }
    }

    @Override
    public void applyModel(TextStickerModel sticker) {
        if (null == sticker) {
            return;
        }

        // Before onInit there is nothing to select, so only the latest sticker is kept; a later
        // call overwrites it.
        if (getItemCount() == 0) {
            pendingSticker = sticker;
            return;
        }

        // A probe item with no icon, carrying the sticker's justification and vertical flag, is
        // passed to selectItem to pick the matching entry.
        selectItem(new OrientationItem(0, sticker.getJustification(), sticker.isVertical()));
    }

    public MutableLiveData<OrientationItem> getAlignmentLiveData() {
        return alignmentLiveData;
    }
}
