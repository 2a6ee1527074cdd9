package com.tencent.libav.model;

import android.net.Uri;

/**
 * 图片加载参数
 */
public class LoadOptions {

    private Uri uri;
    private String key;
    private int priority;
    private long maxAge;
    private boolean cancelable;

    public Uri getUri() {
        return uri;
    }

    public LoadOptions setUri(Uri uri) {
        this.uri = uri;
        return this;
    }

    public String getKey() {
        return key;
    }

    public LoadOptions setKey(String key) {
        // A null key is stored as an empty string, so getKey returns null only if setKey was never
        // called.
        this.key = (key == null ? "" : key);
        return this;
    }

    public LoadOptions setMaxAge(long maxAge) {
        this.maxAge = maxAge;
        return this;
    }

    public int getPriority() {
        return priority;
    }

    public LoadOptions setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    public boolean isCancelable() {
        return cancelable;
    }

    /**
     * Unlike the other setters this returns void, so it cannot be chained.
     */
    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public long getMaxAge() {
        return maxAge;
    }
}
