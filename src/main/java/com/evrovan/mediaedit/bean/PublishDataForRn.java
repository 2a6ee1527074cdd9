/*
 * Publish preview data built with chained setters and handed over as a map from toJson. The map
 * keys match the field names.
 */
package com.evrovan.mediaedit.bean;

import com.evrovan.okhttp.JavaBean;

import java.util.HashMap;
import java.util.Map;

public class PublishDataForRn implements JavaBean {
    private String authorName;
    private String authorAvatar;
    private String coverImg;
    private int workType;

    private int width;
    private int height;
    private String title;
    private String desc;
    /**
     * The job id used when setJobId is never called.
     */
    private int jobId = 1;

    private int picsCount;

    public PublishDataForRn setAuthorName(String authorName) {
        this.authorName = authorName;
        return this;
    }

    public PublishDataForRn setAuthorAvatar(String authorAvatar) {
        this.authorAvatar = authorAvatar;
        return this;
    }

    public PublishDataForRn setCoverImg(String coverImg) {
        this.coverImg = coverImg;
        return this;
    }

    public PublishDataForRn setWorkType(int workType) {
        this.workType = workType;
        return this;
    }

    public PublishDataForRn setWidth(int width) {
        this.width = width;
        return this;
    }

    public PublishDataForRn setHeight(int height) {
        this.height = height;
        return this;
    }

    public PublishDataForRn setTitle(String title) {
        this.title = title;
        return this;
    }

    public PublishDataForRn setDesc(String desc) {
        this.desc = desc;
        return this;
    }

    public PublishDataForRn setPicsCount(int picsCount) {
        this.picsCount = picsCount;
        return this;
    }

    public PublishDataForRn setJobId(int jobId) {
        this.jobId = jobId;
        return this;
    }

    /**
     * Builds a new HashMap on every call, with the ints boxed. Later changes to the map do not
     * reach this object.
     */
    public Map<String, Object> toJson() {
        Map<String, Object> map = new HashMap<>();
        map.put("authorName", authorName);
        map.put("authorAvatar", authorAvatar);
        //在本地文件的情况下需要转化成Uri的String形式，
        map.put("coverImg", "file://" + coverImg);
        map.put("workType", workType);
        map.put("width", width);
        map.put("height", height);

        map.put("title", title);
        map.put("desc", desc);
        map.put("jobId", jobId);
        map.put("picsCount", picsCount);

        return map;
    }
}
