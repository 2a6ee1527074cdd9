/*
 * The request body for publishing a work, together with the client-side state of that publish job.
 * The non-transient fields form the request. The transient fields hold the edit models, a result
 * code from the UPLOAD_ constants, the returned work id, the content type and a job id; a
 * serializer that honors transient does not write them. Each instance takes a new job id from a
 * shared counter when it is constructed.
 */
package com.evrovan.mediaedit.bean;

import com.evrovan.mediaedit.model.EditDataModel;
import com.evrovan.okhttp.JavaBean;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class PublishDataBody implements JavaBean {
    //0 发布成功
    public static final int UPLOAD_WORK_SUCCESS = 0;
    //1 上传作品图片失败
    public static final int UPLOAD_WORK_IMAGE_FAILURE = 1;
    //2 上传作品背景图片失败
    public static final int UPLOAD_BACKGROUND_IMAGE_FAILURE = 2;
    //3 上传作品失败
    public static final int UPLOAD_WORK_FAILURE = 3;

    private String title;
    private String desc;
    private String tags;
    private int isRecreated;
    private int isPublic;
    private int needOcr;
    private int ctype;
    private String pics;
    private String binds;
    private String musicId;
    private String ext;
    private transient EditDataModel extObject;

    private transient List<EditDataModel> extObjectList;

    private transient int errorCode;
    private transient String workId;
    private transient int contentType;
    /**
     * Runs at each construction. The static counter exists from class load, so the first body gets
     * 1 and the next gets 2. AtomicInteger keeps the ids distinct across threads.
     */
    private transient int jobId = jobIdCounter.incrementAndGet();
    private static AtomicInteger jobIdCounter = new AtomicInteger(0);

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public int getIsRecreated() {
        return isRecreated;
    }

    public void setIsRecreated(int isRecreated) {
        this.isRecreated = isRecreated;
    }

    public int getIsPublic() {
        return isPublic;
    }

    public void setIsPublic(int isPublic) {
        this.isPublic = isPublic;
    }


    public int getNeedOcr() {
        return needOcr;
    }

    public void setNeedOcr(int needOcr) {
        this.needOcr = needOcr;
    }

    public int getCtype() {
        return ctype;
    }

    public void setCtype(int ctype) {
        this.ctype = ctype;
    }


    public String getPics() {
        return pics;
    }


    /**
     * Joins the ids with commas, so {3, 8, 15} becomes "3,8,15". The substring cuts off the
     * trailing comma the loop leaves. An empty array returns early and leaves pics unchanged.
     */
    public void setPics(int[] idList) {
        int size = idList.length;
        if (size == 0) {
            return;
        }
        StringBuilder sb = new StringBuilder("");
        for (int i = 0; i < size; i++) {
            sb.append(idList[i]);
            sb.append(",");
        }
        pics = sb.substring(0, sb.length() - 1);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getWorkId() {
        return workId;
    }

    public void setWorkId(String workId) {
        this.workId = workId;
    }

    public void setBinds(String binds) {
        this.binds = binds;
    }

    /**
     * The music setter is the only setter here that returns this for chaining.
     */
    public PublishDataBody setMusicId(String musicId) {
        this.musicId = musicId;
        return this;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    /**
     * Both model setters keep the models only on the client side. The serialized ext string comes
     * solely from setExt.
     */
    public void setExtInfo(EditDataModel dataModel) {
        extObject = dataModel;
    }

    public void setExtsInfo(List<EditDataModel> dataModelList) {
        extObjectList = dataModelList;
    }

    public List<EditDataModel> getEditDataModelList() {
        return extObjectList;
    }

    /**
     * Prefers the single model from setExtInfo and otherwise returns the first entry of the list
     * from setExtsInfo, so one of the two must be set before calling.
     */
    public EditDataModel getPreEditDataModel() {
        if (extObject != null) {
            return extObject;
        }
        // 未设置单个数据时返回列表第0个
        return extObjectList.get(0);
    }

    public void setContentType(int type) {
        this.contentType = type;
    }

    public int getContentType() {
        return this.contentType;
    }

    public int getJobId() {
        return jobId;
    }

    public String getBinds() {
        return binds;
    }
}
