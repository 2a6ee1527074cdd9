/*
 * Serves the remote interface in the process that hosts the router. invoke rebuilds a route event
 * from the received RemoteEntity, runs it through VBRouter and reports the outcome to the caller's
 * callback, while calls from a different uid are dropped without any reply. The entity's timeout
 * chooses synchronous execution with or without a limit, or asynchronous execution. The lost,
 * arrival and interrupt outcomes become a RemoteResult tagged with the entity's classLoaderIndex
 * and go out through sendResult. One shared instance is created lazily through a holder class.
 */
package com.tencent.qqlive.modules.vbrouter.remote;

import android.os.RemoteException;

import com.tencent.qqlive.modules.vbrouter.entity.RouteResult;
import com.tencent.qqlive.modules.vbrouter.facade.AbsRoutePostcard;
import com.tencent.qqlive.modules.vbrouter.facade.RouteEventPostcard;
import com.tencent.qqlive.modules.vbrouter.facade.callback.NavigationCallback;
import com.tencent.qqlive.modules.vbrouter.launcher.VBRouter;

public class RemoteInterfaceImpl extends RemoteInterface.RemoteInterfaceStub {

    /**
     * This single instance is the binder handed out by RemoteService and carried by ResultCursor.
     */
    public static RemoteInterfaceImpl getInstance() {
        return Holder.INSTANCE;
    }

    @Override
    public void invoke(final RemoteEntity entity, final RemoteCallback callback) {

        // 调用方与本应用 uid 不同时不处理
        if (isForeignCaller()) {
            // The caller's callback is never called on this path, so it receives no result at all.
            return;
        }

        // 根据发送进程消息构建跳转流程
        RouteEventPostcard postcard = VBRouter.withEvent(entity.eventScope, entity.eventKey)
                .setEventName(entity.eventName)
                .setClassLoaderIndex(entity.classLoaderIndex)
                .putParams(RemoteParamUtils.toParams(entity.params))
                .putParam("VBRouterEventCenterProcessName", entity.processName)
                .greenChannel(); // 跨进程调用使用绿色通道
        // Worked cases: a timeout of 3000 selects syncExec(3000), 0 selects syncExec with no
        // limit, and any negative value such as -1 selects asyncExec.
        if (entity.timeout > 0) {
            postcard.syncExec(entity.timeout); // 同步调用 有设置超时时间
        } else if (entity.timeout == 0) {
            postcard.syncExec(); //同步调用 无超时设置
        } else {
            postcard.asyncExec(); // 异步调用
        }

        // 设置跳转回调
        postcard.navigation(new NavigationCallback() {
            // 没有找到对应的路由目标就会走到onLost
            @Override
            public void onLost(final AbsRoutePostcard postcard) {
                // 通知调用方未找到目标
                RouteResult result = RouteResult.failure(postcard.getResult(), 1, "onLost");
                // Failure code 1 marks a lost route, distinct from code 2 used in onInterrupt;
                // classLoaderIndex travels back as the identify string.
                sendResult(entity.classLoaderIndex, result, callback);
            }

            // Nothing is sent here; only the lost, arrival and interrupt outcomes reach the
            // callback.
            @Override
            public void onFound(final AbsRoutePostcard postcard) {
            }

            @Override
            public void onArrival(final AbsRoutePostcard postcard) {
                // 通知调用方，目标到达
                Object result = postcard.getResult();
                // A RouteResult produced by the target is passed on unchanged, while any other
                // value, including null, is wrapped with RouteResult.success.
                if (!(result instanceof RouteResult)) {
                    result = RouteResult.success(postcard.getResult());
                }
                sendResult(entity.classLoaderIndex, (RouteResult) result, callback);
            }

            @Override
            public void onInterrupt(final AbsRoutePostcard postcard) {
                // 通知调用方，跳转被拦截
                RouteResult result = RouteResult.failure(postcard.getResult(), 2, "onInterrupt");
                sendResult(entity.classLoaderIndex, result, callback);
            }
        });
    }

    private boolean isForeignCaller() {
        // getCallingUid is the uid of the process sending the current transaction; for a direct
        // in-process call it is this process's own uid, so that case passes.
        return (getCallingUid() != android.os.Process.myUid());
    }

    private static void sendResult(final String identify, final RouteResult result, final RemoteCallback callback) {
        // With no callback there is nowhere to deliver the result, so it is dropped.
        if (callback == null) {
            return;
        }
        // Copies data, code, message and extra from the RouteResult and adds the identify string.
        RemoteResult remoteResult = new RemoteResult(result.data, result.code, result.message, identify, result.extra);
        try {
            // A RemoteException from the callback, such as when the caller's process has died, is
            // caught and ignored so the navigation callback returns normally.
            callback.onResult(remoteResult);
        } catch (RemoteException ignore) {
        }
    }

    @Override
    public boolean isReady() {
        // Always true, so the proxy's isReady only fails if the transaction itself fails.
        return true;
    }

    /**
     * Holder idiom: the instance is built on the first getInstance call, relying on class
     * initialisation for thread safety.
     */
    private static final class Holder {
        private static final RemoteInterfaceImpl INSTANCE = new RemoteInterfaceImpl();
    }
}
