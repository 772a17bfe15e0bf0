/*
 * Implements the receiving side of a Binder service with three transaction codes and no client
 * Proxy. Codes 1 and 2 each read a CommanderCallback binder and wrap it through
 * CommanderCallback.Stub.asInterface. Code 3 consumes an int and a string and answers with the
 * value of getStatus().
 */
package com.alipay.iot.iohub;

import android.os.Binder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface CommanderInterface extends IInterface {

    int getStatus();

    public static abstract class Stub extends Binder implements CommanderInterface {
        public Stub() {
            this.attachInterface(this, "com.alipay.iot.iohub.CommanderInterface");
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case 1:
                    data.enforceInterface("com.alipay.iot.iohub.CommanderInterface");
                    // readStrongBinder may return null, in which case asInterface also returns
                    // null.
                    CommanderCallback.Stub.asInterface(data.readStrongBinder());

                    reply.writeNoException();
                    return true;
                case 2:
                    data.enforceInterface("com.alipay.iot.iohub.CommanderInterface");
                    CommanderCallback.Stub.asInterface(data.readStrongBinder());

                    reply.writeNoException();
                    return true;
                case 3:
                    data.enforceInterface("com.alipay.iot.iohub.CommanderInterface");
                    // Both arguments must be read in the order the caller wrote them, even though
                    // the reply depends only on getStatus().
                    data.readInt();
                    data.readString();
                    int status = this.getStatus();
                    reply.writeNoException();
                    reply.writeInt(status);
                    return true;
                case INTERFACE_TRANSACTION:
                    reply.writeString("com.alipay.iot.iohub.CommanderInterface");
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }
    }
}
