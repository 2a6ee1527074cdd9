/*
 * Font style list shown inside another fragment. It uses the activity-scoped
 * FontStyle2ListViewModel, and its adapter builds items through FontStyle2ListFactory. The adapter
 * also reports clicks through a RecyclerItemClickHandler tied to the same recycler view and view
 * model.
 */
package com.evrovan.expressionedit.impl.fragment;

import com.evrovan.mediaedit.adapter.FontStyle2ListFactory;
import com.evrovan.mediaedit.adapter.FontStyleListAdapter;
import com.evrovan.mediaedit.fragment.RecyclerViewFragment;
import com.evrovan.mediaedit.publish.RecyclerItemClickHandler;
import com.evrovan.mediaedit.viewmodel.FontStyle2ListViewModel;

public class FontStyle2ListFragment extends RecyclerViewFragment<FontStyle2ListViewModel> {

	public static FontStyle2ListFragment newInstance() {
		return new FontStyle2ListFragment();
	}

	@Override
	protected void createAdapter() {
		// The adapter is built only on the first call. Later calls keep the existing instance and
		// its click handler.
		if (adapter == null) {
			FontStyleListAdapter adapter = new FontStyleListAdapter(getContext(),
					new FontStyle2ListFactory(viewModel), viewModel);
			adapter.setClickListener(new RecyclerItemClickHandler(binding.recyclerView, viewModel));
			this.adapter = adapter;
		}
	}

	@Override
	protected boolean useActivityViewModel() {
		// The editor observes the chosen style on its own instance.
		return true;
	}

	@Override
	protected int getLayoutType() {
		// Layout type 1, whereas ImageList uses 0.
		return 1;
	}

		protected boolean isNestedFragment() {
		return true;
	}
}
