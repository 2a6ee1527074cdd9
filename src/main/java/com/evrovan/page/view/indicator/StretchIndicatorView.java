/*
 * Draws a row of page dots with one elongated rounded pill marking the current page, animated
 * between pages by updatePosition. updatePosition stores the page, mode and interpolated progress,
 * derives a pixel offset and invalidates. onDraw then shifts the canvas with alignCanvas and hands
 * off to drawStretch for mode 0 or drawSlide for any other mode. In stretch mode the pill shrinks
 * toward a dot while the next slot grows into a pill, using GradientDrawables whose bounds are
 * staged by updateBounds and whose fill drawBody chooses; plain dots come from drawDot. Sizes from
 * init are density-scaled except strokeWidth, which stays at 3 raw pixels.
 */
package com.evrovan.page.view.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.evrovan.lib.common.device.screen.ScreenUtil;

public class StretchIndicatorView extends View {

    protected Paint paint;
    private int count;

    protected int defaultColor;
    protected int selectedColor;
    protected int strokeColor;

    private float density;

    protected int orientation; // 0 centered vertically  1 aligned to top
    protected int strokeWidth;
    protected float radius;
    protected float selectedWidth;
    protected float spacing;

    protected GradientDrawable selectedDrawable;
    protected GradientDrawable defaultDrawable;

    private Rect bounds;
    /**
     * Offsets below this count as zero, so drawStretch draws the settled layout with a single
     * pill.
     */
    private final float epsilon = 0.000001f;

    private int position;
    private float progress;
    /**
     * Pixel distance set in updatePosition: 0 to selectedWidth minus 2*radius in stretch mode, 0
     * to spacing plus 2*radius in slide mode.
     */
    private float offset;
    private Interpolator interpolator = new LinearInterpolator();
    private int mode = 0; // 0 stretch  1 slide

    /**
     * The selected pill starts with this two-stop gradient, laid bottom-left to top-right in init;
     * setLineSelectedColor replaces it with one solid colour.
     */
    private static final int[] gradientColors = new int[]{0xffffbc00, 0xffff6300};

    public StretchIndicatorView(Context context) {
        super(context);
        init(context);
    }

    public StretchIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        selectedDrawable = new GradientDrawable();
        selectedDrawable.setShape(GradientDrawable.RECTANGLE);
        selectedDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        selectedDrawable.setOrientation(GradientDrawable.Orientation.BL_TR);
        selectedDrawable.setColors(gradientColors);

        defaultDrawable = new GradientDrawable();
        defaultDrawable.setShape(GradientDrawable.RECTANGLE);
        defaultDrawable.setColor(0xccffffff);

        defaultColor = 0xccffffff;
        strokeColor = 0x19000000;
        selectedColor = 0xffffbc00;

        density = ScreenUtil.getDensity(context);
        radius = 1.5f * density;
        spacing = 4.0f * density;
        selectedWidth = 12.0f * density;

        orientation = 0;
        strokeWidth = 3;

        bounds = new Rect();

        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A count of zero or less draws nothing, which also keeps alignCanvas from computing a
        // width from a negative slot count.
        if (count <= 0) {
            return;
        }

        alignCanvas(canvas);

