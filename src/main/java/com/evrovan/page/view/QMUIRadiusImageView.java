package com.evrovan.page.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

/**
 * QMUI's rounded image view with the app's selection look: a click can toggle the selection, and a
 * selected view can show a second, inner border inside the selected border.
 */
public class QMUIRadiusImageView extends com.qmuiteam.qmui.widget.QMUIRadiusImageView {
    private boolean checkClickable = true;
    private boolean doubleSelectedBorder;
    private int selectedInnerBorderColor;
    private final Paint innerBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF innerBorderRect = new RectF();

    public QMUIRadiusImageView(Context context) {
        super(context);
    }

    public QMUIRadiusImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Whether a click toggles the selection.
     */
    public void setCheckeClickable(boolean checkClickable) {
        this.checkClickable = checkClickable;
    }

    public void setDoubleSelectedBorder(boolean doubleSelectedBorder) {
        this.doubleSelectedBorder = doubleSelectedBorder;
        invalidate();
    }

    public void setSelectedInnerBorderColor(int color) {
        selectedInnerBorderColor = color;
        invalidate();
    }

    /**
     * QMUI's view draws from a bitmap of the drawable's own size, so a drawable without one (a
     * placeholder) is first drawn at the view's size.
     */
    @Override
    public void setImageDrawable(Drawable drawable) {
        if (drawable != null && !(drawable instanceof BitmapDrawable) && !(drawable instanceof ColorDrawable)
                && (drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0)) {
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, getWidth()), Math.max(1, getHeight()), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            drawable = new BitmapDrawable(getResources(), bitmap);
        }
        super.setImageDrawable(drawable);
    }

    @Override
    public boolean performClick() {
        if (checkClickable) {
            setSelected(!isSelected());
        }
        return super.performClick();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getSelectedBorderWidth();
        if (!doubleSelectedBorder || !isSelected() || width <= 0) {
            return;
        }
        // The inner border runs just inside the selected border, as wide as it.
        innerBorderPaint.setStyle(Paint.Style.STROKE);
        innerBorderPaint.setStrokeWidth(width);
        innerBorderPaint.setColor(selectedInnerBorderColor);
        float inset = width * 1.5f;
        innerBorderRect.set(inset, inset, getWidth() - inset, getHeight() - inset);
        float radius = Math.max(0, getCornerRadius() - width);
        if (isOval() || isCircle()) {
            canvas.drawOval(innerBorderRect, innerBorderPaint);
        } else {
            canvas.drawRoundRect(innerBorderRect, radius, radius, innerBorderPaint);
        }
    }
}
