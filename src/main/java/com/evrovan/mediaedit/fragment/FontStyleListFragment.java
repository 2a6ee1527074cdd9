/*
 * Shows two font style lists in one layout, each with its own adapter, item factory, click handler
 * and sub view model taken from FontStyleAllViewModel. Changes from each sub view model arrive as
 * PendingUpdates through its change LiveData and are dispatched to that list's adapter.
 */
package com.evrovan.mediaedit.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.evrovan.mediaedit.BR;
import com.evrovan.mediaedit.MediaEditR;
import com.evrovan.mediaedit.adapter.FontStyleListBaseAdapter;
import com.evrovan.mediaedit.adapter.FontStyleListFactory;
import com.evrovan.mediaedit.binding.BaseFontStyleAllBinding;
import com.evrovan.mediaedit.model.PendingUpdates;
import com.evrovan.mediaedit.publish.RecyclerItemClickHandler;
import com.evrovan.mediaedit.util.RecyclerViewLayoutHelper;
import com.evrovan.mediaedit.viewmodel.FontStyleAllViewModel;
import com.evrovan.page.BaseFragment;

public class FontStyleListFragment extends BaseFragment<BaseFontStyleAllBinding, FontStyleAllViewModel> {
    /**
     * Set in initWidgets; the observers in initData dispatch to it, so initWidgets must have run
     * before any change is delivered.
     */
    private FontStyleListBaseAdapter primaryAdapter;
    private FontStyleListBaseAdapter secondaryAdapter;

    public static FontStyleListFragment newInstance() {
        return new FontStyleListFragment();
    }

    @Override
    protected boolean useActivityViewModel() {
        return true;
    }

    @Override
    public int getLayoutId(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return MediaEditR.layout.fragment_media_font_style;
    }

    @Override
    public int getVariableId() {
        return BR.fontStyleAllViewModel;
    }

    @Override
    public void initWidgets() {
        super.initWidgets();
        // The pairings follow the code, not the field names: the aligned view model fills
        // recyclerStyle here, and the style view model fills recyclerAligned below.
        primaryAdapter = new FontStyleListBaseAdapter(getContext(), new FontStyleListFactory(viewModel.getAlignedViewModel()), viewModel.getAlignedViewModel());
        primaryAdapter.setClickListener(new RecyclerItemClickHandler(binding.recyclerStyle, viewModel.getAlignedViewModel()));
        RecyclerViewLayoutHelper.setupLinearLayout(binding.recyclerStyle, requireActivity(), primaryAdapter, viewModel.getAlignedViewModel());

        secondaryAdapter = new FontStyleListBaseAdapter(getContext(), new FontStyleListFactory(viewModel.getStyleViewModel()), viewModel.getStyleViewModel());
        secondaryAdapter.setClickListener(new RecyclerItemClickHandler(binding.recyclerAligned, viewModel.getStyleViewModel()));
        RecyclerViewLayoutHelper.setupLinearLayout(binding.recyclerAligned, requireActivity(), secondaryAdapter, viewModel.getStyleViewModel());

    }

    @Override
    public void initData() {
        super.initData();
        // Each observer is tied to this fragment's lifecycle and sends a change only to the
        // adapter built from the same sub view model.
        viewModel.getAlignedViewModel().getChangeLiveData().observe(this, pendingUpdates -> onSyncEvent(pendingUpdates));
        viewModel.getStyleViewModel().getChangeLiveData().observe(this, pendingUpdates -> onEvent(pendingUpdates));
    }

    private void onSyncEvent(PendingUpdates pendingUpdates) {
        pendingUpdates.dispatch(primaryAdapter);
    }

    private void onEvent(PendingUpdates pendingUpdates) {
        pendingUpdates.dispatch(secondaryAdapter);
    }
}
