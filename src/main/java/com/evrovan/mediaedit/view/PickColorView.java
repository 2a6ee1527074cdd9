/*
 * Color field picker that draws a saturation/value square for one hue, with a circular thumb
 * marking the chosen point. setHsvHue rebuilds the horizontal gradient, and onDraw multiplies it
 * with a fixed white-to-black vertical gradient. The panel rectangle is computed lazily on the
 * first draw. Touch handling, thumb placement and gradients all rely on that rectangle. Touches
 * store saturation and a top-down fraction, move the thumb and report the resulting color to a
 * listener attached through the static setter.
 */
package com.evrovan.mediaedit.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.evrovan.lib.common.display.DensityUtil;

public class PickColorView extends View {
    private final static float PLACE_HOLDER_SIZE_DP = 15f;
    private final static float SELECTED_OVAL_STROKE_SIZE_DP = 2f;

    public interface OnColorPickListener {
        /**
         * @param color      color
         * @param saturation [0,1] from left to right.
         * @param value      [0,1] from bottom to top.
         */
        void onColorChanged(int color, float saturation, float value);
    }

    private OnColorPickListener listener;
    private Paint paint;
    private float hsvSaturation;
    private float hsvValue;
    private Rect bounds;
    private int strokeWidth;
    private boolean showSelectOval;
    private RectF thumbRect;
    private int radius;
    private LinearGradient valueGradient;
    private LinearGradient hueGradient;
    /**
     * Starts at -1 so the first setHsvHue call with a real hue is not skipped by the equality
     * check.
     */
    private int hue = -1;
    /**
     * Last color sent to the listener; notifyColorChanged compares against it so an unchanged
     * color is not reported twice.
     */
    private int lastColor = -1;

    public PickColorView(Context context) {
        super(context);
        init(context, null, 0, 0);
    }

