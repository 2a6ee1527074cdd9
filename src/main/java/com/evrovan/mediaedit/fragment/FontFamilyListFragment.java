/*
 * Lists font families in a RecyclerView, with the adapter, item factory and click handler all
 * bound to FontFamilyListViewModel.
 */
package com.evrovan.mediaedit.fragment;

import com.evrovan.mediaedit.adapter.FontFamilyListAdapter;
import com.evrovan.mediaedit.adapter.FontFamilyListFactory;
import com.evrovan.mediaedit.publish.RecyclerItemClickHandler;
import com.evrovan.mediaedit.viewmodel.FontFamilyListViewModel;

public class FontFamilyListFragment extends RecyclerViewFragment<FontFamilyListViewModel> {
    public static FontFamilyListFragment newInstance() {
        return new FontFamilyListFragment();
    }

    @Override
    protected boolean useActivityViewModel() {
        return true;
    }

    @Override
    protected void createAdapter() {
        // Made only when no adapter exists yet, so repeated calls keep the first one and its click
        // handler on the RecyclerView of that time.
        if (adapter == null) {
            FontFamilyListAdapter fontAdapter = new FontFamilyListAdapter(getContext(),
                    new FontFamilyListFactory(viewModel), viewModel);
            fontAdapter.setClickListener(new RecyclerItemClickHandler(binding.recyclerView, viewModel));
            adapter = fontAdapter;
        }
    }
}
