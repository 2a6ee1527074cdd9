/*
 * Base for the payload classes, holding the shareKey that each subclass writes first in its
 * Parcel.
 */
package com.evrovan.share.service.bean;

public class ShareData {

    public String shareKey;

    ShareData(){}

    public String getShareKey() {
        return shareKey;
    }

    public ShareData setShareKey(String shareKey) {
        this.shareKey = shareKey;
        return this;
    }
}
