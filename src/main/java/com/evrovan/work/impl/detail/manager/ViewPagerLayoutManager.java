package com.evrovan.work.impl.detail.manager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.r;

import com.evrovan.work.impl.detail.recycler.PagerEventListener;

public class ViewPagerLayoutManager extends LinearLayoutManager {
    private PagerEventListener pageListener;
    private r snapHelper;
    /**
     * Both start at -1, which is RecyclerView.NO_POSITION, so the first real position is always
     * reported.
     */
    private int lastReportedPosition = -1;
    private int lastSnappedPosition = -1;

    private final RecyclerView.k childAttachListener = new RecyclerView.k() {

        @Override
        public void a(View view) {
            // Attach events are forwarded only when P() returns 1.
            if (pageListener != null && ViewPagerLayoutManager.this.P() == 1) {
                pageListener.onViewAttached(view);
            }
        }

        @Override
        public void b(View view) {
            if (pageListener != null) {
                int position = getCurrentPosition();
                // Deduplication uses getCurrentPosition(), but the listener is given q(view) of
                // the detached view instead.
                if (lastSnappedPosition != position && position != -1) {
                    lastSnappedPosition = position;
                    pageListener.onPageStateChanged(true, q(view));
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
        snapHelper = new r() {
            @Override
            public int a(RecyclerView.i layoutManager, int velocityX, int velocityY) {
                // The target from super.a is reported to the listener and then returned unchanged.
                int targetPos = super.a(layoutManager, velocityX, velocityY);
                if (pageListener != null) {
                    pageListener.onPageScrolled(targetPos);
                }
                return targetPos;
            }
        };
    }

    @Override
    public void d(RecyclerView view) {
        super.d(view);
        // snapHelper is set in both constructors, and B and getCurrentPosition call it without a
        // null check.
        if(snapHelper != null){
            snapHelper.a(view);
        }
        view.a(childAttachListener);
    }

    @Override
    public void B(int state) {
        super.B(state);
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            View snapView = snapHelper.a(this);
            if (snapView != null) {
                int pos = q(snapView);
                // onPageSelected fires only when idle, only when P() is at most 2, and only once
                // for each distinct position.
                if (pageListener != null && P() <= 2 && lastReportedPosition != pos) {
                    lastReportedPosition = pos;
                    pageListener.onPageSelected(pos);
                }
            }
        }

    }

    public int getCurrentPosition() {
        View snapView = snapHelper.a(this);
        if (snapView != null) {
            return q(snapView);
        }
        return RecyclerView.NO_POSITION;
    }

    public void setPageListener(PagerEventListener listener) {
        this.pageListener = listener;
    }

}
