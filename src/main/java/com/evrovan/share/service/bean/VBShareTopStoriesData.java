/*
 * Carries a top stories share, extends ShareData and moves between components as a Parcel.
 * writeToParcel writes shareKey and then ten fields in a fixed order: strings, with videoLength as
 * an int and aspectRatio as a float. The Parcel constructor, used by CREATOR, reads them back in
 * that order. Any mismatch in order or type shifts every value that comes after it.
 */
package com.evrovan.share.service.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 看一看实体
 */
public class VBShareTopStoriesData extends ShareData implements Parcelable {

    /**
     * 文章 ID
     */
    public String id;
    /**
     * 文章标题
     */
    public String title;
    /**
     * 文章 url
     */
    public String url;
    /**
     * 缩略图 url（或本地路径）
     */
    public String thumbUrl;
    /**
     * 文章摘要
     */
    public String description;
    /**
     * 视频播放时长
     */
    public int videoLength;
    /**
     * 媒体名称
     */
    public String publisherName;
    /**
     * 媒体头像
     */
    public String publisherHeadUrl;
    /**
     * 视频展示宽高比
     */
    public float aspectRatio;
    /**
     * 透传参数
     */
    public String passParam;

    /**
     * Empty constructor; callers set the public fields before the object is parcelled.
     */
    public VBShareTopStoriesData() {
    }

    /**
     * The read order matches writeToParcel.
     */
    protected VBShareTopStoriesData(Parcel input) {
        // shareKey is read first because it is written first.
        this.shareKey = input.readString();
        this.id = input.readString();
        this.title = input.readString();
        this.url = input.readString();
        this.thumbUrl = input.readString();
        this.description = input.readString();
        // videoLength sits between description and publisherName; reading it at any other place
        // would misread the strings that follow it.
        this.videoLength = input.readInt();
        this.publisherName = input.readString();
        this.publisherHeadUrl = input.readString();
        // aspectRatio is read as a float to match writeFloat, and passParam then ends the record.
        this.aspectRatio = input.readFloat();
        this.passParam = input.readString();
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public String getDescription() {
        return description;
    }

    public int getVideoLength() {
        return videoLength;
    }

    public String getPublisherName() {
        return publisherName;
    }

    public String getPublisherHeadUrl() {
        return publisherHeadUrl;
    }

    public float getAspectRatio() {
        return aspectRatio;
    }

    public String getPassParam() {
        return passParam;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the content holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.shareKey);
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeString(this.url);
        dest.writeString(this.thumbUrl);
        dest.writeString(this.description);
        dest.writeInt(this.videoLength);
        dest.writeString(this.publisherName);
        dest.writeString(this.publisherHeadUrl);
        dest.writeFloat(this.aspectRatio);
        dest.writeString(this.passParam);
    }

    /**
     * The static CREATOR that Parcelable readers look up to rebuild instances.
     */
    public static final Parcelable.Creator<VBShareTopStoriesData> CREATOR = new Parcelable.Creator<VBShareTopStoriesData>() {
        @Override
        public VBShareTopStoriesData createFromParcel(Parcel source) {
            return new VBShareTopStoriesData(source);
        }

        @Override
        public VBShareTopStoriesData[] newArray(int size) {
            // Returns an array of nulls, sized for the Parcel to fill.
            return new VBShareTopStoriesData[size];
        }
    };
}
