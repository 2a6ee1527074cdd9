/*
 * Linear layout manager that turns a RecyclerView into a pager with PagerSnapHelper and reports
 * page events to an optional PagerEventListener. Fling targets come from the snap helper's
 * findTargetSnapPosition, and settled pages come from onScrollStateChanged when the list goes
 * idle. Leaving pages come from child detach events, and first attachment from child attach
 * events. lastReportedPosition and lastSnappedPosition keep the selected and leaving events from
 * repeating for the same position. The snap helper and the child listener are hooked up in
 * onAttachedToWindow, so these callbacks need the manager set on an attached RecyclerView.
 */
package com.evrovan.work.impl.detail.manager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.PagerSnapHelper;

import com.evrovan.work.impl.detail.recycler.PagerEventListener;

public class ViewPagerLayoutManager extends LinearLayoutManager {
    /**
     * May stay null. Every callback checks it before use, so events are dropped until
     * setPageListener is called.
     */
    private PagerEventListener pageListener;
    private PagerSnapHelper snapHelper;
    /**
     * Both start at RecyclerView.NO_POSITION, so the first real position is always reported.
     */
    private int lastReportedPosition = RecyclerView.NO_POSITION;
    private int lastSnappedPosition = RecyclerView.NO_POSITION;

    /**
     * Added to the RecyclerView in onAttachedToWindow and removed in onDetachedFromWindow, so a
     * reused manager does not leave it on an old view.
     */
    private final RecyclerView.OnChildAttachStateChangeListener childAttachListener = new RecyclerView.OnChildAttachStateChangeListener() {

        @Override
        public void onChildViewAttachedToWindow(View view) {
            // Attach events are forwarded only when getChildCount() returns 1.
            if (pageListener != null && ViewPagerLayoutManager.this.getChildCount() == 1) {
                pageListener.onViewAttached(view);
            }
        }

        @Override
        public void onChildViewDetachedFromWindow(View view) {
            if (pageListener != null) {
                int position = getCurrentPosition();
                // Deduplication uses getCurrentPosition(), but the listener is given getPosition(view) of
                // the detached view instead.
                if (lastSnappedPosition != position && position != RecyclerView.NO_POSITION) {
                    // Example: several detaches while page 2 stays snapped produce one report; the
                    // next report needs the snapped position to move, say to 3.
                    lastSnappedPosition = position;
                    pageListener.onPageStateChanged(true, getPosition(view));
                }
            }
        }
    };

    public ViewPagerLayoutManager(Context context, int orientation,
                                  boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        initSnapHelper();
    }


    public ViewPagerLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initSnapHelper();
    }

    private void initSnapHelper() {
        snapHelper = new PagerSnapHelper() {
            @Override
            public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
                // The target from super.findTargetSnapPosition is reported to the listener and then returned unchanged.
                int targetPos = super.findTargetSnapPosition(layoutManager, velocityX, velocityY);
                if (pageListener != null) {
                    pageListener.onPageScrolled(targetPos);
                }
                return targetPos;
            }
        };
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        // snapHelper is set in both constructors, and onScrollStateChanged and getCurrentPosition call it without a
        // null check.
        if(snapHelper != null){
            // Attaching the snap helper here makes flings settle on whole pages and routes them
            // through findTargetSnapPosition above.
            snapHelper.attachToRecyclerView(view);
        }
        view.addOnChildAttachStateChangeListener(childAttachListener);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        view.removeOnChildAttachStateChangeListener(childAttachListener);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            // findSnapView returns null when there is no child to snap to, and then nothing is
            // reported.
            View snapView = snapHelper.findSnapView(this);
            if (snapView != null) {
                int pos = getPosition(snapView);
                // onPageSelected fires only when idle, only when getChildCount() is at most 2, and only once
                // for each distinct position.
                if (pageListener != null && getChildCount() <= 2 && lastReportedPosition != pos) {
                    lastReportedPosition = pos;
                    pageListener.onPageSelected(pos);
                }
            }
        }

    }

    /**
     * Returns the adapter position of the view the snap helper would align, or NO_POSITION when
     * there is none; callers must handle that value.
     */
    public int getCurrentPosition() {
        View snapView = snapHelper.findSnapView(this);
        if (snapView != null) {
            return getPosition(snapView);
        }
        return RecyclerView.NO_POSITION;
    }

    public void setPageListener(PagerEventListener listener) {
        this.pageListener = listener;
    }

}
