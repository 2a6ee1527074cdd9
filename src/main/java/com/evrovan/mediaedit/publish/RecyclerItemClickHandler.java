/*
 * ViewBinder that, whenever bind runs for a BaseViewHolder, reports that holder's current adapter
 * position to the view model's clickItem.
 */
package com.evrovan.mediaedit.publish;

import androidx.recyclerview.widget.RecyclerView;

import com.evrovan.mediaedit.viewmodel.RecyclerviewViewModel;
import com.evrovan.page.view.recyclerview.binder.ViewBinder;
import com.evrovan.page.view.recyclerview.holder.BaseViewHolder;

public class RecyclerItemClickHandler implements ViewBinder {

    private RecyclerView recyclerView;
    private RecyclerviewViewModel viewModel;

    public RecyclerItemClickHandler(RecyclerView recyclerView, RecyclerviewViewModel viewModel) {
        this.recyclerView = recyclerView;
        this.viewModel = viewModel;
    }

    @Override
    public void bind(final RecyclerView.ViewHolder holder, final int position) {
        if (!(holder instanceof BaseViewHolder)) {
            return;
        }

        // The holder's adapter position is used instead of the bind argument; it is -1
        // (NO_POSITION) when the holder is no longer bound.
        final int pos = holder.getAdapterPosition();

        viewModel.clickItem(pos);
    }
}
