/*
 * Empty single-column cursor whose extras Bundle carries the RemoteInterfaceImpl binder inside a
 * BinderWrapper, so a ContentProvider query can pass the binder to another process;
 * getRemoteInterface unpacks it on the receiving side.
 */
package com.tencent.qqlive.modules.vbrouter.remote;

import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.Bundle;
import android.os.IBinder;

/**
 * 通过 extras 携带远程接口 Binder 的 Cursor
 */
public class ResultCursor extends MatrixCursor {
    static final String[] COLUMNS = {"vbrouter"};
    private Bundle extras = new Bundle();
    public static ResultCursor getInstance() {
        return ResultCursor.Holder.INSTANCE;
    }

    public ResultCursor(final String[] columnNames, IBinder binder) {
        super(columnNames);
        extras.putParcelable("BinderWrapper", new BinderWrapper(binder));
    }

    @Override
    public Bundle getExtras() {
        return extras;
    }

    public static RemoteInterface getRemoteInterface(Cursor cursor) {
        // A null cursor, which RemoteProvider returns to callers of another uid, yields null.
        if (null == cursor) return null;

        Bundle extras = cursor.getExtras();
        // The class loader must be set before getParcelable so the BinderWrapper class can be
        // found when unparcelling.
        extras.setClassLoader(BinderWrapper.class.getClassLoader());
        BinderWrapper wrapper = extras.getParcelable("BinderWrapper");
        // A missing wrapper gives null; otherwise asInterface returns the local object or a proxy.
        return null == wrapper ? null : RemoteInterface.RemoteInterfaceStub.asInterface(wrapper.binder);
    }

    // 延迟创建的单例
    private static final class Holder {
        private static final ResultCursor INSTANCE = new ResultCursor(COLUMNS, RemoteInterfaceImpl.getInstance());
    }

}
