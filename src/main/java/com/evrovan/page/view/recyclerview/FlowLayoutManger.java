/*
 * Places items in rows that wrap at the padded width, then scrolls all rows vertically as one
 * block. onLayoutChildren measures each item and groups the items into rows. It places each row
 * through layoutRow at the x offset from rowOffset and records contentHeight. scrollVerticallyBy
 * clamps scrolling with contentHeight and scrollOffset, and each relayout reapplies the saved
 * offset. itemWidth and itemHeight include decorations and margins.
 */
package com.evrovan.page.view.recyclerview;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Lays items out like words in lines: left to right while they fit the width, then on a new line.
 * Rows stack vertically (orientation RecyclerView.VERTICAL, the one the callers use) and scroll
 * when they outgrow the list. Each row is aligned by the horizontal part of the gravity, with
 * hSpace between items and vSpace between rows. Every item is laid out, so it suits short lists
 * such as tags.
 */
public class FlowLayoutManger extends RecyclerView.LayoutManager {
    private final int orientation;
    private final int gravity;
    private final int hSpace;
    private final int vSpace;
    /**
     * Pixels scrolled down from the top, kept between 0 and contentHeight minus the view height.
     */
    private int scrollOffset;
    /**
     * The total height of all rows plus top and bottom padding, recomputed by each layout.
     */
    private int contentHeight;

    public FlowLayoutManger(int orientation, int gravity, int hSpace, int vSpace) {
        this.orientation = orientation;
        this.gravity = gravity;
        this.hSpace = hSpace;
        this.vSpace = vSpace;
    }

    public int getOrientation() {
        return orientation;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Every attached view is scrapped first so that every position is laid out anew from the
        // recycler.
        detachAndScrapAttachedViews(recycler);
        int count = getItemCount();
        int left = getPaddingLeft();
        int available = getWidth() - getPaddingLeft() - getPaddingRight();
        int top = getPaddingTop();
        int rowStart = 0;
        int rowWidth = 0;
        int rowHeight = 0;
        View[] views = new View[count];
        for (int i = 0; i < count; i++) {
            View view = recycler.getViewForPosition(i);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            views[i] = view;
            int width = itemWidth(view);
            // A row breaks only when it already holds an item, so an item wider than the space
            // gets a row of its own. Example: available 300, row width 250, hSpace 10 and an item
            // of 50 give 310 > 300, so the item opens a new row.
            if (i > rowStart && rowWidth + hSpace + width > available) {
                layoutRow(views, rowStart, i, left + rowOffset(available, rowWidth), top, rowHeight);
                top += rowHeight + vSpace;
                rowStart = i;
                rowWidth = 0;
                rowHeight = 0;
            }
            // hSpace is added only between items, never before the first item of a row.
            rowWidth += (i > rowStart ? hSpace : 0) + width;
            rowHeight = Math.max(rowHeight, itemHeight(view));
        }
        // Places the last row, which the loop leaves pending; with no items, count is 0 and
        // nothing is placed.
        if (count > rowStart) {
            layoutRow(views, rowStart, count, left + rowOffset(available, rowWidth), top, rowHeight);
            top += rowHeight;
        }
        contentHeight = top + getPaddingBottom();
        // Re-clamps the offset after relayout: if the content shrank to 400 in a view 500 high,
        // the offset becomes 0.
        scrollOffset = Math.max(0, Math.min(scrollOffset, contentHeight - getHeight()));
        offsetChildrenVertical(-scrollOffset);
    }

    private void layoutRow(View[] views, int from, int to, int x, int y, int rowHeight) {
        for (int i = from; i < to; i++) {
            View view = views[i];
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
            int childLeft = x + lp.leftMargin;
            // Items shorter than their row are centred vertically within it.
            int childTop = y + lp.topMargin + (rowHeight - itemHeight(view)) / 2;
            layoutDecorated(view, childLeft, childTop,
                    childLeft + getDecoratedMeasuredWidth(view), childTop + getDecoratedMeasuredHeight(view));
            x += itemWidth(view) + hSpace;
        }
    }

    private int rowOffset(int available, int rowWidth) {
        // Resolves START and END to LEFT and RIGHT for the layout direction, so END in a
        // right-to-left layout aligns like RIGHT. Any other horizontal gravity, including none,
        // aligns left.
        int horizontal = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        if (horizontal == Gravity.RIGHT) {
            return available - rowWidth;
        }
        if (horizontal == Gravity.CENTER_HORIZONTAL) {
            // With available 300 and a row of 200, the row starts 50 in.
            return (available - rowWidth) / 2;
        }
        return 0;
    }

    private int itemWidth(View view) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
        return getDecoratedMeasuredWidth(view) + lp.leftMargin + lp.rightMargin;
    }

    private int itemHeight(View view) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
        return getDecoratedMeasuredHeight(view) + lp.topMargin + lp.bottomMargin;
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int max = Math.max(0, contentHeight - getHeight());
        // Example: contentHeight 800, height 500, offset 250 and dy 100 clamp the target to 300
        // and consume 50. Returning less than dy tells RecyclerView that the edge was reached.
        int target = Math.max(0, Math.min(scrollOffset + dy, max));
        int consumed = target - scrollOffset;
        scrollOffset = target;
        offsetChildrenVertical(-consumed);
        return consumed;
    }
}
