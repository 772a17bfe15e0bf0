/*
 * Defines a Binder callback through which a service returns results and pushes events to a client
 * in another process, along with its receiving and sending sides. Stub reads incoming transactions
 * and calls onResponse with a BPaaSResponse or onEvent with a name, a JSON string and a Bundle.
 * Proxy2 writes the same arguments and sends them one-way. asInterface returns the local object
 * within one process and a Proxy2 otherwise. Nullable Parcelable arguments are each preceded by an
 * int flag, 1 for present and 0 for null, that both sides must write and read in the same place.
 */
package com.alipay.iot.bpaas.api.service;

import android.os.IBinder;
import android.os.RemoteException;

/**
 * 服务调用返回回调函数
 * <pre class="prettyprint">
 * // 服务的调用与调用方的进程不在同一个进程中。<b>SDK绑定服务使用{@link BPaaSRequest#setServiceCallback(IServiceCallback)}来异步返回结果</b>。它定义了回调接口 {@link #onResponse(BPaaSResponse)}
 * </pre>
 * @see BPaaSService
 */
public interface IServiceCallback extends android.os.IInterface {

    abstract class Stub extends android.os.Binder implements IServiceCallback {
        public static final java.lang.String DESCRIPTOR = "com.alipay.iot.bpaas.api.service.IServiceCallback";
        /**
         * Transaction codes are shared by Stub and Proxy2 and must stay identical on both sides.
         */
        public static final int TRANSACTION_onResponse = (IBinder.FIRST_CALL_TRANSACTION + 0);
        public static final int TRANSACTION_onEvent = (IBinder.FIRST_CALL_TRANSACTION + 1);

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder, the local implementation when queryLocalInterface finds
         * one, and otherwise a Proxy2 that parcels every call.
         */
        public static IServiceCallback asInterface(android.os.IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof IServiceCallback))) {
                return ((IServiceCallback) iin);
            }
            return new Proxy2(obj);
        }

        public android.os.IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_onResponse: {
                    // A token mismatch makes enforceInterface throw SecurityException before any
                    // argument is read.
                    data.enforceInterface(DESCRIPTOR);
                    BPaaSResponse _arg0;
                    // A flag of 0 means the sender passed null. Any other value means a
                    // BPaaSResponse follows, rebuilt through its CREATOR in the field order of its
                    // writeToParcel.
                    if ((0 != data.readInt())) {
                        _arg0 = BPaaSResponse.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    this.onResponse(_arg0);
                    return true;
                }
                case TRANSACTION_onEvent: {
                    data.enforceInterface(DESCRIPTOR);
                    java.lang.String _arg0;
                    // Reads the event name, then the JSON string, then the Bundle flag, matching
                    // the write order in Proxy2.onEvent.
                    _arg0 = data.readString();
                    java.lang.String _arg1;
                    _arg1 = data.readString();
                    android.os.Bundle _arg2;
                    // As with onResponse, 0 stands for a null Bundle and any other value means one
                    // follows.
                    if ((0 != data.readInt())) {
                        _arg2 = android.os.Bundle.CREATOR.createFromParcel(data);
                    } else {
                        _arg2 = null;
                    }
                    this.onEvent(_arg0, _arg1, _arg2);
                    return true;
                }
                default: {
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        public static class Proxy2 implements IServiceCallback {
            public android.os.IBinder remote;

            public Proxy2(android.os.IBinder obj) {
                remote = obj;
            }

            public java.lang.String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public android.os.IBinder asBinder() {
                return remote;
            }

            @Override
            public void onResponse(BPaaSResponse response) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Writes the 1/0 presence flag that Stub checks before rebuilding the
                    // response.
                    if ((response != null)) {
                        _data.writeInt(1);
                        response.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // The call is one-way with no reply Parcel, so it does not wait for the
                    // receiver and cannot report whether the receiver succeeded.
                    remote.transact(Stub.TRANSACTION_onResponse, _data, null, android.os.IBinder.FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void onEvent(java.lang.String eventName, java.lang.String paramsJsonStr, android.os.Bundle bundle) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Strings go first, then the Bundle presence flag and, when present, the
                    // Bundle itself.
                    _data.writeString(eventName);
                    _data.writeString(paramsJsonStr);
                    if ((bundle != null)) {
                        _data.writeInt(1);
                        bundle.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // Sent one-way like onResponse; the Parcel is recycled in finally even when
                    // transact throws.
                    remote.transact(Stub.TRANSACTION_onEvent, _data, null, android.os.IBinder.FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }


        }
    }

    /**
     * 回调函数，接收调用结果
     * @param response the response
     * @throws RemoteException the remote exception
     */
    void onResponse(BPaaSResponse response) throws RemoteException;

    /**
     * iot Service发送的事件
     * @param eventName:  事件的Name
     * @param content: 事件的内容
     * @param args: 数据传递
     * @throws RemoteException the remote exception
     */
    void onEvent(java.lang.String eventName, java.lang.String content, android.os.Bundle args) throws android.os.RemoteException;
}