        if (mode == 0) {
            drawStretch(canvas);
        } else {
            drawSlide(canvas);
        }
    }

    private void alignCanvas(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();

        // Row width in stretch geometry is count-1 dot slots, each spacing plus
        // 2*(radius+strokeWidth), plus one pill selectedWidth+2*strokeWidth wide. With density 2
        // (radius 3, spacing 8, selectedWidth 24) and stroke 3, count 3 gives 2*(8+12)+24+6 = 70.
        float normalWidth = ((count - 1) * (spacing + (radius + strokeWidth) * 2) + selectedWidth + strokeWidth * 2);

        if (orientation == 0) {
            // Centres the row horizontally and puts its middle, radius+strokeWidth below its top,
            // at the view's centre; an orientation other than 0 or 1 leaves the canvas
            // untranslated.
            canvas.translate((width - normalWidth) / 2.0f, height / 2.0f - (radius + strokeWidth));
        } else if (orientation == 1) {
            canvas.translate((width - normalWidth) / 2.0f, 0);
        }
    }

    private void drawStretch(Canvas canvas) {
        // A corner radius of half the body height fully rounds both ends.
        selectedDrawable.setCornerRadius(radius + strokeWidth);
        defaultDrawable.setCornerRadius(radius + strokeWidth);

        // The pill occupies slot position; each earlier slot takes spacing plus one dot width.
        float left = position * spacing + position * 2 * (strokeWidth + radius);
        float right = left + selectedWidth + 2 * strokeWidth;

        // In the settled layout, dots before the pill sit at their slot centres, dots after it are
        // pushed right by the pill width, and the pill is drawn alone.
        if (offset < epsilon) {
            for (int i = 0; i < count; i++) {
                if (i < position) {
                    drawDot(canvas, i * spacing + (i * 2 + 1) * (radius + strokeWidth), radius, radius);
                } else if (i > position) {
                    drawDot(canvas, i * spacing + ((i - 1) * 2 + 1) * (radius + strokeWidth) + (selectedWidth + strokeWidth * 2), radius, radius);
                }
            }

            updateBounds(((int) left), 0, (int) right, (int) ((radius + strokeWidth) * 2));
            drawBody(canvas, false);
        } else if (position != count - 1) {
            for (int i = 0; i < count; i++) {
                if (i < position) {
                    drawDot(canvas, i * spacing + (i * 2 + 1) * (radius + strokeWidth), radius, radius);
                } else if (i > position + 1) {
                    drawDot(canvas, i * spacing + ((i - 1) * 2 + 1) * (radius + strokeWidth) + (selectedWidth + strokeWidth * 2), radius, radius);
                }
            }

            float left1 = position * spacing + position * 2 * (radius + strokeWidth);
            updateBounds(((int) left1), 0, (int) (left1 + strokeWidth * 2 + selectedWidth - offset), (int) ((radius + strokeWidth) * 2));
            drawBody(canvas, false);

            // Right edge of slot position+1 when it holds the pill.
            float right2 = (position + 1) * spacing + (position + 1) * 2 * (radius + strokeWidth) + (selectedWidth + strokeWidth * 2);
            updateBounds(((int) (right2 - (radius + strokeWidth) * 2 - offset)), 0, (int) right2, (int) ((radius + strokeWidth) * 2));
            drawBody(canvas, true);
        } else {
            float right1 = (radius + strokeWidth) * 2 + offset;
            updateBounds(0, 0, (int) right1, (int) ((radius + strokeWidth) * 2));
            drawBody(canvas, true);

            float center = right1 - (radius + strokeWidth);
            for (int i = 1; i < count - 1; i++) {
                float x = i * spacing + (i * 2 - 1) * (radius + strokeWidth) + right1;
                drawDot(canvas, x, radius, radius);
                center = x;
            }

            float left2 = center + radius + strokeWidth + spacing;
            updateBounds(((int) left2), 0, (int) (position * spacing + position * 2 * (radius + strokeWidth) + strokeWidth * 2 + selectedWidth), (int) ((radius + strokeWidth) * 2));
            drawBody(canvas, false);
        }
    }

    private void updateBounds(int left, int top, int right, int bottom) {
        // The stroke is reapplied on every bounds update, so a strokeColor change shows on the
        // next draw.
        if (strokeWidth > 0) {
            selectedDrawable.setStroke(strokeWidth, strokeColor);
            defaultDrawable.setStroke(strokeWidth, strokeColor);
        }
        bounds.set(left, top, right, bottom);
    }

    /**
     * hasRight marks the body at the destination slot: it stays default until progress reaches 0.5
     * and then looks selected, while the other body does the reverse. At exactly 0.5 both draw
     * selected.
     */
    private void drawBody(Canvas canvas, boolean hasRight) {
        if (hasRight) {
            if (progress < 0.5) {
                defaultDrawable.setBounds(bounds);
                defaultDrawable.draw(canvas);
            } else {
                selectedDrawable.setBounds(bounds);
                selectedDrawable.draw(canvas);
            }
        } else {
            if (progress > 0.5) {
                defaultDrawable.setBounds(bounds);
                defaultDrawable.draw(canvas);
            } else {
                selectedDrawable.setBounds(bounds);
                selectedDrawable.draw(canvas);
            }
        }
    }

    /**
     * Slide geometry ignores strokeWidth: dots are 2*radius wide, the pill is selectedWidth wide,
     * and offset moves it up to one slot step.
     */
    private void drawSlide(Canvas canvas) {
        float left = position * spacing + position * 2 * radius + offset;
        float right = left + selectedWidth;

        for (int x = 0; x < count; x++) {
            float centerX;
            if (x <= position) {
                centerX = x * spacing + (x * 2 + 1) * radius;
            } else {
                centerX = x * spacing + ((x - 1) * 2 + 1) * radius + selectedWidth;
            }

            // Dots whose centre lies under the pill are hidden. With radius 3, spacing 8,
            // selectedWidth 24, position 0 and offset 7, the pill spans 7..31, and dots at 3 and
            // 35 stay visible.
            if (centerX < (left + radius) || centerX > (right - radius)) {
                drawDot(canvas, centerX, radius, radius);
            }
        }

        // Translating lets the pill be drawn from x 0; the canvas is not restored afterwards.
        canvas.translate(left, 0);

        selectedDrawable.setCornerRadius(radius);
        bounds.set(0, 0, (int) selectedWidth, (int) (radius * 2));
        selectedDrawable.setBounds(bounds);
        selectedDrawable.draw(canvas);
    }

    private void drawDot(Canvas canvas, float cx, float cy, float radius) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(defaultColor);
        // A stroke is centred on its path, so a circle radius of radius+0.5*strokeWidth puts the
        // outer edge at radius+strokeWidth, half the body height. Shifting y by strokeWidth
        // centres the dot on that height.
        canvas.drawCircle(cx, strokeWidth + cy, radius + 0.5f * strokeWidth, paint);

        if (strokeWidth > 0) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
            paint.setColor(strokeColor);
            canvas.drawCircle(cx, cy + strokeWidth, radius + 0.5f * strokeWidth, paint);
        }
    }

    public void updatePosition(float progress, int position, int mode) {
        this.position = position;
        this.mode = mode;
        // A negative progress is wrapped into 0..1, so -0.3 is handled as 0.7.
        if (progress < 0) {
            progress += 1;
        }

        this.progress = interpolator.getInterpolation(progress);
        if (mode == 1) {
            // In mode 1 a full progress moves the pill one slide step, spacing plus
            // 2*radius.
            offset = interpolator.getInterpolation(progress) * (spacing + radius * 2);
        } else {
            // The stretch offset runs from 0 to the width the pill loses when it shrinks to a dot:
            // 24-6 = 18 with the density 2 numbers.
            offset = interpolator.getInterpolation(progress) * (selectedWidth - radius * 2);
        }

        invalidate();
    }

    /**
     * Returns this for chaining.
     */
    public StretchIndicatorView setCount(int count) {
        this.count = count;
        invalidate();
        return this;
    }

    /**
     * No invalidate here, so the new colour appears on the next draw.
     */
    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
    }

    public void setDefaultColor(int defaultColor) {
        this.defaultColor = defaultColor;
    }

    /**
     * Replaces the selected gradient with a solid colour and leaves the selectedColor field
     * unchanged.
     */
    public void setLineSelectedColor(int selectedColor) {
        if (selectedDrawable != null) {
            selectedDrawable.setColor(selectedColor);
        }
    }
}
