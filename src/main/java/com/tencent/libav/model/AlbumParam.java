/*
 * Holds the settings for an album picker, set through chained setters and passed between Android
 * components as a Parcelable. The static *Of helpers accept a null AlbumParam and then return the
 * same defaults the fields start with, so callers can read a setting without a null check.
 * resolveMaxCount picks a selection limit from the kind of the first selected item, and
 * setSingleSelect clamps all three limits to 1. Parceling writes and reads the fields in one fixed
 * order.
 */
package com.tencent.libav.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.libav.view.ImageSelectListener;

/**
 * 参数类
 */
public class AlbumParam implements Parcelable {

    /**
     * Rebuilds an AlbumParam through the protected Parcel constructor, which reads the fields in
     * the order writeToParcel wrote them.
     */
    public static final Parcelable.Creator<AlbumParam> CREATOR
        = new Parcelable.Creator<AlbumParam>() {
        @Override
        public AlbumParam createFromParcel(Parcel in) {
            return new AlbumParam(in);
        }

        @Override
        public AlbumParam[] newArray(int size) {
            return new AlbumParam[size];
        }
    };

    /**
     * 图片最大数量
     */
    private int maxCount = 6;
    /**
     * 视频最大数量
     */
    private int videoMaxCount = 1;
    /**
     * 动态图的最大数量
     */
    private int gifMaxCount = 1;
    /**
     * 显示摄像头
     */
    private boolean showCamera;
    /**
     * 是否多选
     */
    private boolean multiSelect;
    /**
     * 选择结果的监听
     */
    private ImageSelectListener selectListener;
    /**
     * 显示视频
     */
    private boolean allowVideo;
    /**
     * 是否单选
     */
    private boolean singleSelect;
    /**
     * 最小的宽高比
     */
    private float minRatio = 3f / 7f;
    /**
     * 最大的宽高比
     */
    private float maxRatio = 7f / 3f;
    /**
     * 最小的录制时长
     */
    private long minDuration = 100;
    /**
     * 最大的录制时长
     */
    private long maxDuration = 120 * 1000;
    /**
     * 是否允许显示静态图/动态图
     */
    private boolean allowGif = true;
    /**
     * 是否允许显示静态图/动态图
     */
    private boolean allowImage = true;
    /**
     * 相册排序的方式
     */
    private int sortType = 0;

    public AlbumParam() {

    }

    /**
     * CREATOR calls this, and readFromParcel then overwrites each parceled field that the
     * initializers had set.
     */
    protected AlbumParam(Parcel in) {
        readFromParcel(in);
    }

    /**
     * 根据选中的数据计算合适的最大选中个数
     *
     * @param param    参数
     * @param selected 已选中的资源
     * @return 可选中的数量
     */
    public static int resolveMaxCount(AlbumParam param, TinLocalImageInfoBean selected) {
        // A null selection yields 6, the default maxCount, even when param holds a different
        // limit.
        if (selected == null) {
            return 6;
        }
        // Without a param the defaults apply: 1 for a video, 6 for anything else.
        if (param == null) {
            return selected.isVideo() ? 1 : 6;
        }

        // The first matching kind wins: a video takes videoMaxCount, and a GIF takes gifMaxCount
        // only when static images are not allowed, so with allowImage true a GIF falls through to
        // maxCount, which is 6 by default.
        if (selected.isVideo()) {
            return param.getVideoMaxCount();
        }
        if (selected.isGif() && !param.isAllowImage()) {
            return param.gifMaxCount;
        }
        return param.getMaxCount();
    }

    /**
     * 选择模式：多选且显示摄像头为 2，仅多选为 0，其余为 1
     */
    public static int selectModeOf(AlbumParam param) {
        if (param == null) {
            return 1;
        }
        // singleSelect is not consulted here; a param with multiSelect false yields 1 whatever its
        // other flags are.
        if (param.isMultiSelect() && param.isShowCamera()) {
            return 2;
        } else if (param.isMultiSelect()) {
            return 0;
        } else {
            return 1;
        }
    }

    /**
     * The defaults match the field initializers: 7/3 is about 2.33 and 3/7 is about 0.43.
     */
    public static float maxRatioOf(AlbumParam param) {
        return param == null ? 7f / 3f : param.maxRatio;
    }

    public static float minRatioOf(AlbumParam param) {
        return param == null ? 3f / 7f : param.minRatio;
    }

    /**
     * Without a param the limits are 100 and 120 * 1000 = 120000, in the same unit as the
     * minDuration and maxDuration fields.
     */
    public static long minDurationOf(AlbumParam param) {
        return param == null ? 100 : param.minDuration;
    }

    public static long maxDurationOf(AlbumParam param) {
        return param == null ? 120 * 1000 : param.maxDuration;
    }

