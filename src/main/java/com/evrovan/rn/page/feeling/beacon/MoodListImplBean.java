/*
 * List-impression report event named mg_list_imp. Chained setters fill in the page, the browsed
 * cards, a count and an elapsed time, and Gson writes them under short keys.
 */
package com.evrovan.rn.page.feeling.beacon;

import com.google.gson.annotations.SerializedName;
import com.evrovan.datareport.BaseBeaconBean;

import java.util.List;

public class MoodListImplBean extends BaseBeaconBean {
    @SerializedName("mg_pg")
    private String page;

    @SerializedName("mg_list")
    private List<MoodCardBrowserBean> list;

    //上报时间与传入时间之差（单位s）
    @SerializedName("mg_ms")
    private String duration;

    @SerializedName("mg_cnt")
    private String count;

    public MoodListImplBean() {
        super("mg_list_imp");
    }

    public static MoodListImplBean create() {
        return new MoodListImplBean();
    }

    public MoodListImplBean setPage(String page) {
        this.page = page;
        return this;
    }

    public MoodListImplBean setList(List<MoodCardBrowserBean> list) {
        this.list = list;
        return this;
    }

    /**
     * Takes a start time in epoch milliseconds rather than a duration, and stores the seconds
     * elapsed until this call as a float string; a start 1500 ms earlier gives "1.5".
     */
    public MoodListImplBean setDuration(long duration) {
        this.duration = String.valueOf((System.currentTimeMillis() - duration) / 1000f);
        return this;
    }

    public MoodListImplBean setCount(String count) {
        this.count = count;
        return this;
    }

}
