package com.evrovan.work.impl.detail.manager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class CommentLinearLayoutManager extends LinearLayoutManager {

    public CommentLinearLayoutManager(Context context) {
        super(context);
    }

    public CommentLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    /**
     * Each call creates a new CommentSmoothScroller with the RecyclerView's context. The position
     * is passed to its setTargetPosition before the scroller is handed to startSmoothScroll.
     */
    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        super.smoothScrollToPosition(recyclerView, state, position);
        CommentSmoothScroller commentSmoothScroller = new CommentSmoothScroller(recyclerView.getContext());
        commentSmoothScroller.setTargetPosition(position);
        startSmoothScroll(commentSmoothScroller);
    }
}
