/*
 * Supplies the ExecutorService that VBRouterManager.initRouter hands to VBRouter.setExecutor.
 */
package com.tencent.qqlive.modules.vb.router.manager;

import java.util.concurrent.ExecutorService;

public interface ExecutorProvider {

    ExecutorService getExecutor();
}
