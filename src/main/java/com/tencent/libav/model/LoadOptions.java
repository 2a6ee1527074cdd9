/*
 * Carries the uri, display name, item count, bucket id and checked flag for one entry, with
 * setters that return this so they can be chained.
 */
package com.tencent.libav.model;

import android.net.Uri;

/**
 * 图片加载参数
 */
public class LoadOptions {

    private Uri uri;
    private String name;
    private int count;
    /**
     * Stays 0 until setBucketId is called.
     */
    private long bucketId;
    private boolean checked;

    public Uri getUri() {
        return uri;
    }

    public LoadOptions setUri(Uri uri) {
        this.uri = uri;
        return this;
    }

    public String getName() {
        return name;
    }

    public LoadOptions setName(String name) {
        // A null name is stored as an empty string, so getName returns null only if setName was
        // never called.
        this.name = (name == null ? "" : name);
        return this;
    }

    public LoadOptions setBucketId(long bucketId) {
        this.bucketId = bucketId;
        return this;
    }

    public int getCount() {
        return count;
    }

    public LoadOptions setCount(int count) {
        this.count = count;
        return this;
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * Unlike the other setters this returns nothing, so it cannot sit inside or end a chain.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public long getBucketId() {
        return bucketId;
    }
}
