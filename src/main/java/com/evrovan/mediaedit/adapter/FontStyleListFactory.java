/*
 * Creates FontStyleViewHolder rows whose item view is a new QMUIRadiusImageView, exposed as
 * MediaEditItemHolder for the font style adapters.
 */
package com.evrovan.mediaedit.adapter;

import android.content.Context;

import com.evrovan.mediaedit.viewholder.FontStyleViewHolder;
import com.evrovan.mediaedit.viewholder.MediaEditItemHolder;
import com.evrovan.mediaedit.viewmodel.FontStyleListViewModel;
import com.evrovan.page.view.QMUIRadiusImageView;
import com.evrovan.page.view.recyclerview.adapter.ModelAdapter;

public class FontStyleListFactory extends ViewModelFactory<MediaEditItemHolder, ModelAdapter, FontStyleListViewModel> {
    public FontStyleListFactory(FontStyleListViewModel viewModel) {
        super(viewModel);
    }

    @Override
    public MediaEditItemHolder createViewHolder(ModelAdapter adapter, Context context, int viewType) {
        // The row's viewType is handed to the holder along with the stored FontStyleListViewModel.
        return new FontStyleViewHolder(adapter, new QMUIRadiusImageView(context), viewModel, viewType);
    }
}
