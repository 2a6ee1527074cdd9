/*
 * Watches a RecyclerView's scroll-state changes and asks an ItemConsumer for more data once the
 * adapter's last item is visible. Every check goes through tryLoadMore, which is gated by two
 * flags, autoLoadEnabled and busy. Both flags change only through LiveData once observe() links a
 * ListStateProvider. That provider's load-trigger LiveData can also force a load when the last
 * item is not visible.
 */
package com.evrovan.page.view.recyclerview;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.evrovan.page.view.recyclerview.listener.ItemConsumer;

public class AutoLoadScrollListener {
    protected RecyclerView recyclerView;
    private ItemConsumer callback;
    private int[] lastPositions;
    private boolean autoLoadEnabled = true;
    /**
     * Set true right before each consume call and cleared only by the provider's busy LiveData, so
     * without observe() at most one load ever fires.
     */
    private boolean busy;

    public AutoLoadScrollListener(RecyclerView recyclerView, ItemConsumer consumer) {
        this.recyclerView = recyclerView;
        this.callback = consumer;
        attachListener(recyclerView);
    }

    private void attachListener(RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                tryLoadMore(false);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        this.recyclerView = recyclerView;
    }

    /**
     * Only scroll-state changes call this, not each scrolled pixel. force skips the visibility
     * test but not the enabled and busy gates; with a layout manager other than the two handled,
     * only a forced call loads.
     */
    private void tryLoadMore(boolean force) {
        if (!autoLoadEnabled) return;
        //是否正在加载下一页
        if (busy) return;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        boolean lastItemVisible = false;
        if (layoutManager instanceof LinearLayoutManager) {
            int lastItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
            if (lastItemPosition == adapter.getItemCount() - 1) {
                lastItemVisible = true;
            }
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            // Allocated once, sized to the span count seen on the first check.
            if (lastPositions == null) {
                int count = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
                lastPositions = new int[count];
            }
            ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(lastPositions);
            // Each span reports its own last visible position and the largest one counts, e.g.
            // spans [7, 9, 8] with 10 items give 9, the last index.
            int lastPosition = maxPosition(lastPositions);
            if (lastPosition == adapter.getItemCount() - 1) {
                lastItemVisible = true;
            }
        }
        if ((force || lastItemVisible) && callback != null) {
            busy = true;
            // No payload is passed: consume always receives null here.
            callback.consume(null);
        }
    }

    private int maxPosition(int[] lastPositions) {
        int value = lastPositions[0];
        for (int i : lastPositions) {
            if (i > value) value = i;
        }
        return value;
    }

    /**
     * The flags can only change after this call; each lambda unboxes the Boolean it receives, and
     * LiveData drops these observers when the owner is destroyed.
     */
    public void observe(ListStateProvider provider, LifecycleOwner lifecycleOwner) {
        provider.getAutoLoadEnabled().observe(lifecycleOwner, value -> setAutoLoadEnabled(value));
        provider.getBusy().observe(lifecycleOwner, value -> setBusy(value));
        provider.getLoadTrigger().observe(lifecycleOwner, trigger -> onLoadTrigger(trigger));
    }

    private void setAutoLoadEnabled(Boolean value) {
        this.autoLoadEnabled = value;
    }

    private void setBusy(Boolean value) {
        this.busy = value;
    }

    private void onLoadTrigger(Boolean trigger) {
        // false emissions are ignored; true runs tryLoadMore past the visibility test.
        if (!trigger) return;
        tryLoadMore(true);
    }
}
