package com.evrovan.share.service.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 文字实体
 */
public class VBShareTextData extends ShareData implements Parcelable {


    /**
     * 分享文字内容
     */
    public String text;

    /**
     * Fields are public and set directly; text has no setter.
     */
    public VBShareTextData() {
    }

    /**
     * shareKey is read first and text second, the same order writeToParcel uses.
     */
    protected VBShareTextData(Parcel input) {
        this.shareKey = input.readString();
        this.text = input.readString();
    }

    public String getText() {
        return text;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.shareKey);
        dest.writeString(this.text);
    }

    public static final Parcelable.Creator<VBShareTextData> CREATOR = new Parcelable.Creator<VBShareTextData>() {
        public VBShareTextData parseText(Parcel source) {
            return new VBShareTextData(source);
        }

        public VBShareTextData[] newTextArray(int size) {
            return new VBShareTextData[size];
        }

        @Override
        public VBShareTextData createFromParcel(Parcel source) {
            return parseText(source);
        }

        /**
         * Creates a new array of the Parcelable class.
         *
         * @param size Size of the array.
         * @return an array of the Parcelable class, with every entry initialized to null.
         */
        @Override
        public VBShareTextData[] newArray(int size) {
            return newTextArray(size);
        }

    };
}
