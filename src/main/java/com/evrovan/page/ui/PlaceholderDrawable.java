/*
 * A Drawable that lazily builds its real content from PlaceholderFactory at the size of its
 * current bounds, draws it, and builds it again after the bounds change. Alpha and colour filter
 * are stored when set, applied to the inner drawable when it is built, and also passed straight
 * through while it exists. Opacity comes from the inner drawable once it exists.
 */
package com.evrovan.page.ui;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * 自定义占位图Drawable，使用PlaceholderFactory创建和管理占位图
 */
public class PlaceholderDrawable extends Drawable {
    
    private String colorString;
    private Drawable cachedDrawable;
    /**
     * -1 marks alpha as never set; real alpha values run from 0 to 255, which is why draw tests
     * for >= 0.
     */
    private int pendingAlpha = -1;
    private ColorFilter pendingColorFilter;
    
    public PlaceholderDrawable() {
        // A null colour string makes the factory fall back to its theme default colour.
        this(null);
    }
    
    public PlaceholderDrawable(String color) {
        this.colorString = color;
    }
    
    @Override
    public void draw(Canvas canvas) {
        // Built from the current bounds. onBoundsChange clears it, so a new size rebuilds it.
        if (cachedDrawable == null) {
            Rect bounds = getBounds();
            int width = bounds.width();
            int height = bounds.height();
            
            // 使用PlaceholderFactory创建占位图
            cachedDrawable = PlaceholderFactory.createPlaceholder(width, height, colorString);
            // The inner drawable gets the outer width and height with its origin at 0,0.
            cachedDrawable.setBounds(0, 0, width, height);
            if (pendingAlpha >= 0) {
                cachedDrawable.setAlpha(pendingAlpha);
            }
            if (pendingColorFilter != null) {
                cachedDrawable.setColorFilter(pendingColorFilter);
            }
        }
        
        // save and restore keep any canvas state change made while drawing the inner drawable from
        // reaching later drawing.
        canvas.save();
        cachedDrawable.draw(canvas);
        canvas.restore();
    }
    
    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // Clearing the built drawable is what makes the next draw rebuild at the new size, with
        // the stored alpha and filter reapplied.
        cachedDrawable = null;
    }
    
    @Override
    public void setAlpha(int alpha) {
        // 设置占位图透明度
        pendingAlpha = alpha;
        if (cachedDrawable != null) {
            // Alpha is also kept for layers built later.
            cachedDrawable.setAlpha(alpha);
        }
    }
    
    @Override
    public void setColorFilter(android.graphics.ColorFilter colorFilter) {
        // 设置颜色过滤器
        pendingColorFilter = colorFilter;
        if (cachedDrawable != null) {
            // As with alpha, the filter is also kept for layers built later.
            cachedDrawable.setColorFilter(colorFilter);
        }
    }
    
    @Override
    public int getOpacity() {
        // Before the first draw there is nothing built yet, so TRANSPARENT is reported.
        return cachedDrawable != null ? cachedDrawable.getOpacity() : android.graphics.PixelFormat.TRANSPARENT;
    }
}
