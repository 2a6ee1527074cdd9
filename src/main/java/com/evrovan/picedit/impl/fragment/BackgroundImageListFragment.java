/*
 * Hosts the background image grid as a RecyclerViewFragment whose adapter builds items from
 * BackgroudImageListViewModel and sends clicks through a RecyclerItemClickHandler tied to the same
 * view model. Whenever the view model's selected live data emits, the fragment asks it to pick a
 * local image with the current activity.
 */
package com.evrovan.picedit.impl.fragment;

import android.os.Bundle;

import androidx.lifecycle.Observer;

import com.evrovan.mediaedit.binding.RecyclerViewBinding;
import com.evrovan.mediaedit.fragment.RecyclerViewFragment;
import com.evrovan.mediaedit.publish.RecyclerItemClickHandler;
import com.evrovan.mediaedit.viewmodel.RecyclerviewViewModel;
import com.evrovan.picedit.impl.adapter.BackgroundImageAdapter;
import com.evrovan.picedit.impl.adapter.BackgroundImageItemFactory;
import com.evrovan.picedit.impl.viewmodel.BackgroudImageListViewModel;

public class BackgroundImageListFragment extends RecyclerViewFragment<BackgroudImageListViewModel> {

    public static BackgroundImageListFragment newInstance() {
        BackgroundImageListFragment fragment = new BackgroundImageListFragment();
        // An empty Bundle is attached, so getArguments on this instance returns a bundle rather
        // than null.
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public void initData() {
        super.initData();
        viewModel.getSelectedLive().observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                // Any emitted value opens the picker; the value itself is ignored.
                viewModel.pickLocalImage(getActivity());
            }
        });
    }

    @Override
    protected void createAdapter() {
        // The guard keeps one adapter across repeated calls, so the item factory and the click
        // handler are wired only once.
        if (adapter == null) {
            BackgroundImageAdapter backgroundImageAdapter = new BackgroundImageAdapter(getContext(), new BackgroundImageItemFactory(viewModel), viewModel);
            backgroundImageAdapter.setClickListener(new RecyclerItemClickHandler(((RecyclerViewBinding) binding).recyclerView, (RecyclerviewViewModel) viewModel));
            adapter = backgroundImageAdapter;
        }
    }

}
