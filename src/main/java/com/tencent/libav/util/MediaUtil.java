/*
 * Small helpers that check a list of media items for images and show a millisecond duration as
 * clock text.
 */
package com.tencent.libav.util;

import com.tencent.libav.model.TinLocalImageInfoBean;

import java.util.List;

public class MediaUtil {

    public static boolean hasNoImage(List<TinLocalImageInfoBean> list) {
        // Returns true for a null or empty list and for a list where no item is an image, so a
        // list of only videos gives true.
        if(list == null || list.size() == 0) {
            return true;
        }
        for(TinLocalImageInfoBean realInfo : list) {
            if(realInfo.isImage()) {
                return false;
            }
        }
        return true;
    }

    public static String formatDuration(long time) {
        final long seconds = time / 1000;
        final long sec = seconds % 60;
        final long min = (seconds / 60) % 60;
        // For example, 3725000 ms is 3725 seconds and gives "1:02:05", while 125000 ms gives
        // "02:05".
        final long hour = (seconds / 3600) % 24;

        if (hour > 0) {
            return String.format("%d:%02d:%02d", hour, min, sec);
        } else {
            // durations shorter than one second are shown as one second
            return String.format("%02d:%02d", min, (time < 1000 && time > 0) ? 1 : sec);
        }
    }
}
