/*
 * Base for the item factories here. It keeps the view model given at construction in viewModel, so
 * subclass createViewHolder methods can pass it to each holder they build.
 */
package com.evrovan.mediaedit.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.evrovan.mediaedit.viewmodel.RecyclerviewViewModel;
import com.evrovan.page.view.recyclerview.adapter.ViewHolderFactory;
import com.evrovan.page.view.recyclerview.holder.BaseViewHolder;

public class ViewModelFactory<VH extends BaseViewHolder, T extends RecyclerView.Adapter, VM extends RecyclerviewViewModel>
        extends ViewHolderFactory<VH, T> {

    protected VM viewModel;

    public ViewModelFactory(VM viewModel) {
        this.viewModel = viewModel;
    }
}
