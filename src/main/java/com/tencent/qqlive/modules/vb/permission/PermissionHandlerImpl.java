/*
 * Forwards each PermissionHandler call to a PermissionManager that every instance creates for
 * itself, so handlers from separate create calls do not share a manager.
 */
package com.tencent.qqlive.modules.vb.permission;

import android.app.Activity;
import android.content.Context;

import com.tencent.qqlive.modules.vb.permission.callback.PermissionCallback;
import com.tencent.qqlive.modules.vb.permission.core.PermissionManager;

class PermissionHandlerImpl implements PermissionHandler {

    private PermissionManager manager;

    public PermissionHandlerImpl() {
        manager = new PermissionManager();
    }

    @Override
    public void requestPermissions(Activity activity, String[] permissions, PermissionCallback callback) {
        manager.requestPermissions(activity, permissions, callback);
    }

    @Override
    public boolean hasPermission(Context context, String permission) {
        // Reduces the manager's check result to its granted flag; the rest of that result is not
        // passed on.
        return manager.checkPermission(context, permission).granted;
    }

    @Override
    public void attachActivity(Activity activity) {
        manager.attachActivity(activity);
    }
}
