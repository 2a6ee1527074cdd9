/*
 * Generic ModelAdapter whose buildHolder asks getFactory() for a holder, passing this adapter, the
 * parent's context and the view type. Subclasses therefore need only a constructor and a matching
 * factory.
 */
package com.evrovan.mediaedit.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.evrovan.mediaedit.viewmodel.RecyclerviewViewModel;
import com.evrovan.page.view.recyclerview.adapter.ModelAdapter;
import com.evrovan.page.view.recyclerview.adapter.ViewHolderFactory;
import com.evrovan.page.view.recyclerview.holder.BaseViewHolder;
import com.evrovan.page.viewmodel.BaseRecyclerViewModel;

public class ViewModelRecyclerAdapter<VH extends BaseViewHolder, VM extends RecyclerviewViewModel>
        extends ModelAdapter<VH> {
    public ViewModelRecyclerAdapter(Context context, ViewHolderFactory<VH, ModelAdapter> factory,
                                    BaseRecyclerViewModel mViewModel) {
        super(context, factory, mViewModel);
    }

    @Override
    public VH buildHolder(@NonNull ViewGroup parent, int type) {
        // Holder creation is left entirely to the factory, and the view type reaches it unchanged.
        return getFactory().createViewHolder(ViewModelRecyclerAdapter.this, parent.getContext(), type);
    }
}
