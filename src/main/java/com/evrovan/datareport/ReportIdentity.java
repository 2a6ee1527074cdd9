package com.evrovan.datareport;

/**
 * Holds the id of the current page for reports, together with a saved copy that can be restored.
 */
public class ReportIdentity {

    private volatile String pageId;
    private volatile String savedPageId;

    // 单例
    private static volatile ReportIdentity instance;
    /**
     * Double-checked locking on a volatile field, so only one instance is ever created.
     */
    public static ReportIdentity getInstance() {
        if (instance == null) {
            synchronized (ReportIdentity.class) {
                if (instance == null) {
                    instance = new ReportIdentity();
                }
            }
        }
        return instance;
    }

    private ReportIdentity() {
    }

    public String getPageId() {
        return pageId;
    }

    /**
     * Changes only the current value, so restorePageId can undo it.
     */
    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public void setAndSavePageId(String pageId) {
        // The saved copy is written before the current value.
        savedPageId = pageId;
        this.pageId = pageId;
    }

    /**
     * Resets to the last saved value, or to null if nothing was ever saved.
     */
    public void restorePageId() {
        pageId = savedPageId;
    }
}
