package com.evrovan.page.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * An image view with rounded corners: the app's rounded image view under the name the cover
 * layouts use.
 */
public class CornerImageView extends QMUIRadiusImageView {
    public CornerImageView(Context context) {
        super(context);
    }

    public CornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
