/*
 * Font colour list adapter that only fixes the holder and view model types. Holders come from
 * ViewModelRecyclerAdapter.buildHolder asking the given factory, so this class adds no behaviour
 * of its own.
 */
package com.evrovan.mediaedit.adapter;

import android.content.Context;

import com.evrovan.mediaedit.viewholder.OvalImageViewHolder;
import com.evrovan.mediaedit.viewmodel.FontColorListViewModel;
import com.evrovan.page.view.recyclerview.adapter.ModelAdapter;
import com.evrovan.page.view.recyclerview.adapter.ViewHolderFactory;
import com.evrovan.page.viewmodel.BaseRecyclerViewModel;

public class FontColorListAdapter extends
        ViewModelRecyclerAdapter<OvalImageViewHolder, FontColorListViewModel> {

    public FontColorListAdapter(Context context,
                                ViewHolderFactory<OvalImageViewHolder, ModelAdapter> factory,
                                BaseRecyclerViewModel viewModel) {
        super(context, factory, viewModel);
    }
}
