/*
 * Data object for one page of work details: the page number, a more-pages flag sent as an int, and
 * the list of detail entries.
 */
package com.evrovan.work.impl.detail.bean;

import com.evrovan.okhttp.JavaBean;
import com.evrovan.work.api.bean.CorpusDetailBean;

import java.util.List;

public class CreationDetailItemBean implements JavaBean {
    private int curPage;
    /**
     * A value of 1 means another page can be requested; isHasMore treats 0 and every other value
     * as no more pages, while getHasMore returns the raw int.
     */
    private int hasMore;
    private List<CorpusDetailBean> detailList;

    public int getCurPage() {
        return curPage;
    }

    public void setCurPage(int curPage) {
        this.curPage = curPage;
    }

    public boolean isHasMore() {
        return hasMore == 1;
    }

    public int getHasMore() {
        return hasMore;
    }

    public void setHasMore(int hasMore) {
        this.hasMore = hasMore;
    }

    public List<CorpusDetailBean> getDetailList() {
        return detailList;
    }

    public void setDetailList(List<CorpusDetailBean> detailList) {
        this.detailList = detailList;
    }
}
