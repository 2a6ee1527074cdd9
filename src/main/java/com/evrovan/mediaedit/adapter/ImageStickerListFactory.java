/*
 * Creates image sticker holders on a new QMUIFrameLayout with the stored ImageStickerViewModel,
 * typed as MediaEditItemHolder.
 */
package com.evrovan.mediaedit.adapter;

import android.content.Context;

import com.qmuiteam.qmui.layout.QMUIFrameLayout;
import com.evrovan.mediaedit.viewholder.ImageStickerViewHolder;
import com.evrovan.mediaedit.viewholder.MediaEditItemHolder;
import com.evrovan.mediaedit.viewmodel.ImageStickerViewModel;
import com.evrovan.page.view.recyclerview.adapter.ModelAdapter;

public class ImageStickerListFactory extends ViewModelFactory<MediaEditItemHolder, ModelAdapter, ImageStickerViewModel> {
    public ImageStickerListFactory(ImageStickerViewModel viewModel) {
        super(viewModel);

    }

    @Override
    public MediaEditItemHolder createViewHolder(ModelAdapter adapter, Context context, int viewType) {
        // viewType is ignored here, so every sticker row gets the same holder.
        return new ImageStickerViewHolder(adapter, new QMUIFrameLayout(context), viewModel);
    }
}
