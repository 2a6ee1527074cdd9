/*
 * Lists image stickers in a RecyclerView, reusing FontStyleAdapter with a sticker item factory,
 * all bound to ImageStickerViewModel.
 */
package com.evrovan.mediaedit.fragment;

import androidx.fragment.app.Fragment;

import com.evrovan.mediaedit.adapter.FontStyleAdapter;
import com.evrovan.mediaedit.adapter.ImageStickerListFactory;
import com.evrovan.mediaedit.publish.RecyclerItemClickHandler;
import com.evrovan.mediaedit.viewmodel.ImageStickerViewModel;

public class ImageStickerFragment extends RecyclerViewFragment<ImageStickerViewModel> {
    public static Fragment newInstance() {
        return new ImageStickerFragment();
    }

    @Override
    protected void createAdapter() {
        // Created once; later calls keep the same adapter and the click handler bound to the first
        // RecyclerView.
        if (adapter == null) {
            FontStyleAdapter fontAdapter = new FontStyleAdapter(getContext(), new ImageStickerListFactory(viewModel), viewModel);
            fontAdapter.setClickListener(new RecyclerItemClickHandler(binding.recyclerView, viewModel));
            adapter = fontAdapter;
        }
    }
}
