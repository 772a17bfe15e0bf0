/*
 * Server-side Binder dispatch for a serial port service. The Stub maps numeric codes onto the
 * abstract open, close, version, configure, read, write, flush and port query methods, reading
 * arguments in order and writing results after the exception header. Boolean results travel as
 * ints, 1 for true and 0 for false. The read call differs from the rest: the caller sends only a
 * buffer length, and the filled buffer comes back in the reply.
 */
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
      String descriptor = "com.newland.aidl.serialComm.AidlSerialComm";

      // The order of cases in the switch does not matter; each code only has to match the number
      // the calling side uses for the same method.
      switch (code) {
        case IBinder.INTERFACE_TRANSACTION: {
          reply.writeString(descriptor);
          return true;
        }
        case 1: {
          data.enforceInterface(descriptor);
          boolean opened = this.open();
          reply.writeNoException();
          reply.writeInt(opened ? 1 : 0);
          return true;
        }
        case 2: {
          data.enforceInterface(descriptor);
          boolean closed = this.close();
          reply.writeNoException();
          reply.writeInt(closed ? 1 : 0);
          return true;
        }
        case 3: {
          data.enforceInterface(descriptor);
          String version = this.getVersion();
          reply.writeNoException();
          reply.writeString(version);
          return true;
        }
        case 9: {
          data.enforceInterface(descriptor);
          int port = data.readInt();
          boolean open = this.isOpen(port);
          reply.writeNoException();
          reply.writeInt(open ? 1 : 0);
          return true;
        }
        case 8: {
          data.enforceInterface(descriptor);
          int port = data.readInt();
          this.flush(port);
          reply.writeNoException();
          return true;
        }
        case 7: {
          data.enforceInterface(descriptor);
          byte[] bytes = data.createByteArray();
          // The offset and length follow the array in the parcel and are forwarded to write
          // unchanged. Its int result goes back to the caller.
          int offset = data.readInt();
          int length = data.readInt();
          int result = this.write(bytes, offset, length);
          reply.writeNoException();
          reply.writeInt(result);
          return true;
        }
        case 6: {
          data.enforceInterface(descriptor);
          int count = data.readInt();
          byte[] buffer;
          // A negative length means the caller passed no buffer, so read gets null. Otherwise a
          // zeroed array of that length is created; for example, 16 gives a 16-byte buffer for
          // read to fill.
          if (count < 0) {
            buffer = null;
          } else {
            buffer = new byte[count];
          }

          int offset = data.readInt();
          int length = data.readInt();
          // count is reused to hold read's return value. It is written before the buffer, so the
          // caller reads the result first and then the contents.
          count = this.read(buffer, offset, length);
          reply.writeNoException();
          reply.writeInt(count);
          reply.writeByteArray(buffer);
          return true;
        }
        case 5: {
          data.enforceInterface(descriptor);
          int port = data.readInt();
          data.createByteArray();
          int result = this.available(port);
          reply.writeNoException();
          reply.writeInt(result);
          return true;
        }
        case 4: {
          data.enforceInterface(descriptor);
          // Two ints and then the settings array, in the order the caller must write them.
          int first = data.readInt();
          int second = data.readInt();
          byte[] settings = data.createByteArray();
          boolean configured = this.configure(first, second, settings);
          reply.writeNoException();
          reply.writeInt(configured ? 1 : 0);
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
