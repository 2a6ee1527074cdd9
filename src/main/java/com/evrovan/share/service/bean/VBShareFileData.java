/*
 * Holds a file to share as raw bytes, with a name, a sourceType number and an optional thumbnail,
 * and carries them across a Parcel. The Parcel constructor reads fields in the order writeToParcel
 * writes them: shareKey, fileBytes, fileName, thumbnail, sourceType.
 */
package com.evrovan.share.service.bean;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * 文件实体
 */
public class VBShareFileData extends ShareData implements Parcelable {
    /**
     * 文件类型
     */
    public int sourceType;

    /**
     * 文件名称
     */
    public String fileName;

    /**
     * 文件 bytes
     */
    public byte[] fileBytes;

    /**
     * 缩略图
     */
    public Bitmap thumbnail;

    public VBShareFileData() {

    }

    protected VBShareFileData(Parcel input) {
        this.shareKey = input.readString();
        // createByteArray reads the length-prefixed array that writeByteArray wrote; a null array
        // comes back as null.
        this.fileBytes = input.createByteArray();
        this.fileName = input.readString();
        this.thumbnail = input.readParcelable(Bitmap.class.getClassLoader());
        this.sourceType = input.readInt();
    }

    public byte[] getFileBytes() {
        return fileBytes;
    }

    public String getFileName() {
        return fileName;
    }

    public Bitmap getThumbnail() {
        return thumbnail;
    }


    /**
     * sourceType is returned as stored; nothing in this class gives its values meaning.
     */
    public int getSourceType() {
        return sourceType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.shareKey);
        // The whole byte array and the thumbnail bitmap go into the parcel, so its size grows with
        // the file.
        dest.writeByteArray(this.fileBytes);
        dest.writeString(this.fileName);
        dest.writeParcelable(this.thumbnail, flags);
        dest.writeInt(this.sourceType);
    }

    /**
     * createFromParcel and newArray delegate to parseFile and newFileArray. Android looks this
     * field up by the name CREATOR.
     */
    public static final Parcelable.Creator<VBShareFileData> CREATOR = new Parcelable.Creator<VBShareFileData>() {
        public VBShareFileData parseFile(Parcel source) {
            return new VBShareFileData(source);
        }

        public VBShareFileData[] newFileArray(int size) {
            return new VBShareFileData[size];
        }

        @Override
        public VBShareFileData createFromParcel(Parcel source) {
            return parseFile(source);
        }

        /**
         * Creates a new array of the Parcelable class.
         *
         * @param size Size of the array.
         * @return an array of the Parcelable class, with every entry initialized to null.
         */
        @Override
        public VBShareFileData[] newArray(int size) {
            return newFileArray(size);
        }


    };

}
