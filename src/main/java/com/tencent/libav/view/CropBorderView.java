/*
 * Draws a crop overlay: a translucent mask outside cropRect and a border. While cropping is
 * enabled, it also draws a grid plus corner and mid-edge marks, and lets the user drag the box's
 * corners, edges or body. A layout change runs initCropBox, which fits cropRect into the padded
 * area at aspectRate (width over height) via layoutCropRect. layoutHandles then builds the nine
 * hit regions and reports the box to the listener. A touch-down picks activeHandle in
 * hitTestHandle, and each later move goes through dragTo. dragTo either keeps aspectRate via
 * resizeTo or sets sides straight from the finger within the minRate..maxRate height-to-width
 * range. Both paths clamp to limitRect, rebuild the handles and redraw.
 */
package com.tencent.libav.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * 图片裁剪遮罩 View, 用于绘制被裁剪框的遮罩效果以及处理拖动事件
 *
 */

public class CropBorderView extends View {

    //边框颜色
    private int borderColor = Color.parseColor("#FFFFFF");
    //大图遮罩颜色
    private int maskColor = Color.parseColor("#CC000000");
    //裁剪框宽度
    private int borderWidth = 0;
    //裁剪框网格数目
    private int gridCount = 3;
    //裁剪位置和尺寸
    private Rect cropRect = new Rect();
    //上次触摸位置
    private Point lastTouch = new Point();
    //Handle长度,点击区域宽度
    private int cornerLength = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics());
    //控制点线宽
    private int cornerWidth = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
    //最小尺寸
    private int minSize = cornerLength * 2;
    //当前选中的控制点
    private int activeHandle = -1;
    //裁剪框宽高比
    private float aspectRate = 1.f;
    //宽高比例固定
    private boolean keepRatio = true;
    //中心位置
    private Point centerPoint = new Point();
    /**
     * One Paint shared by every drawing step, first created in initCropBox; each step sets the
     * color, style and stroke width it needs, while the square cap set in drawCorners stays on for
     * later frames.
     */
    private Paint paint;
    //左上角handle
    private Rect topLeftHandle;
    /**
     * Hit regions filled by layoutHandles: four corner squares, four edge strips between
     * neighbouring corners, and centerHandle inside them; all stay null until the first
     * layoutHandles call with cropping on.
     */
    private Rect bottomLeftHandle;
    private Rect topRightHandle;
    private Rect bottomRightHandle;
    private Rect leftEdgeHandle;
    private Rect rightEdgeHandle;
    private Rect topEdgeHandle;
    private Rect bottomEdgeHandle;
    private Rect centerHandle;
    //裁剪开启
    private boolean cropEnabled;
    //回调rect
    private Rect callbackRect;
    //最大比例
    private float maxRate;
    //最小比例
    private float minRate;
    //限制rect
    private Rect limitRect = new Rect();
    //矩形变化回调
    private RectChangeListener listener;

    /**
     * No constructor creates the paint or sizes the box; that waits for the first layout pass that
     * reports a change.
     */
    public CropBorderView(Context context) {
        super(context);
    }

    public CropBorderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CropBorderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Gives borderWidth a 1dp default when unset, creates the paint, then sizes the crop box and
     * builds the handles.
     */
    private void initCropBox() {

        if (borderWidth == 0) {
            borderWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
        }

        paint = new Paint();
        paint.setAntiAlias(true);

        int width = getWidth();
        int height = getHeight();
        // This centered 288x225dp box survives only when the padded client area is empty, because
        // layoutCropRect then returns before touching cropRect.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 288, getResources().getDisplayMetrics());
        int h = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 225, getResources().getDisplayMetrics());
        cropRect.left = (width - size) / 2;
        cropRect.top = (height - h) / 2;
        cropRect.right = cropRect.left + size;
        cropRect.bottom = cropRect.top + h;

        layoutCropRect();
        // Repeated here because layoutCropRect skips its own call when the client area is empty;
        // layoutHandles does nothing while cropping is off.
        layoutHandles();
    }

    /**
     * 构造控制点(首次回调,子布局尺寸修改回调
     */

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Only a changed size or position rebuilds the box, so a box the user dragged survives
        // relayouts with unchanged bounds.
        if (changed) {
            initCropBox();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Without view scaling the mask goes straight onto the canvas; otherwise it is painted
        // into a new ARGB_8888 bitmap of the canvas size, allocated on each such frame, which is
        // then drawn at the origin.
        if (getScaleX() == 1 && getScaleY() == 1) {

            drawMask(canvas);

        } else {

            Bitmap bitmap = Bitmap.createBitmap(
                    canvas.getWidth(),
                    canvas.getHeight(),
                    Bitmap.Config.ARGB_8888
            );
            drawMask(new Canvas(bitmap));
            canvas.drawBitmap(bitmap, 0, 0, null);

        }

    }

    /**
     * 绘制遮罩层
     */
    private void drawMask(Canvas canvas) {
        //绘制遮罩
        //左边 右边 顶部 底部
        paint.setColor(maskColor);
        paint.setStyle(Paint.Style.FILL);
        // The four mask rectangles tile the area around cropRect without overlap: full-height
        // strips left and right of it, and top and bottom strips only as wide as the box, so no
        // pixel is darkened twice.
        canvas.drawRect(0, 0, cropRect.left, getHeight(), paint);
        canvas.drawRect(cropRect.right, 0, getWidth(), getHeight(), paint);
        canvas.drawRect(cropRect.left, 0, cropRect.right, cropRect.top, paint);
        canvas.drawRect(cropRect.left, cropRect.bottom, cropRect.right, getHeight(), paint);
        //绘制裁剪框
        paint.setColor(borderColor);
        // drawGrid reuses this stroke unchanged, so grid lines share the border color and width.
        paint.setStrokeWidth(borderWidth);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawRect(cropRect.left, cropRect.top, cropRect.right, cropRect.bottom, paint);

        // With cropping off only the mask and border are drawn.
        if (!cropEnabled) {
            return;
        }

        //绘制网格
        drawGrid(canvas);

        //绘制控制点
        drawCorners(canvas);

        drawForeground(canvas);
    }

    private void drawForeground(Canvas canvas) {

    }

    /**
     * 绘制网格
     */
    private void drawGrid(Canvas canvas) {

        // Integer cells: a 301px-wide box with gridCount 3 gives cellWidth 100 and vertical lines
        // at left+100 and left+200, with the spare pixel in the last cell. Each pass draws one
        // horizontal and one vertical line, gridCount - 1 of each.
        int cellWidth = (cropRect.right - cropRect.left) / gridCount;
        int cellHeight = (cropRect.bottom - cropRect.top) / gridCount;

        int vx = cropRect.left;
        int hy = cropRect.top;
        for (int i = 0; i < gridCount - 1; i++) {
            vx += cellWidth;
            hy += cellHeight;
            canvas.drawLine(cropRect.left, hy, cropRect.right, hy, paint);
            canvas.drawLine(vx, cropRect.top, vx, cropRect.bottom, paint);
        }
    }

    /**
     * 绘制边框上的4个*角
     */
    private void drawCorners(Canvas canvas) {
        // Switches the shared paint to the handle stroke; drawMask resets the width next frame.
        // Each mark is cornerLength - cornerWidth long (16dp by default), and the square cap adds
        // half the stroke at each end, so a mark spans about 20dp.
        paint.setStrokeWidth(cornerWidth);
        paint.setStrokeCap(Paint.Cap.SQUARE);

        //线性绘制
        int length = cornerLength - cornerWidth;
        //上下左右,四个侧面线
        //最小点
        int minX = cropRect.left;
        int maxX = cropRect.right;
        int minY = cropRect.top;
        int maxY = cropRect.bottom;

        //左上
        canvas.drawLine(minX, minY, minX, minY + length, paint);
        canvas.drawLine(minX, minY, minX + length, minY, paint);
        // Besides the L-shaped corner marks, each side gets one bar of 2 * delta centered on its
        // midpoint; the top bar is drawn here, the right, left and bottom ones in the sections
        // below.
        int centerX = (minX + maxX) / 2;
        int delta = length / 2;
        canvas.drawLine(centerX - delta, minY, ((minX + maxX) / 2 + delta), minY, paint);
        //右上
        canvas.drawLine(maxX, minY, maxX, minY + length, paint);
        canvas.drawLine(maxX, minY, maxX - length, minY, paint);
        int centerY = (minY + maxY) / 2;
        canvas.drawLine(maxX, centerY - delta, maxX, centerY + delta, paint);

        //左下
        canvas.drawLine(minX, maxY, minX, maxY - length, paint);
        canvas.drawLine(minX, maxY, minX + length, maxY, paint);
        canvas.drawLine(minX, centerY - delta, minX, centerY + delta, paint);
        //右下
        canvas.drawLine(maxX, maxY, maxX, maxY - length, paint);
        canvas.drawLine(maxX, maxY, maxX - length, maxY, paint);
        centerX = (minX + maxX) / 2;
        canvas.drawLine(centerX - delta, maxY, centerX + delta, maxY, paint);
    }

    /**
     * 构造参数区域
     * <p/>
     * 裁剪框边距
     */
    private void layoutHandles() {

        // With cropping off or a zero aspectRate nothing is built, and the listener is not
        // notified either, since notifyCropChanged is only reached at the end.
        if (!cropEnabled) {
            return;
        }

        if (aspectRate == 0) {
            return;
        }

        if (topLeftHandle == null) {
            topLeftHandle = new Rect();
            bottomLeftHandle = new Rect();
            topRightHandle = new Rect();
            bottomRightHandle = new Rect();

            leftEdgeHandle = new Rect();
            rightEdgeHandle = new Rect();
            topEdgeHandle = new Rect();
            bottomEdgeHandle = new Rect();

            centerHandle = new Rect();
        }

        //最小点击区域
        int min = Math.min((cropRect.right - cropRect.left) / 2, (cropRect.bottom - cropRect.top) / 2);
        // Touch size shrinks for small boxes: min is the least of half the width, half the height
        // and cornerLength. E.g. a 300x200px box with cornerLength 60px gives min 60, edge 30 and
        // handleLength 90, so each corner square reaches 30px outside the box and 60px inside.
        min = Math.min(min, cornerLength);
        int edge = min / 2;

        //增加增强区域
        Rect area = new Rect();
        // The outer area grows cropRect by edge on every side so the frame can be grabbed slightly
        // outside the drawn border.
        area.left = cropRect.left - edge;
        area.top = cropRect.top - edge;
        area.right = cropRect.right + edge;
        area.bottom = cropRect.bottom + edge;
        //获取拐角区域
        int handleLength = 3 * min / 2;

        //绑定上下左右的4个边角handle
        topLeftHandle.left = area.left;
        topLeftHandle.top = area.top;
        topLeftHandle.right = area.left + handleLength;
        topLeftHandle.bottom = area.top + handleLength;

        bottomLeftHandle.left = area.left;
        bottomLeftHandle.top = area.bottom - handleLength;
        bottomLeftHandle.right = area.left + handleLength;
        bottomLeftHandle.bottom = area.bottom;

        topRightHandle.left = area.right - handleLength;
        topRightHandle.top = area.top;
        topRightHandle.right = area.right;
        topRightHandle.bottom = area.top + handleLength;

        bottomRightHandle.left = area.right - handleLength;
        bottomRightHandle.top = area.bottom - handleLength;
        bottomRightHandle.right = area.right;
        bottomRightHandle.bottom = area.bottom;

        //绑定四个边的
        leftEdgeHandle.left = topLeftHandle.left;
        // Each edge strip fills the gap between the two corner squares on its side and is as deep
        // as they are, so strips and corners do not overlap; the center region is the rest of the
        // interior.
        leftEdgeHandle.top = topLeftHandle.bottom;
        leftEdgeHandle.right = bottomLeftHandle.right;
        leftEdgeHandle.bottom = bottomLeftHandle.top;

        rightEdgeHandle.left = topRightHandle.left;
        rightEdgeHandle.top = topRightHandle.bottom;
        rightEdgeHandle.right = bottomRightHandle.right;
        rightEdgeHandle.bottom = bottomRightHandle.top;

        topEdgeHandle.left = topLeftHandle.right;
        topEdgeHandle.top = topLeftHandle.top;
        topEdgeHandle.right = topRightHandle.left;
        topEdgeHandle.bottom = topRightHandle.bottom;

        bottomEdgeHandle.left = bottomLeftHandle.right;
        bottomEdgeHandle.top = bottomLeftHandle.top;
        bottomEdgeHandle.right = bottomRightHandle.left;
        bottomEdgeHandle.bottom = bottomRightHandle.bottom;
        //增加中心移动区域
        centerHandle.left = topLeftHandle.right;
        centerHandle.top = topLeftHandle.bottom;
        centerHandle.right = bottomRightHandle.left;
        centerHandle.bottom = bottomRightHandle.top;
        //回调
        notifyCropChanged();
    }

    /**
     * 通知用户裁剪变换数据
     */

    private void notifyCropChanged() {
        // Reports only when a listener is set. callbackRect is created once and reused, so a
        // listener keeping the Rect sees it overwritten on the next change. Coordinates are
        // shifted to the padded content origin, while the width and height passed with it are the
        // full view size.
        if (listener != null) {
            if (callbackRect == null)
                callbackRect = new Rect();

            callbackRect.left = cropRect.left - getPaddingLeft();
            callbackRect.top = cropRect.top - getPaddingTop();
            callbackRect.right = callbackRect.left + cropRect.width();
            callbackRect.bottom = callbackRect.top + cropRect.height();
            listener.onRectChanged(callbackRect, getWidth(), getHeight());
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With cropping off every event takes the default View path, so handles are never
        // hit-tested and may not exist yet.
        if (!cropEnabled) {
            return super.onTouchEvent(event);
        }

        int x = (int) event.getX();
        int y = (int) event.getY();
        // Returning true for a hit on the down event makes this view the target for the rest of
        // the gesture; a miss is passed on.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (hitTestHandle(x, y)) {
                return true;
            }

            //没有点到区域,则向下传递
            return super.onTouchEvent(event);

        } else if (activeHandle == -1) {
            // Moves and releases of a gesture that hit no handle go to the default handling.
            return super.onTouchEvent(event);
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            //限制到的xy
            if (x <= limitRect.left) {
                // Move coordinates are pinned into limitRect first, so the finger position dragTo
                // sees never lies outside the padded area.
                x = limitRect.left;
            }
            if (x >= limitRect.right) {
                x = limitRect.right;
            }
            if (y <= limitRect.top) {
                y = limitRect.top;
            }
            if (y >= limitRect.bottom) {
                y = limitRect.bottom;
            }
            dragTo(x, y);
            return true;
        } else {

            //重置操作位
            activeHandle = -1;
            // activeHandle is cleared first, so the closing dragTo on ACTION_UP moves no side. It
            // still re-lays the handles, which notifies the listener, and redraws; in free mode
            // clampToBounds also pins the box into limitRect. Unlike move coordinates, UP
            // coordinates are not clamped.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                dragTo(x, y);
                return true;
            } else {
                return super.onTouchEvent(event);
            }

        }
    }

    /**
     * 检测点到handle区域,取得全局设置
     */
    private boolean hitTestHandle(int x, int y) {
        // lastTouch is recorded on every down event, hit or miss, and is the start point for the
        // deltas in resizeTo and for the center move in dragTo.
        lastTouch.x = x;
        lastTouch.y = y;

        // Handle codes: 0 top-left, 1 top-right, 2 bottom-left, 3 bottom-right, 4 top, 5 right, 6
        // left, 7 bottom, 8 center.
        if (topLeftHandle.contains(x, y)) {
            activeHandle = 0;
            return true;
        } else if (bottomLeftHandle.contains(x, y)) {
            activeHandle = 2;
            return true;
        } else if (topRightHandle.contains(x, y)) {
            activeHandle = 1;
            return true;
        } else if (bottomRightHandle.contains(x, y)) {
            activeHandle = 3;
            return true;
        }

        // centerPoint is captured only when no corner was hit; edge drags rebuild the other axis
        // around this down-time center, so the box grows or shrinks symmetrically about it.
        centerPoint.x = (cropRect.left + cropRect.right) / 2;
        centerPoint.y = (cropRect.top + cropRect.bottom) / 2;
        if (leftEdgeHandle.contains(x, y)) {
            activeHandle = 6;
            return true;
        } else if (rightEdgeHandle.contains(x, y)) {
            activeHandle = 5;
            return true;
        } else if (topEdgeHandle.contains(x, y)) {
            activeHandle = 4;
            return true;
        } else if (bottomEdgeHandle.contains(x, y)) {
            activeHandle = 7;
            return true;
        }

        // The center region moves the whole box; a point outside all nine regions is not handled.
        if (centerHandle.contains(x, y)) {
            activeHandle = 8;
            return true;
        }

        return false;
    }

    /**
     * 重置控制点位置
     *
     * @param x 当前x位置
     * @param y 当前y位置
     */
    private void resizeTo(int x, int y) {
        // Works on the change since the previous event rather than the absolute finger position,
        // then advances lastTouch so the next event yields a fresh delta.
        int dx = x - lastTouch.x;
        int dy = y - lastTouch.y;
        //重置最后x,y坐标
        lastTouch.x = x;
        lastTouch.y = y;

        // Corner handles use one delta d from whichever axis moved more; e.g. dx = -5, dy = -20
        // gives d = -20.
        boolean yDriven = Math.abs(dy) > Math.abs(dx);
        int d = yDriven ? dy : dx;

        switch (activeHandle) {
            case 0:
                // A wide box (aspectRate above 1) resizes through its height, a tall or square one
                // through its width, with the opposite corner fixed and minSize as the lower
                // limit. E.g. aspectRate 1.6, box 100,100-420,300 and d = -20: top becomes 80,
                // height 220, and left becomes 420 - 352 = 68.
                if (aspectRate > 1) {
                    //以下边为基准点,左上角为拖动点
                    cropRect.top = Math.min(cropRect.top + d, cropRect.bottom - minSize);
                    //对准左侧
                    cropRect.left = cropRect.right - (int) ((cropRect.bottom - cropRect.top) * aspectRate);
                } else {
                    //以右侧为基准点,左上角为拖动点
                    cropRect.left = Math.min(cropRect.left + d, cropRect.right - minSize);
                    //对齐底部
                    cropRect.top = cropRect.bottom - (int) ((cropRect.right - cropRect.left) / aspectRate);
                }
                break;

            case 1:
                // Vertical drags are flipped for this corner: with d = -dy, dragging up (dy
                // negative) gives a positive d that enlarges the box, matching a rightward drag.
                if (yDriven) {
                    d = -dy;
                }
                if (aspectRate > 1) {
                    //以下边为基准点,右上角为拖动点
                    cropRect.top = Math.min(cropRect.top - d, cropRect.bottom - minSize);
                    //对准右侧
                    cropRect.right = cropRect.left + (int) ((cropRect.bottom - cropRect.top) * aspectRate);
                } else {
                    //以左边为基准点,右上角为拖动点
                    cropRect.right = Math.max(cropRect.right + d, cropRect.left + minSize);
                    //对齐底部
                    cropRect.top = cropRect.bottom - (int) ((cropRect.right - cropRect.left) / aspectRate);
                }
                break;

            case 2:
                // Same flip for bottom-left: dragging down gives a negative d, which lowers the
                // bottom in the wide branch and pushes left outward in the tall branch.
                if (yDriven) {
                    d = -dy;
                }
                if (aspectRate > 1) {
                    //以上边为基准点,左下角为拖动点
                    cropRect.bottom = Math.max(cropRect.bottom - d, cropRect.top + minSize);
                    //对准左
                    cropRect.left = cropRect.right - (int) ((cropRect.bottom - cropRect.top) * aspectRate);
                } else {
                    //以右边为基准点,左下角为拖动点
                    cropRect.left = Math.min(cropRect.left + d, cropRect.right - minSize);
                    //对齐底部
                    cropRect.bottom = cropRect.top + (int) ((cropRect.right - cropRect.left) / aspectRate);
                }
                break;

            case 3:
                if (aspectRate > 1) {
                    //以上边为基准点,右下角为拖动点
                    cropRect.bottom = Math.max(cropRect.bottom + d, cropRect.top + minSize);
                    //对准底部
                    cropRect.right = cropRect.left + (int) ((cropRect.bottom - cropRect.top) * aspectRate);
                } else {
                    //以左侧为基准点,右下角为拖动点
                    cropRect.right = Math.max(cropRect.right + d, cropRect.left + minSize);
                    //对准右侧
                    cropRect.bottom = cropRect.top + (int) ((cropRect.right - cropRect.left) / aspectRate);
                }
                break;

            // Edge handles move only the dragged side by the delta on their own axis, keep at
            // least minSize, stop at limitRect, and rebuild the other dimension from aspectRate
            // around centerPoint.
            case 4:
                //移动上边,同时移动左右
                cropRect.top = Math.min(cropRect.top + dy, cropRect.bottom - minSize);
                if (cropRect.top < limitRect.top)
                    cropRect.top = limitRect.top;

                //横向的移动动作
                int halfWidth = (int) ((cropRect.bottom - cropRect.top) * aspectRate);
                // halfWidth holds the full new width, halved here. E.g. centerPoint.x 260, height
                // 250, aspectRate 1.6: width 400, so left 60 and right 460; an overrun of
                // limitRect is corrected in adjustForRate.
                cropRect.left = centerPoint.x - halfWidth / 2;
                cropRect.right = centerPoint.x + halfWidth / 2;
                break;

            case 5:
                //移动右边,同时移动上下
                cropRect.right = Math.max(cropRect.right + dx, cropRect.left + minSize);
                if (cropRect.right > limitRect.right)
                    cropRect.right = limitRect.right;

                // Vertical counterpart: the width divided by aspectRate gives the full height,
                // split evenly around centerPoint.y.
                int halfHeight = (int) ((cropRect.right - cropRect.left) / aspectRate);
                cropRect.top = centerPoint.y - halfHeight / 2;
                cropRect.bottom = centerPoint.y + halfHeight / 2;
                break;

            case 6:
                //移动左边,同时移动上下
                cropRect.left = Math.min(cropRect.left + dx, cropRect.right - minSize);
                if (cropRect.left < limitRect.left)
                    cropRect.left = limitRect.left;

                int halfHeight2 = (int) ((cropRect.right - cropRect.left) / aspectRate);
                cropRect.top = centerPoint.y - halfHeight2 / 2;
                cropRect.bottom = centerPoint.y + halfHeight2 / 2;
                break;

            case 7:
                //移动底边,同时移动左右
                cropRect.bottom = Math.max(cropRect.bottom + dy, cropRect.top + minSize);
                if (cropRect.bottom > limitRect.bottom)
                    cropRect.bottom = limitRect.bottom;

                int halfWidth2 = (int) ((cropRect.bottom - cropRect.top) * aspectRate);
                cropRect.left = centerPoint.x - halfWidth2 / 2;
                cropRect.right = centerPoint.x + halfWidth2 / 2;
                break;

            // Moves the box by the raw delta; clampMoveToBounds pushes it back inside afterwards.
            case 8:
                //移动中心
                cropRect.offset(dx, dy);
                break;

        }


        // Each correction acts only on its own handle codes: edges, then corners, then the center
        // move. Handles are rebuilt and the listener notified only after these, so they see the
        // corrected box.
        adjustForRate();
        clampCornerToBounds();
        clampMoveToBounds();
        //布局控制点
        layoutHandles();
        //重绘View
        invalidate();
    }

    /**
     * 控制边位早点击情况下边框控制范围之内, 必须满足裁剪框的宽号比例
     */
    private void clampCornerToBounds() {
        // Corner handles only. A side past limitRect is pinned to it, and the dependent side is
        // pulled in by the overrun converted through aspectRate. E.g. top-left at aspectRate 1.6
        // with left 32px past the limit: top moves down 32 / 1.6 = 20.
        if (activeHandle >= 0 && activeHandle < 4) {

            if (cropRect.left < limitRect.left) {
                //左上角拖动, 撞到左边, 则下移y坐标
                if (activeHandle == 0)
                    cropRect.top += (int) ((limitRect.left - cropRect.left) / aspectRate);
                //左下角拖动, 撞到左边, 则上提y坐标
                if (activeHandle == 2)
                    cropRect.bottom += (int) ((cropRect.left - limitRect.left) / aspectRate);
                cropRect.left = limitRect.left;
            }


            if (cropRect.top < limitRect.top) {
                //左上角拖动, 撞上顶部, 则有移x坐标
                if (activeHandle == 0)
                    cropRect.left += (int) ((limitRect.top - cropRect.top) * aspectRate);
                //右上角拖动, 撞上顶部, 则左移x坐标
                if (activeHandle == 1)
                    cropRect.right += (int) ((cropRect.top - limitRect.top) * aspectRate);

                cropRect.top = limitRect.top;
            }

            // delta is the overrun past the right limit. Top-right lowers its top and bottom-right
            // raises its bottom by delta / aspectRate. A bottom overrun below shifts left or right
            // inward by delta * aspectRate.
            int delta = cropRect.right - limitRect.right;
            if (delta > 0) {
                //右上角撞右边, 则下移Y坐标(需要注意, 下坐标可以继续改动)
                if (activeHandle == 1)
                    cropRect.top += (int) (delta / aspectRate);

                if (activeHandle == 3)
                    cropRect.bottom -= (int) (delta / aspectRate);

                cropRect.right = limitRect.right;
            }

            delta = cropRect.bottom - limitRect.bottom;
            if (delta > 0) {
                if (activeHandle == 2)
                    cropRect.left += (int) (delta * aspectRate);

                if (activeHandle == 3)
                    cropRect.right -= (int) (delta * aspectRate);

                cropRect.bottom = limitRect.bottom;
            }


        }
    }

    /**
     * 移动时保持裁剪框在限制区域内
     */
    private void clampMoveToBounds() {
        // Center moves keep the size and shift the box back along any axis that left limitRect;
        // left is checked before right and top before bottom, so a box larger than the limit ends
        // aligned right and bottom.
        if (activeHandle == 8) {

            if (cropRect.left < limitRect.left) {
                cropRect.offset(limitRect.left - cropRect.left, 0);
            }

            if (cropRect.right > limitRect.right) {
                cropRect.offset(limitRect.right - cropRect.right, 0);
            }

            if (cropRect.top < limitRect.top) {
                cropRect.offset(0, limitRect.top - cropRect.top);
            }

            if (cropRect.bottom > limitRect.bottom) {
                cropRect.offset(0, limitRect.bottom - cropRect.bottom);
            }
        }
    }

    /**
     * 满足宽高比
     */
    private void adjustForRate() {
        // Edge handles only, and only when the side rebuilt from aspectRate left limitRect. The
        // box is mirrored around centerPoint so its nearer side meets the limit, and the dragged
        // edge is recomputed from aspectRate while the opposite edge stays.
        if (activeHandle == 4) {
            if (cropRect.left >= limitRect.left && cropRect.right <= limitRect.right)
                return;
            // E.g. limit 0-1080, centerPoint.x 300, aspectRate 1.5: left 0, right 600, top =
            // bottom - 400.
            if (centerPoint.x < (limitRect.left + limitRect.right) / 2) {
                cropRect.left = limitRect.left;
                cropRect.right = centerPoint.x + (centerPoint.x - limitRect.left);
                cropRect.top = cropRect.bottom - (int) ((cropRect.right - cropRect.left) / aspectRate);
            } else {
                cropRect.right = limitRect.right;
                cropRect.left = centerPoint.x - (limitRect.right - centerPoint.x);
                cropRect.top = cropRect.bottom - (int) ((cropRect.right - cropRect.left) / aspectRate);
            }
        } else if (activeHandle == 7) {
            // Bottom edge: the same horizontal correction, with bottom recomputed from top.
            if (cropRect.left >= limitRect.left && cropRect.right <= limitRect.right)
                return;

            if (centerPoint.x < (limitRect.left + limitRect.right) / 2) {
                cropRect.left = limitRect.left;
                cropRect.right = centerPoint.x + (centerPoint.x - limitRect.left);
                cropRect.bottom = cropRect.top + (int) ((cropRect.right - cropRect.left) / aspectRate);
            } else {
                cropRect.right = limitRect.right;
                cropRect.left = centerPoint.x - (limitRect.right - centerPoint.x);
                cropRect.bottom = cropRect.top + (int) ((cropRect.right - cropRect.left) / aspectRate);
            }
        } else if (activeHandle == 6) {
            // Left and right edges apply the same correction vertically, mirroring around
            // centerPoint.y and recomputing the dragged side from the new height.
            if (cropRect.top >= limitRect.top && cropRect.bottom <= limitRect.bottom)
                return;

            if (centerPoint.y < (limitRect.top + limitRect.bottom) / 2) {
                cropRect.top = limitRect.top;
                cropRect.bottom = centerPoint.y + (centerPoint.y - limitRect.top);
                cropRect.left = cropRect.right - (int) ((cropRect.bottom - cropRect.top) * aspectRate);
            } else {
                cropRect.bottom = limitRect.bottom;
                cropRect.top = centerPoint.y - (limitRect.bottom - centerPoint.y);
                cropRect.left = cropRect.right - (int) ((cropRect.bottom - cropRect.top) * aspectRate);
            }
        } else if (activeHandle == 5) {
            if (cropRect.top >= limitRect.top && cropRect.bottom <= limitRect.bottom)
                return;

            if (centerPoint.y < (limitRect.top + limitRect.bottom) / 2) {
                cropRect.top = limitRect.top;
                cropRect.bottom = centerPoint.y + (centerPoint.y - limitRect.top);
                cropRect.right = cropRect.left + (int) ((cropRect.bottom - cropRect.top) * aspectRate);
            } else {
                cropRect.bottom = limitRect.bottom;
                cropRect.top = centerPoint.y - (limitRect.bottom - centerPoint.y);
                cropRect.right = cropRect.left + (int) ((cropRect.bottom - cropRect.top) * aspectRate);
            }
        }
    }

    /**
     * 宽高比
     */

    private float getCutRate() {
        // Height over width, the inverse of aspectRate, and the value bounded by minRate and
        // maxRate.
        float rate = (cropRect.height() * 1.0f) / cropRect.width();
        return rate;
    }

    /**
     * 移动点到当前触摸位置
     *
     * @param x 当前x位置
     * @param y 当前y位置
     */
    private void dragTo(int x, int y) {

        // With keepRatio the delta-based resizeTo handles the drag; otherwise the touched sides
        // jump to the finger coordinates.
        if (keepRatio) {
            resizeTo(x, y);
            return;
        }

        // Distances from the touch to the left and top sides before this step moves them;
        // enforceRate uses them to pick which side of a corner to adjust.
        int absX = Math.abs(cropRect.left - x);
        int absY = Math.abs(cropRect.top - y);

        switch (activeHandle) {
            case 0:
                // Each side is limited so the box stays at least minSize across; e.g. with right
                // 500 and minSize 120px, a finger at x 450 still leaves left at 380.
                cropRect.left = Math.min(x, cropRect.right - minSize);
                cropRect.top = Math.min(y, cropRect.bottom - minSize);
                break;
            case 1:
                cropRect.right = Math.max(x, cropRect.left + minSize);
                cropRect.top = Math.min(y, cropRect.bottom - minSize);
                break;
            case 2:
                cropRect.left = Math.min(x, cropRect.right - minSize);
                cropRect.bottom = Math.max(y, cropRect.top + minSize);
                break;
            case 3:
                cropRect.right = Math.max(x, cropRect.left + minSize);
                cropRect.bottom = Math.max(y, cropRect.top + minSize);
                break;
            case 4:
                cropRect.top = Math.min(y, cropRect.bottom - minSize);
                break;
            case 5:
                cropRect.right = Math.max(x, cropRect.left + minSize);
                break;
            case 6:
                cropRect.left = Math.min(x, cropRect.right - minSize);
                break;
            case 7:
                cropRect.bottom = Math.max(y, cropRect.top + minSize);
                break;
            // Only the center move uses lastTouch here, advancing it so the next move gives a
            // fresh delta.
            case 8:
                //移动
                cropRect.offset(x - lastTouch.x, y - lastTouch.y);
                lastTouch.x = x;
                lastTouch.y = y;
                break;
        }

        //达到比例
        enforceRate(absX, absY, activeHandle);
        //留在区域内
        clampToBounds();
        //移动
        clampMoveToBounds();
        layoutHandles();
        invalidate();
    }

    /**
     * 达到指定比例
     *
     * @param deltaX 拖动的x距离
     * @param deltaY 拖动的y距离
     * @param handle 当前拖动handler
     * @return TRUE 如果比例满足
     */
    private boolean enforceRate(int deltaX, int deltaY, int handle) {

        // Center moves keep the shape, so the ratio is not checked.
        if (8 == handle) {
            return false;
        }

        // A target is set only when a bound is exceeded, and a bound of 0 or less is ignored;
        // maxRate is checked last, so it wins if both apply. E.g. minRate 0.5 and a 400x150 box
        // (ratio 0.375) give a target of 0.5.
        float newCutRate = getCutRate();
        float adjustCutRate = 0;

        if (newCutRate < minRate && minRate > 0) {
            adjustCutRate = minRate;
        }

        newCutRate = getCutRate();
        if (newCutRate > maxRate && maxRate > 0) {
            adjustCutRate = maxRate;
        }

        // A ratio in range leaves the target at 0, so nothing changes and false is returned.
        if (adjustCutRate == 0) {
            return false;
        }

        // Edge handles move the dragged edge; continuing the example, a left-edge drag gives left
        // = right - 150 / 0.5, a 300px width.
        if (handle == 6) {
            adjustLeftByRate(adjustCutRate);
            return true;
        } else if (handle == 5) {
            adjustRightByRate(adjustCutRate);
            return true;
        } else if (handle == 4) {
            adjustTopByRate(adjustCutRate);
            return true;
        } else if (handle == 7) {
            adjustBottomByRate(adjustCutRate);
            return true;
        }

        // For corners, when absX is at least absY the corner's left or right side is moved,
        // otherwise its top or bottom.
        if (deltaX >= deltaY) {
            //x 驱动
            if (handle == 0 || handle == 2) {
                //驱动左边
                adjustLeftByRate(adjustCutRate);
                return true;
            } else if (handle == 1 || handle == 3) {
                //驱动右边
                adjustRightByRate(adjustCutRate);
                return true;
            }
        } else {
            //y 驱动
            if (handle == 0 || handle == 1) {
                //驱动上边
                adjustTopByRate(adjustCutRate);
                return true;
            } else if (handle == 2 || handle == 3) {
                //驱动下边
                adjustBottomByRate(adjustCutRate);
                return true;
            }
        }

        return false;
    }

    /**
     * 基于宽高比重置左坐标
     */
    private void adjustLeftByRate(float newRate) {
        // The width for a height-over-width ratio is height / newRate; right stays fixed and the
        // result is truncated to whole pixels.
        cropRect.left = (int) (cropRect.right - cropRect.height() / newRate);
    }

    /**
     * The height for the ratio is width * newRate, measured up from the fixed bottom.
     */
    private void adjustTopByRate(float newRate) {
        cropRect.top = (int) (cropRect.bottom - cropRect.width() * newRate);
    }

    /**
     * Same width as adjustLeftByRate, measured right from the fixed left.
     */
    private void adjustRightByRate(float newRate) {
        cropRect.right = (int) (cropRect.left + cropRect.height() / newRate);
    }

    /**
     * Same height as adjustTopByRate, measured down from the fixed top.
     */
    private void adjustBottomByRate(float newRate) {
        cropRect.bottom = (int) (cropRect.top + cropRect.width() * newRate);
    }


    /**
     * 确保参数在有效的边界范围内
     */
    private void clampToBounds() {
        // Free-mode clamp for all non-center handles: each side is pinned into limitRect alone,
        // without recomputing the other axis.
        if (activeHandle != 8) {
            if (cropRect.left < limitRect.left) {
                cropRect.left = limitRect.left;
            }
            if (cropRect.right > limitRect.right) {
                cropRect.right = limitRect.right;
            }
            if (cropRect.top < limitRect.top) {
                cropRect.top = limitRect.top;
            }
            if (cropRect.bottom > limitRect.bottom) {
                cropRect.bottom = limitRect.bottom;
            }
        }
    }

    /**
     * 设置是否开启裁剪
     *
     * @param cropEnable 是否开启
     */
    public void setCropEnabled(boolean cropEnable) {
        // Enabling builds the handles, notifies the listener and redraws. Disabling only clears
        // the flag without invalidating, so grid and marks stay until the next redraw, while
        // touches take the default path at once.
        cropEnabled = cropEnable;
        if (cropEnable) {
            layoutHandles();
            invalidate();
        }
    }

    /**
     * Stores width over height and refits the box to the padded area, discarding any user drag;
     * before the view has a size only the stored ratio changes.
     */
    public void setRate(float rate) {
        aspectRate = rate;
        layoutCropRect();
        invalidate();
    }

    /**
     * Fits the largest box of ratio aspectRate into the padded area, centered along the axis with
     * spare room, then rebuilds handles and sets limitRect to the padded bounds.
     */
    private void layoutCropRect() {

        //总的左右宽度,容器的右侧边界
        int clientWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        //容器的下侧边界
        int clientHeight = getHeight() - getPaddingTop() - getPaddingBottom();

        // An unmeasured or fully padded view leaves cropRect and limitRect untouched.
        if (clientWidth <= 0 || clientHeight <= 0) {
            return;
        }

        //适应容器：按高度应得的宽度
        int widthLimit = (int) (clientHeight * aspectRate);
        // Full height is tried first. E.g. a 1080x1500 area at aspectRate 1.6 needs width 2400,
        // which does not fit, so full width is used: height 675 and a top gap of round(825 / 2) =
        // 413.
        if (widthLimit <= clientWidth) {
            //侧面留白
            int dx = Math.round((clientWidth - widthLimit) / 2f);
            cropRect.left = dx + getPaddingLeft();
            cropRect.top = 0 + getPaddingTop();
            cropRect.right = cropRect.left + widthLimit;
            cropRect.bottom = cropRect.top + clientHeight;
        } else {
            //顶部留白
            int heightLimit = (int) (clientWidth / aspectRate);
            int dy = Math.round((clientHeight - heightLimit) / 2f);

            cropRect.left = getPaddingLeft();
            cropRect.top = dy + getPaddingTop();
            cropRect.right = cropRect.left + clientWidth;
            cropRect.bottom = cropRect.top + heightLimit;

        }

        // layoutHandles reads only cropRect, so it is unaffected by limitRect not yet being
        // updated; it also reports the refitted box to the listener.
        layoutHandles();

        //限制rect
        limitRect.left = getPaddingLeft();
        // limitRect bounds every clamp and the move coordinates in onTouchEvent.
        limitRect.top = getPaddingTop();
        limitRect.right = getWidth() - getPaddingRight();
        limitRect.bottom = getHeight() - getPaddingBottom();
    }

    /**
     * 是否保持固定比例
     *
     * @param keepRas TRUE 保持固定比例
     */
    public void setKeepRate(boolean keepRas) {
        // Chooses the mode for later drags: true keeps aspectRate through resizeTo, false lets
        // sides follow the finger within minRate and maxRate.
        keepRatio = keepRas;
    }


    /**
     * Returns the live rectangle, not a copy, in view coordinates including padding, unlike the
     * padding-relative rect given to the listener.
     */
    public Rect getInnerRect() {
        return cropRect;
    }


    /**
     * Called from notifyCropChanged whenever handles are laid out with cropping on.
     */
    public void setCropImageListener(RectChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Lower bound on height over width, enforced only in free mode; 0 or less disables it.
     */
    public void setMinRate(float minRate) {
        this.minRate = minRate;
    }

    /**
     * Upper bound on height over width, under the same rules as minRate.
     */
    public void setMaxRate(float maxRate) {
        this.maxRate = maxRate;
    }
}
