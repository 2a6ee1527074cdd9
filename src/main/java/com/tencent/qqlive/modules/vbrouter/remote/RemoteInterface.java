/*
 * Defines the Binder interface a client uses to ask the serving process to run a routing event,
 * and to check whether that side is ready. asInterface picks the local stub or a
 * RemoteInterfaceProxy, as the callback interface does. For invoke (code 1) the proxy writes the
 * token, a presence flag, the RemoteEntity and the callback's binder; the stub reads them back in
 * the same order and rebuilds the callback through RemoteCallbackStub.asInterface, so results can
 * flow back to the caller. For isReady (code 2) the stub writes the no-exception header and then
 * an int 1 or 0, which the proxy turns back into a boolean.
 */
package com.tencent.qqlive.modules.vbrouter.remote;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface RemoteInterface extends IInterface {

    // 调用服务端走的路由跳转流程
    void invoke(final RemoteEntity entity, final RemoteCallback callback) throws RemoteException;

    /**
     * On the proxy this is a blocking round trip whose answer comes from the server's
     * implementation.
     */
    boolean isReady() throws RemoteException;

    abstract class RemoteInterfaceStub extends Binder implements RemoteInterface {

        private static final String DESCRIPTOR = "com.tencent.qqlive.modules.vbrouter.remote.IRemoteInterface";

        /**
         * Codes for the two methods; the proxy and onTransact must use the same values or calls
         * fall through to Binder's default handling.
         */
        private static final int TRANSACTION_invoke = 1;
        private static final int TRANSACTION_isReady = 2;

        public RemoteInterfaceStub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        // 客户端拿到服务端进程的binder对象后会调用asInterface将服务端进程返回的Binder对象对IBinder进行转化
        public static RemoteInterface asInterface(final IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // 判断服务端进程的binder对象和客户端进程的binder对象是否在同一个进程中
            // 若在一个进程中直接返回本地Binder对象，即服务端RemoteInterfaceImpl对象
            if (((iin != null) && (iin instanceof RemoteInterface))) {
                return ((RemoteInterface) iin);
            }
            return new RemoteInterfaceProxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(final int code, final Parcel data, final Parcel reply, final int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_invoke: {
                    data.enforceInterface(DESCRIPTOR);
                    RemoteEntity _arg0;
                    // A flag of 0 means the entity was sent as null, and invoke then receives
                    // null.
                    if ((0 != data.readInt())) {
                        _arg0 = RemoteEntity.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    RemoteCallback _arg1;
                    // The callback arrives as a raw binder: a null binder gives a null callback, a
                    // same-process binder gives the local object, and any other gives a
                    // RemoteCallbackProxy.
                    _arg1 = RemoteCallback.RemoteCallbackStub.asInterface(data.readStrongBinder());
                    invoke(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_isReady: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean isReady = isReady();
                    reply.writeNoException();
                    // The boolean is written as an int after the exception header, which is the
                    // order the proxy reads it back.
                    reply.writeInt(isReady ? 1 : 0);
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class RemoteInterfaceProxy implements RemoteInterface {

            private IBinder binder;

            RemoteInterfaceProxy(final IBinder binder) {
                this.binder = binder;
            }

            @Override
            public IBinder asBinder() {
                return binder;
            }

            @Override
            public void invoke(final RemoteEntity entity, final RemoteCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if ((entity != null)) {
                        data.writeInt(1);
                        entity.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // Only the callback's binder crosses the process boundary; a null callback is
                    // sent as a null binder, which the stub turns back into null.
                    data.writeStrongBinder((callback != null) ? callback.asBinder() : null);
                    // Returns once the server's onTransact has finished; route results are
                    // delivered separately through the callback.
                    binder.transact(TRANSACTION_invoke, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean isReady() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    binder.transact(TRANSACTION_isReady, data, reply, 0);
                    // Rethrows any exception the server wrote into the reply before the int result
                    // is read.
                    reply.readException();
                    // 这里通过!=0，将int类型的返回值转为boolean返回
                    return (0 != reply.readInt());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
