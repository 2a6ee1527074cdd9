/*
 * Holds a layout whose position and scale arrive as strings and are parsed to floats on every get,
 * each with its own fallback: centre 0.5, minimum scale 0.5, maximum scale 50 and scale 1. Only
 * the angle is kept as an int.
 */
package com.evrovan.mediaedit.model;

import com.evrovan.lib.common.text.StringUtils;
import com.evrovan.okhttp.JavaBean;

public class PagLayoutModel implements JavaBean {
    private String centerX;
    private String centerY;
    /**
     * A plain int, so it reads 0 when never set.
     */
    private int angle;
    private String minScale;
    private String maxScale;
    private String scale;

    /**
     * 默认居中
     */
    private static final float CENTER_X_DEFAULT = 0.5f;
    /**
     * 默认居中
     */
    private static final float CENTER_Y_DEFAULT = 0.5f;

    private static final float MIN_SCALE_DEFAULT = 0.5f;
    private static final int MAX_SCALE_DEFAULT = 50;
    private static final float SCALE_DEFAULT = 1.0f;

    /**
     * The fallback is handed to StringUtils.parseFloat together with the stored string on each
     * call.
     */
    public float getCenterX() {
        return StringUtils.parseFloat(centerX, CENTER_X_DEFAULT);
    }

    public float getCenterY() {
        return StringUtils.parseFloat(centerY, CENTER_Y_DEFAULT);
    }

    public float getMinScale() {
        return StringUtils.parseFloat(minScale, MIN_SCALE_DEFAULT);
    }

    public float getMaxScale() {
        return StringUtils.parseFloat(maxScale, MAX_SCALE_DEFAULT);
    }

    public float getScale() {
        return StringUtils.parseFloat(scale, SCALE_DEFAULT);
    }

    public int getAngle() {
        return angle;
    }
}
