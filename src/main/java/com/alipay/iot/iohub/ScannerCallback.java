/*
 * Defines a Binder callback for scan progress: onDeviceFound reports each found device by MAC and
 * type, and onScanFinished delivers a final result string. Stub receives calls, sending
 * transaction code 1 to onDeviceFound and code 2 to onScanFinished. Proxy sends those calls from
 * another process with the same codes. asInterface chooses between the local Stub and a new Proxy,
 * so callers use one type either way.
 */
package com.alipay.iot.iohub;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ScannerCallback extends IInterface {

    void onDeviceFound(String mac, String deviceType) throws RemoteException;

    void onScanFinished(String result) throws RemoteException;

    public static abstract class Stub extends Binder implements ScannerCallback {
        public Stub() {
            // With the descriptor attached, queryLocalInterface on this binder returns the object
            // itself, so same-process callers skip Parcel marshalling.
            attachInterface(this, "com.alipay.iot.iohub.ScannerCallback");
        }

        public static ScannerCallback asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }

            IInterface iface = iBinder.queryLocalInterface("com.alipay.iot.iohub.ScannerCallback");
            // The instanceof check covers a local interface registered under this descriptor that
            // is not a ScannerCallback; such a binder is wrapped in a Proxy instead.
            return iface != null && iface instanceof ScannerCallback ? (ScannerCallback)iface : new ScannerCallback.Stub.Proxy(iBinder);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString("com.alipay.iot.iohub.ScannerCallback");
                    return true;
                case 1:
                    data.enforceInterface("com.alipay.iot.iohub.ScannerCallback");
                    // The two strings are read in the order Proxy.onDeviceFound writes them, MAC
                    // first, so swapping either side would mix up the values.
                    String mac = data.readString();
                    String deviceType = data.readString();
                    this.onDeviceFound(mac, deviceType);
                    reply.writeNoException();
                    return true;
                case 2:
                    data.enforceInterface("com.alipay.iot.iohub.ScannerCallback");
                    this.onScanFinished(data.readString());
                    reply.writeNoException();
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        static final class Proxy implements ScannerCallback {
            private IBinder remote;

            Proxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override
            public final IBinder asBinder() {
                return this.remote;
            }

            @Override
            public final void onDeviceFound(String mac, String deviceType) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                // Both parcels come from a pool and go back to it in finally, even when transact
                // or readException throws.
                try {
                    data.writeInterfaceToken("com.alipay.iot.iohub.ScannerCallback");
                    data.writeString(mac);
                    data.writeString(deviceType);
                    remote.transact(1, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final void onScanFinished(String result) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("com.alipay.iot.iohub.ScannerCallback");
                    data.writeString(result);
                    // Code 2 must match the case in onTransact that calls onScanFinished. With
                    // flag 0 the call blocks until the reply arrives, and then readException
                    // checks it.
                    remote.transact(2, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
