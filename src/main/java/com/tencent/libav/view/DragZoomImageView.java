/*
 * Shows a bitmap that the user drags and pinch-zooms behind a fixed square crop area, and reports
 * which bitmap pixels that square covers. All movement lives in one matrix that holds only
 * translation and a uniform scale; rotation is baked into the bitmap itself by rotateBitmap. Each
 * touch move is applied to a snapshot of the matrix taken when the gesture starts. When a finger
 * is released, correctMatrix snaps the matrix back so the zoom stays in range and the image covers
 * the square. The square is 0.833 of the screen width, inset 0.083 of it from the left and placed
 * at topPadding, the same proportions CropView uses for its circle.
 */
package com.tencent.libav.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

public class DragZoomImageView extends AppCompatImageView {

    private Bitmap bitmap;
    /**
     * Gesture state: 0x01 is idle, 0x02 a one-finger drag and 0x03 a pinch. correctMatrix treats
     * 0x02 as a request to clamp the zoom and 0x01 as a request to clamp the position.
     */
    private int touchMode = 0;
    private Matrix matrix;
    private Matrix tmpMatrix;
    private PointF startPoint;
    private PointF midPoint;
    private float startDistance;
    private float currentDistance;
    private float topPadding;
    private int viewWidth;
    private int viewHeight;
    /**
     * Drag limits recorded by clampBounds. leftGap and topGap are how far the image may move right
     * or down before an edge enters the crop square; rightGap and bottomGap (zero or negative) are
     * how far it may move left or up.
     */
    private float leftGap;
    private float rightGap;
    private float topGap;
    private float bottomGap;
    private float minScale;
    private float startScale = 1.0f;
    /**
     * When set, the next onDraw centres the bitmap once. It starts true and is set again by each
     * rotation.
     */
    private boolean needsCorrection = true;
    private Rect cropRect;
    private float cropRatio;
    private float cropWidth;
    private float cropHeight;
    private float cropLeft;
    private float cropRight;
    private float cropTop;
    private float cropBottom;
    private float imageRotate;
    private boolean rotated;

    public DragZoomImageView(Context context) {
        super(context);
        initView();
    }

