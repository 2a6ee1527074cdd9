package com.tencent.upgrade.bean;

/**
 * The server's answer to a check that found a newer version. remindType 1 asks for a dialog;
 * the dialog is shown at most popTimes times for this version (0: no limit) and not again
 * within popInterval milliseconds.
 */
public class UpgradeStrategy {
    private int remindType;
    private int popTimes;
    private long popInterval;
    private ApkBasicInfo apkBasicInfo;
    private ClientInfo clientInfo;

    public int getRemindType() {
        return remindType;
    }

    public int getPopTimes() {
        return popTimes;
    }

    public long getPopInterval() {
        return popInterval;
    }

    public ApkBasicInfo getApkBasicInfo() {
        return apkBasicInfo;
    }

    public ClientInfo getClientInfo() {
        return clientInfo;
    }
}
