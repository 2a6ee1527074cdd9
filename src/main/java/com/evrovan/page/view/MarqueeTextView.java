/*
 * A single-line text whose marquee is driven by two flags. startScroll turns on marquee
 * ellipsizing and selection. pauseScroll and resumeScroll toggle only the selection. stopScroll
 * switches back to an end ellipsis.
 */
package com.evrovan.page.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A one-line text that scrolls sideways (a marquee) while started and not paused.
 */
public class MarqueeTextView extends AppCompatTextView {
    private boolean started;
    private boolean paused;

    public MarqueeTextView(Context context) {
        this(context, null);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        // -1 repeats the marquee without limit.
        setMarqueeRepeatLimit(-1);
    }

    public void startScroll() {
        started = true;
        paused = false;
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // A TextView marquee runs only while the view is selected, so selection is what starts it.
        setSelected(true);
    }

    public void pauseScroll() {
        paused = true;
        setSelected(false);
    }

    public void resumeScroll() {
        // Resume does nothing before startScroll or after stopScroll, so it cannot start a marquee
        // on its own.
        if (started) {
            paused = false;
            setSelected(true);
        }
    }

    public void stopScroll() {
        started = false;
        setSelected(false);
        setEllipsize(TextUtils.TruncateAt.END);
    }

    public boolean isScrolling() {
        return started && !paused;
    }
}
