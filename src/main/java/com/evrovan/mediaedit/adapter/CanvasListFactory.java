/*
 * Creates canvas list holders around a new empty FrameLayout and the shared CanvasListViewModel.
 */
package com.evrovan.mediaedit.adapter;

import android.content.Context;
import android.widget.FrameLayout;

import com.evrovan.mediaedit.viewholder.ImageLabelViewHolder;
import com.evrovan.mediaedit.viewmodel.CanvasListViewModel;
import com.evrovan.page.view.recyclerview.adapter.ModelAdapter;

public class CanvasListFactory extends ViewModelFactory<ImageLabelViewHolder, ModelAdapter, CanvasListViewModel> {

    public CanvasListFactory(CanvasListViewModel viewModel) {
        super(viewModel);
    }

    @Override
    public ImageLabelViewHolder createViewHolder(ModelAdapter adapter, Context context, int viewType) {
        // The same holder type is built for every viewType.
        return new ImageLabelViewHolder(adapter, new FrameLayout(context), viewModel);
    }
}
