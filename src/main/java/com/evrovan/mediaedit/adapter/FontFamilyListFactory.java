/*
 * Wraps each font family row in a new empty FrameLayout and hands the holder the stored
 * FontFamilyListViewModel; viewType is not used.
 */
package com.evrovan.mediaedit.adapter;

import android.content.Context;
import android.widget.FrameLayout;

import com.evrovan.mediaedit.viewholder.FontFamilyViewHolder;
import com.evrovan.mediaedit.viewmodel.FontFamilyListViewModel;
import com.evrovan.page.view.recyclerview.adapter.ModelAdapter;

public class FontFamilyListFactory extends ViewModelFactory<FontFamilyViewHolder, ModelAdapter, FontFamilyListViewModel> {

    public FontFamilyListFactory(FontFamilyListViewModel viewModel) {
        super(viewModel);
    }

    @Override
    public FontFamilyViewHolder createViewHolder(ModelAdapter adapter, Context context, int viewType) {
        return new FontFamilyViewHolder(adapter, new FrameLayout(context), viewModel);
    }
}
