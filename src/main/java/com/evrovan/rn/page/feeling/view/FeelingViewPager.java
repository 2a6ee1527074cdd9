/*
 * During a scroll, each page's offset and the current swipe direction go to a ScrollListener so it
 * can transform the pages; dragging left on the last page asks a LoadLastDataCallback for more
 * data. dispatchTouchEvent tracks the direction from how far the finger has moved since
 * ACTION_DOWN, and onPageScrolled passes that direction to the listener. requestLayout also
 * schedules a full measure and layout on React's choreographer for the next frame.
 */
package com.evrovan.rn.page.feeling.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.facebook.react.modules.core.ChoreographerCompat;
import com.facebook.react.modules.core.ReactChoreographer;

/**
 * 自定义viewpager，滚动时把子view的偏移回调给ScrollListener，
 * 在最后一页继续左滑时回调LoadLastDataCallback。
 */
public class FeelingViewPager extends ViewPager {

    private LoadLastDataCallback loadLastDataCallback;

    public FeelingViewPager(@NonNull Context context) {
        this(context, null);
    }

    public FeelingViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public void setLoadLastDataCallback(LoadLastDataCallback loadLastDataCallback) {
        this.loadLastDataCallback = loadLastDataCallback;
    }

    /**
     * 将每个非decor子view相对当前滚动位置的偏移量回调给ScrollListener，
     * 用于实现页面切换效果。
     */
    @Override
    protected void onPageScrolled(int position, float positionOffset, int positionOffsetPixel) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixel);
        if (scrollListener != null) {
            final int scrollX = getScrollX();
            int childCount = getChildCount();
            int childWidth = getClientWidth();
            for (int i = 0; i < childCount; i++) {
                final View child = getChildAt(i);
                final ViewPager.LayoutParams lp = (ViewPager.LayoutParams) child.getLayoutParams();
                if (lp.isDecor) {
                    // 忽略decor view
                    continue;
                } else {
                    // The offset is measured in page widths. Example: with a client width of 1000
                    // and scrollX of 1500 partway through a swipe, the page at left 1000 gets -0.5
                    // and the page at left 2000 gets 0.5.
                    float offset = (float) (child.getLeft() - scrollX) / childWidth;
                    // positionOffset is passed as the rate, the fraction of the way from position
                    // to position + 1.
                    scrollListener.transformPage(scrollDirection, child, offset, positionOffset);
                }
            }
        }
    }

    private int getClientWidth() {
        return getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
    }

    private int scrollDirection;//给scroll状态做一个索引，-1右,1左
    private float lastTouchX;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // Each gesture starts with direction 0 and a new reference x.
                lastTouchX = ev.getX();
                scrollDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                // The comparison is against the ACTION_DOWN x, which is never updated during
                // moves, so the direction follows the net drag.
                if (ev.getX() - lastTouchX < 0) {//向左滑动
                    // On the last page, every move event more than 50px left of the down point
                    // calls loadLastData, so one drag can call it many times.
                    if (getAdapter() != null && getCurrentItem() == getAdapter().getCount() - 1 &&
                            loadLastDataCallback != null && Math.abs(ev.getX() - lastTouchX) > 50) {
                        loadLastDataCallback.loadLastData();
                    }
                    scrollDirection = 1;
                } else if (ev.getX() - lastTouchX > 0) {
                    scrollDirection = -1;
                }
        }

        // The event always goes on to ViewPager's own handling; this method only watches it.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 在下一帧强制重新measure和layout
     */
    @Override
    public void requestLayout() {
        super.requestLayout();
        // Each call posts its own frame callback, which measures the pager at its current width
        // and height and lays it out at its current bounds.
        ReactChoreographer.getInstance().postFrameCallback(ReactChoreographer.CallbackType.DISPATCH_UI,
                new ChoreographerCompat.FrameCallback() {
            @Override
            public void doFrame(long frameTimeNanos) {
                measure(View.MeasureSpec.makeMeasureSpec(getWidth(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(getHeight(), View.MeasureSpec.EXACTLY));
                layout(getLeft(), getTop(), getRight(), getBottom());
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The forced pass also runs once the pager is attached to a window.
        requestLayout();
    }

    private ScrollListener scrollListener;

    public interface ScrollListener {
        /**
         * position is the page's offset from the scroll position, in page widths; rate is the raw
         * positionOffset.
         */
        void transformPage(int scrollDirection, View view, float position, float rate);
    }

    public interface LoadLastDataCallback {
        void loadLastData();
    }
}
