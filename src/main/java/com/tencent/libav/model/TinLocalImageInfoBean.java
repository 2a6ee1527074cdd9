/*
 * Describes one local media item (an image, GIF or video) with its uri, size, dates, dimensions
 * and mime type, plus its selection state in a picker. It can be copied three ways: through a
 * Parcel, through Java serialization, and as a shallow clone. setMimeType derives the image, gif
 * and video flags that isCompatibleWith and AlbumParam.resolveMaxCount read. Two instances are
 * equal when uri, dateAdded and fileSize match, and hashCode uses the same three values.
 */
package com.tencent.libav.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;

public class TinLocalImageInfoBean implements Parcelable, Serializable, Cloneable {
    private static final long serialVersionUID = 1L;

    @Override
    public Object clone() {
        return copy();
    }

    public static class ImageLoadException extends Exception {

    }

    /**
     * Transient, so default serialization skips it; writeObject and readObject carry it as text
     * instead.
     */
    public transient Uri uri;

    /**
     * -1 marks an unset index and 0 an unselected state; reset restores these values.
     */
    public int pageIndex = -1;
    public int selectionState = 0;
    public int groupIndex = -1;
    public int positionIndex = -1;
    public long selectedTime;

    private transient Uri contentUri;

    public void setDateAdded(long dateAdded) {
        this.dateAdded = dateAdded;
    }

    public Uri getContentUri() {
        return contentUri;
    }

    public void setContentUri(Uri contentUri) {
        this.contentUri = contentUri;
    }

    protected String displayPath; // 在UI上展示的路径
    protected long dateAdded;
    protected long fileSize;
    protected CharSequence title;
    protected long dateModified;
    protected HashMap<String, Object> extras;

    public long durationMs;
    public long displayTime;

    public int width;
    public int height;
    private long orientation;

    private int flags = 0;
    private String mimeType;
    /**
     * Volatile, so a write from one thread is seen by reads on another without locking.
     */
    public volatile boolean loaded;
    public volatile int loadState;
    public String bucketName;

    private String filePath;

    public TinLocalImageInfoBean() {
    }

    public TinLocalImageInfoBean(Uri uri) {
        this.uri = uri;
    }

    /**
     * Returns null rather than an empty bean when uri is null.
     */
    public static TinLocalImageInfoBean fromUri(Uri uri) {
        TinLocalImageInfoBean info = null;
        if (uri != null) {
            info = new TinLocalImageInfoBean(uri);
        }
        return info;
    }

    protected TinLocalImageInfoBean(Parcel in) {
        readFromParcel(in);
    }

    /**
     * This clears only the selection state and rewinds displayTime to durationMs; the media
     * fields are kept.
     */
    public void reset() {
        pageIndex = -1;
        selectionState = 0;
        groupIndex = -1;
        positionIndex = -1;
        selectedTime = 0;
        // Example: with durationMs 15000 and displayTime 4000, displayTime becomes 15000 again.
        displayTime = durationMs;
    }

    /**
     * Any exception while reading is logged and swallowed, so the bean is still built, with the
     * fields read so far and defaults for the rest.
     */
    protected void readFromParcel(Parcel in) {
        try {
            // Uri.CREATOR reads the form that Uri.writeToParcel wrote, which can also encode a
            // null uri.
            uri = Uri.CREATOR.createFromParcel(in);
            displayPath = in.readString();
            dateAdded = in.readLong();
            fileSize = in.readLong();
            title = in.readString();
            dateModified = in.readLong();
            // The class's own class loader resolves the classes of the map values.
            extras = in.readHashMap(this.getClass().getClassLoader());

            durationMs = in.readLong();
            selectedTime = in.readLong();
            displayTime = in.readLong();

            width = in.readInt();
            height = in.readInt();
            pageIndex = in.readInt();
            selectionState = in.readInt();
            groupIndex = in.readInt();
            positionIndex = in.readInt();
            flags = in.readInt();
            mimeType = in.readString();
            // Booleans travel as ints, 1 for true; any other value reads back as false.
            loaded = in.readInt() == 1;
            loadState = in.readInt();
            bucketName = in.readString();
            filePath = in.readString();
            image = in.readInt() == 1;
            gif = in.readInt() == 1;
            video = in.readInt() == 1;
            contentUri = Uri.CREATOR.createFromParcel(in);
            orientation = in.readLong();
        } catch (Exception e) {
            Log.e("TinLocalImageInfoBean", "readFrom some error:", e);
        }
    }

    /**
     * Object.clone makes a shallow copy: primitive fields are duplicated, while uri, extras and
     * the other references are shared with the original, so changing the extras map through one
     * bean affects both.
     */
    public TinLocalImageInfoBean copy() {
        try {
            TinLocalImageInfoBean clone = (TinLocalImageInfoBean) super.clone();
            return clone;
        } catch (CloneNotSupportedException ex) {
            throw new AssertionError(ex);
        }
    }