    public PickColorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0, 0);
    }

    public PickColorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr, 0);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        paint = new Paint();
        strokeWidth = DensityUtil.dp2px(context, SELECTED_OVAL_STROKE_SIZE_DP);
        radius = DensityUtil.dp2px(context, PLACE_HOLDER_SIZE_DP) / 2;
        thumbRect = new RectF(0f, 0f, radius * 2f, radius * 2f);
    }

    public void setHsvHue(int hue) {
        if (hue == this.hue) {
            return;
        }

        this.hue = hue;
        updateHueGradient();
        notifyColorChanged();
        invalidate();
    }

    /**
     * hsvValue is stored as a top-down fraction, so it is inverted here: a touch at the top (0)
     * gives HSV value 1, and one at the bottom (1) gives 0.
     */
    private int getCurrentColor() {
        float[] hsv = new float[]{
                hue, hsvSaturation, 1 - hsvValue
        };
        return Color.HSVToColor(hsv);
    }

    private void notifyColorChanged() {
        int currentColor = getCurrentColor();

        if (currentColor != lastColor) {
            if (listener != null) {
                listener.onColorChanged(currentColor, hsvSaturation, 1 - hsvValue);
            }

            lastColor = currentColor;
        }
    }

    /**
     * Without bounds the gradient is left for initGradients to build on the first draw; the hue
     * color ends the white-to-hue sweep at the right edge.
     */
    private void updateHueGradient() {
        int hueColor = Color.HSVToColor(new float[]{hue, 1f, 1f});
        if (bounds == null) {
            return;
        }

        hueGradient = new LinearGradient(bounds.left, bounds.top, bounds.right, bounds.top, new int[]{Color.WHITE, hueColor}, null, Shader.TileMode.CLAMP);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Everything is drawn into an offscreen bitmap the size of the canvas, then copied onto
        // the real canvas in one call.
        Bitmap bitmap = Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas bitmapCanvas = new Canvas(bitmap);

        // First draw only: bounds are inset by padding plus radius and stroke, so a thumb centred
        // on any edge still fits inside the view. The gradients and thumb position are then
        // derived from them.
        if (bounds == null) {
            bounds = new Rect(
                    getPaddingLeft() + getSelectPanelExtraPadding(),
                    getPaddingTop() + getSelectPanelExtraPadding(),
                    getWidth() - getPaddingRight() - getSelectPanelExtraPadding(),
                    getHeight() - getPaddingBottom() - getSelectPanelExtraPadding());
            initGradients();
            updateSelectOval();
        }

        drawColorPanel(bitmapCanvas);
        drawSelectOval(bitmapCanvas);

        canvas.drawBitmap(bitmap, 0f, 0f, null);
    }

    private int getSelectPanelExtraPadding() {
        return radius + strokeWidth;
    }

    private void moveSelectOval(float x, float y) {
        thumbRect.offsetTo(x - radius, y - radius);
    }

    private void drawColorPanel(Canvas canvas) {
        paint.setStyle(Paint.Style.FILL);
        // MULTIPLY of the two gradients: each pixel's horizontal white-to-hue color is scaled by
        // its vertical white-to-black level, so the bottom edge is black.
        paint.setShader(new ComposeShader(hueGradient, valueGradient, PorterDuff.Mode.MULTIPLY));
        canvas.drawRect(bounds, paint);
    }

    private void drawSelectOval(Canvas canvas) {
        if (!showSelectOval) {
            return;
        }

        // A filled disc in the current color, then a white ring of strokeWidth over the same
        // rectangle. The shader is cleared because the panel draw leaves one set on the shared
        // paint.
        paint.setStyle(Paint.Style.FILL);
        paint.setShader(null);

        paint.setColor(getCurrentColor());
        paint.setAntiAlias(true);
        canvas.drawOval(thumbRect, paint);


        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        paint.setShader(null);
        paint.setStrokeWidth(strokeWidth);
        paint.setAntiAlias(true);
        canvas.drawOval(thumbRect, paint);
    }

    private void initGradients() {
        valueGradient = new LinearGradient(bounds.left, bounds.top, bounds.left, bounds.bottom, new int[]{Color.WHITE, Color.BLACK}, null, Shader.TileMode.CLAMP);
        updateHueGradient();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //ignore the touch event is not in bounds.
        float x = event.getX();
        float y = event.getY();
        int action = event.getAction();
        // A gesture that starts outside the panel goes to the default handling instead.
        if (action == MotionEvent.ACTION_DOWN && !this.bounds.contains((int) x, (int) y)) {
            return super.onTouchEvent(event);
        }

        // Points are clamped to the panel edges, so dragging past them pins the thumb at the
        // border.
        x = clampX(event);
        y = clampY(event);

        int bounds_width = this.bounds.width();
        int bounds_height = this.bounds.height();

        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            // bounds.left equals the left padding plus the extra inset, so this is (x -
            // bounds.left) / width: with left 30 and width 200, x = 130 gives saturation 0.5.
            hsvSaturation = (x - getPaddingLeft() - getSelectPanelExtraPadding()) / bounds_width;
            hsvValue = (y - getPaddingTop() - getSelectPanelExtraPadding()) / bounds_height;
            moveSelectOval(x, y);
            notifyColorChanged();

            // Keeps the parent from intercepting while the finger is down, and releases that on
            // ACTION_UP.
            getParent().requestDisallowInterceptTouchEvent(action != MotionEvent.ACTION_UP);

            invalidate();
            return true;
        }

        return super.onTouchEvent(event);
    }

    private float clampX(MotionEvent event) {
        // Truncates to whole pixels, then limits to [bounds.left, bounds.right]; clampY does the
        // same vertically.
        int x = (int) event.getX();
        if (x < bounds.left) {
            return bounds.left;
        }

        if (x > bounds.right) {
            return bounds.right;
        }

        return x;
    }

    private float clampY(MotionEvent event) {
        float y = (int) event.getY();
        if (y < bounds.top) {
            return bounds.top;
        }

        if (y > bounds.bottom) {
            return bounds.bottom;
        }

        return y;
    }

    /**
     * @param hsvValue vertical position as a fraction of the panel height, from top to bottom.
     */
    public void setHsvValueY(float hsvValue) {
        // Moves the thumb only; the listener is not notified.
        this.hsvValue = hsvValue;
        updateSelectOval();
    }

    /**
     * @param hsvSaturation horizontal position as a fraction of the panel width, from left to right.
     */
    public void setHsvSaturationX(float hsvSaturation) {
        this.hsvSaturation = hsvSaturation;
        updateSelectOval();
    }

    public void setShowSelectOval(boolean showSelectOval) {
        this.showSelectOval = showSelectOval;
        invalidate();
    }

    /**
     * Maps the fractions back to pixels: with width 200, left 30 and saturation 0.25, the thumb
     * centre lands at x = 80. Before the first draw nothing happens, and onDraw calls this once
     * bounds exist.
     */
    private void updateSelectOval() {
        if (bounds == null) {
            return;
        }

        moveSelectOval(bounds.width() * hsvSaturation + bounds.left, bounds.height() * hsvValue + bounds.top);
        invalidate();
    }

    public static void setColorPickListener(PickColorView pickColorView, OnColorPickListener listener) {
        if (pickColorView == null) {
            return;
        }

        pickColorView.listener = listener;
    }
}
