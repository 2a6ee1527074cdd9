/*
 * Holds the data for sharing a WeChat mini program: identifiers (originalId, userName), a path to
 * open, a title, a thumbnail and an image URL, plus two int fields, miniProgramType and
 * programVersion. writeToParcel parcels them and the protected constructor reads them back in the
 * same order. originalId has only its public field, with no getter.
 */
package com.evrovan.share.service.bean;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * 微信小程序实体
 */
public class VBShareWeChatMiniProgramData extends ShareData implements Parcelable {

    /**
     * 微信小程序类型
     */
    public int miniProgramType;
    /**
     * 原始 id
     */
    public String originalId;
    /**
     * 小程序 userName
     */
    public String userName;
    /**
     * 打开微信小程序的路径
     */
    public String path;

    /**
     * 分享标题
     */
    public String title;
    /**
     * 分享缩略图bitmap
     */
    public Bitmap thumbnail;

    /**
     * 图片链接
     */
    public String imageUrl;
    /**
     * 小程序版本号
     */
    public int programVersion;

    /**
     * Getters return fields as stored; this class gives miniProgramType and programVersion no
     * meaning of its own.
     */
    public int getMiniProgramType() {
        return miniProgramType;
    }

    public Bitmap getThumbnail() {
        return thumbnail;
    }

    public String getUserName() {
        return userName;
    }

    public String getPath() {
        return path;
    }

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getProgramVersion() {
        return programVersion;
    }

    /**
     * Fields stay null or 0 until set through the public fields, since there are no setters.
     */
    public VBShareWeChatMiniProgramData() {
    }

    /**
     * The read order matches writeToParcel: shareKey, originalId, userName, path, title, imageUrl,
     * miniProgramType, thumbnail, programVersion.
     */
    protected VBShareWeChatMiniProgramData(Parcel input) {
        this.shareKey = input.readString();
        this.originalId = input.readString();
        this.userName = input.readString();
        this.path = input.readString();
        this.title = input.readString();
        this.imageUrl = input.readString();
        // miniProgramType is an int between the strings and the bitmap. Reading it with
        // readString, or in another slot, would shift every later field.
        this.miniProgramType = input.readInt();
        this.thumbnail = input.readParcelable(Bitmap.class.getClassLoader());
        this.programVersion = input.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any added field must go at the same position here and in the Parcel constructor, or
        // every later field would be read from the wrong bytes.
        dest.writeString(this.shareKey);
        dest.writeString(this.originalId);
        dest.writeString(this.userName);
        dest.writeString(this.path);
        dest.writeString(this.title);
        dest.writeString(this.imageUrl);
        dest.writeInt(this.miniProgramType);
        dest.writeParcelable(this.thumbnail, flags);
        dest.writeInt(this.programVersion);
    }

    /**
     * createFromParcel and newArray delegate to parseMiniProgram and newMiniProgramArray. Android
     * looks this field up by the name CREATOR.
     */
    public static final Parcelable.Creator<VBShareWeChatMiniProgramData> CREATOR = new Parcelable.Creator<VBShareWeChatMiniProgramData>() {
        public VBShareWeChatMiniProgramData parseMiniProgram(Parcel source) {
            return new VBShareWeChatMiniProgramData(source);
        }

        public VBShareWeChatMiniProgramData[] newMiniProgramArray(int size) {
            return new VBShareWeChatMiniProgramData[size];
        }

        @Override
        public VBShareWeChatMiniProgramData createFromParcel(Parcel source) {
            return parseMiniProgram(source);
        }

        /**
         * Creates a new array of the Parcelable class.
         *
         * @param size Size of the array.
         * @return an array of the Parcelable class, with every entry initialized to null.
         */
        @Override
        public VBShareWeChatMiniProgramData[] newArray(int size) {
            return newMiniProgramArray(size);
        }


    };

}
