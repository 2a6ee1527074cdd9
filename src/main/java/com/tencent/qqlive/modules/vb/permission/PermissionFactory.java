/*
 * Hands out a new PermissionHandlerImpl on each create call, each with its own PermissionManager.
 */
package com.tencent.qqlive.modules.vb.permission;

public class PermissionFactory {

    public static PermissionHandler create() {
        return new PermissionHandlerImpl();
    }
}
