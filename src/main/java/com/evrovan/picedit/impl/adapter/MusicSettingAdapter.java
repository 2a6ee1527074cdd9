/*
 * Binds the generic ViewModelRecyclerAdapter to music item holders and the music settings view
 * model; it adds no behavior of its own.
 */
package com.evrovan.picedit.impl.adapter;

import android.content.Context;

import com.evrovan.mediaedit.adapter.ViewModelRecyclerAdapter;
import com.evrovan.page.view.recyclerview.adapter.ModelAdapter;
import com.evrovan.page.view.recyclerview.adapter.ViewHolderFactory;
import com.evrovan.page.viewmodel.BaseRecyclerViewModel;
import com.evrovan.picedit.impl.holder.MusicItemViewHolder;
import com.evrovan.picedit.impl.viewmodel.MusicSettingViewModel;

public class MusicSettingAdapter extends ViewModelRecyclerAdapter<MusicItemViewHolder, MusicSettingViewModel> {
    /**
     * The view model parameter is typed as BaseRecyclerViewModel, broader than the class's
     * MusicSettingViewModel type argument; it is passed to the base unchanged.
     */
    public MusicSettingAdapter(Context context, ViewHolderFactory<MusicItemViewHolder, ModelAdapter> factory,
            BaseRecyclerViewModel viewModel) {
        super(context, factory, viewModel);
    }
}
