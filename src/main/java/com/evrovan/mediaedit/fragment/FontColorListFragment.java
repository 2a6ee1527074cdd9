/*
 * Lists font colors in a RecyclerView and watches the activity-scoped FontColorPickViewModel; each
 * true value of its dirty LiveData clears this list's selection.
 */
package com.evrovan.mediaedit.fragment;

import androidx.lifecycle.ViewModelProviders;

import com.evrovan.mediaedit.adapter.FontColorListAdapter;
import com.evrovan.mediaedit.adapter.FontColorListFactory;
import com.evrovan.mediaedit.publish.RecyclerItemClickHandler;
import com.evrovan.mediaedit.viewmodel.FontColorListViewModel;
import com.evrovan.mediaedit.viewmodel.FontColorPickViewModel;

public class FontColorListFragment extends RecyclerViewFragment<FontColorListViewModel> {

    @Override
    public void initWidgets() {
        super.initWidgets();
        // With clipping off, items can draw in the RecyclerView's padding area instead of being
        // cut at it.
        binding.recyclerView.setClipToPadding(false);
    }

    @Override
    protected boolean useActivityViewModel() {
        return true;
    }

    @Override
    protected int getLayoutType() {
        return 0;
    }

    @Override
    protected void createAdapter() {
        if (adapter == null) {
            FontColorListAdapter fontAdapter = new FontColorListAdapter(getContext(),
                    new FontColorListFactory(viewModel), viewModel);
            fontAdapter.setClickListener(new RecyclerItemClickHandler(binding.recyclerView, viewModel));
            adapter = fontAdapter;
        }
    }

    @Override
    public void initData() {
        super.initData();
        // Taken from the activity scope, so any fragment of the same activity asking for this
        // class shares the instance and its dirty flag.
        ViewModelProviders.of(requireActivity())
                .get(FontColorPickViewModel.class).dirty
                .observe(this, this::onColorPickChanged);
    }


    private void onColorPickChanged(Boolean dirty) {
        // 颜色变化，清除颜色选择
        if (dirty) {
            viewModel.clearSelection();
        }
    }
}
