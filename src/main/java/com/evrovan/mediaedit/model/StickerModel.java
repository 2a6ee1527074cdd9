/*
 * Stores a sticker's layout as fixed-point ints: center x and y, rotation and scale are kept
 * multiplied by 10000 and truncated, and the getters divide back. The four layout ints are the
 * only non-transient fields. The scale limits, sticker id, attached TAVSticker and flags are
 * transient. equals and hashCode use the sticker id plus the four layout ints. setLayoutData
 * reports whether an update changed any of them, and copyParentMembers lets a subclass copy fill
 * in these base fields.
 */
package com.evrovan.mediaedit.model;

import com.evrovan.lib.common.text.StringUtils;
import com.evrovan.okhttp.JavaBean;
import com.tencent.tavsticker.model.TAVSticker;

public class StickerModel implements Copyable, JavaBean {
    public static final float DEFAULT_CENTER_X = 0.5F;
    public static final float DEFAULT_CENTER_Y = 0.5F;
    public static final float DEFAULT_SCALE = 0.8F;

    /**
     * Fixed point with four decimals: setCenterX(0.5f) stores 5000 and getPositionX returns 0.5.
     * The cast truncates toward zero, so 1.23456 becomes 12345 and reads back as 1.2345.
     */
    private int centerX;
    private int centerY;
    private int rotation;
    private int scale;
    /**
     * The limits are only stored and returned here; setScale does not clamp against them.
     */
    private transient int minScale;
    private transient int maxScale;


    private transient String stickerId;
    private transient boolean doNothing;
    private transient TAVSticker sticker;
    private transient boolean isTemplate;

    /**
     * A null sticker is ignored. stickerId is taken only from the first sticker attached, so a
     * later sticker keeps the older id.
     */
    public StickerModel setSticker(TAVSticker sticker) {
        if (sticker == null) {
            return this;
        }
        this.sticker = sticker;
        if (stickerId == null) {
            stickerId = sticker.getUniqueId();
        }
        return this;
    }

    /**
     * Drops the sticker reference but keeps stickerId, so equals and hashCode are unchanged.
     */
    public void setStickerNull() {
        sticker = null;
    }

    public String getStickerId() {
        return stickerId;
    }

    public boolean isDoNothing() {
        return doNothing;
    }

    public void setDoNothing(boolean doNothing) {
        this.doNothing = doNothing;
    }

    public TAVSticker getSticker() {
        return sticker;
    }


    public StickerModel setScale(float scale) {
        this.scale = (int) (scale * 10000);
        return this;
    }

    public float getScale() {
        return scale / 10000f;
    }


    public StickerModel setMinScale(float scale) {
        this.minScale = (int) (scale * 10000);
        return this;
    }

    public float getMinScale() {
        return minScale / 10000f;
    }

    public StickerModel setMaxScale(float scale) {
        this.maxScale = (int) (scale * 10000);
        return this;
    }

    public float getMaxScale() {
        return maxScale / 10000f;
    }

    public boolean isTemplate() {
        return isTemplate;
    }

    public void setTemplate(boolean template) {
        isTemplate = template;
    }

    public float getPositionX() {
        return centerX / 10000f;
    }

    public float getPositionY() {
        return centerY / 10000f;
    }


    public StickerModel setCenterY(float y) {
        this.centerY = (int) (10000 * y);
        return this;
    }

    public StickerModel setCenterX(float x) {
        this.centerX = (int) (10000 * x);
        return this;
    }

    public StickerModel setRotation(float angle) {
        this.rotation = (int) (10000 * angle);
        return this;
    }


    public float getRotation() {
        return rotation / 10000f;
    }


    /**
     * Copies the layout ints, stickerId, the sticker reference and isTemplate into the target.
     * minScale, maxScale and doNothing are not copied, so the target keeps its own values. The
     * same TAVSticker object ends up referenced by both.
     */
    protected void copyParentMembers(StickerModel sticker) {
        sticker.centerX = this.centerX;
        sticker.centerY = this.centerY;
        sticker.rotation = this.rotation;
        sticker.scale = this.scale;
        sticker.stickerId = this.stickerId;
        sticker.sticker = this.sticker;
        sticker.isTemplate = this.isTemplate;
    }

    /**
     * 设置布局信息
     * @return 有更新返回true，否则false
     */
    public boolean setLayoutData(float scale, float rotation, float centerX, float centerY) {
        boolean hasUpdate = false;
        int newScale = (int) (10000 * scale);
        int newRotation = (int) (10000 * rotation);
        int newCenterX = (int) (10000 * centerX);
        int newCenterY = (int) (10000 * centerY);
        // The else-if chain only decides the flag; all four fields are assigned below in every
        // case. Example: equal scale but rotation 90 to 90.5 compares 900000 with 905000 and
        // returns true.
        if (newScale != this.scale) {
            hasUpdate = true;
        } else if (newRotation != this.rotation) {
            hasUpdate = true;
        } else if (newCenterX != this.centerX) {
            hasUpdate = true;
        } else if (newCenterY != this.centerY) {
            hasUpdate = true;
        }
        this.scale = newScale;
        this.rotation = newRotation;
        this.centerX = newCenterX;
        this.centerY = newCenterY;
        return hasUpdate;
    }

    @Override
    public Copyable copy() {
        return null;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o instanceof StickerModel) {
            StickerModel that = (StickerModel) o;
            // minScale, maxScale, doNothing, isTemplate and the TAVSticker reference are not
            // compared, so two models that differ only there are equal.
            if (!StringUtils.isEqual(stickerId, that.stickerId)) {
                return false;
            }
            if (centerX != that.centerX) {
                return false;
            }
            if (centerY != that.centerY) {
                return false;
            }
            if (rotation != that.rotation) {
                return false;
            }
            return scale == that.scale;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Uses the same five fields as equals, so equal models hash alike.
        int result = stickerId != null ? stickerId.hashCode() : 0;
        result = 31 * result + centerX;
        result = 31 * result + centerY;
        result = 31 * result + rotation;
        result = 31 * result + scale;
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Prints the stored fixed-point ints, so a center of 0.5 appears as 5000.
        builder.append("centerX").append(":").append(centerX).append(",")
                .append("centerY").append(":").append(centerY).append(",")
                .append("rotation").append(":").append(rotation).append(",")
                .append("scale").append(":").append(scale).append(",")
                .append("minScale").append(":").append(minScale).append(",")
                .append("maxScale").append(":").append(maxScale).append(",")
                .append("isTemplate").append(":").append(isTemplate).append(",")
                .append("doNothing").append(":").append(doNothing).append(",")
                .append("stickerId").append(":").append(stickerId);
        return builder.toString();
    }

}
