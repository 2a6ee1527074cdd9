/*
 * Shows a list of templates inside a RecyclerView with load-more enabled, built on
 * RecyclerViewFragment. A source value read from the host activity's intent decides whether the
 * view model reloads the first page.
 */
package com.evrovan.picedit.impl.fragment;

import android.app.Activity;
import android.content.Intent;

import com.evrovan.mediaedit.fragment.RecyclerViewFragment;
import com.evrovan.mediaedit.publish.RecyclerItemClickHandler;
import com.evrovan.mediaedit.viewmodel.RecyclerviewViewModel;
import com.evrovan.picedit.impl.adapter.TemplateItemFactory;
import com.evrovan.picedit.impl.adapter.TemplateListAdapter;
import com.evrovan.picedit.impl.viewmodel.TemplateListViewModel;

public class TemplateFragment extends RecyclerViewFragment<TemplateListViewModel> {

    private int source;

    @Override
    public void initParams() {
        super.initParams();
        Activity activity = requireActivity();
        if (activity == null) {
            return;
        }
        Intent intent = activity.getIntent();
        if (intent == null) {
            return;
        }
        // A missing extra leaves source at 0, which turns on reload for the first page.
        source = intent.getIntExtra("source", 0);
    }

    @Override
    public void initWidgets() {
        super.initWidgets();
        // Lets items draw into the list's padding area while it scrolls.
        binding.recyclerView.setClipToPadding(false);
    }

    @Override
    public void initListeners() {
        super.initListeners();

        // Uses the source that initParams stored. If initParams has not run yet, the field is
        // still 0 and reload is turned on.
        viewModel.setReloadOnFirstPage(source == 0);
    }

    @Override
    protected int getLayoutType() {
        return 0;
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    protected void createAdapter() {
        // The adapter is built once and reused on later calls. Its click handler is bound to this
        // recycler view and view model.
        if (adapter == null) {
            TemplateListAdapter templateAdapter = new TemplateListAdapter(getContext(), new TemplateItemFactory(viewModel), viewModel);
            templateAdapter.setClickListener(new RecyclerItemClickHandler(binding.recyclerView, (RecyclerviewViewModel) viewModel));
            adapter = templateAdapter;
        }
    }
}
