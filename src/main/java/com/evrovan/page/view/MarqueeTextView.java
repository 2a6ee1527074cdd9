package com.evrovan.page.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * One line of text that scrolls sideways, round and round, while it is wider than the view; the
 * scroll can be started, paused, resumed and stopped (back to the start).
 */
public class MarqueeTextView extends AppCompatTextView {
    /** Pixels scrolled per second. */
    private static final int SPEED = 60;

    private ValueAnimator scroller;

    public MarqueeTextView(Context context) {
        this(context, null);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setHorizontallyScrolling(true);
    }

    public void startScroll() {
        stopScroll();
        int distance = (int) Math.ceil(getPaint().measureText(String.valueOf(getText())))
                - (getWidth() - getPaddingLeft() - getPaddingRight());
        if (distance <= 0) {
            return;
        }
        scroller = ValueAnimator.ofInt(0, distance);
        scroller.setDuration(distance * 1000L / SPEED);
        scroller.setRepeatCount(ValueAnimator.INFINITE);
        scroller.setInterpolator(new LinearInterpolator());
        scroller.addUpdateListener(animation -> scrollTo((Integer) animation.getAnimatedValue(), 0));
        scroller.start();
    }

    public void pauseScroll() {
        if (scroller != null) {
            scroller.pause();
        }
    }

    public void resumeScroll() {
        if (scroller != null) {
            scroller.resume();
        } else {
            startScroll();
        }
    }

    public void stopScroll() {
        if (scroller != null) {
            scroller.cancel();
            scroller = null;
        }
        scrollTo(0, 0);
    }
}
