package com.evrovan.datareport;

/**
 * Holds the current identifier together with a saved copy that can be restored.
 */
public class ReportIdentity {

    private volatile String qimei;
    private volatile String savedQimei;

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

    public String getQimei() {
        return qimei;
    }

    /**
     * Changes only the current value, so restoreQimei can undo it.
     */
    public void setQimei(String qimei) {
        this.qimei = qimei;
    }

    public void setAndSaveQimei(String qimei) {
        // The saved copy is written before the current value.
        savedQimei = qimei;
        this.qimei = qimei;
    }

    /**
     * Resets to the last saved value, or to null if nothing was ever saved.
     */
    public void restoreQimei() {
        qimei = savedQimei;
    }
}
