package com.evrovan.work.api.bean;

import java.io.Serializable;

/**
 * One picture of a work: its url and its size in pixels, as the server sends them (strings).
 */
public class CorpusDetailPicBean implements Serializable {
    private String url;
    private String width;
    private String height;

    public String getUrl() {
        return url;
    }

    public String getWidth() {
        return width;
    }

    public String getHeight() {
        return height;
    }
}
