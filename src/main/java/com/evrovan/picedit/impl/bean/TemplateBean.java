/*
 * Template list item that also serves as a local placeholder row. Its type is TEMPLATE or
 * NO_TEMPLATE. A preview image is taken lazily from the first entry of pics, and the url, id, size
 * and gif accessors read through it.
 */
package com.evrovan.picedit.impl.bean;

import com.evrovan.lib.common.collection.CollectionUtils;
import com.evrovan.mediaedit.bean.BackgroundImageBean;
import com.evrovan.mediaedit.model.EditDataModel;
import com.evrovan.mediaedit.model.SelectableModel;
import com.evrovan.okhttp.JavaBean;

import java.util.List;

public class TemplateBean extends SelectableModel implements JavaBean {

    /**
     * Values of type: TEMPLATE marks a fetched template, and NO_TEMPLATE marks the local
     * no-template row.
     */
    public static final int NO_TEMPLATE = 1;//无模板
    public static final int TEMPLATE = 0;

    private List<BackgroundImageBean.ImageInfo> pics;

    private String workId;//作品ID
    private String extInfo;

    /**
     * Fields marked transient are excluded from default Java serialization and are set locally,
     * through the constructor or setEditDataModel.
     */
    private transient int type;//类型，0：模板， 1：无模板显示 的item
    private transient int localResource;//本地的资源id
    private transient EditDataModel editDataModel;//模板对应的editDataModel

    private transient BackgroundImageBean.ImageInfo previewImage;//主要用于预览的图片，默认取第一张

    /**
     * Only type and localResource are set here; pics, workId and extInfo stay null unless filled
     * elsewhere.
     */
    public TemplateBean(int type, int localResource) {
        this.type = type;
        this.localResource = localResource;
    }

    public int getType() {
        return type;
    }

    /**
     * Caches pics.get(0) once it is non-null. If pics is null or empty, or its first entry is
     * null, nothing is cached and the check runs again on the next accessor call. For pics =
     * [null, img], previewImage stays null, so getUrl returns null instead of falling back to img.
     */
    private void parsePreviewImage() {
        if (previewImage != null) {
            return;
        }
        if (CollectionUtils.isEmpty(pics)) {
            return;
        }

        //默认采用第一张
        BackgroundImageBean.ImageInfo imageInfo = pics.get(0);
        if (imageInfo == null) {
            return;
        }
        previewImage = imageInfo;
    }

    public String getUrl() {
        parsePreviewImage();
        return previewImage == null ? null : previewImage.getUrl();
    }

    /**
     * 获取id
     */
    public int getId() {
        parsePreviewImage();
        return previewImage == null ? 0 : previewImage.getId();
    }

    /**
     * 获取宽度
     */
    public String getWidth() {
        parsePreviewImage();
        return previewImage == null ? null : previewImage.getWidth();
    }

    /**
     * 获取高度
     */
    public String getHeight() {
        parsePreviewImage();
        return previewImage == null ? null : previewImage.getHeight();
    }

    /**
     * Returns false when there is no preview image, matching the null and 0 fallbacks of the other
     * accessors.
     */
    public boolean isGif() {
        parsePreviewImage();
        return previewImage == null ? false : previewImage.isGif();
    }

    public int getLocalResource() {
        return localResource;
    }

    public String getExtInfo() {
        return extInfo;
    }

    public EditDataModel getEditDataModel() {
        return editDataModel;
    }

    public void setEditDataModel(EditDataModel editDataModel) {
        this.editDataModel = editDataModel;
    }

    public String getWorkId() {
        return workId;
    }
}
