/*
 * Holds an image share (a title, a description, an optional thumbnail and a list of image URLs)
 * and carries it across a Parcel. title has no getter here and is read through its public field.
 */
package com.evrovan.share.service.bean;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * 图片实体类
 */
public class VBShareImageData extends ShareData implements Parcelable {

    /**
     * 详细描述
     */
    public String description;

    /**
     * 缩略图
     */
    public Bitmap thumbnail;

    /**
     * 图片 URL 列表
     */
    public ArrayList<String> imageUrls;

    /**
     * 标题
     */
    public String title;

    public VBShareImageData() {
    }

    /**
     * Reads in the order writeToParcel writes: shareKey, title, description, thumbnail, then the
     * URL list.
     */
    protected VBShareImageData(Parcel input) {
        this.shareKey = input.readString();
        this.title = input.readString();
        this.description = input.readString();
        this.thumbnail = input.readParcelable(Bitmap.class.getClassLoader());
        // createStringArrayList returns null when writeStringList was given null, and a new
        // ArrayList otherwise, so getImageUrls may return null.
        this.imageUrls = input.createStringArrayList();
    }

    public Bitmap getThumbnail() {
        return thumbnail;
    }

    public String getDescription() {
        return description;
    }

    public ArrayList<String> getImageUrls() {
        return imageUrls;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.shareKey);
        dest.writeString(this.title);
        dest.writeString(this.description);
        dest.writeParcelable(this.thumbnail, flags);
        // The list goes last, so a new field must be added at the same position in both this
        // method and the Parcel constructor.
        dest.writeStringList(this.imageUrls);
    }

    /**
     * createFromParcel and newArray delegate to parseImage and newImageArray. Android finds this
     * field by the name CREATOR.
     */
    public static final Parcelable.Creator<VBShareImageData> CREATOR = new Parcelable.Creator<VBShareImageData>() {
        public VBShareImageData parseImage(Parcel source) {
            return new VBShareImageData(source);
        }

        public VBShareImageData[] newImageArray(int size) {
            return new VBShareImageData[size];
        }

        @Override
        public VBShareImageData createFromParcel(Parcel source) {
            return parseImage(source);
        }

        /**
         * Creates a new array of the Parcelable class.
         *
         * @param size Size of the array.
         * @return an array of the Parcelable class, with every entry initialized to null.
         */
        @Override
        public VBShareImageData[] newArray(int size) {
            return newImageArray(size);
        }


    };
}
