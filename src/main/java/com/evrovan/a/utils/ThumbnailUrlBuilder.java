/*
 * Formats a thumbnail query from width and height, which GlideRequestParams.getModel uses as the
 * part after the question mark.
 */
package com.evrovan.a.utils;

public class ThumbnailUrlBuilder {
    private int width;
    private int height;
    private String url;

    public ThumbnailUrlBuilder(String url) {
        this.url = url;
    }

    public ThumbnailUrlBuilder setWidth(int width) {
        this.width = width;
        return this;
    }

    public ThumbnailUrlBuilder setHeight(int height) {
        this.height = height;
        return this;
    }

    public String buildUrl() {
        // Formats only when url equals this exact template; with width 200 and height 100 that
        // gives imageMogr2/thumbnail/!200x100r/interlace/1. Any other url yields an empty string,
        // and unset sizes format as 0.
        if ("imageMogr2/thumbnail/!%dx%dr/interlace/1".equals(url)) {
            return String.format(url, width, height);
        }
        return "";
    }
}
