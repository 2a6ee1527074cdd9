/*
 * Font family list adapter that only pins its generic types. ViewModelRecyclerAdapter.buildHolder
 * gets each FontFamilyViewHolder from the factory passed in here.
 */
package com.evrovan.mediaedit.adapter;

import android.content.Context;

import com.evrovan.mediaedit.viewholder.FontFamilyViewHolder;
import com.evrovan.mediaedit.viewmodel.FontFamilyListViewModel;
import com.evrovan.page.view.recyclerview.adapter.ModelAdapter;
import com.evrovan.page.view.recyclerview.adapter.ViewHolderFactory;
import com.evrovan.page.viewmodel.BaseRecyclerViewModel;

public class FontFamilyListAdapter extends ViewModelRecyclerAdapter<FontFamilyViewHolder, FontFamilyListViewModel> {

    public FontFamilyListAdapter(Context context,
                                 ViewHolderFactory<FontFamilyViewHolder, ModelAdapter> factory,
                                 BaseRecyclerViewModel viewModel) {
        super(context, factory, viewModel);
    }
}
