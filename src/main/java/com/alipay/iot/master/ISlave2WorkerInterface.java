/*
 * Defines a one-method Binder interface for sending an OTAUpdateFileInfo to a service in another
 * process. The receiving side extends Stub and implements requestOTAUpdate, which onTransact calls
 * after unpacking the request. Callers get either the local Stub or a Slave2WorkerProxy from
 * Stub.asInterface. The proxy and onTransact must agree on the descriptor, the transaction code
 * and the null marker placed before the object.
 */
package com.alipay.iot.master;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.alipay.iot.master.updater.bean.OTAUpdateFileInfo;

public interface ISlave2WorkerInterface extends IInterface {
    /**
     * A null argument reaches the implementation as null, because the proxy writes only a 0 marker
     * for it.
     */
    void requestOTAUpdate(OTAUpdateFileInfo updateFileInfo)throws RemoteException;

    public abstract static class Stub extends Binder implements ISlave2WorkerInterface {

        private static final String DESCRIPTOR = "com.alipay.iot.master.ISlave2WorkerInterface";
        static final int TRANSACTION_requestOTAUpdate = 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ISlave2WorkerInterface asInterface(IBinder binder) {
            if (binder == null)
                return null;
            // Returns the Stub itself when the binder is in this process, so calls skip parceling;
            // otherwise a proxy wraps the binder.
            IInterface iinterface = binder.queryLocalInterface(DESCRIPTOR);
            if (iinterface != null && (iinterface instanceof ISlave2WorkerInterface))
                return (ISlave2WorkerInterface) iinterface;
            else
                return new Slave2WorkerProxy(binder);
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                default:
                    return super.onTransact(code, data, reply, flags);

                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;

                case TRANSACTION_requestOTAUpdate:
                    data.enforceInterface(DESCRIPTOR);
                    OTAUpdateFileInfo updateFileInfo;
                    // A nonzero marker means the object's own writeToParcel output follows, so
                    // OTAUpdateFileInfo's field order governs the rest of the Parcel.
                    if (data.readInt() != 0)
                        updateFileInfo = OTAUpdateFileInfo.CREATOR.createFromParcel(data);
                    else
                        updateFileInfo = null;
                    requestOTAUpdate(updateFileInfo);
                    reply.writeNoException();
                    return true;
            }
        }

        public static final class Slave2WorkerProxy implements ISlave2WorkerInterface {

            public final IBinder remote;

            public final IBinder asBinder() {
                return remote;
            }

            public final void requestOTAUpdate(OTAUpdateFileInfo updateFileInfo)throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);

                    if (null != updateFileInfo) {
                        data.writeInt(1);
                        updateFileInfo.writeToParcel(data, 0);
                    } else
                        data.writeInt(0);
                    // Flags 0 blocks until the remote side replies, and readException then
                    // rethrows any exception the Stub wrote.
                    this.remote.transact(TRANSACTION_requestOTAUpdate, data, reply, 0);
                    reply.readException();
                } finally {
                    // Both Parcels go back to the pool in finally, even if the transaction throws.
                    reply.recycle();
                    data.recycle();
                }
            }

            public Slave2WorkerProxy(IBinder remote) {
                this.remote = remote;
            }
        }

    }

}
