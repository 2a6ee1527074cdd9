/*
 * Bound service that logs each onBind and gives every binding client the shared
 * RemoteInterfaceImpl binder, whatever the intent contains.
 */
package com.tencent.qqlive.modules.vbrouter.remote;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.tencent.qqlive.modules.vbrouter.facade.template.ILogger;
import com.tencent.qqlive.modules.vbrouter.log.DefaultLogger;

public class RemoteService extends Service {
    private ILogger logger = new DefaultLogger();
    @Override
    public IBinder onBind(final Intent intent) {
        logger.info("RemoteService", "onBind");
        return RemoteInterfaceImpl.getInstance();
    }
}
