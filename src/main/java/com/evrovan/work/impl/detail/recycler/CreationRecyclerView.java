/*
 * RecyclerView that is stricter about taking over a touch gesture. A move is intercepted only when
 * the travel along an axis the layout manager can scroll passes the touch slop and is larger than
 * the travel on the other axis. It records its own active pointer and start point on down events
 * and mirrors the slop chosen through setScrollingTouchSlop.
 */
package com.evrovan.work.impl.detail.recycler;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;

public class CreationRecyclerView extends RecyclerView {
    /**
     * Holds 0 until setScrollingTouchSlop is called; constants other than the two handled leave
     * the previous value.
     */
    private int touchSlop;
    private int activePointerId;
    private int initialX;
    private int initialY;

    public CreationRecyclerView(Context context) {
        super(context);
    }

    public CreationRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CreationRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    @Override
    public void setScrollingTouchSlop(int slopConstant) {
        final ViewConfiguration vc = ViewConfiguration.get(getContext());
        switch (slopConstant) {
            case TOUCH_SLOP_DEFAULT:
                touchSlop = vc.getScaledTouchSlop();
                break;

            case TOUCH_SLOP_PAGING:
                touchSlop = vc.getScaledPagingTouchSlop();
                break;
            default:
                break;

        }
        super.setScrollingTouchSlop(slopConstant);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        final LayoutManager layoutManager = getLayoutManager();
        if (layoutManager == null) {
            return super.onInterceptTouchEvent(event);
        }
        boolean canScrollHorizontally = layoutManager.canScrollHorizontally();
        boolean canScrollVertically = layoutManager.canScrollVertically();
        boolean canScroll = false;
        switch(event.getActionMasked()){
            case MotionEvent.ACTION_DOWN:
                activePointerId = event.getPointerId(0);
                // Adding 0.5 before the int cast rounds to the nearest pixel, for example 10.6
                // becomes 11.
                initialX = (int) (event.getX() + 0.5f);
                initialY = (int) (event.getY() + 0.5f);
                return super.onInterceptTouchEvent(event);
            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger becomes the tracked pointer, and its position becomes the new
                // start point.
                activePointerId = event.getPointerId(event.getActionIndex());
                initialX = (int) (event.getX(event.getActionIndex()) + 0.5f);
                initialY = (int) (event.getY(event.getActionIndex()) + 0.5f);
                return super.onInterceptTouchEvent(event);
            case MotionEvent.ACTION_MOVE:
                int index = event.findPointerIndex(activePointerId);
                // A negative index means the tracked pointer is not in this event, so the move is
                // not intercepted.
                if(index < 0){
                    return false;
                }
                int x = (int) (event.getX(index) + 0.5f);
                int y = (int) (event.getY(index) + 0.5f);
                if(getScrollState() != SCROLL_STATE_DRAGGING){
                    final int dx = x - initialX;
                    final int dy = y - initialY;
                    if (canScrollHorizontally && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                        canScroll = true;
                    }
                    if (canScrollVertically && Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(dx)) {
                        canScroll = true;

                    }

                    // Example: in a horizontal list with slop 8, dx 12 and dy 5 let super decide,
                    // while dx 12 and dy 15 return false without calling super, so the move is
                    // left to the children.
                    return canScroll && super.onInterceptTouchEvent(event);
                }
                // Once dragging has started, moves go straight to super.
                break;
        }
        return super.onInterceptTouchEvent(event);
    }
}
