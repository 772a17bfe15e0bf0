/*
 * Defines a Binder interface that lets a caller register a SlaveInfo with, or unregister a package
 * name from, a service in another process. The receiving service extends Stub, whose onTransact
 * unpacks each incoming Parcel and calls the matching abstract method. Callers get an
 * implementation from Stub.asInterface. That is either the local Stub itself or a
 * Slave2MonitorProxy, which packs the same arguments into a Parcel and sends them over the
 * IBinder. Both sides must write and read fields in the same order and use the same descriptor and
 * transaction codes.
 */
package com.alipay.iot.master;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ISlave2MonitorInterface extends IInterface {

    public abstract static class Stub extends Binder implements ISlave2MonitorInterface {

        /**
         * Interface token. The proxy writes it first in every request and onTransact checks it
         * with enforceInterface, so both sides must hold the identical string.
         */
        private static final String DESCRIPTOR = "com.alipay.iot.master.ISlave2MonitorInterface";
        /**
         * Transaction codes shared by the proxy and onTransact. Changing them on one side only
         * sends calls to the default branch instead of the intended method.
         */
        static final int TRANSACTION_registerSlave = 1;
        static final int TRANSACTION_unregisterSlave = 2;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ISlave2MonitorInterface asInterface(IBinder binder) {
            if (binder == null)
                return null;
            // queryLocalInterface returns the Stub registered by attachInterface only when the
            // binder lives in this process, and then calls run directly without parceling. In
            // every other case a new proxy is built around the binder.
            IInterface iinterface = binder.queryLocalInterface(DESCRIPTOR);
            if (iinterface != null && (iinterface instanceof ISlave2MonitorInterface))
                return (ISlave2MonitorInterface) iinterface;
            else
                return new Slave2MonitorProxy(binder);
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                default:
                    return super.onTransact(code, data, reply, flags);

                // Answers the framework's descriptor query with the same token that the proxy
                // writes.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;

                case TRANSACTION_registerSlave:
                    data.enforceInterface(DESCRIPTOR);
                    SlaveInfo slaveInfo;
                    // A leading int of 0 marks a null SlaveInfo, and any other value means
                    // SlaveInfo fields follow, matching what the proxy writes.
                    if (data.readInt() != 0)
                        slaveInfo = SlaveInfo.CREATOR.createFromParcel(data);
                    else
                        slaveInfo = null;
                    registerSlave(slaveInfo);
                    // Writes the success header that the proxy's readException consumes.
                    reply.writeNoException();
                    return true;

                case TRANSACTION_unregisterSlave:
                    data.enforceInterface(DESCRIPTOR);
                    unregisterSlave(data.readString());
                    reply.writeNoException();
                    return true;
            }
        }

        public static final class Slave2MonitorProxy implements ISlave2MonitorInterface {

            public final IBinder remote;

            public final IBinder asBinder() {
                return remote;
            }

            public final void registerSlave(SlaveInfo slaveInfo) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);

                    if (null != slaveInfo) {
                        data.writeInt(1);
                        slaveInfo.writeToParcel(data, 0);
                    } else
                        data.writeInt(0);
                    // Flags 0 makes this a two-way call that blocks until the reply arrives.
                    // readException then rethrows any exception the Stub reported.
                    this.remote.transact(TRANSACTION_registerSlave, data, reply, 0);
                    reply.readException();
                } finally {
                    // Recycling in finally returns both Parcels to the pool even when transact or
                    // readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }

            public final void unregisterSlave(String packageName) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);

                    data.writeString(packageName);
                    this.remote.transact(TRANSACTION_unregisterSlave, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public Slave2MonitorProxy(IBinder remote) {
                this.remote = remote;
            }
        }

    }

    /**
     * Receives null when the proxy caller passed null, because only a 0 marker is sent for it.
     */
    public abstract void registerSlave(SlaveInfo slaveInfo) throws RemoteException;

    /**
     * The package name travels as a plain string, and a null string arrives as null.
     */
    public abstract void unregisterSlave(String packageName) throws RemoteException;
}
