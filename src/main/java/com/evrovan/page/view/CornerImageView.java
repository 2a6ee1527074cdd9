package com.evrovan.page.view;

import android.content.Context;
import android.util.AttributeSet;

import com.evrovan.lib.common.display.DensityUtil;

/**
 * An image with rounded corners (8dp), as the publish pages show a work's cover.
 */
public class CornerImageView extends QMUIRadiusImageView {

    public CornerImageView(Context context) {
        this(context, null);
    }

    public CornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setCornerRadius(DensityUtil.dp2px(context, 8f));
    }
}
