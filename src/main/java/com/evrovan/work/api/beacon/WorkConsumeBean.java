/*
 * Builds one beacon report record under the event code "mg_cons", and writes its string fields
 * under the snake_case keys named by @SerializedName. Callers start with create() and chain the
 * setters, each of which stores its value and returns this. Any field left unset stays null.
 */
package com.evrovan.work.api.beacon;

import com.google.gson.annotations.SerializedName;
import com.evrovan.datareport.BaseBeaconBean;

// 作品消费埋点
public class WorkConsumeBean extends BaseBeaconBean {
    @SerializedName("cons_click")
    private String consClick; // 消费类型

    @SerializedName("pro_id")
    private String proId; // 产品id

    @SerializedName("auth_id")
    private String authId; // 作者id

    @SerializedName("mg_scene")
    private String mgScene;

    @SerializedName("mg_catg")
    private String mgCatg;

    @SerializedName("scene_type")
    private String sceneType; //场景值

    public WorkConsumeBean() {
        // Every instance reports under this one event code, which is handed to the base bean.
        super("mg_cons");
    }


    public WorkConsumeBean setConsClick(String consClick) {
        this.consClick = consClick;
        return this;
    }

    public WorkConsumeBean setProId(String proId) {
        this.proId = proId;
        return this;
    }

    public WorkConsumeBean setAuthId(String authId) {
        this.authId = authId;
        return this;
    }

    public WorkConsumeBean setMgScene(String mgScene) {
        this.mgScene = mgScene;
        return this;
    }

    public WorkConsumeBean setMgCatg(String mgCatg) {
        this.mgCatg = mgCatg;
        return this;
    }

    public WorkConsumeBean setSceneType(String sceneType) {
        this.sceneType = sceneType;
        return this;
    }

    /**
     * Same as the constructor, and used to start a setter chain.
     */
    public static WorkConsumeBean create() {
        return new WorkConsumeBean();
    }
}