    public boolean isAllowImage() {
        return allowImage;
    }

    public AlbumParam setAllowImage(boolean allowImage) {
        this.allowImage = allowImage;
        return this;
    }

    /**
     * A null param counts as allowing images, matching allowImage's default of true; allowGifOf
     * treats GIFs the same way.
     */
    public static boolean allowImageOf(AlbumParam param) {
        return param == null || param.isAllowImage();
    }

    public boolean isAllowGif() {
        return allowGif;
    }

    public static boolean allowGifOf(AlbumParam param) {
        return param == null || param.isAllowGif();
    }

    public AlbumParam setAllowGif(boolean allowGif) {
        this.allowGif = allowGif;
        return this;
    }

    public static int previewSpanOf(AlbumParam param) {
        return param == null ? 0 : param.getPreviewSpan();
    }

    public int getMaxCount() {
        return maxCount;
    }

    public AlbumParam setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        return this;
    }

    public int getVideoMaxCount() {
        return videoMaxCount;
    }

    public AlbumParam setVideoMaxCount(int videoMaxCount) {
        this.videoMaxCount = videoMaxCount;
        return this;
    }

    public boolean isShowCamera() {
        return showCamera;
    }

    public AlbumParam setShowCamera(boolean showCamera) {
        this.showCamera = showCamera;
        return this;
    }

    public boolean isMultiSelect() {
        return multiSelect;
    }

    public AlbumParam setMultiSelect(boolean multiSelect) {
        this.multiSelect = multiSelect;
        return this;
    }

    public ImageSelectListener getSelectListener() {
        return selectListener;
    }

    public AlbumParam setSelectListener(ImageSelectListener selectListener) {
        this.selectListener = selectListener;
        return this;
    }

    public boolean isAllowVideo() {
        return allowVideo;
    }

    public AlbumParam setAllowVideo(boolean allowVideo) {
        this.allowVideo = allowVideo;
        return this;
    }

    public boolean isSingleSelect() {
        return singleSelect;
    }

    /**
     * Turning single select on overwrites maxCount, gifMaxCount and videoMaxCount with 1, and
     * turning it off leaves them at 1 rather than restoring earlier values. A setMaxCount or
     * setVideoMaxCount call made afterwards raises that limit again, so the order of calls
     * matters.
     */
    public AlbumParam setSingleSelect(boolean singleSelect) {
        if (singleSelect) {
            this.maxCount = 1;
            this.gifMaxCount = 1;
            this.videoMaxCount = 1;
        }
        this.singleSelect = singleSelect;
        return this;
    }

    /**
     * A null param means single select is off.
     */
    public static boolean singleSelectOf(AlbumParam param) {
        return param != null && param.isSingleSelect();
    }

    public AlbumParam setSortType(int sortType) {
        this.sortType = sortType;
        return this;
    }

    /**
     * A null param yields sort type 0, the field's default.
     */
    public static int sortTypeOf(AlbumParam param) {
        if (param == null) {
            return 0;
        }
        return param.sortType;
    }

    private void readFromParcel(Parcel in) {
        // The reads must mirror writeToParcel in order and type. selectListener is not parceled,
        // so it is null after unparceling.
        maxCount = in.readInt();
        videoMaxCount = in.readInt();
        gifMaxCount = in.readInt();
        minRatio = in.readFloat();
        maxRatio = in.readFloat();
        showCamera = in.readByte() != 0;
        multiSelect = in.readByte() != 0;
        allowGif = in.readByte() != 0;
        allowImage = in.readByte() != 0;
        allowVideo = in.readByte() != 0;
        singleSelect = in.readByte() != 0;
        minDuration = in.readLong();
        maxDuration = in.readLong();
        sortType = in.readInt();
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(maxCount);
        parcel.writeInt(videoMaxCount);
        parcel.writeInt(gifMaxCount);
        parcel.writeFloat(minRatio);
        parcel.writeFloat(maxRatio);
        // Booleans go out as one byte each, 1 or 0, and readFromParcel turns any nonzero byte back
        // into true.
        parcel.writeByte((byte) (showCamera ? 1 : 0));
        parcel.writeByte((byte) (multiSelect ? 1 : 0));
        parcel.writeByte((byte) (allowGif ? 1 : 0));
        parcel.writeByte((byte) (allowImage ? 1 : 0));
        parcel.writeByte((byte) (allowVideo ? 1 : 0));
        parcel.writeByte((byte) (singleSelect ? 1 : 0));
        parcel.writeLong(minDuration);
        parcel.writeLong(maxDuration);
        parcel.writeInt(sortType);
    }

    public int getPreviewSpan() {
        return 0;
    }
}
