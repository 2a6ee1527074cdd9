/*
 * Holds the fields of one analytics record for the work detail page; the constructor hands the
 * event name "mg_detail_imp" to the base class. Gson maps each field to the snake_case key in its
 * annotation. Every setter returns this, so a caller can chain create() with just the setters it
 * needs.
 */
package com.evrovan.work.impl.detail.beacon;

import com.google.gson.annotations.SerializedName;
import com.evrovan.datareport.BaseBeaconBean;

public class WorkDetailBeacon extends BaseBeaconBean {

    @SerializedName("mood_id")
    private String moodId;

    @SerializedName("pro_id")
    private String proId;

    @SerializedName("detail_ms")
    private String detailMs;

    @SerializedName("mg_scene")
    private String mgScene;

    @SerializedName("mg_catg")
    private String mgCatg;

    /**
     * Fields start as null, and only the setters that are called fill them.
     */
    public WorkDetailBeacon() { super("mg_detail_imp"); }

    public WorkDetailBeacon setProId(String proId) {
        this.proId = proId;
        return this;
    }

    public WorkDetailBeacon setMoodId(String moodId) {
        this.moodId = moodId;
        return this;
    }

    public WorkDetailBeacon setDetailMs(String detailMs) {
        this.detailMs = detailMs;
        return this;
    }

    public WorkDetailBeacon setMgScene(String mgScene) {
        this.mgScene = mgScene;
        return this;
    }

    public WorkDetailBeacon setMgCatg(String mgCatg) {
        this.mgCatg = mgCatg;
        return this;
    }

    public static WorkDetailBeacon create() {
        return new WorkDetailBeacon();
    }
}
