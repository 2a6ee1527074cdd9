/*
 * Binds one video frame cell by giving the item's Bitmap to GlideLoader as the model for the
 * ImageView.
 */
package com.evrovan.expressionedit.impl.viewholder;

import android.widget.ImageView;

import com.evrovan.expressionedit.impl.model.BitmapItem;
import com.evrovan.expressionedit.impl.viewmodel.VideoFrameViewModel;
import com.evrovan.a.utils.GlideLoader;
import com.evrovan.a.utils.GlideRequestParams;
import com.evrovan.mediaedit.viewholder.MediaEditItemHolder;
import com.evrovan.page.view.recyclerview.adapter.ModelAdapter;

public class VideoFrameViewHolder extends MediaEditItemHolder<ImageView, VideoFrameViewModel> {

	public VideoFrameViewHolder(
			ModelAdapter adapter, ImageView imgView, VideoFrameViewModel model) {
		super(adapter, imgView, model);
	}

	@Override
	public void bindPosition(int position) {

		// There is no null check, so each bound position must have an item, or getBitmap throws.
		BitmapItem item = viewModel.getItem(position);

		GlideLoader.loadImage(new GlideRequestParams()
				.setContext(view.getContext())
				.setTarget(view)
				.setModel(item.getBitmap()));
	}
}
