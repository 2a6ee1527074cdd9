/*
 * Sliding-up panel layout whose touch handling reports events as unconsumed whenever the panel is
 * collapsed.
 */
package com.evrovan.mediaedit.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public class NoTouchSlidingUpPanelLayout extends SlidingUpPanelLayout {
    public NoTouchSlidingUpPanelLayout(Context context) {
        super(context);
    }

    public NoTouchSlidingUpPanelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoTouchSlidingUpPanelLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The parent handler runs first, so the panel still processes the event. Only the return
        // value changes, which lets a collapsed panel pass the gesture up to its parent.
        boolean res = super.onTouchEvent(ev);
        if (getPanelState() == PanelState.COLLAPSED) {
            return false;
        }
        return res;
    }
}
