/*
 * Recycler adapter for the template list that creates holders through its ViewHolderFactory and
 * returns them typed as TemplateViewHolder.
 */
package com.evrovan.picedit.impl.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.evrovan.page.view.recyclerview.adapter.ModelAdapter;
import com.evrovan.page.view.recyclerview.adapter.ViewHolderFactory;
import com.evrovan.picedit.impl.holder.TemplateViewHolder;
import com.evrovan.picedit.impl.viewmodel.TemplateListViewModel;

public class TemplateListAdapter extends ModelAdapter {
    public TemplateListAdapter(Context context, ViewHolderFactory factory, TemplateListViewModel viewModel) {
        super(context, factory, viewModel);
    }

    /**
     * The cast requires the supplied factory to produce TemplateViewHolder, as TemplateItemFactory
     * does; any other holder type throws ClassCastException.
     */
    @Override
    public TemplateViewHolder buildHolder(ViewGroup viewGroup, int viewType) {
        return (TemplateViewHolder) getFactory().createViewHolder(this, viewGroup.getContext(), viewType);
    }
}
