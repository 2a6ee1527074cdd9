/*
 * Reserves dividerSize pixels beside each RecyclerView item on every side whose bit is set in
 * edgeFlags, and paints the divider drawable into those strips beneath the items. getItemOffsets
 * and drawDividers read the same flags, so each strip lands in space reserved for it. The first
 * skipCount children are not drawn but still get their space, and they are counted by index among
 * the currently attached children, not by adapter position. dividerOffset shortens each strip at
 * its start, and also at its end when trimEnd is set.
 */
package com.tencent.libav.view;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class ListDividerDecoration extends RecyclerView.ItemDecoration {

    private final Drawable divider;
    private final int dividerSize;
    // 边缘标志: 8 左, 4 上, 2 右, 1 下
    private final int edgeFlags;
    private final int skipCount;
    private int dividerOffset;
    private boolean trimEnd;

    public ListDividerDecoration(Drawable divider, int dividerSize, int edgeFlags) {
        this(divider, dividerSize, edgeFlags, 0);
    }

    public ListDividerDecoration(Drawable divider, int dividerSize, int edgeFlags, int skipCount) {
        this.divider = divider;
        this.dividerSize = dividerSize;
        this.edgeFlags = edgeFlags;
        this.skipCount = skipCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // With no positive size, no space is reserved and outRect is left as it was passed in.
        if (dividerSize <= 0) {
            return;
        }
        outRect.left = (edgeFlags & 8) > 0 ? dividerSize : 0;
        outRect.top = (edgeFlags & 4) > 0 ? dividerSize : 0;
        outRect.right = (edgeFlags & 2) > 0 ? dividerSize : 0;
        outRect.bottom = (edgeFlags & 1) > 0 ? dividerSize : 0;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // A null drawable still leaves the space from getItemOffsets, just unpainted.
        if (divider == null) {
            return;
        }

        int itemCount = parent.getChildCount();
        for (int i = 0; i < itemCount; i++) {
            if (i < skipCount) {
                continue;
            }
            View itemView = parent.getChildAt(i);
            ViewGroup.LayoutParams params = itemView.getLayoutParams();
            // Children whose params are not RecyclerView.LayoutParams are skipped, because their
            // margins are read from those params.
            if (params instanceof RecyclerView.LayoutParams == false) {
                continue;
            }
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) params;
            drawDividers(c, itemView, layoutParams);
        }
    }

    public void drawDividers(Canvas canvas, View itemView, RecyclerView.LayoutParams params) {
        if ((edgeFlags & 8) > 0) {
            drawLeftDivider(canvas, itemView, params);
        }
        if ((edgeFlags & 4) > 0) {
            drawTopDivider(canvas, itemView, params);
        }
        if ((edgeFlags & 2) > 0) {
            drawRightDivider(canvas, itemView, params);
        }
        if ((edgeFlags & 1) > 0) {
            drawBottomDivider(canvas, itemView, params);
        }
    }

    public void drawBottomDivider(Canvas canvas, View itemView, RecyclerView.LayoutParams params) {
        // The strip sits directly below the bottom margin and is dividerSize tall. It runs from
        // the left margin edge plus dividerOffset to the right margin edge. An empty or inverted
        // rect, from a zero size or an offset wider than the item, draws nothing.
        int left = itemView.getLeft() - params.leftMargin + dividerOffset;
        int top = itemView.getBottom() + params.bottomMargin;
        int right = itemView.getRight() + params.rightMargin;
        if (trimEnd) {
            right -= dividerOffset;
        }
        int bottom = top + dividerSize;
        if (right <= left || bottom <= top) {
            return;
        }
        divider.setBounds(left, top, right, bottom);
        divider.draw(canvas);
    }

    public void drawRightDivider(Canvas canvas, View itemView, RecyclerView.LayoutParams params) {
        // The strip starts at the right margin edge and runs down the item's height, shortened at
        // the top by dividerOffset.
        int left = itemView.getRight() + params.rightMargin;
        int top = itemView.getTop() - params.topMargin + dividerOffset;
        int right = left + dividerSize;
        int bottom = itemView.getBottom() + params.bottomMargin;
        if (trimEnd) {
            bottom -= dividerOffset;
        }
        if (right <= left || bottom <= top) {
            return;
        }
        divider.setBounds(left, top, right, bottom);
        divider.draw(canvas);
    }

    public void drawTopDivider(Canvas canvas, View itemView, RecyclerView.LayoutParams params) {
        // Top and left strips lie outside the item's margin and end where the margin begins, so
        // they fill the space reserved on that side.
        int top = itemView.getTop() - params.topMargin - dividerSize;
        int bottom = top + dividerSize;
        int left = itemView.getLeft() - params.leftMargin + dividerOffset;
        int right = itemView.getRight() + params.rightMargin;
        if (trimEnd) {
            right -= dividerOffset;
        }
        if (right <= left || bottom <= top) {
            return;
        }
        divider.setBounds(left, top, right, bottom);
        divider.draw(canvas);
    }

    public void drawLeftDivider(Canvas canvas, View itemView, RecyclerView.LayoutParams params) {
        int left = itemView.getLeft() - params.leftMargin - dividerSize;
        int right = left + dividerSize;
        int top = itemView.getTop() - params.topMargin + dividerOffset;
        int bottom = itemView.getBottom() + params.bottomMargin;
        if (trimEnd) {
            bottom -= dividerOffset;
        }
        if (right <= left || bottom <= top) {
            return;
        }
        divider.setBounds(left, top, right, bottom);
        divider.draw(canvas);
    }
}
