/*
 * One browsed card inside a list report, written by Gson under short keys. equals and hashCode use
 * the same three fields, so hash-based collections treat matching cards as one.
 */
package com.evrovan.rn.page.feeling.beacon;

import com.google.gson.annotations.SerializedName;
import com.evrovan.okhttp.JavaBean;

import java.util.Objects;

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

    /** The same card (work, scene and category), so each card is listed once. */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof MoodCardBrowserBean)) {
            return false;
        }
        MoodCardBrowserBean other = (MoodCardBrowserBean) o;
        // Objects.equals treats two null fields as equal, so cards whose fields are null in the
        // same places still match.
        return Objects.equals(workId, other.workId) && Objects.equals(scene, other.scene)
                && Objects.equals(category, other.category);
    }

    @Override
    public int hashCode() {
        // Hashes the same fields that equals compares, which keeps HashSet and HashMap lookups
        // consistent.
        return Objects.hash(workId, scene, category);
    }

}
