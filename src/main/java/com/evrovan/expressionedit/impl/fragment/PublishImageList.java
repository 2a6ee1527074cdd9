/*
 * Nested list of images to publish. It uses the activity-scoped PublishImageListViewModel, whose
 * items PublishImageItemCreator turns into views. Clicks reach the same view model through a
 * RecyclerItemClickHandler.
 */
package com.evrovan.expressionedit.impl.fragment;

import com.evrovan.expressionedit.impl.adapter.PublishImageItemCreator;
import com.evrovan.expressionedit.impl.adapter.PublishImageListAdapter;
import com.evrovan.expressionedit.impl.viewmodel.PublishImageListViewModel;
import com.evrovan.mediaedit.fragment.RecyclerViewFragment;
import com.evrovan.mediaedit.publish.RecyclerItemClickHandler;

public class PublishImageList extends RecyclerViewFragment<PublishImageListViewModel> {

	@Override
	protected void createAdapter() {
		// A new adapter is built on each call and replaces the previous one.
		PublishImageListAdapter adapter =
				new PublishImageListAdapter(getContext(),
						new PublishImageItemCreator(viewModel), viewModel);
		adapter.setClickListener(new RecyclerItemClickHandler(binding.recyclerView, viewModel));
		this.adapter = adapter;
	}

	@Override
	protected boolean useActivityViewModel() {
		// ExpressionPublish loads the images into the activity's instance.
		return true;
	}

		protected boolean isNestedFragment() {
		return true;
	}
}
