/*
 * Names one aspect-ratio choice by its label string and icon; parseRatio turns a label into a
 * width-to-height float, with the sentinels -2 for "原始" and -1 for "自由". Items match when their
 * labels are equal ignoring case.
 */
package com.evrovan.mediaedit.bean;

import com.evrovan.mediaedit.R;
import com.evrovan.mediaedit.model.SelectableModel;

public class RatioItem extends SelectableModel {

    /**
     * Its label is "自由", so parseRatio maps it to -1. Its icon is the 1:1 canvas.
     */
    public static final RatioItem FREE_RATIO = new RatioItem("自由", R.drawable.canvas_1_1, true);

    private int iconRes;

    private String ratio;

    /**
     * 是否为自由选择
     */
    private transient boolean free;

    public RatioItem(String ratio, int iconRes) {
        this(ratio, iconRes, false);
    }

    public RatioItem(String ratio, int iconRes, boolean free) {
        this.iconRes = iconRes;
        this.ratio = ratio;
        this.free = free;
    }

    public String getRatio() {
        return ratio;
    }

    /**
     * 获取实际宽高比
     */
    public float getAspectRatio() {
        return parseRatio(ratio);
    }

    /**
     * Any label not listed, including null, falls through to 1/2; for example "16:9" yields 0.5,
     * not 16/9.
     */
    public static float parseRatio(String ratio) {
        if ("原始".equals(ratio)) {
            return -2;
        } else if ("自由".equals(ratio)) {
            return -1;
        }
        if ("1:1".equals(ratio)) {
            return 1;
        } else if ("4:3".equals(ratio)) {
            return 4f / 3;
        } else if ("3:4".equals(ratio)) {
            return 3f / 4;
        } else if ("9:16".equals(ratio)) {
            return 9f / 16;
        } else {
            return 1f / 2;
        }
    }

    @Override
    public boolean isSameContent(SelectableItem selectableItem) {
        if (selectableItem == null) {
            return false;
        }
        if (selectableItem instanceof RatioItem) {
            RatioItem otherRatio = (RatioItem) selectableItem;
            // A null label on this item never matches, even against another item whose label is
            // also null.
            return ratio != null && ratio.equalsIgnoreCase(otherRatio.ratio);
        }
        return false;
    }
}
