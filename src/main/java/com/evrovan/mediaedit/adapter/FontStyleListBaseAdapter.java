/*
 * Carries the same generic types and constructor as FontStyleListAdapter. Each row holder is built
 * by ViewModelRecyclerAdapter.buildHolder through the factory passed to the constructor.
 */
package com.evrovan.mediaedit.adapter;

import android.content.Context;

import com.evrovan.mediaedit.viewholder.MediaEditItemHolder;
import com.evrovan.mediaedit.viewmodel.FontStyleListViewModel;
import com.evrovan.page.view.recyclerview.adapter.ModelAdapter;
import com.evrovan.page.view.recyclerview.adapter.ViewHolderFactory;
import com.evrovan.page.viewmodel.BaseRecyclerViewModel;

public class FontStyleListBaseAdapter extends ViewModelRecyclerAdapter<MediaEditItemHolder, FontStyleListViewModel> {

    public FontStyleListBaseAdapter(Context context,
                                    ViewHolderFactory<MediaEditItemHolder, ModelAdapter> factory,
                                    BaseRecyclerViewModel viewModel) {
        super(context, factory, viewModel);

    }
}
