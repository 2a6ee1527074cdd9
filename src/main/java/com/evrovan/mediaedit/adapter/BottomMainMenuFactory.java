/*
 * Builds bottom menu holders, each wrapping a new empty FrameLayout and the view model kept by
 * ViewModelFactory.
 */
package com.evrovan.mediaedit.adapter;

import android.content.Context;
import android.widget.FrameLayout;

import com.evrovan.mediaedit.viewholder.BottomMenuViewHolder;
import com.evrovan.mediaedit.viewmodel.BottomMainMenuListViewModel;
import com.evrovan.page.view.recyclerview.adapter.ModelAdapter;

public class BottomMainMenuFactory extends ViewModelFactory<BottomMenuViewHolder, ModelAdapter, BottomMainMenuListViewModel> {
    public BottomMainMenuFactory(BottomMainMenuListViewModel viewModel) {
        super(viewModel);
    }

    @Override
    public BottomMenuViewHolder createViewHolder(ModelAdapter adapter, Context context, int viewType) {
        // viewType is ignored, so every row gets the same holder type.
        return new BottomMenuViewHolder(adapter, new FrameLayout(context), viewModel);
    }
}
