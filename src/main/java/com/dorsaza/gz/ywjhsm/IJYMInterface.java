/*
 * Defines a one-method Binder IPC contract that fetches a single string from another process, with
 * a Stub for the serving side and a Proxy for callers. A service subclasses Stub and implements
 * getOutdata, and a client passes the IBinder it received to asInterface and calls getOutdata on
 * the result. The Proxy writes the descriptor token into a Parcel and sends the transaction code.
 * The remote onTransact checks that token, runs getOutdata, and writes an exception marker
 * followed by the string, which the Proxy reads back in the same order.
 */
package com.dorsaza.gz.ywjhsm;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IJYMInterface extends IInterface {
    String getOutdata() throws RemoteException;

    public static abstract class Stub extends Binder implements IJYMInterface

    {
        /**
         * Both ends must use the same descriptor: the Proxy writes it as the interface token and
         * onTransact enforces it.
         */
        private static final java.lang.String DESCRIPTOR = "com.dorsaza.gz.ywjhsm.IJYMInterface";
        static final int TRANSACTION_getOutdata = 1;

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * When the binder lives in this process, the local Stub is returned directly, so calls
         * skip parceling. Otherwise the binder is wrapped in a Proxy, and a null binder yields
         * null.
         */
        public static IJYMInterface asInterface(IBinder obj) {
            if ((obj == null)) return null;
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if ((iin != null && iin instanceof IJYMInterface)) {
                return (IJYMInterface) iin;
            } else {
                return new IJYMInterface.Stub.Proxy(obj);
            }
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_getOutdata: {
                    // Throws if the caller's token differs from the descriptor, so getOutdata
                    // never runs for a mismatched interface.
                    data.enforceInterface(DESCRIPTOR);
                    String _result = this.getOutdata();
                    // The marker then the string must match readException then readString in the
                    // Proxy.
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        public static class Proxy implements IJYMInterface {
            private IBinder mRemote;

            public Proxy(IBinder remote) {
                mRemote = remote;
            }

            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            public String getOutdata() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getOutdata, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
        }
    }
}
