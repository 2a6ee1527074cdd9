/*
 * Binds the publish-image list view model to a RecyclerView and delegates row creation to the
 * supplied ViewHolderFactory, such as PublishImageItemCreator; buildHolder forwards to createItem,
 * which passes this adapter and the parent's context.
 */
package com.evrovan.expressionedit.impl.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.evrovan.expressionedit.impl.viewholder.PublishImageViewHolder;
import com.evrovan.expressionedit.impl.viewmodel.PublishImageListViewModel;
import com.evrovan.page.view.recyclerview.adapter.ModelAdapter;
import com.evrovan.page.view.recyclerview.adapter.ViewHolderFactory;
import com.evrovan.page.view.recyclerview.holder.BaseViewHolder;

public class PublishImageListAdapter extends ModelAdapter {

    public PublishImageListAdapter(Context context,
                                   ViewHolderFactory factory, PublishImageListViewModel viewModel) {
        super(context, factory, viewModel);
    }

    @Override
    public BaseViewHolder buildHolder(ViewGroup parent, int viewType) {
        return createItem(parent, viewType);
    }

    public PublishImageViewHolder createItem(ViewGroup parent, int viewType) {
        // Holds only for factories that return a PublishImageViewHolder; any other holder type
        // makes this cast throw ClassCastException.
        return (PublishImageViewHolder) getFactory().createViewHolder(this, parent.getContext(), viewType);
    }
}
