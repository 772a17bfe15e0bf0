/*
 * Defines a two-method Binder callback for an initialisation result, along with its receiving and
 * sending sides. Stub turns incoming transactions into onSuccess or onFail calls on the local
 * implementation. Proxy2 packs the same calls into one-way transactions on a remote binder.
 * asInterface picks between them: it returns the local object when the binder lives in the same
 * process and a Proxy2 otherwise. Both sides must agree on the descriptor, the transaction codes
 * and the order of arguments.
 */
package com.alipay.iot.bpaas.api.service;

import android.os.IBinder;
import android.os.RemoteException;

/**
 * 初始化回调
 */
public interface IInitCallback extends android.os.IInterface {

    abstract class Stub extends android.os.Binder implements IInitCallback {
        public static final java.lang.String DESCRIPTOR = "com.alipay.iot.bpaas.api.service.IInitCallback";
        /**
         * These codes are shared by Stub and Proxy2; renumbering one side without the other routes
         * calls to the wrong method.
         */
        public static final int TRANSACTION_onSuccess = (IBinder.FIRST_CALL_TRANSACTION + 0);
        public static final int TRANSACTION_onFail = (IBinder.FIRST_CALL_TRANSACTION + 1);

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder gives null. A binder that answers queryLocalInterface with an
         * IInitCallback is used directly with no parceling; any other binder is wrapped in a
         * Proxy2.
         */
        public static IInitCallback asInterface(android.os.IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof IInitCallback))) {
                return ((IInitCallback) iin);
            }
            return new Proxy2(obj);
        }

        public android.os.IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
            switch (code) {
                // Answers the framework's descriptor query so peers can check which interface this
                // binder implements.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_onSuccess: {
                    // enforceInterface throws SecurityException when the token written by the
                    // sender does not match DESCRIPTOR.
                    data.enforceInterface(DESCRIPTOR);
                    this.onSuccess();
                    return true;
                }
                case TRANSACTION_onFail: {
                    data.enforceInterface(DESCRIPTOR);
                    java.lang.String _arg0;
                    // errCode is read first, then errMsg, matching the order Proxy2.onFail writes
                    // them.
                    _arg0 = data.readString();
                    java.lang.String _arg1;
                    _arg1 = data.readString();
                    this.onFail(_arg0, _arg1);
                    return true;
                }
                default: {
                    // Unknown codes go to Binder's default handling.
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        public static class Proxy2 implements IInitCallback {
            public IBinder remote;

            public Proxy2(IBinder obj) {
                remote = obj;
            }

            public java.lang.String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void onSuccess() throws RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // FLAG_ONEWAY with a null reply makes the call return without waiting, so the
                    // caller gets no result and no exception thrown inside the receiver.
                    remote.transact(Stub.TRANSACTION_onSuccess, _data, null, android.os.IBinder.FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void onFail(java.lang.String errCode, java.lang.String errMsg) throws RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(errCode);
                    _data.writeString(errMsg);
                    // Both strings follow the interface token, in the order Stub reads them back.
                    remote.transact(Stub.TRANSACTION_onFail, _data, null, android.os.IBinder.FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }
        }
    }

    void onSuccess() throws RemoteException;

    void onFail(java.lang.String errCode, java.lang.String errMsg) throws RemoteException;
}
