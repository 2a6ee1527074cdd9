/*
 * Adds a pag name, url and md5 to the StickerModel base, with copy and equals that chain to the
 * inherited fields through the base class.
 */
package com.evrovan.mediaedit.model;

import com.evrovan.lib.common.text.StringUtils;
import com.evrovan.mediaedit.bean.ImageStickerBean;

public class ImageStickerModel extends StickerModel {

    private String pagName; 
    private String pagUrl; 
    private String pagMd5; 

    public static ImageStickerModel newInstance() {
        return new ImageStickerModel();
    }

    public ImageStickerModel setPagName(String pagName) {
        this.pagName = pagName;
        return this;
    }

    public ImageStickerModel setPagUrl(String pagUrl) {
        this.pagUrl = pagUrl;
        return this;
    }

    public ImageStickerModel setPagMd5(String pagMd5) {
        this.pagMd5 = pagMd5;
        return this;
    }

    /**
     * The file path is derived from pagUrl by ImageStickerBean.
     */
    public String getPagPath() {
        return ImageStickerBean.getPagPath(pagUrl);
    }

    public String getPagUrl() {
        return pagUrl;
    }

    @Override
    public ImageStickerModel copy() {
        ImageStickerModel other = newInstance();
        other.pagName = pagName;
        other.pagUrl = pagUrl;
        other.pagMd5 = pagMd5;
        copyParentMembers(other);
        return other;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o instanceof ImageStickerModel) {
            ImageStickerModel model = (ImageStickerModel) o;
            if (!StringUtils.isEqual(pagUrl, model.pagUrl)) {
                return false;
            }
            if (!super.equals(model)) {
                return false;
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public String toString() {
        return "pagName:" + this.pagName + ",pagUrl:" + this.pagUrl + ",pagMd5:" + this.pagMd5 + "," + super.toString();
    }
}
