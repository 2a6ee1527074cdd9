/*
 * Draws an optional hint text over the seek bar at the horizontal position of the current
 * progress. The constructor sets up a white, centred, 12dp paint. setHintText stores the text and
 * invalidates the view so that onDraw repaints it after the bar itself.
 */
package com.evrovan.page.seekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.evrovan.lib.common.display.DensityUtil;

/**
 * A seek bar that shows a text (its value) above the thumb.
 */
public class SeekBarWithText extends AppCompatSeekBar {
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String hintText;

    public SeekBarWithText(Context context) {
        this(context, null);
    }

    public SeekBarWithText(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(DensityUtil.dp2px(context, 12f));
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setHintText(String text) {
        hintText = text;
        invalidate();
    }

    public String getHintText() {
        return hintText;
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A max of zero or less would make the division below meaningless, so nothing is drawn; a
        // null text also draws nothing.
        if (hintText == null || getMax() <= 0) {
            return;
        }
        int track = getWidth() - getPaddingLeft() - getPaddingRight();
        // The progress fraction of the padded track: with width 300, 10 padding on each side and
        // progress 25 of 100, the track is 280 and x = 10 + 70 = 80, where the centred text is
        // drawn.
        float x = getPaddingLeft() + track * (float) getProgress() / getMax();
        // The baseline is set at the text size from the top, so one line of text sits near the top
        // edge.
        canvas.drawText(hintText, x, textPaint.getTextSize(), textPaint);
    }
}
