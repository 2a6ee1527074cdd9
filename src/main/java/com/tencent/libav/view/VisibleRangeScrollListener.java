/*
 * Turns RecyclerView scroll callbacks into onItemAppear and onItemDisappear calls. It compares the
 * adapter positions visible through a LinearLayoutManager before and after each callback, and
 * ignores other layout managers. While all four range fields are 0, the listener counts as
 * uninitialised, and the first callback reports every visible item as appearing. Later callbacks
 * choose a scan from the scroll signs and reverseLayout, then store the new range as the previous
 * one. Subclasses supply the two callbacks.
 */
package com.tencent.libav.view;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class VisibleRangeScrollListener extends RecyclerView.OnScrollListener implements ScrollIndexListener {

    private int prevFirst = 0;
    private int prevLast = 0;

    private int firstVisible = 0;
    private int lastVisible = 0;

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        if (lm instanceof LinearLayoutManager == false) {
            return;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) lm;

        if (prevFirst == 0 && prevLast == 0 && firstVisible == 0 && lastVisible == 0) {
            initVisibleRange(layoutManager);
        } else {
            dispatchScroll(dx, dy, layoutManager);
        }
    }

    private void dispatchScroll(int dx, int dy, LinearLayoutManager layoutManager) {
        boolean reverseLayout = layoutManager.getReverseLayout();
        if (dx == 0 && dy == 0) {
            // A zero-distance callback (jump or relayout) has no direction; compare both ranges.
            scrollJumpRange(layoutManager);
        } else if (!reverseLayout) {
            dispatchDirectional(layoutManager, dx, dy);
        } else {
            dispatchDirectionalInverse(layoutManager, dx, dy);
        }
    }

    /**
     * In a normal layout, a non-positive dx and dy select the scan for a range that moved to lower
     * positions; any positive component selects the scan for higher positions.
     */
    private void dispatchDirectional(LinearLayoutManager layoutManager, int dx, int dy) {
        if (layoutManager == null) {
            return;
        }
        if (dy <= 0 && dx <= 0) {
            scrollForwardRange(layoutManager);
        } else {
            scrollBackwardRange(layoutManager);
        }
    }

    /**
     * Reverse layout swaps the two scans for the same signs.
     */
    private void dispatchDirectionalInverse(LinearLayoutManager layoutManager, int dx, int dy) {
        if (layoutManager == null) {
            return;
        }
        if (dy <= 0 && dx <= 0) {
            scrollBackwardRange(layoutManager);
        } else {
            scrollForwardRange(layoutManager);
        }
    }

    private void initVisibleRange(LinearLayoutManager linearLayoutManager) {
        firstVisible = linearLayoutManager.findFirstVisibleItemPosition();
        lastVisible = linearLayoutManager.findLastVisibleItemPosition();
        prevFirst = firstVisible;
        prevLast = lastVisible;

        for (int i = prevFirst; i <= prevLast; i++) {
            onItemAppear(i);
        }
    }

    /**
     * Scans from the old last position down to the new first, for a range that moved lower. Items
     * past the new last disappear, and items before the old first appear. Going from 5..10 to 3..8
     * reports 10 and 9 gone, then 4 and 3 new.
     */
    private void scrollForwardRange(LinearLayoutManager linearLayoutManager) {
        firstVisible = linearLayoutManager.findFirstVisibleItemPosition();
        lastVisible = linearLayoutManager.findLastVisibleItemPosition();
        for (int i = prevLast; i >= firstVisible; i--) {
            if (i > lastVisible) {
                onItemDisappear(i);
            } else if (i < prevFirst) {
                onItemAppear(i);
            }
        }
        prevFirst = firstVisible;
        prevLast = lastVisible;
    }

    /**
     * Needs no overlap between the ranges. Every old position outside the new range disappears,
     * then every new position outside the old range appears; going from 3..7 to 10..14 reports 3
     * to 7 gone and 10 to 14 new.
     */
    private void scrollJumpRange(LinearLayoutManager linearLayoutManager) {
        firstVisible = linearLayoutManager.findFirstVisibleItemPosition();
        lastVisible = linearLayoutManager.findLastVisibleItemPosition();
        for (int i = prevFirst; i <= prevLast; i++) {
            if (i < firstVisible || i > lastVisible) {
                onItemDisappear(i);
            }
        }
        for (int i = firstVisible; i <= lastVisible; i++) {
            if (i < prevFirst || i > prevLast) {
                onItemAppear(i);
            }
        }
        prevFirst = firstVisible;
        prevLast = lastVisible;
    }

    private void scrollBackwardRange(LinearLayoutManager linearLayoutManager) {
        firstVisible = linearLayoutManager.findFirstVisibleItemPosition();
        lastVisible = linearLayoutManager.findLastVisibleItemPosition();
        updateVisibleRange();
        prevFirst = firstVisible;
        prevLast = lastVisible;
    }

    /**
     * Scans from the old first position up to the new last, for a range that moved higher. Going
     * from 5..10 to 7..12 reports 5 and 6 gone, and 11 and 12 new.
     */
    private void updateVisibleRange() {
        for (int i = prevFirst; i <= lastVisible; i++) {
            if (i < firstVisible) {
                onItemDisappear(i);
            } else if (i > prevLast) {
                onItemAppear(i);
            }
        }
    }
}
