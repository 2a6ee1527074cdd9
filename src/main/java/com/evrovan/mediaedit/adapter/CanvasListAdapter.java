/*
 * Recycler adapter for the canvas list that delegates holder creation to its factory and narrows
 * the result to ImageLabelViewHolder.
 */
package com.evrovan.mediaedit.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.evrovan.mediaedit.viewholder.ImageLabelViewHolder;
import com.evrovan.page.view.recyclerview.adapter.ModelAdapter;
import com.evrovan.page.view.recyclerview.adapter.ViewHolderFactory;
import com.evrovan.page.viewmodel.BaseRecyclerViewModel;

public class CanvasListAdapter extends ModelAdapter<ImageLabelViewHolder> {

    public CanvasListAdapter(Context context, ViewHolderFactory factory, BaseRecyclerViewModel viewModel) {
        super(context, factory, viewModel);
    }

    public ImageLabelViewHolder createItemHolder(@NonNull ViewGroup parent, int viewType) {
        // The cast needs a factory that returns ImageLabelViewHolder, such as CanvasListFactory;
        // any other holder type fails here with a ClassCastException.
        return (ImageLabelViewHolder) getFactory().createViewHolder(CanvasListAdapter.this, parent.getContext(), viewType);
    }

    @Override
    public ImageLabelViewHolder buildHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }
}
