/*
 * Shows the bottom main menu as a RecyclerView list whose adapter, item factory and click handler
 * all share the fragment's view model.
 */
package com.evrovan.mediaedit.fragment;

import com.evrovan.mediaedit.adapter.BottomMainMenuAdapter;
import com.evrovan.mediaedit.adapter.BottomMainMenuFactory;
import com.evrovan.mediaedit.publish.RecyclerItemClickHandler;
import com.evrovan.mediaedit.viewmodel.BottomMainMenuListViewModel;

public class BottomMainMenu<T extends BottomMainMenuListViewModel> extends RecyclerViewFragment<T> {
    @Override
    protected int getLayoutType() {
        return 0;
    }

    @Override
    protected void createAdapter() {
        // Built once per fragment; later calls keep the first adapter and its click handler.
        if (adapter == null) {
            BottomMainMenuAdapter fontAdapter = new BottomMainMenuAdapter(getContext(),
                    new BottomMainMenuFactory(viewModel), viewModel);
            fontAdapter.setClickListener(new RecyclerItemClickHandler(binding.recyclerView, viewModel));
            adapter = fontAdapter;
        }
    }
}
