/*
 * Binds one local image cell. It reads the item at its position from LocalImageListViewModel,
 * reflects the item's selection in the view's selected state, and loads the item's Uri into the
 * rounded image view through GlideLoader.
 */
package com.evrovan.expressionedit.impl.viewholder;

import android.net.Uri;

import com.evrovan.expressionedit.impl.model.LocalImageItem;
import com.evrovan.expressionedit.impl.viewmodel.LocalImageListViewModel;
import com.evrovan.a.utils.GlideLoader;
import com.evrovan.a.utils.GlideRequestParams;
import com.evrovan.mediaedit.viewholder.MediaEditItemHolder;
import com.evrovan.page.view.QMUIRadiusImageView;
import com.evrovan.page.view.recyclerview.adapter.ModelAdapter;

public class LocalImageViewHolder extends MediaEditItemHolder<QMUIRadiusImageView, LocalImageListViewModel> {

	public LocalImageViewHolder(
			ModelAdapter adapter, QMUIRadiusImageView imgView, LocalImageListViewModel model) {
		super(adapter, imgView, model);
	}

	@Override
	public void bindPosition(int position) {
		LocalImageItem item = viewModel.getItem(position);
		// A missing item returns before anything is set, so a recycled view keeps its previous
		// image and selection.
		if (item == null) {
			return;
		}
		setSelectedState(item.isSelected());
		Uri uri = item.getUri();
		GlideLoader.loadImage(new GlideRequestParams()
				.setContext(view.getContext())
				.setTarget(view)
				.setModel(uri));
	}

	public void setSelectedState(boolean selected) {
		// Uses the view's standard selected flag, which selector drawables and state lists respond
		// to.
		view.setSelected(selected);
	}
}
