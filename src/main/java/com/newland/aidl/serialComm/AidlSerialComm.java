package com.newland.aidl.serialComm;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface AidlSerialComm extends IInterface {
  /**
   * Local-side IPC implementation stub class.
   */
  abstract class Stub extends Binder implements AidlSerialComm {

    public Stub() {
      this.attachInterface(this, "com.newland.aidl.serialComm.AidlSerialComm");
    }

    @Override
    public final IBinder asBinder() {
      return this;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flag)
        throws RemoteException {
      String IInterface_deSCR = "com.newland.aidl.serialComm.AidlSerialComm";

      switch (code) {
        case IBinder.INTERFACE_TRANSACTION: {
          reply.writeString(IInterface_deSCR);
          return true;
        }
        case 1: {
          data.enforceInterface(IInterface_deSCR);
          boolean present = this.open();
          reply.writeNoException();
          reply.writeInt(present ? 1 : 0);
          return true;
        }
        case 2: {
          data.enforceInterface(IInterface_deSCR);
          boolean present = this.close();
          reply.writeNoException();
          reply.writeInt(present ? 1 : 0);
          return true;
        }
        case 3: {
          data.enforceInterface(IInterface_deSCR);
          String version = this.getVersion();
          reply.writeNoException();
          reply.writeString(version);
          return true;
        }
        case 9: {
          data.enforceInterface(IInterface_deSCR);
          int port = data.readInt();
          boolean present = this.isOpen(port);
          reply.writeNoException();
          reply.writeInt(present ? 1 : 0);
          return true;
        }
        case 8: {
          data.enforceInterface(IInterface_deSCR);
          int port = data.readInt();
          this.flush(port);
          reply.writeNoException();
          return true;
        }
        case 7: {
          data.enforceInterface(IInterface_deSCR);
          byte[] data_read = data.createByteArray();
          int offset = data.readInt();
          int length = data.readInt();
          int result = this.write(data_read, offset, length);
          reply.writeNoException();
          reply.writeInt(result);
          return true;
        }
        case 6: {
          data.enforceInterface(IInterface_deSCR);
          int count = data.readInt();
          byte[] buffer;
          if (count < 0) {
            buffer = null;
          } else {
            buffer = new byte[count];
          }

          int offset = data.readInt();
          int length = data.readInt();
          count = this.read(buffer, offset, length);
          reply.writeNoException();
          reply.writeInt(count);
          reply.writeByteArray(buffer);
          return true;
        }
        case 5: {
          data.enforceInterface(IInterface_deSCR);
          int port = data.readInt();
          byte[] data_read = data.createByteArray();
          int result = this.available(port);
          reply.writeNoException();
          reply.writeInt(result);
          return true;
        }
        case 4: {
          data.enforceInterface(IInterface_deSCR);
          int first = data.readInt();
          int second = data.readInt();
          byte[] data_read = data.createByteArray();
          boolean present = this.configure(first, second, data_read);
          reply.writeNoException();
          reply.writeInt(present ? 1 : 0);
          return true;
        }

        default:
          return super.onTransact(code, data, reply, flag);
      }
    }
  }

  public abstract int available(int port);

  public abstract boolean close();

  public abstract boolean configure(int first, int second, byte[] settings);

  public abstract void flush(int port);

  public abstract String getVersion();

  public abstract boolean isOpen(int port);

  public abstract boolean open();

  public abstract int read(byte[] buffer, int offset, int length);

  public abstract int write(byte[] data, int offset, int length);
}
