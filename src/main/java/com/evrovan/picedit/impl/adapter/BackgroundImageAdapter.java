/*
 * Recycler adapter for the background image list that hands holder creation to the
 * ViewHolderFactory it was given and returns the result typed as BackgroundImageViewHolder.
 */
package com.evrovan.picedit.impl.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.evrovan.page.view.recyclerview.adapter.ModelAdapter;
import com.evrovan.page.view.recyclerview.adapter.ViewHolderFactory;
import com.evrovan.picedit.impl.holder.BackgroundImageViewHolder;
import com.evrovan.picedit.impl.viewmodel.BackgroudImageListViewModel;

public class BackgroundImageAdapter extends ModelAdapter {
    public BackgroundImageAdapter(Context context, ViewHolderFactory factory,
            BackgroudImageListViewModel viewModel) {
        super(context, factory, viewModel);
    }

    /**
     * The cast requires the supplied factory to create BackgroundImageViewHolder, as
     * BackgroundImageItemFactory does; any other holder type fails with ClassCastException. The
     * parent's context is passed so the holder view matches the list.
     */
    @Override
    public BackgroundImageViewHolder buildHolder(ViewGroup viewGroup, int viewType) {
        return (BackgroundImageViewHolder) getFactory().createViewHolder(this,
                viewGroup.getContext(), viewType);
    }
}
