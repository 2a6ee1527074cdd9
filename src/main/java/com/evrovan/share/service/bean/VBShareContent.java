/*
 * Wraps one share request as a ShareType tag plus seven payload slots, one per kind, and carries
 * it across a Parcel. Only createWebContent fills anything here: it sets type Web and webData and
 * leaves the other slots null. writeToParcel and the Parcel constructor must keep the same field
 * order, because a Parcel is read back by position, not by name.
 */
package com.evrovan.share.service.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Content Data 容器
 */
public class VBShareContent implements Parcelable {

    private ShareType type;

    private VBShareWebData webData;
    private VBShareTextData textData;
    private VBShareFileData fileData;
    private VBShareImageData imageData;

    private VBShareQQMiniProgramData qqMiniProgramData;
    private VBShareWeChatMiniProgramData weChatMiniProgramData;
    private VBShareTopStoriesData topStoriesData;

    public VBShareContent() {
    }

    protected VBShareContent(Parcel input) {
        String typeName = input.readString();
        // A null type round-trips as null. A name that matches no ShareType constant makes valueOf
        // throw IllegalArgumentException.
        this.type = typeName == null ? null : ShareType.valueOf(typeName);
        // Each slot is read with its own class's loader, in the order writeToParcel wrote it.
        this.webData = input.readParcelable(VBShareWebData.class.getClassLoader());
        this.textData = input.readParcelable(VBShareTextData.class.getClassLoader());
        this.fileData = input.readParcelable(VBShareFileData.class.getClassLoader());
        this.imageData = input.readParcelable(VBShareImageData.class.getClassLoader());
        this.qqMiniProgramData = input.readParcelable(VBShareQQMiniProgramData.class.getClassLoader());
        this.weChatMiniProgramData = input.readParcelable(VBShareWeChatMiniProgramData.class.getClassLoader());
        this.topStoriesData = input.readParcelable(VBShareTopStoriesData.class.getClassLoader());
    }

    public static VBShareContent createWebContent(VBShareWebData webData) {
        VBShareContent data = new VBShareContent();
        data.type = ShareType.Web;
        // Stores the passed object itself, so later changes to webData show through this content.
        data.webData = webData;
        return data;
    }

    public ShareType getType() {
        return type;
    }

    public VBShareWebData getWebData() {
        return webData;
    }

    public VBShareTextData getTextData() {
        return textData;
    }

    public VBShareFileData getFileData() {
        return fileData;
    }

    public VBShareImageData getImageData() {
        return imageData;
    }

    public VBShareQQMiniProgramData getQqMiniProgramData() {
        return qqMiniProgramData;
    }

    public VBShareTopStoriesData getTopStoriesData() {
        return topStoriesData;
    }

    public VBShareWeChatMiniProgramData getWeChatMiniProgramData() {
        return weChatMiniProgramData;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.type == null ? null : this.type.name());
        // writeParcelable records null slots, so they read back as null. For content from
        // createWebContent, this writes the name Web, the web data, then six null slots.
        dest.writeParcelable(this.webData, flags);
        dest.writeParcelable(this.textData, flags);
        dest.writeParcelable(this.fileData, flags);
        dest.writeParcelable(this.imageData, flags);
        dest.writeParcelable(this.qqMiniProgramData, flags);
        dest.writeParcelable(this.weChatMiniProgramData, flags);
        dest.writeParcelable(this.topStoriesData, flags);
    }

    /**
     * Android finds this field by the name CREATOR. createFromParcel and newArray simply delegate
     * to parseContent and newContentArray.
     */
    public static final Parcelable.Creator<VBShareContent> CREATOR = new Parcelable.Creator<VBShareContent>() {
        public VBShareContent parseContent(Parcel source) {
            return new VBShareContent(source);
        }

        public VBShareContent[] newContentArray(int size) {
            return new VBShareContent[size];
        }

        @Override
        public VBShareContent createFromParcel(Parcel source) {
            return parseContent(source);
        }

        /**
         * Creates a new array of the Parcelable class.
         *
         * @param size Size of the array.
         * @return an array of the Parcelable class, with every entry initialized to null.
         */
        @Override
        public VBShareContent[] newArray(int size) {
            return newContentArray(size);
        }


    };
}
