/*
 * Stand-in for TAVSticker's edit view (the sticker engine is not served; see README): a view
 * over the whole frame that lets the user edit one sticker. A touch on the sticker makes it the
 * current one; dragging moves it, and on the current sticker the handle at its bottom-right
 * corner scales and turns it, and the button at its top-left corner deletes it (the operations
 * shown are those in the mask). Subclasses hear each step through the on... methods.
 */
package com.tencent.tavsticker.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.tencent.tavsticker.model.TAVSticker;
import com.tencent.tavsticker.model.g;
import com.tencent.tavsticker.model.i;

public class TAVStickerEditView extends View {
    public static final int OPERATION_DELETE = 1 << 1;
    public static final int OPERATION_SCALE_ROTATE = 1 << 4;

    private static final int NONE = 0;
    private static final int BODY = 1;
    private static final int DELETE = 2;
    private static final int HANDLE = 3;

    protected final TAVSticker sticker;
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint buttonPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float buttonRadius;
    private final int touchSlop;
    private com.tencent.tavsticker.core.i stickerContext;
    private int operationMask = OPERATION_DELETE | OPERATION_SCALE_ROTATE;
    private boolean drawMovieLimitRect;
    private int touchTarget = NONE;
    private boolean moved;
    private float downX;
    private float downY;
    private float startCenterX;
    private float startCenterY;
    private float startScale;
    private float startRotate;
    private float startDistance;
    private float startAngle;

    public TAVStickerEditView(Context context, TAVSticker sticker) {
        super(context);
        this.sticker = sticker;
        float density = getResources().getDisplayMetrics().density;
        buttonRadius = 10 * density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(density);
        framePaint.setColor(Color.WHITE);
        buttonPaint.setColor(Color.WHITE);
    }

    public TAVSticker getSticker() {
        return sticker;
    }

    /** Which operations the current sticker shows (OPERATION_ flags). */
    public void setDrawingOperationMask(int operationMask) {
        this.operationMask = operationMask;
    }

    /** Whether the frame's bounds are drawn while the sticker is moved. */
    public void setDrawMovieLimitRect(boolean drawMovieLimitRect) {
        this.drawMovieLimitRect = drawMovieLimitRect;
    }

    void setStickerContext(com.tencent.tavsticker.core.i stickerContext) {
        this.stickerContext = stickerContext;
    }

    public boolean isCurrent() {
        return stickerContext != null && stickerContext.d() == sticker;
    }

    /** A touch on the sticker began (touching) or ended, having changed it or not. */
    protected void onStickerStatusChanged(boolean touching, boolean contentChanged) {
    }

    /** The sticker moved, or was scaled or turned: its centre in this view's pixels. */
    protected void onStickerDataChanged(i operation, float centerX, float centerY, float scale, float rotate) {
    }

    /** The delete button was tapped. */
    protected void onDeleteClick() {
    }

    /** The sticker was tapped. */
    protected void onStickerTapped() {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (touchTarget != NONE && moved && drawMovieLimitRect) {
            canvas.drawRect(0, 0, getWidth(), getHeight(), framePaint);
        }
        if (!isCurrent() || getWidth() == 0) {
            return;
        }
        RectF bounds = sticker.measure(getWidth(), getHeight());
        canvas.save();
        canvas.rotate(sticker.getRotate(), bounds.centerX(), bounds.centerY());
        canvas.drawRect(bounds, framePaint);
        if ((operationMask & OPERATION_DELETE) != 0) {
            canvas.drawCircle(bounds.left, bounds.top, buttonRadius, buttonPaint);
        }
        if ((operationMask & OPERATION_SCALE_ROTATE) != 0) {
            canvas.drawCircle(bounds.right, bounds.bottom, buttonRadius, buttonPaint);
        }
        canvas.restore();
    }

    /** What a point of this view falls on: the current sticker's buttons first, then the sticker. */
    private int hit(float x, float y) {
        if (getWidth() == 0 || getHeight() == 0) {
            return NONE;
        }
        RectF bounds = sticker.measure(getWidth(), getHeight());
        float[] point = {x, y};
        Matrix unrotate = new Matrix();
        unrotate.setRotate(-sticker.getRotate(), bounds.centerX(), bounds.centerY());
        unrotate.mapPoints(point);
        float reach = buttonRadius * 1.5f;
        if (isCurrent()) {
            if ((operationMask & OPERATION_DELETE) != 0 && Math.hypot(point[0] - bounds.left, point[1] - bounds.top) <= reach) {
                return DELETE;
            }
            if ((operationMask & OPERATION_SCALE_ROTATE) != 0
                    && Math.hypot(point[0] - bounds.right, point[1] - bounds.bottom) <= reach) {
                return HANDLE;
            }
        }
        return bounds.contains(point[0], point[1]) ? BODY : NONE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (stickerContext == null || !stickerContext.isEnabled()) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchTarget = hit(x, y);
                if (touchTarget == NONE) {
                    return false;
                }
                startGesture(x, y);
                if (touchTarget != DELETE) {
                    sticker.setState(g.ACTIVE);
                    stickerContext.onStickerTouched(sticker);
                    onStickerStatusChanged(true, false);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (touchTarget == BODY || touchTarget == HANDLE) {
                    move(x, y);
                }
                return touchTarget != NONE;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int target = touchTarget;
                touchTarget = NONE;
                boolean up = event.getActionMasked() == MotionEvent.ACTION_UP;
                if (target == DELETE) {
                    if (up && hit(x, y) == DELETE) {
                        onDeleteClick();
                    }
                } else if (target != NONE) {
                    sticker.setState(g.INACTIVE);
                    onStickerStatusChanged(false, moved);
                    if (up && !moved && target == BODY) {
                        onStickerTapped();
                    }
                    stickerContext.refreshViews();
                }
                return target != NONE;
            default:
                return touchTarget != NONE;
        }
    }

    private void startGesture(float x, float y) {
        moved = false;
        downX = x;
        downY = y;
        startCenterX = sticker.getCenterX();
        startCenterY = sticker.getCenterY();
        startScale = sticker.getScale();
        startRotate = sticker.getRotate();
        float centerX = startCenterX * getWidth();
        float centerY = startCenterY * getHeight();
        startDistance = (float) Math.hypot(x - centerX, y - centerY);
        startAngle = (float) Math.toDegrees(Math.atan2(y - centerY, x - centerX));
    }

    private void move(float x, float y) {
        i operation;
        if (touchTarget == BODY) {
            if (!moved && Math.hypot(x - downX, y - downY) < touchSlop) {
                return;
            }
            sticker.setCenterX(startCenterX + (x - downX) / getWidth());
            sticker.setCenterY(startCenterY + (y - downY) / getHeight());
            operation = i.OP_DRAG;
        } else {
            float centerX = startCenterX * getWidth();
            float centerY = startCenterY * getHeight();
            float distance = (float) Math.hypot(x - centerX, y - centerY);
            float angle = (float) Math.toDegrees(Math.atan2(y - centerY, x - centerX));
            float scale = startDistance == 0 ? startScale : startScale * distance / startDistance;
            sticker.setScale(Math.max(sticker.getMinScale(), Math.min(sticker.getMaxScale(), scale)));
            sticker.setRotate(((startRotate + angle - startAngle) % 360 + 360) % 360);
            operation = i.OP_SCALE_ROTATE;
        }
        moved = true;
        onStickerDataChanged(operation, sticker.getCenterX() * getWidth(), sticker.getCenterY() * getHeight(),
                sticker.getScale(), sticker.getRotate());
        stickerContext.refreshViews();
    }
}
