/*
 * Smooth scroller whose vertical snap preference of -1, the SNAP_TO_START value, ends scrolling
 * with the target row at the top.
 */
package com.evrovan.work.impl.detail.manager;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

public class CommentSmoothScroller extends LinearSmoothScroller {
    public CommentSmoothScroller(Context context) {
        super(context);
    }

    @Override
    protected int getVerticalSnapPreference() {
        return -1;
    }
}