    public DragZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public DragZoomImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        touchMode = 0x01;
        viewWidth = getResources().getDisplayMetrics().widthPixels;
        cropRatio = 0.833f;
        cropWidth = viewWidth * cropRatio;
        cropHeight = viewWidth * cropRatio;
        startPoint = new PointF();
        cropRect = new Rect();
        matrix = new Matrix();
        tmpMatrix = new Matrix();
        imageRotate = 0;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        fitBitmap();
        invalidate();
    }

    /**
     * The cumulative angle, not the increment, is applied to srcBitmap, so srcBitmap is expected
     * to be the unrotated original. Negative totals wrap into 0..360, so -90 becomes 270, while
     * positive totals keep growing. The matrix is then reset, minScale is recomputed for the new
     * dimensions, and the bitmap is recentred on the next draw.
     */
    public void rotateBitmap(Bitmap srcBitmap, float angle) {
        rotated = true;
        imageRotate += angle;
        if (imageRotate < 0) {
            imageRotate = (imageRotate % 360) + 360;
        }
        touchMode = 0x01;
        matrix.reset();
        needsCorrection = true;

        Matrix rotateMatrix = new Matrix();
        int centerX = srcBitmap.getWidth() / 2;
        int centerY = srcBitmap.getHeight() / 2;
        rotateMatrix.postRotate(imageRotate, centerX, centerY);
        bitmap = Bitmap.createBitmap(srcBitmap, 0, 0, srcBitmap.getWidth(), srcBitmap.getHeight(), rotateMatrix, true);
        fitBitmap();
        invalidate();
    }

    public boolean isRotated() {
        return rotated;
    }

    /**
     * minScale is the smallest zoom at which the bitmap still covers the square, set by the side
     * that is short relative to the square. A 2000x1000 bitmap against a 900 px square has a ratio
     * of 0.5, which is below 1, so minScale is 900 / 1000 = 0.9 and the bitmap shows as 1800x900.
     * postScale multiplies into whatever the matrix already holds.
     */
    private void fitBitmap() {
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        float ratio = 1.0f * bitmapHeight / bitmapWidth;
        if (ratio < cropHeight / cropWidth) {
            minScale = cropHeight / bitmapHeight;
        } else {
            minScale = cropWidth / bitmapWidth;
        }
        matrix.postScale(minScale, minScale, 0, 0);
    }

    /**
     * Centres the scaled bitmap horizontally in the screen width and vertically on the square's
     * centre, but never above y = 0. With cropTop 100, a 900 px square and an 1800 px tall image,
     * the raw offset is 100 - 450 = -350, which is clamped to 0. Nothing happens while viewHeight
     * is still 0.
     */
    private void centerBitmap() {
        if (viewHeight == 0) {
            return;
        }
        int scaledWidth = (int)getScaleBitmapWidth();
        int offsetX = (viewWidth - scaledWidth) / 2;
        int offsetY = (int)(cropTop - (getScaleBitmapHeight() - cropHeight) / 2);
        if (offsetY < 0) {
            offsetY = 0;
        }
        matrix.postTranslate(offsetX, offsetY);
    }

    private float getScaleBitmapWidth() {
        float[] values = new float[9];
        matrix.getValues(values);
        return values[0] * bitmap.getWidth();
    }

    private float getScaleBitmapHeight() {
        float[] values = new float[9];
        matrix.getValues(values);
        return values[4] * bitmap.getHeight();
    }

    /**
     * Returns the corners of the drawn bitmap in view coordinates as x,y pairs: top-left,
     * top-right, bottom-left, bottom-right. Only the translate and scale entries are read, which
     * suffices because the matrix only ever receives scales, translations, resets and copies.
     */
    private float[] getBitmapPosition() {
        float[] points = new float[8];
        float[] values = new float[9];
        matrix.getValues(values);
        points[0] = values[2];
        points[1] = values[5];
        points[2] = values[0] * bitmap.getWidth() + values[2];
        points[3] = values[5];
        points[4] = points[0];
        points[5] = points[1] + values[4] * bitmap.getHeight();
        points[6] = points[2];
        points[7] = points[5];
        return points;
    }

    private float getBitmapScale() {
        float[] values = new float[9];
        matrix.getValues(values);
        return values[0];
    }

    /**
     * Returns the ratio that would bring the current zoom back to minScale, or 1 when not zoomed
     * in; for example, minScale 0.9 at a scale of 1.8 gives 0.5.
     */
    private float getScaleOfMin() {
        float scale = getBitmapScale();
        if (scale > minScale) {
            return minScale / scale;
        }
        return 1.0f;
    }

    /**
     * Measures the gaps for the drag starting now. A side whose edge is already inside the square
     * keeps its previous gap value.
     */
    private void clampBounds() {
        float[] points = getBitmapPosition();
        if (points[0] <= cropLeft) {
            leftGap = cropLeft - points[0];
        }

        if (points[2] >= cropRight) {
            rightGap = cropRight - points[2];
        }

        if (points[1] <= cropTop) {
            topGap = cropTop - points[1];
        }

        if (points[5] >= cropBottom) {
            bottomGap = cropBottom - points[5];
        }
    }

    /**
     * After a pinch (mode 0x02), the zoom is rescaled about the pinch midpoint up to minScale, or
     * down to 3 (or to minScale if that exceeds 3). After release (mode 0x01), the image is
     * shifted so that no edge lies inside the square; if both opposite edges do, the right or
     * bottom check wins.
     */
    private void correctMatrix() {
        float scale = 0;
        if (touchMode == 0x02) {
            scale = getBitmapScale();
            if (scale < minScale) {
                scale = minScale / scale;
                matrix.postScale(scale, scale, midPoint.x, midPoint.y);
            } else if (scale > 3.0f) {
                if (3.0f < minScale) {
                    scale = minScale / scale;
                } else {
                    scale = 3.0f / scale;
                }
                matrix.postScale(scale, scale, midPoint.x, midPoint.y);
            }
        } else if (touchMode == 0x01) {
            float[] points = getBitmapPosition();
            float transX = 0;
            float transY = 0;
            if (points[0] > cropLeft) {
                transX = cropLeft - points[0];
            }
            if (points[2] < cropRight) {
                transX = cropRight - points[2];
            }
            if (points[1] > cropTop) {
                transY = cropTop - points[1];
            }
            if (points[5] < cropBottom) {
                transY = cropBottom - points[5];
            }
            matrix.postTranslate(transX, transY);
        }
    }

    /**
     * Converts the square from view to bitmap pixels by taking its offset from the image's
     * top-left, dividing by the scale and truncating. With cropLeft 89, the image's left edge at
     * -211 and a scale of 0.9, left is 300 / 0.9 = 333. The Rect returned is the shared cropRect,
     * which the next call or mapRect overwrites.
     */
    public Rect getCropRect() {
        float[] points = getBitmapPosition();
        float scale = getBitmapScale();
        float left = cropLeft - points[0];
        float right = left + cropWidth;
        float top = cropTop - points[1];
        float bottom = top + cropHeight;
        left = left / scale;
        right = right / scale;
        top = top / scale;
        bottom = bottom / scale;
        cropRect.left = (int)left;
        cropRect.right = (int)right;
        cropRect.top = (int)top;
        cropRect.bottom = (int)bottom;
        return cropRect;
    }

    public float getImageRotate() {
        return imageRotate;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // Starts a drag. Moves are applied to this snapshot rather than accumulated, and
                // the gaps are measured from this position.
                touchMode = 0x02;
                tmpMatrix.set(matrix);
                startPoint.set(event.getX(), event.getY());
                clampBounds();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (event.getPointerCount() == 2) {
                    startDistance = spacing(event);
                    // Below 10 px the pinch does not start.
                    if (startDistance > 10f) {
                        touchMode = 0x03;
                        startScale = getScaleOfMin();
                        tmpMatrix.set(matrix);
                        midPoint = computeMidPoint(event);
                    }
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The count still includes the lifting pointer, so 2 means one finger remains. The
                // zoom is clamped, then the drag restarts from the finger that is not lifting.
                if (event.getPointerCount() <= 2) {
                    touchMode = 0x02;
                    correctMatrix();
                    tmpMatrix.set(matrix);
                    if (event.getActionIndex() == 0) {
                        startPoint.set(event.getX(1), event.getY(1));
                    } else {
                        startPoint.set(event.getX(0), event.getY(0));
                    }
                    clampBounds();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                boolean horizontalEqual = false;
                boolean verticalEqual = false;
                if (touchMode == 0x02) {
                    float moveX = event.getX() - startPoint.x;
                    float moveY = event.getY() - startPoint.y;
                    // A positive move is allowed while it stays under leftGap or topGap, and a
                    // negative one while it stays above rightGap or bottomGap. If either axis is
                    // allowed, the move is applied from the snapshot with the other axis pinned to
                    // its gap: leftGap 50, moveX 80 and an allowed moveY of -20 translate by (50,
                    // -20). If neither axis is allowed, the matrix stays put.
                    if (moveX > 0) {
                        horizontalEqual = moveX < leftGap;
                    } else {
                        horizontalEqual = moveX > rightGap;
                    }
                    if (moveY > 0) {
                        verticalEqual = moveY < topGap;
                    } else {
                        verticalEqual = moveY > bottomGap;
                    }
                    if (horizontalEqual || verticalEqual) {
                        matrix.set(tmpMatrix);
                        if (!horizontalEqual) {
                            moveX = moveX > 0 ? leftGap : rightGap;
                        }
                        if (!verticalEqual) {
                            moveY = moveY > 0 ? topGap : bottomGap;
                        }
                        matrix.postTranslate(moveX, moveY);
                    }
                } else if (touchMode == 0x03) {
                    currentDistance = spacing(event);
                    if (currentDistance > 10) {
                        // The scale is the current spacing relative to the spacing at pinch start,
                        // applied to the snapshot about the starting midpoint.
                        float scale = currentDistance / startDistance;
                        matrix.set(tmpMatrix);
                        matrix.postScale(scale, scale, midPoint.x, midPoint.y);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                touchMode = 0x01;
                correctMatrix();
                break;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed) {
            viewHeight = getHeight();
            // The crop edges are fixed from the screen-based width whenever the bounds change, so
            // topPadding only takes effect if it is set before this layout.
            cropLeft = viewWidth * 0.083f;
            cropRight = cropLeft + cropWidth;
            cropTop = topPadding;
            cropBottom = cropTop + cropHeight;
        }
    }

    public void setTopPadding(int padding) {
        topPadding = padding;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (needsCorrection) {
            needsCorrection = false;
            centerBitmap();
        }
        canvas.drawBitmap(bitmap, matrix, null);
    }

    public void release() {
        if (matrix != null) {
            matrix.reset();
            matrix = null;
        }
        if (tmpMatrix != null) {
            tmpMatrix.reset();
            tmpMatrix = null;
        }
        bitmap = null;
    }

    public static float spacing(MotionEvent event) {
        float dx = event.getX(1) - event.getX(0);
        float dy = event.getY(1) - event.getY(0);
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    public static PointF computeMidPoint(MotionEvent event) {
        float x = (event.getX(0) + event.getX(1)) / 2;
        float y = (event.getY(0) + event.getY(1)) / 2;
        return new PointF(x, y);
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    /**
     * Applies the same view-to-bitmap conversion as getCropRect to any view Rect, and returns the
     * same shared Rect instance.
     */
    public Rect mapRect(Rect rect) {
        float[] points = getBitmapPosition();
        float scale = getBitmapScale();
        float left = rect.left - points[0];
        float right = left + rect.width();
        float top = rect.top - points[1];
        float bottom = top + rect.height();
        // 按缩放比例换算到原图坐标
        left = left / scale;
        right = right / scale;
        top = top / scale;
        bottom = bottom / scale;
        cropRect.left = (int)left;
        cropRect.right = (int)right;
        cropRect.top = (int)top;
        cropRect.bottom = (int)bottom;
        return cropRect;
    }
}
