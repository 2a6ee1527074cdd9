/*
 * Holds the string keys under which album options are stored in extras; AlbumSelectPresenter reads
 * openAlbumParamsKey from its Bundle. Every key is the class's simple name followed by a fixed
 * suffix, computed once when the class initialises.
 */
package com.tencent.libav;

public class AlbumIntentKeys {
    public static final String showToastKey = AlbumIntentKeys.class.getSimpleName() + "_show_toast";
    public static final String onlyPicModeKey = AlbumIntentKeys.class.getSimpleName() + "_only_pic_mode";
    public static final String onlyVidModeKey = AlbumIntentKeys.class.getSimpleName() + "_only_vid_mode";
    public static final String maxSelectedCountKey = AlbumIntentKeys.class.getSimpleName() + "_max_selected_count";
    public static final String selectedDataKey = AlbumIntentKeys.class.getSimpleName() + "_selected_data";
    public static final String cropImageModeKey = AlbumIntentKeys.class.getSimpleName() + "_crop_image_mode";
    public static final String openAlbumParamsKey = AlbumIntentKeys.class.getSimpleName() + "_open_album_params";
}
