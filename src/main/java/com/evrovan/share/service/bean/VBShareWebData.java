/*
 * Holds a web link to share, with its title, author, source, hash tag, description, thumbnail, a
 * displayMode number and an openInBrowser flag, and carries them across a Parcel. Its Parcel order
 * is not the field order: source and hashTag are written and read last, after openInBrowser, so
 * both methods must change together.
 */
package com.evrovan.share.service.bean;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * 网页实体
 */
public class VBShareWebData extends ShareData implements Parcelable {

    /**
     * 标题
     */
    public String title;
    /**
     * 作者
     */
    public String author;
    /**
     * 资源来源
     */
    public String source;
    /**
     * hash tag
     */
    public String hashTag;
    /**
     * 跳转链接
     */
    public String url;
    /**
     * 描述
     */
    public String description;
    /**
     * 缩略图
     */
    public Bitmap thumbnail;
    /**
     * 在哪里展示
     */
    public int displayMode;
    /**
     * No setter exists for this flag; it is set through the public field and parceled as one byte.
     */
    public boolean openInBrowser;

    public VBShareWebData() {

    }

    protected VBShareWebData(Parcel input) {
        this.shareKey = input.readString();
        this.title = input.readString();
        this.author = input.readString();
        this.url = input.readString();
        this.description = input.readString();
        this.thumbnail = input.readParcelable(Bitmap.class.getClassLoader());
        this.displayMode = input.readInt();
        // The flag is stored as a byte: true writes 1, which reads back as 1 != 0, that is true;
        // false writes 0.
        this.openInBrowser = input.readByte() != 0;
        this.source = input.readString();
        this.hashTag = input.readString();
    }

    /**
     * displayMode is returned as stored; nothing here interprets its values.
     */
    public int getDisplayMode() {
        return displayMode;
    }

    /**
     * setDisplayMode, setTitle, setUrl and setDescription return this for chaining, while
     * setAuthor, setSource and setHashTag return void.
     */
    public VBShareWebData setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public VBShareWebData setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getUrl() {
        return url;
    }

    public VBShareWebData setUrl(String url) {
        this.url = url;
        return this;
    }

    public String getDescription() {
        return description;
    }

    public VBShareWebData setDescription(String description) {
        this.description = description;
        return this;
    }

    public Bitmap getThumbnail() {
        return thumbnail;
    }

    public boolean isOpenInBrowser() {
        return openInBrowser;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes ten values in the order the Parcel constructor reads them; the thumbnail bitmap is
     * written into the parcel whole.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.shareKey);
        dest.writeString(this.title);
        dest.writeString(this.author);
        dest.writeString(this.url);
        dest.writeString(this.description);
        dest.writeParcelable(this.thumbnail, flags);
        dest.writeInt(this.displayMode);
        dest.writeByte((byte) (this.openInBrowser ? 1 : 0));
        dest.writeString(this.source);
        dest.writeString(this.hashTag);
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setHashTag(String hashTag) {
        this.hashTag = hashTag;
    }

    /**
     * createFromParcel and newArray delegate to parseWeb and newWebArray. Android finds this field
     * by the name CREATOR.
     */
    public static final Parcelable.Creator<VBShareWebData> CREATOR = new Parcelable.Creator<VBShareWebData>() {
        public VBShareWebData parseWeb(Parcel source) {
            return new VBShareWebData(source);
        }

        public VBShareWebData[] newWebArray(int size) {
            return new VBShareWebData[size];
        }

        @Override
        public VBShareWebData createFromParcel(Parcel source) {
            return parseWeb(source);
        }

        /**
         * Creates a new array of the Parcelable class.
         *
         * @param size Size of the array.
         * @return an array of the Parcelable class, with every entry initialized to null.
         */
        @Override
        public VBShareWebData[] newArray(int size) {
            return newWebArray(size);
        }

    };
}
