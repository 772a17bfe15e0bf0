/*
 * Defines the Binder contract for an RF card service. The Stub decodes each incoming transaction
 * by its numeric code, calls the matching abstract method and writes the outcome to the reply.
 * RFCardProxy does the reverse on the caller side: it packs the arguments and sends them through a
 * remote IBinder. Both sides must agree on the codes and on the order of values in each parcel;
 * for example, powerOn writes the type array before the card type, and the Stub reads them in that
 * order.
 */
package com.newland.aidl.rfcard;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public interface AidlRFCard extends IInterface {

  abstract class Stub extends Binder implements AidlRFCard {
    /**
     * Zero selects an ordinary two-way transaction, in which the caller blocks until a reply is
     * written.
     */
    public static final int DEFAULT_FLAGS = 0;

    public Stub() {
      // Registers this object under the descriptor, so that queryLocalInterface with the same
      // string returns it within the same process.
      this.attachInterface(this, "com.newland.aidl.rfcard.AidlRFCard");
    }

    public final IBinder asBinder() {
      return this;
    }

    /**
     * For each handled code, the interface token is checked first, then the method runs, then an
     * exception-free header is written before any result. The proxy's readException consumes that
     * header before it reads any values.
     */
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flag)
        throws RemoteException {
      if (code != INTERFACE_TRANSACTION) {
        String descriptor = "com.newland.aidl.rfcard.AidlRFCard";
        boolean ret = true;
        switch (code) {
          case 1: {
            data.enforceInterface(descriptor);
            int[] types = data.createIntArray();
            int cardType = data.readInt();
            PowerOnRFResult result = this.powerOn(cardType, types);
            reply.writeNoException();
            // A leading 1 or 0 tells the reader whether a PowerOnRFResult follows. The proxy
            // builds a result only when it reads a non-zero flag, so a null result comes back as
            // null.
            if (result != null) {
              reply.writeInt(1);
              result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
            } else {
              reply.writeInt(0);
            }
            break;
          }
          case 2: {
            data.enforceInterface(descriptor);
            byte[] request = data.createByteArray();
            int option = data.readInt();

            byte[] output = this.call();
            reply.writeNoException();
            reply.writeByteArray(output);
            break;
          }
          case 3: {
            data.enforceInterface(descriptor);
            this.halt();
            reply.writeNoException();
            break;
          }
          case 4: {
            data.enforceInterface(descriptor);
            int password = data.readInt();
            byte[] key = data.createByteArray();
            int blockIndex = data.readInt();
            byte[] sector = data.createByteArray();
            boolean status =  this.authenticate();
            reply.writeNoException();
            // Booleans travel as ints, 1 for true and 0 for false.
            reply.writeInt(status ? 1 : 0);
            break;
          }
          case 5: {
            data.enforceInterface(descriptor);
            int dataParam1 = data.readInt();
            byte[] payload = data.createByteArray();
            boolean status = this.isCardPresent();
            reply.writeNoException();
            reply.writeInt(status ? 1 : 0);
            break;
          }
          case 6: {
            data.enforceInterface(descriptor);
            int blockIndex = data.readInt();
            byte[] result = this.readData();
            reply.writeNoException();
            reply.writeByteArray(result);
            break;
          }
          case 7: {
            data.enforceInterface(descriptor);
            int sectorIndex = data.readInt();
            byte[] password = data.createByteArray();
            boolean status = this.isAuthenticated();
            reply.writeNoException();
            reply.writeInt(status ? 1 : 0);
            break;
          }
          case 8: {
            data.enforceInterface(descriptor);
            int blockIndex = data.readInt();
            byte[] blockData = data.createByteArray();
            boolean status = this.isActive();
            reply.writeNoException();
            reply.writeInt(status ? 1 : 0);
            break;
          }
          case 9: {
            data.enforceInterface(descriptor);
            boolean status = this.isReady();
            reply.writeNoException();
            reply.writeInt(status ? 1 : 0);
            break;
          }
          // Codes without a case go to Binder's default handling, and its result becomes the
          // return value.
          default: {
            ret = super.onTransact(code, data, reply, flag);
          }
        }
        return ret;
      } else {
        // Answers the interface query with the descriptor string, so callers can check which
        // contract the binder implements.
        reply.writeString("com.newland.aidl.rfcard.AidlRFCard");
        return true;
      }
    }

    /**
     * Client-side wrapper that turns each supported call into a transaction on the held IBinder.
     */
    public static final class RFCardProxy implements AidlRFCard {
      public final IBinder remote;

      public RFCardProxy(IBinder remote) {
        this.remote = remote;
      }

      public IBinder asBinder() {
        return this.remote;
      }

      public final PowerOnRFResult powerOn(int cardType, int[] types) throws RemoteException {
        PowerOnRFResult result = null;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("com.newland.aidl.rfcard.AidlRFCard");
          // The array goes before the card type because the Stub calls createIntArray before
          // readInt; swapping these writes would misread both values.
          data.writeIntArray(types);
          data.writeInt(cardType);
          // Code 1 selects the Stub's powerOn case, and flag 0 makes the call wait for the reply.
          this.remote.transact(1, data, reply, 0);
          // Rethrows any exception the remote side recorded, before the result is read.
          reply.readException();
          if (reply.readInt() != 0) {
            result = PowerOnRFResult.CREATOR.createFromParcel(reply);
          }
        } finally {
          // Both parcels return to the pool even when transact or reading throws.
          reply.recycle();
          data.recycle();
        }
        return result;
      }

      public final void halt() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("com.newland.aidl.rfcard.AidlRFCard");
          // Code 3 reaches the Stub's halt case. Only the interface token is sent, and only the
          // exception header is read back.
          this.remote.transact(3, data, reply, 0);
          reply.readException();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      // The proxy only forwards powerOn and halt; the other calls are not available remotely.
      public boolean isActive() {
        throw new AbstractMethodError();
      }

      public boolean authenticate() {
        throw new AbstractMethodError();
      }

      public byte[] readData() {
        throw new AbstractMethodError();
      }

      public byte[] call() {
        throw new AbstractMethodError();
      }

      public boolean isReady() {
        throw new AbstractMethodError();
      }

      public boolean isAuthenticated() {
        throw new AbstractMethodError();
      }

      public boolean isCardPresent() {
        throw new AbstractMethodError();
      }
    }
  }

  PowerOnRFResult powerOn(int cardType, int[] types) throws RemoteException;

  boolean isActive();

  boolean authenticate();

  byte[] readData();

  byte[] call();

  boolean isReady();

  void halt() throws RemoteException;

  boolean isAuthenticated();

  boolean isCardPresent();
}
