/*
 * Holds one date-paged slice of works for a mood. moodId identifies the mood, curDate and preDate
 * hold the current and previous dates, and hasMore says whether more works exist.
 * CorpusFeelingFragment receives it as a Serializable argument, asks for further pages by date,
 * and folds each loaded page back into the same instance.
 */
package com.evrovan.work.api.bean;

import com.evrovan.okhttp.JavaBean;

import java.io.Serializable;
import java.util.List;

// 心情作品列表数据，按日期分页
public class FeelingContentBean implements JavaBean , Serializable{

    private long moodId; // 心情id
    private String curDate; // 当前日期
    private String preDate; // 上一个日期
    private boolean hasMore; // 是否有更多
    private List<CorpusDetailBean> works; // 列表

    public String getCurDate() {
        return curDate;
    }

    public void setCurDate(String curDate) {
        this.curDate = curDate;
    }

    public String getPreDate() {
        return preDate;
    }

    public void setPreDate(String preDate) {
        this.preDate = preDate;
    }

    public long getMoodId() {
        return moodId;
    }

    public void setMoodId(long moodId) {
        this.moodId = moodId;
    }

    public List<CorpusDetailBean> getWorks() {
        return works;
    }

    public void setWorks(List<CorpusDetailBean> works) {
        this.works = works;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }
}
