/*
 * A publish event record built with chained setters. Every field is kept as a string under the
 * short serialized key given by its annotation. Booleans become "1" or "0" and numbers become
 * decimal text. The two text setters ignore empty input, so an earlier value survives.
 */
package com.evrovan.mediaedit.bean;

import com.google.gson.annotations.SerializedName;
import com.evrovan.datareport.BaseBeaconBean;
import com.evrovan.lib.common.text.StringUtils;

public class MediaPublishBean extends BaseBeaconBean {
    @SerializedName("mg_1")
    private String source;
    @SerializedName("mg_2")
    private String isOriginal;
    @SerializedName("mg_4")
    private String isShared;
    @SerializedName("mg_5")
    private String isCommentOpen;
    @SerializedName("mg_6")
    private String pageSource;
    @SerializedName("mg_8")
    private String publishMode;
    @SerializedName("mg_9")
    private String pageName;
    @SerializedName("mg_10")
    private String picCount;

    public MediaPublishBean() {
        super("mg_pub");
    }

    public static MediaPublishBean create() {
        return new MediaPublishBean();
    }

    public MediaPublishBean setSource(int value) {
        this.source = String.valueOf(value);
        return this;
    }

    /**
     * Encodes true as "1" and false as "0". setShared and setCommentOpen follow the same rule.
     */
    public MediaPublishBean setOriginal(boolean isOriginal) {
        this.isOriginal = isOriginal ? "1" : "0";
        return this;
    }

    public MediaPublishBean setShared(boolean isShared) {
        this.isShared = isShared ? "1" : "0";
        return this;
    }

    public MediaPublishBean setCommentOpen(boolean isCommentOpen) {
        this.isCommentOpen = isCommentOpen ? "1" : "0";
        return this;
    }

    /**
     * An empty value leaves any earlier pageSource in place. setPageName behaves the same way.
     */
    public MediaPublishBean setPageSource(String value) {
        if (StringUtils.isNotEmpty(value)) {
            this.pageSource = value;
        }
        return this;
    }

    /**
     * Maps the mode to a code: 1 gives "2", and any other value, such as 0 or 2, gives "1".
     */
    public MediaPublishBean setPublishMode(int value) {
        this.publishMode = "1";
        if (value == 1) {
            this.publishMode = "2";
        }
        return this;
    }

    public MediaPublishBean setPageName(String pageName) {
        if (StringUtils.isNotEmpty(pageName)) {
            this.pageName = pageName;
        }
        return this;
    }

    public MediaPublishBean setPicCount(int value) {
        this.picCount = String.valueOf(value);
        return this;
    }
}
