/*
 * One page of the paged template response: the page number, the templates on that page, and
 * whether more pages follow.
 */
package com.evrovan.picedit.impl.bean;

import com.evrovan.okhttp.JavaBean;

import java.util.List;

public class TemplateResponseBean implements JavaBean {
    private int curPage;
    private List<TemplateBean> templateList;
    private boolean hasMore;

    /**
     * Returns a raw List, so callers get TemplateBean elements without generic typing.
     */
    public List getTemplateList() {
        return templateList;
    }

    public int getCurPage() {
        return curPage;
    }

    public boolean getHasMore() {
        return hasMore;
    }
}
