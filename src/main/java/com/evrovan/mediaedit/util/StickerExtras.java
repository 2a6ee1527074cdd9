package com.evrovan.mediaedit.util;

import com.tencent.tavsticker.model.b_2;

/**
 * 贴纸的ext扩展字段
 */
public class StickerExtras {
    /**
     * Null stickers read as type 0, and a missing key also gives 0.
     */
    public static int getPagType(b_2 sticker) {
        if (sticker == null) {
            return 0;
        }
        return sticker.D().getInt("PAG_TYPE", 0);
    }

    public static void setPagType(b_2 sticker, int pagType) {
        if (sticker == null) {
            return;
        }
        sticker.D().putInt("PAG_TYPE", pagType);
    }

    public static void setStickerId(b_2 sticker, String stickerId) {
        if (sticker == null) {
            return;
        }
        sticker.D().putString("STICKER_ID", stickerId);
    }

    /**
     * A null sticker gives null, while a missing key gives "". Callers may see either.
     */
    public static String getStickerId(b_2 sticker) {
        if (sticker == null) {
            return null;
        }
        return sticker.D().getString("STICKER_ID", "");
    }


    public static int getPagClickTimes(b_2 sticker) {
        if (sticker == null) {
            return 0;
        }
        return sticker.D().getInt("PAG_CLICK_TIMES", 0);
    }

    /**
     * This is a read-then-write with no locking, so concurrent increments can be lost.
     */
    public static void incrementPagClickTimes(b_2 sticker) {
        if (sticker == null) {
            return;
        }
        int originTimes = getPagClickTimes(sticker);
        originTimes++;
        sticker.D().putInt("PAG_CLICK_TIMES", originTimes);
    }

    public static void resetPagClickTimes(b_2 sticker) {
        if (sticker == null) {
            return;
        }
        sticker.D().putInt("PAG_CLICK_TIMES", 0);
    }

    public static void setPagTemplate(b_2 sticker, boolean isTemplate) {
        if (sticker == null) {
            return;
        }
        sticker.D().putBoolean("PAG_IS_TEMPLATE", isTemplate);
    }

    /**
     * Both a null sticker and a missing key default to 1.
     */
    public static int getTextPagOrientation(b_2 sticker) {
        if (sticker == null) {
            return 1;
        }
        return sticker.D().getInt("TEXT_PAG_ORIENTATION", 1);
    }

    public static void setTextPagOrientation(b_2 sticker, int textPagOrientation) {
        if (sticker == null) {
            return;
        }
        sticker.D().putInt("TEXT_PAG_ORIENTATION", textPagOrientation);
    }
}
