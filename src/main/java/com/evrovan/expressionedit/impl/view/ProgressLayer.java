/*
 * Draws a range selector: a bordered selected span between two draggable handles, with the areas
 * outside it shaded. Measuring before the first draw places the span across the full width, inset
 * by framePadding on each side; after that, only drags move it. A touch that goes down on a handle
 * starts a drag, and each move clamps that edge, rebuilds every rectangle and path in
 * layoutHandles, redraws, and reports both edges to the ProgressListener as fractions of the
 * usable width. One Paint is shared by all draw steps, so each step sets its own style and color.
 */
package com.evrovan.expressionedit.impl.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.evrovan.res.color.ThemeColor;
import com.evrovan.lib.common.display.DensityUtil;
import com.evrovan.mediaedit.MediaEditR;

public class ProgressLayer extends View {
    private int viewWidth;
    private int viewHeight;
    /**
     * X coordinates, in pixels, of the selected span's edges; dragging changes them and
     * layoutHandles derives every drawn shape from them.
     */
    private int leftPosition;
    private int rightPosition;
    // Width of selected.
    private int selectedWidth;
    // Draw style
    private int strokeWidth;
    private int handleWidth;

    /**
     * Stays true until the first onDraw; while true, onMeasure resets the span and layoutHandles
     * skips the listener.
     */
    private boolean firstDraw = true;
    /**
     * 0 means no drag, 1 the left handle and 2 the right handle; set on a handle's down event and
     * cleared on up or cancel.
     */
    private int touchMode = 0;
    private Paint paint;
    private RectF leftHandleRect;
    private RectF leftThumbRect;
    private RectF rightThumbRect;
    private RectF rightHandleRect;
    private Path leftHandlePath;
    private Path rightHandlePath;
    private Rect selectedRect;
    private RectF rightShadeRect;
    private RectF leftShadeRect;
    /**
     * Smallest allowed gap in pixels between leftPosition and rightPosition, enforced only while
     * dragging.
     */
    private int minWidth = 1 * 40;
    private int framePadding;
    /**
     * Usable width, viewWidth minus twice framePadding, used as the divisor for both progress
     * fractions.
     */
    private int maxProgress;
    private ProgressListener progressListener;

    public ProgressLayer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressLayer(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public ProgressLayer(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context, attrs, defStyleAttr, defStyleRes);
    }

    public ProgressLayer(Context context) {
        super(context);
        initView(context, null, 0, 0);
    }

    private void initView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        paint = new Paint();
        paint.setColor(ThemeColor.getColor());
        paint.setAntiAlias(true);
        strokeWidth = DensityUtil.dp2px(getContext(), 3.0F);
        handleWidth = DensityUtil.dp2px(getContext(), 15.0F);
        framePadding = (int) context.getResources().getDimension(MediaEditR.Dimen.media_edit_preview_frame_padding);

        selectedRect = new Rect();
        leftHandleRect = new RectF();
        leftHandlePath = new Path();
        leftShadeRect = new RectF();
        rightHandleRect = new RectF();
        rightHandlePath = new Path();
        leftThumbRect = new RectF();
        rightThumbRect = new RectF();
        rightShadeRect = new RectF();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        viewWidth = width;
        viewHeight = height;

