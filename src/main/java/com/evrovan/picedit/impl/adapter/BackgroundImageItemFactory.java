/*
 * Creates background image holders, each rooted in a new FrameLayout and bound to the shared list
 * view model kept by the ViewModelFactory base.
 */
package com.evrovan.picedit.impl.adapter;

import android.content.Context;
import android.widget.FrameLayout;

import com.evrovan.mediaedit.adapter.ViewModelFactory;
import com.evrovan.page.view.recyclerview.adapter.ModelAdapter;
import com.evrovan.picedit.impl.holder.BackgroundImageViewHolder;
import com.evrovan.picedit.impl.viewmodel.BackgroudImageListViewModel;

public class BackgroundImageItemFactory extends ViewModelFactory<BackgroundImageViewHolder, ModelAdapter,
        BackgroudImageListViewModel> {
    public BackgroundImageItemFactory(BackgroudImageListViewModel viewModel) {
        super(viewModel);
    }

    /**
     * viewType is ignored, so every row gets the same holder type; the adapter argument is handed
     * to the holder so the holder can refer back to it.
     */
    @Override
    public BackgroundImageViewHolder createViewHolder(ModelAdapter adapter, Context context, int viewType) {
        return new BackgroundImageViewHolder(adapter, new FrameLayout(context), viewModel);
    }
}
