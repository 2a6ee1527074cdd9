/*
 * Creates a font colour holder whose item view is a new QMUIRadiusImageView, passing the adapter
 * and the stored FontColorListViewModel.
 */
package com.evrovan.mediaedit.adapter;

import android.content.Context;

import com.evrovan.mediaedit.viewholder.OvalImageViewHolder;
import com.evrovan.mediaedit.viewmodel.FontColorListViewModel;
import com.evrovan.page.view.QMUIRadiusImageView;
import com.evrovan.page.view.recyclerview.adapter.ModelAdapter;

public class FontColorListFactory extends ViewModelFactory<OvalImageViewHolder, ModelAdapter, FontColorListViewModel> {

    public FontColorListFactory(FontColorListViewModel viewModel) {
        super(viewModel);
    }

    @Override
    public OvalImageViewHolder createViewHolder(ModelAdapter adapter, Context context, int viewType) {
        // viewType is not passed on, so all colour rows share one layout.
        return new OvalImageViewHolder(adapter, new QMUIRadiusImageView(context), viewModel);
    }
}
