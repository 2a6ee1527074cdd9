/*
 * Recycler adapter for the bottom main menu that gets every row holder from its factory rather
 * than building views itself.
 */
package com.evrovan.mediaedit.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.evrovan.mediaedit.viewholder.BottomMenuViewHolder;
import com.evrovan.mediaedit.viewmodel.BottomMainMenuListViewModel;
import com.evrovan.page.view.recyclerview.adapter.ModelAdapter;
import com.evrovan.page.view.recyclerview.adapter.ViewHolderFactory;

public class BottomMainMenuAdapter extends ModelAdapter<BottomMenuViewHolder> {

    public BottomMainMenuAdapter(Context context, ViewHolderFactory factory, BottomMainMenuListViewModel viewModel) {
        super(context, factory, viewModel);
    }

    /**
     * Passes this adapter and the parent's context to the factory and casts the result, so the
     * factory must return a BottomMenuViewHolder or a ClassCastException follows.
     */
    public BottomMenuViewHolder createItemHolder(@NonNull ViewGroup parent, int viewType) {
        return (BottomMenuViewHolder) getFactory().createViewHolder(BottomMainMenuAdapter.this, parent.getContext(), viewType);
    }

    @Override
    public BottomMenuViewHolder buildHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }
}
