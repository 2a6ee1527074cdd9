package com.evrovan.mediaedit.view;

import android.content.Context;

import com.evrovan.mediaedit.view.keyboard.StickerBindRegistry;
import com.tencent.tavsticker.core.TAVStickerEditView;
import com.tencent.tavsticker.model.TAVSticker;
import com.tencent.tavsticker.model.e_2;
import com.tencent.tavsticker.model.i;

import java.util.List;

/**
 * The edit view of one sticker on the edit screen: it passes the sticker's touches to the
 * listeners in StickerBindRegistry, and its buttons and taps to its click listener. A tap on a
 * text sticker edits its text; on another sticker it edits the sticker.
 */
public class WsStickerEditView extends TAVStickerEditView {

    public interface OnStickerEditButtonClickListener {
        void onDeleteClick(TAVSticker sticker);

        void onTextEditClick(TAVSticker sticker, List<? extends e_2> stickerItemList);

        void onEditClick(TAVSticker sticker);

        void onStickerClick(TAVSticker sticker);
    }

    private OnStickerEditButtonClickListener clickListener;
    /**
     * True while the text entry sheet is open: the guide lines are not drawn.
     */
    private boolean editing;

    public WsStickerEditView(Context context, TAVSticker sticker) {
        super(context, sticker);
    }

    public void setOnStickerEditButtonClickListener(OnStickerEditButtonClickListener listener) {
        clickListener = listener;
    }

    public void setEditing(boolean editing) {
        this.editing = editing;
        invalidate();
    }

    public boolean isGuideEnabled() {
        return !editing;
    }

    @Override
    protected void onStickerStatusChanged(boolean touching, boolean contentChanged) {
        StickerBindRegistry.Instance.notifyStatusChanged(sticker, touching, contentChanged);
    }

    @Override
    protected void onStickerDataChanged(i operation, float centerX, float centerY, float scale, float rotate) {
        StickerBindRegistry.Instance.notifyDataChanged(sticker, operation, centerX, centerY, scale, rotate);
    }

    @Override
    protected void onDeleteClick() {
        if (clickListener != null) {
            clickListener.onDeleteClick(sticker);
        }
    }

    @Override
    protected void onStickerTapped() {
        if (clickListener == null) {
            return;
        }
        clickListener.onStickerClick(sticker);
        if (sticker.getTextItems().isEmpty()) {
            clickListener.onEditClick(sticker);
        } else {
            clickListener.onTextEditClick(sticker, sticker.getTextItems());
        }
    }
}
