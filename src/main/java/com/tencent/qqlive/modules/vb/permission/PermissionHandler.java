package com.tencent.qqlive.modules.vb.permission;

import android.app.Activity;
import android.content.Context;

import com.tencent.qqlive.modules.vb.permission.callback.PermissionCallback;

/**
 * Entry point for permission work; get an instance from PermissionFactory.create().
 */
public interface PermissionHandler {

    /**
     * 执行权限校验
     *
     * @param permissions 权限参数
     * @param callback 回调
     */
    void requestPermissions(Activity activity, String[] permissions, PermissionCallback callback);

    /**
     * 是否有权限
     *
     * @param permission 权限参数
     */
    boolean hasPermission(Context context, String permission);


    /**
     * Hands the activity to the underlying manager.
     */
    void attachActivity(Activity activity);

}
