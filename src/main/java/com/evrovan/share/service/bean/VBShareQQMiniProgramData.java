/*
 * Carries the data for sharing a QQ mini program, extends ShareData and moves between components
 * as a Parcel. writeToParcel writes shareKey and then each field in a fixed order, and the Parcel
 * constructor, reached through CREATOR, reads them back in that same order. A new field has to go
 * at the same position on both sides, or every later value is read into the wrong field.
 */
package com.evrovan.share.service.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * QQ 小程序实体
 */
public class VBShareQQMiniProgramData extends ShareData implements Parcelable {

    /**
     * 标题
     */
    public String title;
    /**
     * 摘要
     */
    public String subTitle;
    /**
     * 小程序 h5 链接
     */
    public String targetUrl;
    /**
     * 分享图片链接（QQ 好友）
     */
    public String imageUrl;
    /**
     * 分享图片列表（QQ 空间）
     */
    public ArrayList<String> imageUrls;
    /**
     * 小程序 AppId
     */
    public String programAppId;
    /**
     * 小程序版本类型
     */
    public int programType;
    /**
     * 小程序路径
     */
    public String programPath;

    /**
     * No-argument constructor for callers that fill the public fields directly.
     */
    public VBShareQQMiniProgramData() {
    }

    /**
     * The read order matches writeToParcel.
     */
    protected VBShareQQMiniProgramData(Parcel input) {
        // shareKey, held by the parent ShareData, travels first in both directions.
        this.shareKey = input.readString();
        this.title = input.readString();
        this.subTitle = input.readString();
        this.targetUrl = input.readString();
        this.imageUrl = input.readString();
        // Pairs with writeStringList; a list written as null comes back as null, not as an empty
        // list.
        this.imageUrls = input.createStringArrayList();
        this.programAppId = input.readString();
        // programType is the only int here, so it is read with readInt to match writeInt.
        this.programType = input.readInt();
        this.programPath = input.readString();
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public ArrayList<String> getImageUrls() {
        return imageUrls;
    }

    public String getProgramAppId() {
        return programAppId;
    }

    public int getProgramType() {
        return programType;
    }

    public String getProgramPath() {
        return programPath;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.shareKey);
        dest.writeString(this.title);
        dest.writeString(this.subTitle);
        dest.writeString(this.targetUrl);
        dest.writeString(this.imageUrl);
        dest.writeStringList(this.imageUrls);
        dest.writeString(this.programAppId);
        dest.writeInt(this.programType);
        dest.writeString(this.programPath);
    }

    /**
     * Android looks up this static CREATOR by name to rebuild the object from a Parcel.
     */
    public static final Parcelable.Creator<VBShareQQMiniProgramData> CREATOR = new Parcelable.Creator<VBShareQQMiniProgramData>() {
        @Override
        public VBShareQQMiniProgramData createFromParcel(Parcel source) {
            return new VBShareQQMiniProgramData(source);
        }

        @Override
        public VBShareQQMiniProgramData[] newArray(int size) {
            // Used when a Parcel holds an array of these objects; it returns an array of empty
            // slots of the given size.
            return new VBShareQQMiniProgramData[size];
        }
    };
}