    /**
     * Writes the non-transient fields, then uri and contentUri as strings or null, in that order;
     * readObject must read them back in the same order.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        out.writeObject(uri == null ? null : uri.toString());
        out.writeObject(contentUri == null ? null : contentUri.toString());
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        String uriText = (String) in.readObject();
        String contentUriText = (String) in.readObject();
        uri = uriText == null ? null : Uri.parse(uriText);
        contentUri = contentUriText == null ? null : Uri.parse(contentUriText);
    }

    public static final Parcelable.Creator<TinLocalImageInfoBean> CREATOR
        = new Parcelable.Creator<TinLocalImageInfoBean>() {
        @Override
        public TinLocalImageInfoBean createFromParcel(Parcel in) {
            return new TinLocalImageInfoBean(in);
        }

        @Override
        public TinLocalImageInfoBean[] newArray(int size) {
            return new TinLocalImageInfoBean[size];
        }
    };

    public Uri getUri() {
        return uri;
    }

    public String getDisplayPath() {
        return displayPath;
    }

    public void setDisplayPath(String displayPath) {
        this.displayPath = displayPath;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setOrientation(long orientation) {
        this.orientation = orientation;
    }

    /**
     * This stays consistent with equals, because equal beans share uri, dateAdded and fileSize and
     * so build the same text. Example: a uri with text u, dateAdded 10 and fileSize 20 give the
     * text u1020.
     */
    @Override
    public int hashCode() {
        // The hash is built from the concatenated text of uri, dateAdded and fileSize; a
        // null uri contributes the text "null".
        return (String.valueOf(uri) + dateAdded + fileSize).hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }

        return obj == this
            || (obj instanceof TinLocalImageInfoBean && isSameImage((TinLocalImageInfoBean) obj));
    }

    /**
     * Other fields, such as selection state, title or mime type, do not affect equality.
     */
    private boolean isSameImage(TinLocalImageInfoBean other) {
        // A null uri matches only another null uri.
        return (uri == null ? other.uri == null : uri.equals(other.uri))
            && this.dateAdded == other.dateAdded
            && fileSize == other.fileSize;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The field order here is the wire format: readFromParcel reads the same fields in the
        // same order, so a change on one side must be made on the other.
        Uri.writeToParcel(parcel, uri);
        parcel.writeString(displayPath);
        parcel.writeLong(dateAdded);
        parcel.writeLong(fileSize);
        parcel.writeString(title == null ? null : title.toString());
        parcel.writeLong(dateModified);
        // Each value in extras must be a type the Parcel can write, or writing fails.
        parcel.writeMap(extras);
        parcel.writeLong(durationMs);
        parcel.writeLong(selectedTime);
        parcel.writeLong(displayTime);
        parcel.writeInt(width);
        parcel.writeInt(height);
        parcel.writeInt(pageIndex);
        parcel.writeInt(selectionState);
        parcel.writeInt(groupIndex);
        parcel.writeInt(positionIndex);
        parcel.writeInt(flags);
        parcel.writeString(mimeType);
        parcel.writeInt(loaded ? 1 : 0);
        parcel.writeInt(loadState);
        parcel.writeString(bucketName);
        parcel.writeString(filePath);
        parcel.writeInt(image ? 1 : 0);
        parcel.writeInt(gif ? 1 : 0);
        parcel.writeInt(video ? 1 : 0);
        Uri.writeToParcel(parcel, contentUri);
        parcel.writeLong(orientation);
    }

    private boolean image;
    private boolean gif;
    private boolean video;

    public boolean isImage() {
        return image;
    }

    public boolean isGif() {
        return gif;
    }

    public boolean isVideo() {
        return video;
    }

    /**
     * Sets only the GIF flag; image, video and mimeType stay as they were.
     */
    public void setGif(boolean gif) {
        this.gif = gif;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        // A null mime type is ignored and leaves the earlier type and flags in place.
        if (mimeType == null) {
            return;
        }
        this.mimeType = mimeType;
        // The three flags are recomputed together: image/gif sets image and gif, image/png sets
        // only image, video/mp4 sets only video, and any other type clears all three.
        image = mimeType.startsWith("image");
        gif = "image/gif".equals(mimeType);
        video = mimeType.startsWith("video");
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public long getDurationMs() {
        return durationMs;
    }

    /**
     * Returns whether info can be selected alongside this item. A video pairs only with videos,
     * and in multi-image mode any two images match, GIF or not. Otherwise a GIF pairs only with a
     * GIF and a non-GIF item only with a static image, so image/png with image/gif gives false. A
     * null info never matches.
     */
    public boolean isCompatibleWith(TinLocalImageInfoBean info, boolean multiImageMode) {
        if (info == null) {
            return false;
        }
        if (isVideo()) {
            return info.isVideo();
        } else if (multiImageMode) {
            return isImage() && info.isImage();
        } else {
            if (isGif()) {
                return info.isGif();
            }
            return info.isImage() && !info.isGif();
        }
    }

    @Override
    public String toString() {
        return "TinLocalImageInfoBean{" +
            "mPath='" + uri + '\'' +
            '}';
    }
}
