package com.evrovan.page;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Gives every item of a list the same space on each side: the padding rect's left, top, right and
 * bottom.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final Rect space;

    public SpaceItemDecoration(Rect space) {
        this.space = new Rect(space);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(space);
    }
}
