/*
 * Pairs a bitmap with an int id; recycle() frees the bitmap unless it is null, and the entry keeps
 * its reference afterwards.
 */
package com.evrovan.mediaedit.model;

import android.graphics.Bitmap;

public class BitmapEntry {
    private Bitmap bitmap;
    private int id;

    public BitmapEntry(Bitmap bitmap, int id) {
        this.bitmap = bitmap;
        this.id = id;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public int getId() {
        return id;
    }

    public void recycle() {
        if (null != bitmap) {
            bitmap.recycle();
        }
    }
}
