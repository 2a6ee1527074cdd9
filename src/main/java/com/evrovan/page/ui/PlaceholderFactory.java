/*
 * Builds placeholder images as a two-layer drawable: a solid colour fill with the app's
 * placeholder image centred on top. The image's side length is picked from the shorter of the
 * target width and height. The fill colour is parsed from a colour string when one is given;
 * otherwise the theme default is used.
 */
package com.evrovan.page.ui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.text.TextUtils;

import com.evrovan.app.base.R;
import com.evrovan.lib.common.context.AppContext;

/**
 * 占位图工具类
 */
public class PlaceholderFactory {
    
    /**
     * 创建占位图Drawable，使用单一纯色背景和居中图片
     * @param width 控件宽度
     * @param height 控件高度
     * @param colorString 颜色字符串，如"#FF0000"
     * @return 占位图Drawable
     */
    public static Drawable createPlaceholder(int width, int height, String colorString) {
        // The theme default is loaded first, so an empty string, or one that parseColor rejects
        // with an exception, leaves it in place.
        int color = AppContext.getContext().getResources().getColor(R.color.theme_default_place_bg_color);
        if (!TextUtils.isEmpty(colorString)) {
            try {
                color = Color.parseColor(colorString);
            } catch (Exception e) {}
        }

        return createPlaceholderColor(width, height, color);
    }
    
    /**
     * 创建占位图Drawable，使用单一纯色背景和居中图片
     * @param width 控件宽度
     * @param height 控件高度
     * @param color 颜色整数值
     * @return 占位图Drawable
     */
    public static Drawable createPlaceholderColor(int width, int height, int color) {
        // 创建分层：底层作为纯色作为背景，上层为居中的图片
        Drawable backgroundColor = new ColorDrawable(color);
        
        // 获取居中图片的边长
        int inset = getInsetSize(width, height);
        
        // 创建图片Drawable
        Drawable drawable = AppContext.getContext().getResources().getDrawable(R.drawable.app_image_placeholder);
        // Layer 0 is the colour and layer 1 the image; setLayerInset addresses the image by that
        // index.
        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{backgroundColor, drawable});
        
        // 设置上层图片的内缩和居中位置
        int left = (width - inset) / 2;
        // Equal insets on opposite sides centre an inset-sized box. Example: 400x300 gives a side
        // of 90, insets of 155 left and right and 105 top and bottom, so the image fills a 90x90
        // box at 155,105.
        int top = (height - inset) / 2;
        int right = (width - inset) / 2;
        int bottom = (height - inset) / 2;
        layerDrawable.setLayerInset(1, left, top, right, bottom);
        
        return layerDrawable;
    }
    
    /**
     * 根据控件尺寸计算居中图片的边长
     */
    private static int getInsetSize(int width, int height) {
        // With a side of 0 the insets are half of each dimension, so the image layer shrinks to
        // nothing, or to one pixel where a dimension is odd.
        int minSize = Math.min(width, height);
        if (minSize >= 700) { // 大尺寸
            return 210;
        } else if (minSize >= 330) { // 中尺寸
            return 150;
        } else if (minSize >= 150) { // 小尺寸
            return 90;
        } else {
            return 0; // 超小尺寸不显示图片
        }
    }
 }
