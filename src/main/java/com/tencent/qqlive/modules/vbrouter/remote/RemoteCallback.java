/*
 * Defines a one-method Binder interface for sending a RemoteResult back to a caller, with a stub
 * for the receiving side and a proxy for the sending side. asInterface turns an IBinder into the
 * local stub object when that object lives in this process, and into a RemoteCallbackProxy
 * otherwise. The proxy writes the interface token, a 1 or 0 presence flag and the parceled result,
 * then transacts with code 1. The stub's onTransact checks the token and reads the flag and result
 * in that same order before calling onResult, so both sides must agree on the descriptor, the code
 * and the field order.
 */
package com.tencent.qqlive.modules.vbrouter.remote;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface RemoteCallback extends IInterface {
    void onResult(RemoteResult result) throws RemoteException;

    abstract class RemoteCallbackStub extends Binder implements RemoteCallback {

        /**
         * Interface token written by the proxy and checked by enforceInterface, and also the key
         * queryLocalInterface matches, so it must be identical on both ends.
         */
        private static final String DESCRIPTOR = "com.tencent.qqlive.modules.vbrouter.remote.IRemoteCallback";

        /**
         * Transaction code shared by the proxy and onTransact; a code the stub does not know falls
         * through to super.onTransact.
         */
        private static final int TRANSACTION_onResult = 1;

        public RemoteCallbackStub() {
            // Registering the descriptor is what lets queryLocalInterface return this object to
            // in-process callers instead of a proxy.
            this.attachInterface(this, DESCRIPTOR);
        }

        // 客户端拿到服务端进程的binder对象后会调用asInterface将服务端进程返回的Binder对象对IBinder进行转化
        public static RemoteCallback asInterface(IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // 判断服务端进程的binder对象和客户端进程的binder对象是否在同一个进程中
            // 若在一个进程中直接返回本地Binder对象，即服务端RemoteCallback对象
            if (((iin != null) && (iin instanceof RemoteCallback))) {
                return ((RemoteCallback) iin);
            }
            // 返回服务端Binder对象的代理对象，可以与远程服务端通信回调给客户端
            return new RemoteCallbackProxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        // onTransact服务端收到IPC请求后，会回调到该方法
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // Answers the framework's descriptor query by writing the token into the reply.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_onResult: {
                    data.enforceInterface(DESCRIPTOR);
                    RemoteResult _arg0;
                    // A flag of 0 means the proxy sent null, so no result body follows in the
                    // parcel.
                    if ((0 != data.readInt())) {
                        _arg0 = com.tencent.qqlive.modules.vbrouter.remote.RemoteResult.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    this.onResult(_arg0);
                    // Marks success so the proxy's reply.readException returns without throwing.
                    reply.writeNoException();
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        // RemoteCallbackProxy是客户端拿到的服务对象，通过转发参数调用onResult
        private static class RemoteCallbackProxy implements RemoteCallback {

            private IBinder binder;

            RemoteCallbackProxy(IBinder binder) {
                this.binder = binder;
            }

            @Override
            public IBinder asBinder() {
                return binder;
            }

            @Override
            public void onResult(RemoteResult result) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if ((result != null)) {
                        data.writeInt(1);
                        result.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // Flags of 0 make this a synchronous call that blocks until the stub has
                    // handled the transaction.
                    binder.transact(TRANSACTION_onResult, data, reply, 0);
                    reply.readException();
                } finally {
                    // Both parcels are recycled even when transact or readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
