package com.evrovan.rn.page.feeling.beacon;

import com.google.gson.annotations.SerializedName;
import com.evrovan.okhttp.JavaBean;

/**
 * One entry of mg_list in MoodListImplBean. It has no getters, so the fields are only read through
 * serialization under the mg_* keys.
 */
public class MoodCardBrowserBean implements JavaBean {

    @SerializedName("mg_id")
    private String workId;
    @SerializedName("mg_scene")
    private String scene;
    @SerializedName("mg_catg")
    private String category;

    public MoodCardBrowserBean(String workId, String scene, String category) {
        this.workId = workId;
        this.scene = scene;
        this.category = category;
    }


}
