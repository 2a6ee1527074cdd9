/*
 * Supplies rows for the publish-image list, wrapping a new QMUIRadiusImageView from the adapter's
 * context in a PublishImageViewHolder that shares the PublishImageListViewModel given at
 * construction.
 */
package com.evrovan.expressionedit.impl.adapter;

import android.content.Context;

import com.evrovan.expressionedit.impl.viewholder.PublishImageViewHolder;
import com.evrovan.expressionedit.impl.viewmodel.PublishImageListViewModel;
import com.evrovan.mediaedit.adapter.ViewModelFactory;
import com.evrovan.page.view.QMUIRadiusImageView;
import com.evrovan.page.view.recyclerview.adapter.ModelAdapter;

public class PublishImageItemCreator extends ViewModelFactory<PublishImageViewHolder, ModelAdapter, PublishImageListViewModel> {
    public PublishImageItemCreator(PublishImageListViewModel selectListViewModel) {
        super(selectListViewModel);
    }

    @Override
    public PublishImageViewHolder createViewHolder(ModelAdapter adapter, Context context, int viewType) {
        // The viewType argument is ignored; all rows use this one holder type.
        return new PublishImageViewHolder(adapter, new QMUIRadiusImageView(context), viewModel);
    }
}
