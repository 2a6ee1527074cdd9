package com.tencent.upgrade.bean;

/**
 * The texts the upgrade dialog shows: a title and the release notes.
 */
public class ClientInfo {
    private String title;
    private String description;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
