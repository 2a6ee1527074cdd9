/*
 * Binds one cell of the publish list by loading the item's file path into the rounded image view
 * through GlideLoader.
 */
package com.evrovan.expressionedit.impl.viewholder;

import com.evrovan.expressionedit.impl.model.PathItem;
import com.evrovan.expressionedit.impl.viewmodel.PublishImageListViewModel;
import com.evrovan.a.utils.GlideLoader;
import com.evrovan.a.utils.GlideRequestParams;
import com.evrovan.mediaedit.viewholder.MediaEditItemHolder;
import com.evrovan.page.view.QMUIRadiusImageView;
import com.evrovan.page.view.recyclerview.adapter.ModelAdapter;

public class PublishImageViewHolder extends MediaEditItemHolder<QMUIRadiusImageView, PublishImageListViewModel> {

	public PublishImageViewHolder(
			ModelAdapter adapter, QMUIRadiusImageView imgView, PublishImageListViewModel model) {
		super(adapter, imgView, model);
	}

	@Override
	public void bindPosition(int position) {
		PathItem item = viewModel.getItem(position);
		// When there is no item at the position, the view is left as it is, with whatever image it
		// showed before.
		if (item == null) {
			return;
		}
		String path = item.getPath();
		GlideLoader.loadImage(new GlideRequestParams()
				.setContext(view.getContext())
				.setTarget(view)
				.setModel(path));
	}
}
