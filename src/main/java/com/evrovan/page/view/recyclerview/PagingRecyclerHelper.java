/*
 * Adds paging to BaseListHelper by wrapping the item adapter in a FooterAdapter with an extra last
 * row that shows a load state. A scroll listener loads the next page when that row is the last one
 * visible. setData restarts at page 0 and appendData adds a later page. Both pass through
 * applyData, which clears loadingMore, updates hasMore and pageData and sets the footer state, so
 * a load stays in flight until one of them is called.
 */
package com.evrovan.page.view.recyclerview;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.evrovan.base.ui.R;
import com.evrovan.page.view.recyclerview.adapter.FooterAdapter;
import com.evrovan.page.view.recyclerview.adapter.MultiTypeAdapter;
import com.evrovan.page.view.recyclerview.listener.ItemConsumer;
import com.evrovan.page.view.recyclerview.listener.LongClickListener;

public abstract class PagingRecyclerHelper<T, E> extends BaseListHelper<T, ItemConsumer<E>, LongClickListener> {
    protected int page = 0;
    protected FooterAdapter footerAdapter;
    /**
     * Starts false, so no load fires until some data makes hasMoreData return true.
     */
    protected boolean hasMore;
    protected boolean loadingMore;
    /**
     * Result of extractData on the latest non-null data; handed to itemCallback on the next load.
     */
    protected E pageData;
    protected int[] lastPositions = null;

    public PagingRecyclerHelper(RecyclerView recyclerView) {
        super(recyclerView);
    }

    @Override
    protected void initAdapter(RecyclerView recyclerView) {
        adapter = new MultiTypeAdapter(recyclerView.getContext(), createItemFactory());
        footerAdapter = new FooterAdapter(adapter);
        footerAdapter.setFooterFactory(getFooterFactory());
        recyclerView.setAdapter(footerAdapter);
        attachScrollListener(recyclerView);
    }

    protected void attachScrollListener(RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                checkLoadMore();
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    public void checkLoadMore() {
        if (!hasMore) return;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        boolean lastItemVisible = false;
        if (layoutManager instanceof LinearLayoutManager) {
            int lastItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
            // With n items the FooterAdapter has n + 1 rows and the footer row is at index n; e.g.
            // 10 items put the footer at 10, so a load starts once the footer row is the last one
            // visible.
            if (lastItemPosition == footerAdapter.getItemCount() - 1) {
                lastItemVisible = true;
            }
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            if (lastPositions == null) {
                int count = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
                lastPositions = new int[count];
            }
            ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(lastPositions);
            int lastPosition = maxPosition(lastPositions);
            if (lastPosition == footerAdapter.getItemCount() - 1) {
                lastItemVisible = true;
            }
        }
        // loadingMore blocks a second load until applyData runs.
        if (lastItemVisible && !loadingMore) loadNextPage();
    }

    public boolean canLoadMore() {
        return hasMore;
    }

    protected void loadNextPage() {
        if (itemCallback == null) return;
        loadingMore = true;
        // page is pre-incremented, so the first load after setData makes page 1; the consumer
        // receives pageData.
        dispatchLoad(++page);
    }

    private int maxPosition(int[] lastPositions) {
        int value = lastPositions[0];
        for (int i : lastPositions) {
            if (i > value) value = i;
        }
        return value;
    }

    private void dispatchLoad(int askedPage) {
        if (itemCallback != null) {
            // The footer state is set before consume, so a consumer that answers synchronously
            // still ends on the state that applyData picks.
            footerAdapter.updateFooterState(2);
            itemCallback.consume(pageData);
        }
    }

    @Override
    public void setData(T data) {
        super.setData(data);
        // Reset after super.setData and before applyData, so the next loadNextPage makes page 1
        // again.
        page = 0;
        applyData(data, false);
    }

    public void appendData(T data) {
        // Before any page has loaded, an append acts as a first setData.
        if (page == 0) {
            super.setData(data);
            applyData(data, false);
            return;
        }
        if (data != null) {
            if (hasItems(data)) {
                int baseCount = adapter.getItems().size();
                // isReversed() is passed as forceAdd: when it is true the batch is added even if
                // all its items are already present; otherwise a batch made only of existing items
                // adds nothing and the inserted range below is empty.
                adapter.addItems(extractList(data), isReversed());
                int totalCount = adapter.getItems().size();
                // Example: 20 items plus 10 new ones give an insert of 10 rows at position 20.
                adapter.notifyItemRangeInserted(baseCount, totalCount - baseCount);
                if (stateCallback != null) stateCallback.onLongClick();
            } else {
                if (stateCallback != null) stateCallback.onItemLongClick(1);
            }
        } else {
            if (stateCallback != null) stateCallback.onItemLongClick(2);
        }
        // Runs for every outcome, so loadingMore is cleared even when data is null.
        applyData(data, true);
    }

    private void applyData(T data, boolean append) {
        loadingMore = false;
        // Null data keeps hasMore and pageData, so scrolling to the footer again repeats the same
        // load.
        if (data == null) {
            if (append) {
                footerAdapter.updateFooterState(5);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                // Scrolling by minus the footer size moves the footer row back out of view; only
                // linear layouts are handled.
                if (layoutManager instanceof LinearLayoutManager && !isScrollDisabled()) {
                    // scroll the footer back out of view along the list's orientation
                    if (((LinearLayoutManager) layoutManager).getOrientation() == RecyclerView.HORIZONTAL) {
                        recyclerView.scrollBy(-footerHeight(), 0);
                    } else {
                        recyclerView.scrollBy(0, -footerHeight());
                    }
                }
            }
        } else {
            hasMore = hasMoreData(data);
            pageData = extractData(data);
            if (!hasMore) {
                footerAdapter.updateFooterState(4);
            } else {
                footerAdapter.updateFooterState(1);
            }
        }
    }

    /**
     * Used as the scroll distance in both orientations.
     */
    protected int footerHeight() {
        return recyclerView.getContext().getResources().getDimensionPixelOffset
                (R.dimen.ui_vertical_footer_height);
    }

    @Override
    public RecyclerView.Adapter getAdapter() {
        return footerAdapter;
    }

    protected abstract boolean hasMoreData(T data);

    protected abstract E extractData(T data);

    protected FooterAdapter.FooterFactory getFooterFactory() {
        return null;
    }

    protected boolean isReversed() {
        return false;
    }

    protected boolean isScrollDisabled() {
        return false;
    }
}