        // Only before the first draw; later re-measures keep the handles where the user dragged
        // them.
        if (firstDraw) {
            computeLayout();
            layoutHandles();
        }
    }

    private void computeLayout() {
        // Example: viewWidth 1080 and framePadding 30 give leftPosition 30, rightPosition 1050 and
        // maxProgress 1020.
        leftPosition = framePadding;
        rightPosition = (viewWidth - framePadding);
        maxProgress = rightPosition - framePadding;
    }

    private void layoutHandles() {
        int thumbW = DensityUtil.dp2px(getContext(), 2.0F);
        int thumbMinGap = DensityUtil.dp2px(getContext(), 3.0F);
        int thumbLayoutPadding = DensityUtil.dp2px(getContext(), 18.0F);

        selectedWidth = rightPosition - leftPosition;
        // Skipped during the initial layout. Example: framePadding 30, maxProgress 1020,
        // leftPosition 285 and rightPosition 1050 report totalPixels 1020, left 255/1020 = 0.25
        // and right 1.0.
        if (progressListener != null && !firstDraw) {
            progressListener.onProgressChanged(viewWidth - framePadding * 2, (leftPosition - framePadding) * 1f / maxProgress, (rightPosition - framePadding) * 1f / maxProgress);
        }
        // 设置框框
        selectedRect.set(leftPosition - strokeWidth / 2, strokeWidth / 2, leftPosition + selectedWidth + strokeWidth / 2, viewHeight - strokeWidth / 2);
        //设置ic_left position
        leftHandleRect.top = 0;
        leftHandleRect.bottom = viewHeight;
        // The handle ends strokeWidth left of leftPosition: the border stroke, centred on
        // leftPosition - strokeWidth/2, covers exactly that strip, so handle and border meet
        // without a gap.
        leftHandleRect.right = leftPosition - strokeWidth;
        leftHandleRect.left = leftHandleRect.right - handleWidth;
        //设置ic_left thumb position
        leftThumbRect.top = thumbLayoutPadding;
        leftThumbRect.bottom = viewHeight - thumbLayoutPadding;
        // The 2dp thumb sits 3dp inside the handle's right edge and 18dp from the top and bottom.
        leftThumbRect.right = leftHandleRect.right - thumbMinGap;
        leftThumbRect.left = leftThumbRect.right - thumbW;
        //设置ic_left shade position
        leftShadeRect.top = strokeWidth;
        leftShadeRect.bottom = viewHeight - strokeWidth;
        leftShadeRect.left = 0;
        // The shade runs from the view's left edge to the thumb, under the handle; onDraw paints
        // handles after the shade so the overlap shows as handle.
        leftShadeRect.right = leftThumbRect.left;
        buildLeftPath();

        //设置ic_right postion
        rightHandleRect.top = 0;
        rightHandleRect.bottom = viewHeight;
        // Mirrors the left side: the right border stroke spans rightPosition to rightPosition +
        // strokeWidth, and the handle starts just past it.
        rightHandleRect.left = leftPosition + selectedWidth + strokeWidth;
        rightHandleRect.right = rightHandleRect.left + handleWidth;
        //设置ic_right thumb position
        rightThumbRect.top = thumbLayoutPadding;
        rightThumbRect.bottom = viewHeight - thumbLayoutPadding;
        rightThumbRect.left = rightHandleRect.left + thumbMinGap;
        rightThumbRect.right = rightThumbRect.left + thumbW;
        //设置ic_right shade position
        rightShadeRect.top = strokeWidth;
        rightShadeRect.bottom = viewHeight - strokeWidth;
        rightShadeRect.left = rightThumbRect.right;
        rightShadeRect.right = viewWidth;
        buildRightPath();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Drawing order matters: shade first, then border, then handles on top of both.
        firstDraw = false;
        drawShade(canvas);
        drawBorder(canvas);
        drawHandles(canvas);
    }

    /**
     * Draw border
     *
     * @param canvas The canvas.
     */
    private void drawBorder(Canvas canvas) {
        // Color and style are set again each time because drawShade and drawHandles leave the
        // shared Paint changed.
        paint.setColor(ThemeColor.getColor());
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        canvas.drawRect(selectedRect, paint);
    }

    /**
     * Draw left and right handles
     *
     * @param canvas The canvas
     */
    private void drawHandles(Canvas canvas) {
        paint.setColor(ThemeColor.getColor());
        paint.setStyle(Paint.Style.FILL);
        canvas.drawPath(leftHandlePath, paint);
        canvas.drawPath(rightHandlePath, paint);
        paint.setColor(0xFF40248F);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // Half the thumb width as radius rounds its short ends into semicircles.
        float cornerRadius = leftThumbRect.width() / 2;
        canvas.drawRoundRect(leftThumbRect, cornerRadius, cornerRadius, paint);
        canvas.drawRoundRect(rightThumbRect, cornerRadius, cornerRadius, paint);
    }

    private void drawShade(Canvas canvas) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x4D000000);
        canvas.drawRect(leftShadeRect, paint);
        canvas.drawRect(rightShadeRect, paint);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            int mx = (int) event.getX();
            int my = (int) event.getY();
            // The left handle is tested first, so a touch where both rectangles overlap drags the
            // left edge.
            if (leftHandleRect.contains(mx, my)) {
                touchMode = 1;
                return true;
            } else if (rightHandleRect.contains(mx, my)) {
                touchMode = 2;
                return true;
            }
        }

        // Touches that did not start on a handle go through normal View dispatch.
        if (touchMode == 0) {
            return super.dispatchTouchEvent(event);
        }

        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            return dragHandle(event);
        }

        // Up or cancel ends the drag. Up and any other non-move action return false.
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            touchMode = 0;
        }
        return false;
    }

    private boolean dragHandle(MotionEvent event) {
        if (touchMode == 1) {
            // Left edge is clamped to [framePadding, rightPosition - minWidth], with the gap check
            // last so it wins. Example: framePadding 30, rightPosition 1050, minWidth 40: x 1040
            // gives 1010, x 10 gives 30.
            leftPosition = Math.max((int) event.getX(), framePadding);
            if (leftPosition > rightPosition - minWidth) {
                leftPosition = rightPosition - minWidth;
            }
            // layoutHandles recomputes every shape and notifies the listener before invalidate
            // triggers the redraw.
            layoutHandles();
            invalidate();
            return true;
        } else if (touchMode == 2) {
            // Right edge is clamped to [leftPosition + minWidth, viewWidth - framePadding] the
            // same way, again with the gap check last.
            rightPosition = Math.min((int) event.getX(), viewWidth - framePadding);
            if (rightPosition < leftPosition + minWidth) {
                rightPosition = leftPosition + minWidth;
            }
            layoutHandles();
            invalidate();
            return true;
        }
        return false;
    }

    private void buildLeftPath() {
        int cornerRadius = DensityUtil.dp2px(getContext(), 5.0F);
        // Only the outer (left) corners are rounded, so the handle's flat right side meets the
        // border.
        float[] radii = new float[]{
                cornerRadius, cornerRadius,    // top-left corner
                0, 0,    // top-right corner
                0, 0,     // bottom-right corner
                cornerRadius, cornerRadius     // bottom-left corner
        };

        // reset drops the previous shape; without it each layout would add another rectangle to
        // the path.
        leftHandlePath.reset();
        leftHandlePath.addRoundRect(leftHandleRect, radii, Path.Direction.CW);
    }

    private void buildRightPath() {
        int cornerRadius = DensityUtil.dp2px(getContext(), 5.0F);
        // Mirror of buildLeftPath: only the right handle's outer corners are rounded.
        float[] radii = new float[]{
                0, 0,        // top-left corner
                cornerRadius, cornerRadius, // top-right corner
                cornerRadius, cornerRadius, // bottom-right corner
                0, 0            // bottom-left corner
        };

        rightHandlePath.reset();
        rightHandlePath.addRoundRect(rightHandleRect, radii, Path.Direction.CW);
    }

    /**
     * The listener is called from layoutHandles on every drag move, not during the initial layout.
     */
    public void setProgressListener(ProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    /**
     * Takes effect on the next drag; the current edges are not re-clamped.
     */
    public void setMinWidth(int minWidth) {
        this.minWidth = minWidth;
    }
}
