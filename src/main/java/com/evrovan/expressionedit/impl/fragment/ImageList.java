/*
 * Local image picker list shown inside another fragment. The base class is used raw, so the view
 * model, binding and list types are reached by casts. createViewModel calls the base creation and
 * then attaches the activity-scoped PreviewModel, so the list view model can reach the preview
 * state held by the activity. The adapter uses that same view model for items and clicks.
 */
package com.evrovan.expressionedit.impl.fragment;

import androidx.lifecycle.ViewModelProviders;

import com.evrovan.expressionedit.impl.adapter.LocalImageItemCreator;
import com.evrovan.expressionedit.impl.adapter.LocalImageListAdapter;
import com.evrovan.expressionedit.impl.viewmodel.LocalImageListViewModel;
import com.evrovan.expressionedit.impl.viewmodel.PreviewModel;
import com.evrovan.mediaedit.binding.RecyclerViewBinding;
import com.evrovan.mediaedit.fragment.RecyclerViewFragment;
import com.evrovan.mediaedit.publish.RecyclerItemClickHandler;
import com.evrovan.mediaedit.viewmodel.RecyclerviewViewModel;
import com.evrovan.page.BaseViewModel;

public class ImageList extends RecyclerViewFragment {

    @Override
    protected BaseViewModel createViewModel() {
        // Returns the view model after the PreviewModel has been attached to it, not the bare base
        // instance.
        return getViewModel();
    }

    @Override
    protected Class<?> getViewModelClass() {
        // The class takes no view model type argument to read it from.
        return LocalImageListViewModel.class;
    }

    @Override
    protected void createAdapter() {
        // Unlike FontStyle2ListFragment, this builds a new adapter on every call, replacing any
        // earlier one.
        LocalImageListAdapter adapter =
            new LocalImageListAdapter(getContext(),
                new LocalImageItemCreator((LocalImageListViewModel) viewModel),
                (LocalImageListViewModel) viewModel);
        adapter.setClickListener(new RecyclerItemClickHandler(
            ((RecyclerViewBinding) binding).recyclerView, (RecyclerviewViewModel) viewModel));
        this.adapter = adapter;
    }

    protected LocalImageListViewModel getViewModel() {
        LocalImageListViewModel viewModel = (LocalImageListViewModel) super.createViewModel();
        // Scoped to the activity, so each fragment that asks for PreviewModel there gets the same
        // instance.
        PreviewModel previewModel = ViewModelProviders.of(requireActivity()).get(PreviewModel.class);
        viewModel.setPreviewModel(previewModel);
        return viewModel;
    }

    @Override
    protected boolean useActivityViewModel() {
        // The editor loads the picked images into its own instance.
        return true;
    }

    @Override
    protected int getLayoutType() {
        return 0;
    }

        protected boolean isNestedFragment() {
        return true;
    }
}
