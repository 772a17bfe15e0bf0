/*
 * Declares a Binder interface for a CPU card with a Stub for the serving side and a Proxy for the
 * calling side. A Proxy call writes the interface token, sends a numeric code through the remote
 * binder and waits; the Stub's onTransact checks the token, reads that code's arguments, calls the
 * matching method and writes a no-exception header plus any result. Both sides must agree on the
 * code numbers, for example 6 for getState and 4 for read.
 */
package com.newland.aidl.iccard;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface AidlCPUCard extends IInterface {
   int getState();

   boolean isPresent();

   int getCardType();

   void close();

   boolean isPowerOn();

   byte[] read();

   abstract class Stub extends Binder implements AidlCPUCard {
      public static final int DEFAULT_VALUE = 0;

      public Stub() {
         this.attachInterface(this, "com.newland.aidl.iccard.AidlCPUCard");
      }

      @Override
      public final IBinder asBinder() {
         return this;
      }

      @Override
      public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
         // INTERFACE_TRANSACTION gets the descriptor back without a token check.
         if(code != INTERFACE_TRANSACTION) {
            switch(code) {
            case 1:
               // Each case starts with enforceInterface, which throws SecurityException when the
               // parcel's leading token does not match this descriptor.
               data.enforceInterface("com.newland.aidl.iccard.AidlCPUCard");
               data.readInt();
               int cardType = this.getCardType();
               reply.writeNoException();
               reply.writeInt(cardType);
               return true;
            case 2:
               data.enforceInterface("com.newland.aidl.iccard.AidlCPUCard");
               this.close();
               reply.writeNoException();
               return true;
            case 3:
               data.enforceInterface("com.newland.aidl.iccard.AidlCPUCard");
               // Code 3 carries two byte arrays, read one after the other in sending order.
               data.createByteArray();
               data.createByteArray();
               boolean present = this.isPresent();
               reply.writeNoException();
               reply.writeInt(present ? 1 : 0);
               return true;
            case 4:
               data.enforceInterface("com.newland.aidl.iccard.AidlCPUCard");
               data.createByteArray();
               data.readInt();
               data.readInt();
               byte[] readData = this.read();
               reply.writeNoException();
               // writeByteArray writes -1 as the length for a null array, which the Proxy's
               // createByteArray turns back into null.
               reply.writeByteArray(readData);
               return true;
            case 5:
               data.enforceInterface("com.newland.aidl.iccard.AidlCPUCard");
               data.createByteArray();
               data.readInt();
               data.createByteArray();
               boolean poweredOn = this.isPowerOn();
               reply.writeNoException();
               reply.writeInt(poweredOn ? 1 : 0);
               return true;
            case 6:
               data.enforceInterface("com.newland.aidl.iccard.AidlCPUCard");
               data.readInt();
               data.createByteArray();
               int state = this.getState();
               reply.writeNoException();
               reply.writeInt(state);
               return true;
            default:
               return super.onTransact(code, data, reply, flags);
            }
         } else {
            reply.writeString("com.newland.aidl.iccard.AidlCPUCard");
            return true;
         }
      }

      /**
       * Client-side implementation that holds the remote binder and turns each interface method
       * into a synchronous transaction carrying only the interface token.
       */
      public static final class Proxy implements AidlCPUCard {
         public final IBinder remote;

         public Proxy(IBinder remote) {
            this.remote = remote;
         }

         @Override
         public final IBinder asBinder() {
            return this.remote;
         }

         // Sends an argumentless call; the caller must recycle the returned reply.
         private Parcel transact(int code) {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
               data.writeInterfaceToken("com.newland.aidl.iccard.AidlCPUCard");
               // Flags 0 makes this a blocking call that returns only after the Stub has written
               // the reply.
               this.remote.transact(code, data, reply, 0);
               // readException reads the header written by writeNoException and, if the Stub
               // reported an exception instead, rethrows it here.
               reply.readException();
               return reply;
            } catch (RemoteException e) {
               reply.recycle();
               throw new IllegalStateException(e);
            } catch (RuntimeException e) {
               reply.recycle();
               throw e;
            } finally {
               data.recycle();
            }
         }

         @Override
         public final int getState() {
            Parcel reply = this.transact(6);
            try {
               return reply.readInt();
            } finally {
               reply.recycle();
            }
         }

         @Override
         public final boolean isPresent() {
            Parcel reply = this.transact(3);
            try {
               // Any nonzero int counts as true, matching the 1 or 0 the Stub writes.
               return reply.readInt() != 0;
            } finally {
               reply.recycle();
            }
         }

         @Override
         public final int getCardType() {
            Parcel reply = this.transact(1);
            try {
               return reply.readInt();
            } finally {
               reply.recycle();
            }
         }

         @Override
         public final void close() {
            // close has no result, so the reply is recycled as soon as the call returns.
            this.transact(2).recycle();
         }

         @Override
         public final boolean isPowerOn() {
            Parcel reply = this.transact(5);
            try {
               return reply.readInt() != 0;
            } finally {
               reply.recycle();
            }
         }

         @Override
         public final byte[] read() {
            Parcel reply = this.transact(4);
            try {
               return reply.createByteArray();
            } finally {
               reply.recycle();
            }
         }
      }
   }
}
