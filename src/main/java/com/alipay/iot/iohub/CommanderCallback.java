/*
 * Defines a one-method Binder callback that carries a command, as three ints and a reason string,
 * between processes. Stub is the receiving side: it registers its descriptor, and asInterface
 * gives callers either the in-process object or a Proxy. The Proxy writes the arguments into a
 * Parcel under transaction code 1. Stub.onTransact reads them back in the same order before
 * calling onCommand, so both sides must keep that field order.
 */
package com.alipay.iot.iohub;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface CommanderCallback extends IInterface {

    void onCommand(int type, int value, int id, String reason) throws RemoteException;

    public static abstract class Stub extends Binder implements CommanderCallback {
        public Stub() {
            // Registering the descriptor lets queryLocalInterface return this object when caller
            // and callee share a process, so asInterface skips the Proxy.
            this.attachInterface(this, "com.alipay.iot.iohub.CommanderCallback");
        }

        public static CommanderCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }

            // A null binder yields null, and a binder from another process is wrapped in a new
            // Proxy.
            IInterface iface = obj.queryLocalInterface("com.alipay.iot.iohub.CommanderCallback");
            return iface != null && iface instanceof CommanderCallback ? (CommanderCallback)iface : new CommanderCallback.Stub.Proxy(obj);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString("com.alipay.iot.iohub.CommanderCallback");
                    return true;
                case 1:
                    // Rejects the call if the interface token written by the Proxy does not match
                    // this descriptor.
                    data.enforceInterface("com.alipay.iot.iohub.CommanderCallback");
                    int type = data.readInt();
                    int value = data.readInt();
                    int id = data.readInt();
                    String reason = data.readString();
                    this.onCommand(type, value, id, reason);
                    reply.writeNoException();
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        static final class Proxy implements CommanderCallback {
            private IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            public final IBinder asBinder() {
                return this.remote;
            }

            @Override
            public final void onCommand(int type, int value, int id, String reason) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("com.alipay.iot.iohub.CommanderCallback");
                    data.writeInt(type);
                    data.writeInt(value);
                    data.writeInt(id);
                    data.writeString(reason);
                    // Flag 0 makes the call synchronous, and readException rethrows any exception
                    // the remote onCommand reported.
                    this.remote.transact(1, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }
        }
    }
}
