package com.evrovan.work.impl.detail.bean;

import com.evrovan.okhttp.JavaBean;

/**
 * A work's share data from /api/v1/user/get_share_info; the detail page adds the picture to
 * download and the author's name before the share panel reads it.
 */
public class CorpusShareInfo implements JavaBean {
    private String shareTitle;
    private String shareDesc;
    private String shareImg;
    private String shareUrl;
    private String downloadPicUrl;
    private String nickName;

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareDesc() {
        return shareDesc;
    }

    public String getShareImg() {
        return shareImg;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getDownloadPicUrl() {
        return downloadPicUrl;
    }

    public void setDownloadPicUrl(String downloadPicUrl) {
        this.downloadPicUrl = downloadPicUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
