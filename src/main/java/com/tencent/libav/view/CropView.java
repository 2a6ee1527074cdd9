/*
 * Draws a mask over the whole view with a circular hole and a stroked ring around that hole, as a
 * crop frame. The geometry is computed only when onLayout reports changed bounds, and onDraw reads
 * it back. So setTopVerticalPadding must be called before that layout, and getRoundInnerRect
 * returns null until the layout has run. The circle's diameter is 0.833 of the screen width, not
 * of the view's width, and its top sits at about topVerticalPadding.
 */
package com.tencent.libav.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.evrovan.lib.common.device.screen.ScreenUtil;
import com.evrovan.lib.common.display.DensityUtil;

public class CropView extends View {

    private Paint paint;
    private int strokeColor = Color.parseColor("#FFFFFF");
    private int maskColor = Color.parseColor("#CC000000");
    private static final int STROKE_WIDTH_DP = 2;
    private int strokeWidth = STROKE_WIDTH_DP;
    private int strokePaddingPx;
    private RectF circleBounds;
    private int bottomSpace;
    private Path clipPath;
    private int cropSize;
    private static final int INNER_PADDING_DP = 1;
    private int innerPadding = INNER_PADDING_DP;
    private RectF fullRect;
    private RectF roundInnerRect;
    private int bottomOffset;
    private int radius;
    private int topVerticalPadding;
    private int baseSize;

    public CropView(Context context) {
        this(context, null);
    }

    public CropView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CropView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Worked example for a 1080 px screen: cropSize is 899 (899.64 truncated), radius is 449 and
     * the offset is 89, so the square spans x 89 to 988. bottomSpace is the height left under the
     * square, which reduces centerY to (cropSize + 2 * topVerticalPadding) / 2. A padding of 100
     * gives a centerY of 549 and a square spanning y 100 to 999.
     */
    private void computeLayout() {
        baseSize = ScreenUtil.getScreenWidth(getContext());
        cropSize = (int) (baseSize * 0.833f);
        bottomSpace = getHeight() - cropSize - topVerticalPadding;
        strokeWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, STROKE_WIDTH_DP, getResources().getDisplayMetrics());
        radius = (int)(baseSize * 0.833f) / 2;
        innerPadding = DensityUtil.dp2px(getContext(), INNER_PADDING_DP);
        int radiusOffset = (int)(baseSize * 0.083f);
        strokePaddingPx = DensityUtil.dp2px(getContext(), 3f);

        int centerY = (getHeight() - bottomSpace + topVerticalPadding) / 2;
        circleBounds = new RectF(radiusOffset, centerY - radius, radiusOffset + cropSize, centerY - radius + cropSize);
        roundInnerRect = new RectF(radiusOffset + innerPadding, centerY - radius + innerPadding, radiusOffset + cropSize - innerPadding, centerY - radius + cropSize - innerPadding);
        fullRect = new RectF(0, 0, getWidth(), getHeight());
    }

    private void init() {
        bottomOffset = 0;
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        clipPath = new Path();
        // A software layer means the DIFFERENCE path clip in drawMask is applied by the software
        // canvas rather than by hardware acceleration.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    public void setTopVerticalPadding(int topVerticalPadding) {
        this.topVerticalPadding = topVerticalPadding;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed) {
            computeLayout();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(maskColor);
        paint.setStyle(Paint.Style.FILL);
        drawMask(canvas);
    }

    private void drawMask(Canvas canvas) {
        // Uses the same centre formula as computeLayout. midX is half the screen width, which is
        // close to the square's centre (540 against 538.5 for a 1080 px screen).
        float midX = baseSize / 2;
        float midY = (getHeight() - bottomSpace + topVerticalPadding) / 2;

        // 镂空中间的圆形区域后绘制遮罩, 再描出圆形边框
        clipPath.reset();
        // The hole is innerPadding smaller than the ring, so the mask edge lies just inside the
        // circle that the stroke is centred on.
        clipPath.addCircle(midX, midY, radius - innerPadding, Path.Direction.CW);
        canvas.clipPath(clipPath, Region.Op.DIFFERENCE);
        canvas.drawRect(fullRect, paint);

        paint.setColor(strokeColor);
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawCircle(midX, midY, radius, paint);
    }

    public RectF getRoundInnerRect() {
        return roundInnerRect;
    }
}
