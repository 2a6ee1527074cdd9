/*
 * Reads and writes per-sticker values in the TAVSticker's extra Bundle under fixed keys. These are
 * a PAG type, a sticker id, a PAG click counter, a template flag and a text PAG orientation. Every
 * method returns early on a null sticker: setters do nothing, and getters return 0, null or 1. The
 * click counter is updated through its own getter, so increments build on whatever value is
 * stored.
 */
package com.evrovan.mediaedit.util;

import com.tencent.tavsticker.model.TAVSticker;

/**
 * 贴纸的ext扩展字段
 */
public class StickerExtras {
    public static int getPagType(TAVSticker sticker) {
        if (sticker == null) {
            return 0;
        }
        // An unset PAG type reads as 0.
        return sticker.getExtraBundle().getInt("PAG_TYPE", 0);
    }

    public static void setPagType(TAVSticker sticker, int pagType) {
        if (sticker == null) {
            return;
        }
        sticker.getExtraBundle().putInt("PAG_TYPE", pagType);
    }

    public static void setStickerId(TAVSticker sticker, String stickerId) {
        if (sticker == null) {
            return;
        }
        sticker.getExtraBundle().putString("STICKER_ID", stickerId);
    }

    public static String getStickerId(TAVSticker sticker) {
        if (sticker == null) {
            return null;
        }
        // A missing id reads as an empty string, while a null sticker gives null, so callers can
        // receive either.
        return sticker.getExtraBundle().getString("STICKER_ID", "");
    }


    public static int getPagClickTimes(TAVSticker sticker) {
        if (sticker == null) {
            return 0;
        }
        return sticker.getExtraBundle().getInt("PAG_CLICK_TIMES", 0);
    }

    /**
     * A missing counter reads as 0, so the first increment stores 1.
     */
    public static void incrementPagClickTimes(TAVSticker sticker) {
        if (sticker == null) {
            return;
        }
        int originTimes = getPagClickTimes(sticker);
        originTimes++;
        sticker.getExtraBundle().putInt("PAG_CLICK_TIMES", originTimes);
    }

    public static void resetPagClickTimes(TAVSticker sticker) {
        if (sticker == null) {
            return;
        }
        sticker.getExtraBundle().putInt("PAG_CLICK_TIMES", 0);
    }

    public static void setPagTemplate(TAVSticker sticker, boolean isTemplate) {
        if (sticker == null) {
            return;
        }
        sticker.getExtraBundle().putBoolean("PAG_IS_TEMPLATE", isTemplate);
    }

    /**
     * Orientation is 1 both for a null sticker and when the key was never set.
     */
    public static int getTextPagOrientation(TAVSticker sticker) {
        if (sticker == null) {
            return 1;
        }
        return sticker.getExtraBundle().getInt("TEXT_PAG_ORIENTATION", 1);
    }

    public static void setTextPagOrientation(TAVSticker sticker, int textPagOrientation) {
        if (sticker == null) {
            return;
        }
        sticker.getExtraBundle().putInt("TEXT_PAG_ORIENTATION", textPagOrientation);
    }
}
