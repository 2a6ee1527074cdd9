package com.tencent.qqlive.modules.vb.permission.callback;

/**
 * One permission of a request that the user refused.
 */
public class DeniedPermission {

    public final String permission;

    public DeniedPermission(String permission) {
        this.permission = permission;
    }

    @Override
    public String toString() {
        return permission;
    }
}
