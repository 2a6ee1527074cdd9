/*
 * Creates template holders whose root view is a new QMUIRadiusImageView, each bound to the shared
 * TemplateListViewModel kept by the base factory.
 */
package com.evrovan.picedit.impl.adapter;

import android.content.Context;

import com.evrovan.mediaedit.adapter.ViewModelFactory;
import com.evrovan.page.view.QMUIRadiusImageView;
import com.evrovan.page.view.recyclerview.adapter.ModelAdapter;
import com.evrovan.picedit.impl.holder.TemplateViewHolder;
import com.evrovan.picedit.impl.viewmodel.TemplateListViewModel;

public class TemplateItemFactory extends ViewModelFactory<TemplateViewHolder, ModelAdapter, TemplateListViewModel> {
    public TemplateItemFactory(TemplateListViewModel viewModel) {
        super(viewModel);
    }

    /**
     * viewType is ignored, so every template row is built the same way, with the image view as its
     * whole item view.
     */
    @Override
    public TemplateViewHolder createViewHolder(ModelAdapter adapter, Context context, int viewType) {
        return new TemplateViewHolder(adapter, new QMUIRadiusImageView(context), viewModel);
    }
}
