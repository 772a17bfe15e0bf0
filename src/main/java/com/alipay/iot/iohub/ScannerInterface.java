/*
 * Implements the receiving side of a Binder scanner service with three transaction codes and no
 * client Proxy. Code 1 takes an optional Bundle and replies with getScanState(). Codes 2 and 3
 * each read a ScannerCallback binder, wrap it through ScannerCallback.Stub.asInterface, and reply
 * with no payload.
 */
package com.alipay.iot.iohub;

import android.os.Binder;
import android.os.Bundle;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ScannerInterface extends IInterface {

    int getScanState();

    public static abstract class Stub extends Binder implements ScannerInterface {
        public Stub() {
            attachInterface(this, "com.alipay.iot.iohub.ScannerInterface");
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case 1:
                    data.enforceInterface("com.alipay.iot.iohub.ScannerInterface");
                    // A leading int says whether a Bundle follows. Non-zero means one was written
                    // and must be unparceled to keep the read position right; zero means the
                    // caller passed null.
                    if (data.readInt() != 0) {
                        Bundle.CREATOR.createFromParcel(data);
                    }

                    int ret = this.getScanState();
                    reply.writeNoException();
                    // The reply holds the no-exception header first and then the state, the order
                    // in which a client reads them.
                    reply.writeInt(ret);
                    return true;
                case 2:
                    data.enforceInterface("com.alipay.iot.iohub.ScannerInterface");
                    ScannerCallback.Stub.asInterface(data.readStrongBinder());

                    reply.writeNoException();
                    return true;
                case 3:
                    data.enforceInterface("com.alipay.iot.iohub.ScannerInterface");
                    ScannerCallback.Stub.asInterface(data.readStrongBinder());

                    reply.writeNoException();
                    return true;
                case INTERFACE_TRANSACTION:
                    reply.writeString("com.alipay.iot.iohub.ScannerInterface");
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }
    }
}
