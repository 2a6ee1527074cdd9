/*
 * Supplies rows for the local-image list: when the adapter asks for a holder, it wraps a new
 * QMUIRadiusImageView built from the adapter's context in a LocalImageViewHolder that shares the
 * LocalImageListViewModel passed to the constructor.
 */
package com.evrovan.expressionedit.impl.adapter;

import android.content.Context;

import com.evrovan.expressionedit.impl.viewholder.LocalImageViewHolder;
import com.evrovan.expressionedit.impl.viewmodel.LocalImageListViewModel;
import com.evrovan.mediaedit.adapter.ViewModelFactory;
import com.evrovan.page.view.QMUIRadiusImageView;
import com.evrovan.page.view.recyclerview.adapter.ModelAdapter;

public class LocalImageItemCreator extends ViewModelFactory<LocalImageViewHolder, ModelAdapter, LocalImageListViewModel> {
    public LocalImageItemCreator(LocalImageListViewModel selectListViewModel) {
        super(selectListViewModel);
    }

    @Override
    public LocalImageViewHolder createViewHolder(ModelAdapter adapter, Context context, int viewType) {
        // viewType is not consulted, so every row gets the same holder type and its own new image
        // view.
        return new LocalImageViewHolder(adapter, new QMUIRadiusImageView(context), viewModel);
    }
}
