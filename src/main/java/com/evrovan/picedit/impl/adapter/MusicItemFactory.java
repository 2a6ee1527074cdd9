/*
 * Creates music item holders, each rooted in a new FrameLayout and given the MusicSettingViewModel
 * held by the ViewModelFactory base class.
 */
package com.evrovan.picedit.impl.adapter;

import android.content.Context;
import android.widget.FrameLayout;

import com.evrovan.mediaedit.adapter.ViewModelFactory;
import com.evrovan.page.view.recyclerview.adapter.ModelAdapter;
import com.evrovan.picedit.impl.holder.MusicItemViewHolder;
import com.evrovan.picedit.impl.viewmodel.MusicSettingViewModel;

public class MusicItemFactory extends ViewModelFactory<MusicItemViewHolder, ModelAdapter, MusicSettingViewModel> {
    public MusicItemFactory(MusicSettingViewModel viewModel) {
        super(viewModel);
    }

    /**
     * viewType is ignored, so every music row gets the same holder type, whatever view type the
     * adapter reports.
     */
    @Override
    public MusicItemViewHolder createViewHolder(ModelAdapter adapter, Context context, int viewType) {
        return new MusicItemViewHolder(adapter, new FrameLayout(context), viewModel);
    }
}
