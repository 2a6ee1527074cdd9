/*
 * A SeekBar that draws a degree label, such as "25°", over its track and moves the label with the
 * thumb. setDegree stores the number and a colour string and then asks for a redraw. onDraw pads
 * the text, measures it and places it using the progress ratio, the thumb width and the view
 * width. No label is drawn when the colour string is null or empty.
 */
package com.evrovan.rn.page.feeling.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.evrovan.lib.common.display.DensityUtil;

public class DegreeSeekBar extends AppCompatSeekBar {

    // 当前度数
    private int degree;
    // 用于计算文字大小
    private final Rect textBounds = new Rect();
    // 画笔
    private TextPaint initPaint;
    // thumbWidth
    private int thumbWidth;
    // text offset
    private int textOffset;
    // 默认颜色
    private String colorHex = "#9E65EA";

    public DegreeSeekBar(Context context) {
        this(context, null);
    }

    public DegreeSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DegreeSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        initPaint = new TextPaint();
        initPaint.setAntiAlias(true);
        initPaint.setFakeBoldText(true);
        initPaint.setTextSize(DensityUtil.dp2px(getContext(), 15));
        thumbWidth = DensityUtil.dp2px(getContext(), 27);
        // 27dp is used as the thumb's width in the position formula, and 5dp is the extra nudge
        // applied after it.
        textOffset = DensityUtil.dp2px(getContext(), 5);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!TextUtils.isEmpty(colorHex)) {
            initPaint.setColor(Color.parseColor(colorHex));
            String mScaleText;
            // Padding depends on the digits: one digit gets two leading spaces, two or more digits
            // get one, and negative values get none; for example, 5 becomes "  5°" and -5 stays
            // "-5°".
            if (degree >= 0 && degree < 10) {
                mScaleText = "  " + degree + "°";
            } else if (degree >= 10) {
                mScaleText = " " + degree + "°";
            } else {
                mScaleText = degree + "°";
            }
            initPaint.getTextBounds(mScaleText, 0, mScaleText.length(), textBounds);
            // 当前进度比例
            float scale = (float) getProgress() / getMax();
            // 计算文字偏移位置
            // thumbWidth - textBounds.width()是为了计算文字的左偏移量
            float left = thumbWidth - textBounds.width();
            // left / 2 -  scale * thumbWidth 是为了算出实时偏移位置
            // getWidth() * scale是为了算出实时位置
            // 加起来就是实时位置的偏移量
            float textOffset = left / 2 - scale * thumbWidth + scale * getWidth();
            // -字体高度/2
            float textY = (getHeight() / 2f) - (textBounds.height() / 2f);
            if (degree < 0) {
                // 小于0向右移一些
                textOffset += this.textOffset;
            } else {
                // 否则向左移一些
                textOffset -= this.textOffset;
            }
            canvas.drawText(mScaleText, textOffset, textY, initPaint);
        }
    }

    /**
     * 设置度数
     */
    public void setDegree(int degree, String colorHex) {
        // Both values are stored before invalidate, so the next draw uses the new pair. An empty
        // colour hides the label. A non-empty string that Color.parseColor cannot read throws
        // during onDraw, not here.
        this.degree = degree;
        this.colorHex = colorHex;
        invalidate();
    }
}
