/*
 * Lists canvas choices in a RecyclerView, with the adapter, item factory and click handler all
 * driven by one CanvasListViewModel.
 */
package com.evrovan.mediaedit.fragment;

import com.evrovan.mediaedit.adapter.CanvasListAdapter;
import com.evrovan.mediaedit.adapter.CanvasListFactory;
import com.evrovan.mediaedit.publish.RecyclerItemClickHandler;
import com.evrovan.mediaedit.viewmodel.CanvasListViewModel;

public class CanvasListFragment extends RecyclerViewFragment<CanvasListViewModel> {
    public static CanvasListFragment newInstance() {
        return new CanvasListFragment();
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
        // The adapter is made only on the first call, and the click handler is bound to the
        // RecyclerView present at that time.
        if (adapter == null) {
            CanvasListAdapter fontAdapter = new CanvasListAdapter(getContext(),
                    new CanvasListFactory(viewModel), viewModel);
            fontAdapter.setClickListener(new RecyclerItemClickHandler(binding.recyclerView, viewModel));
            adapter = fontAdapter;
        }
    }

    @Override
    public void initData() {
        super.initData();
    }
}
