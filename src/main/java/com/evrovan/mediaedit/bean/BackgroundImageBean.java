/*
 * Holds a list of background image entries and, for each entry, where its picture comes from: a
 * network URL, a local Uri, a resource id, or the transparent option. The type constant chosen at
 * construction drives both selection and content matching, so two entries are compared by their
 * source kind rather than by every field. The size setters and setGif return the entry so calls
 * can be chained.
 */
package com.evrovan.mediaedit.bean;

import android.net.Uri;

import com.evrovan.lib.common.text.StringUtils;
import com.evrovan.mediaedit.model.SelectableModel;
import com.evrovan.okhttp.JavaBean;

import java.util.List;

public class BackgroundImageBean implements JavaBean {
    /**
     * These are the source kinds stored in ImageInfo.type. The URL constructor always uses
     * NETWORK_IMAGE, while the other two constructors take whatever type they are given.
     */
    public static final int NETWORK_IMAGE = 0;
    public static final int OPEN_ALPHA = 1;
    public static final int LOCAL_IMAGE = 2;
    public static final int ASSET_IMAGE = 3;

    public static class ImageInfo extends SelectableModel implements JavaBean {

        private int id;
        private String url;
        private String width;
        private String height;
        private int type;    //0 表示联网图片， 1 表示透明背景
        private Uri localImage;
        private int resId;
        private String format;  // 图片格式

        public ImageInfo(String url) {
            this.url = url;
            this.type = NETWORK_IMAGE;
        }

        public ImageInfo(int type, Uri localImage) {
            this.type = type;
            this.localImage = localImage;
        }

        public ImageInfo(int type, int resId) {
            this.type = type;
            this.resId = resId;
        }

        public String getUrl() {
            return url;
        }

        public String getWidth() {
            return width;
        }

        /**
         * Stores the size as a decimal string, so setWidth(720) makes getWidth return "720".
         * setHeight does the same.
         */
        public ImageInfo setWidth(int value) {
            this.width = Integer.toString(value);
            return this;
        }

        public String getHeight() {
            return height;
        }

        public ImageInfo setHeight(int value) {
            this.height = Integer.toString(value);
            return this;
        }

        public int getType() {
            return type;
        }

        public Uri getLocalImage() {
            return localImage;
        }

        public void setLocalImage(Uri localImage) {
            this.localImage = localImage;
        }

        public int getResId() {
            return resId;
        }

        public int getId() {
            return id;
        }

        /**
         * When format is empty, the flag from setGif decides. Otherwise only the format text
         * counts, so format "GIF" gives true even if setGif(false) was called.
         */
        public boolean isGif() {
            if (StringUtils.isEmpty(format)) {
                // 格式为空时，使用 isGif 字段判断
                return this.isGif;
            }
            return "gif".equalsIgnoreCase(format);
        }

        public ImageInfo setGif(boolean gif) {
            this.isGif = gif;
            return this;
        }

        private boolean isGif;

        //gif 本地路径
        private transient String gifLocalPath;

        public String getGifLocalPath() {
            return gifLocalPath;
        }

        public void setGifLocalPath(String gifLocalPath) {
            this.gifLocalPath = gifLocalPath;
        }

        /**
         * The transparent option never reports itself as selected, whatever the base selection
         * state holds.
         */
        @Override
        public boolean isSelected() {
            if (type == OPEN_ALPHA) {
                return false;
            }
            return super.isSelected();
        }

        /**
         * Matching follows this entry's type. Network entries compare URLs, local entries compare
         * Uris, and a transparent entry matches any other transparent entry. An ASSET_IMAGE entry
         * never matches, and neither does an entry whose own URL or Uri is null.
         */
        @Override
        public boolean isSameContent(SelectableItem item) {
            if (null == item || !(item instanceof ImageInfo)) {
                return false;
            }
            ImageInfo info = (ImageInfo) item;
            if (this.type == NETWORK_IMAGE) {
                return this.url != null && this.url.equals(info.url);
            } else if (this.type == LOCAL_IMAGE) {
                return this.localImage != null && this.getLocalImage().equals(info.localImage);
            } else if (this.type == OPEN_ALPHA) {
                return this.type == info.type;
            }
            return false;
        }

        /**
         * Copies the persisted fields and returns this. format and gifLocalPath keep their current
         * values.
         */
        public ImageInfo copyFrom(ImageInfo src) {
            this.id = src.id;
            this.url = src.url;
            this.width = src.width;
            this.height = src.height;
            this.type = src.type;
            this.localImage = src.localImage;
            this.resId = src.resId;
            this.isGif = src.isGif;
            return this;
        }
    }


    private List<ImageInfo> bgPicList;

    public List<ImageInfo> getBgPicList() {
        return bgPicList;
    }
}
