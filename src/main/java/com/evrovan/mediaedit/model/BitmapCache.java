/*
 * Holds bitmaps keyed by int, a second int-to-int map, a width and height, a count and a last-used
 * time. Both maps are handed out live, so callers fill them directly. count decides which keys
 * recycleAll visits.
 */
package com.evrovan.mediaedit.model;

import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.Map;

public class BitmapCache {
    private Map<Integer, Bitmap> bitmaps = new HashMap<>();
    private Map<Integer, Integer> bitmapIndexes = new HashMap<>();
    private int width;
    private int height;
    private int count;
    private long lastUsed;

    public Map<Integer, Bitmap> getBitmaps() {
        return bitmaps;
    }

    public Map<Integer, Integer> getBitmapIndexes() {
        return bitmapIndexes;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public long getLastUsed() {
        return lastUsed;
    }

    public void setLastUsed(int lastUsed) {
        this.lastUsed = lastUsed;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void recycleAll() {
        // Only keys 0 to count-1 are visited, so bitmaps under other keys are skipped. Recycled
        // bitmaps stay in the map, and a count of 0 recycles nothing.
        for (int i = 0; i < count; i++) {
            Bitmap bitmap = bitmaps.get(i);
            if (null != bitmap) {
                bitmap.recycle();
            }
        }
    }
}
