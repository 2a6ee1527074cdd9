package com.tencent.qqlive.modules.vb.permission.core;

/**
 * Whether the app holds one permission now.
 */
public class PermissionCheckResult {

    public final String permission;
    public final boolean granted;

    PermissionCheckResult(String permission, boolean granted) {
        this.permission = permission;
        this.granted = granted;
    }
}
