package com.tencent.qqlive.modules.vb.permission.callback;

import java.util.List;

/**
 * Told on the main thread how a permission request ended.
 */
public interface PermissionCallback {

    /**
     * Every permission asked for is granted.
     */
    void onGranted();

    /**
     * @param deniedPermissions the permissions asked for that the user refused
     */
    void onDenied(List<DeniedPermission> deniedPermissions);
}
