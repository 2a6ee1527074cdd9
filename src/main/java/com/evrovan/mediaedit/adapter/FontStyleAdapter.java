/*
 * Generic font style adapter whose buildHolder asks the factory for a holder using this adapter
 * and the parent's context, then casts it to MediaEditItemHolder.
 */
package com.evrovan.mediaedit.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.evrovan.mediaedit.viewholder.MediaEditItemHolder;
import com.evrovan.page.view.recyclerview.adapter.ModelAdapter;
import com.evrovan.page.view.recyclerview.adapter.ViewHolderFactory;
import com.evrovan.page.viewmodel.BaseRecyclerViewModel;

public class FontStyleAdapter extends ModelAdapter<MediaEditItemHolder> {

    public FontStyleAdapter(Context context, ViewHolderFactory factory, BaseRecyclerViewModel viewModel) {
        super(context, factory, viewModel);
    }

    public MediaEditItemHolder createItemHolder(@NonNull ViewGroup parent, int viewType) {
        // Works with any factory whose holders extend MediaEditItemHolder, for example
        // FontStyleListFactory or FontStyle2ListFactory; any other holder type fails the cast.
        return (MediaEditItemHolder) getFactory().createViewHolder(FontStyleAdapter.this, parent.getContext(), viewType);
    }

    @Override
    public MediaEditItemHolder buildHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }
}
