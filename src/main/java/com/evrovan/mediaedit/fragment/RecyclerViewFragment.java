/*
 * Base fragment that shows a view model's list in a RecyclerView and keeps the view in step with
 * that view model. initWidgets calls the subclass's createAdapter before initViewModel, so the
 * adapter exists when the layout helper receives it. initData subscribes to the view model: change
 * batches go to the adapter, two flags are mirrored into canLoadMore and loading, list padding and
 * item decoration are rebuilt on request, and a position triggers a scroll. When a subclass
 * enables load more, scroll state changes check whether the last item is visible and ask the view
 * model for more.
 */
package com.evrovan.mediaedit.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.evrovan.mediaedit.BR;
import com.evrovan.mediaedit.R;
import com.evrovan.mediaedit.binding.RecyclerViewBinding;
import com.evrovan.mediaedit.model.PendingUpdates;
import com.evrovan.mediaedit.util.RecyclerViewLayoutHelper;
import com.evrovan.mediaedit.viewmodel.RecyclerviewViewModel;
import com.evrovan.page.BaseFragment;
import com.evrovan.page.ObserverWithInactive;
import com.evrovan.page.SpaceItemDecoration;

public abstract class RecyclerViewFragment<T extends RecyclerviewViewModel> extends BaseFragment<RecyclerViewBinding, T> implements RecyclerViewProvider {
    /**
     * Set by createAdapter; the layout setup, the change observer and the load-more check all read
     * it.
     */
    protected RecyclerView.Adapter adapter;

    /**
     * Mirrors the view model's auto-load flag; checkLoadMore returns at once while it is false.
     */
    protected boolean canLoadMore;
    /**
     * Mirrors the view model's busy flag, so no new load is requested while the view model reports
     * busy.
     */
    protected boolean loading;

    /**
     * Reused buffer for the last visible position of each staggered span, allocated on first use
     * with one slot per span.
     */
    protected int[] staggeredPositions;

    /**
     * Read by initViewModel: 0 sets up a linear layout, 1 (the default) a grid and 2 a staggered
     * grid; any other value calls no layout helper.
     */
    protected int getLayoutType() {
        return 1;
    }

    @Override
    public int getLayoutId(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_media_recyclerview;
    }

    @Override
    public void initWidgets() {
        super.initWidgets();
        createAdapter();
        initViewModel();
    }

    protected void initViewModel() {
        int type = getLayoutType();
        if (type == 1) {
            RecyclerViewLayoutHelper.setupGridLayout(binding.recyclerView, getContext(), adapter, viewModel);
        }else if (type == 0) {
            RecyclerViewLayoutHelper.setupLinearLayout(binding.recyclerView, getContext(), adapter, viewModel);
        }else if (type == 2) {
            RecyclerViewLayoutHelper.setupStaggeredLayout(binding.recyclerView, getContext(), adapter, viewModel);
        }

        // Registers a listener only when isLoadMoreEnabled is overridden to return true.
        addScrollListener(binding.recyclerView);

    }

    /**
     * The default false means no scroll listener is added and checkLoadMore is never reached.
     */
    protected boolean isLoadMoreEnabled() {
        return false;
    }

    protected void addScrollListener(RecyclerView recyclerView) {
        if (!isLoadMoreEnabled()) {
            return;
        }
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(final RecyclerView recyclerView, final int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The bottom check runs on each scroll state change, not on every scrolled pixel;
                // onScrolled only forwards to the superclass.
                checkLoadMore();
            }

            @Override
            public void onScrolled(final RecyclerView recyclerView, final int deltaX, final int deltaY) {
                super.onScrolled(recyclerView, deltaX, deltaY);
            }
        });
    }

    // Asks the view model for more data once the last item has been reached.
    private void checkLoadMore() {
        if (!canLoadMore) {
            return;
        }
        RecyclerView.LayoutManager manager = binding.recyclerView.getLayoutManager();
        boolean isBottom = false;
        if (manager instanceof LinearLayoutManager) {
            // A GridLayoutManager, being a subclass, also takes this branch. The end is reached
            // when the last visible position equals the final index, e.g. 20 items and last
            // visible 19; with no items both sides are -1, the value returned when nothing is
            // visible.
            isBottom = ((LinearLayoutManager) manager).findLastVisibleItemPosition()
                    == adapter.getItemCount() - 1;
        }else if (manager instanceof StaggeredGridLayoutManager) {
            if (staggeredPositions == null) {
                staggeredPositions = new int[((StaggeredGridLayoutManager) manager).getSpanCount()];
            }
            ((StaggeredGridLayoutManager) manager).findLastVisibleItemPositions(staggeredPositions);
            // Spans fill unevenly, so the largest per-span position is compared; spans reporting
            // 17 and 19 with 20 items give 19 == 19 and count as the bottom.
            isBottom = findMaxValue(staggeredPositions) == adapter.getItemCount() - 1;
        }
        // The loading flag keeps repeated scroll state changes from requesting again while the
        // view model is busy.
        if (isBottom && !loading) {
            viewModel.onDataLoaded();
        }
    }

    /**
     * Starts from positions[0], so the array needs at least one element; a staggered layout always
     * has one slot per span.
     */
    private int findMaxValue(int[] positions) {
        int max = positions[0];
        for (int value : positions) {
            if (value > max) {
                max = value;
            }
        }
        return max;
    }

    protected abstract void createAdapter();

    @Override
    public int getVariableId() {
        return BR.recyclerviewViewModel;
    }

    @Override
    public void initData() {
        super.initData();
        // Each batch of pending changes is applied to the adapter by PendingUpdates.dispatch.
        new ObserverWithInactive<>(this, viewModel.getChangeLiveData(), new Observer<PendingUpdates>() {
            @Override
            public void onChanged(final PendingUpdates updates) {
                updates.dispatch(adapter);
            }
        });

        viewModel.getAutoLoadEnabled().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(final Boolean enabled) {
                canLoadMore = enabled;
            }
        });

        viewModel.getBusy().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(final Boolean loading) {
                RecyclerViewFragment.this.loading = loading;
            }
        });

        viewModel.getSpacingChangedLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(final Boolean update) {
                // Only a true value rebuilds the padding; false is ignored.
                if (!update) {
                    return;
                }
                int spacing = viewModel.getSpacing();
                int first = viewModel.getFirstOffset();
                int last = viewModel.getExtraOffset();
                // Spacing pads both sides, the first offset the top and the extra offset the
                // bottom of the list itself.
                binding.recyclerView.setPadding(spacing, first, spacing, last);
            }
        });

        viewModel.getItemPaddingChangedLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(final Boolean update) {
                if (!update) {
                    return;
                }

                // The count is read once and index 0 is removed each time because removal shifts
                // the rest down; 3 decorations mean three removals at 0. One SpaceItemDecoration
                // is left, so repeated changes do not stack spacing.
                int count = binding.recyclerView.getItemDecorationCount();
                for (int i = 0; i < count; i++) {
                    binding.recyclerView.removeItemDecorationAt(0);
                }

                binding.recyclerView.addItemDecoration(new SpaceItemDecoration(viewModel.getPadding()));
            }
        });

        // Positions arrive as Object and are cast in scrollTo.
        viewModel.getPositionLiveData().observe(this, this::scrollTo);
    }

    private void scrollTo(Object data) {
        if (data == null) {
            return;
        }

        // The cast unboxes an Integer; a value of any other type fails the cast.
        binding.recyclerView.scrollToPosition((int) data);
    }

    @Override
    public RecyclerView getRecyclerView() {
        return binding.recyclerView;
    }
}
