/*
 * Declares a Binder interface for an IC card with a Stub that serves transactions and a Proxy that
 * sends them. The Proxy writes the token, sends one of codes 1 to 4 and reads the reply; the Stub
 * checks the token, reads the arguments that code carries, calls the matching method and writes a
 * no-exception header and any result. Byte array results use a length prefix, with -1 standing for
 * null.
 */
package com.newland.aidl.iccard;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface AidlICCard extends IInterface {
   boolean isInserted();

   void reset();

   byte[] call();

   byte[] getAtr();

   abstract class Stub extends Binder implements AidlICCard {
      public static final int DEFAULT_VALUE = 0;

      public Stub() {
         // Attaching under the descriptor lets queryLocalInterface in this process return the Stub
         // itself.
         this.attachInterface(this, "com.newland.aidl.iccard.AidlICCard");
      }

      @Override
      public final IBinder asBinder() {
         return this;
      }

      @Override
      public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
         // Codes are 1 getAtr, 2 call, 3 reset and 4 isInserted. INTERFACE_TRANSACTION returns
         // the descriptor with no token check, and anything else goes to Binder.
         if(code != 1) {
            // The nested ifs act as a switch: each test peels off one code, and their order
            // affects only readability, not which case runs.
            if(code != 2) {
               if(code == 3) {
                  data.enforceInterface("com.newland.aidl.iccard.AidlICCard");
                  data.readInt();
                  data.readInt();
                  this.reset();
                  reply.writeNoException();
                  return true;
               } else if(code != 4) {
                  if(code != INTERFACE_TRANSACTION) {
                     return super.onTransact(code, data, reply, flags);
                  } else {
                     reply.writeString("com.newland.aidl.iccard.AidlICCard");
                     return true;
                  }
               } else {
                  data.enforceInterface("com.newland.aidl.iccard.AidlICCard");
                  data.readInt();
                  boolean inserted = this.isInserted();
                  reply.writeNoException();
                  reply.writeInt(inserted ? 1 : 0);
                  return true;
               }
            } else {
               // Code 2 carries an int, an int, a byte array and an int, and the reads keep that
               // order since parcel data is read sequentially.
               data.enforceInterface("com.newland.aidl.iccard.AidlICCard");
               data.readInt();
               data.readInt();
               data.createByteArray();
               data.readInt();
               byte[] response = this.call();
               reply.writeNoException();
               reply.writeByteArray(response);
               return true;
            }
         } else {
            data.enforceInterface("com.newland.aidl.iccard.AidlICCard");
            data.readInt();
            data.readInt();
            byte[] atr = this.getAtr();
            reply.writeNoException();
            reply.writeByteArray(atr);
            return true;
         }
      }

      /**
       * Client side: each method sends an argumentless transaction and decodes the reply, so it
       * must use the same code numbers as the Stub's onTransact.
       */
      public static final class Proxy implements AidlICCard {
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
               data.writeInterfaceToken("com.newland.aidl.iccard.AidlICCard");
               this.remote.transact(code, data, reply, 0);
               // readException consumes the reply header and rethrows any exception the Stub wrote
               // in place of writeNoException, so results are read only after a clean header.
               reply.readException();
               return reply;
            } catch (RemoteException e) {
               reply.recycle();
               // The interface methods declare no checked exceptions, so a failed transaction
               // surfaces as IllegalStateException, and reply is recycled first because the caller
               // never receives it.
               throw new IllegalStateException(e);
            } catch (RuntimeException e) {
               reply.recycle();
               throw e;
            } finally {
               data.recycle();
            }
         }

         @Override
         public final boolean isInserted() {
            Parcel reply = this.transact(4);
            try {
               return reply.readInt() != 0;
            } finally {
               reply.recycle();
            }
         }

         @Override
         public final void reset() {
            // reset has no result, so the reply is recycled right after the transaction.
            this.transact(3).recycle();
         }

         @Override
         public final byte[] call() {
            Parcel reply = this.transact(2);
            try {
               // createByteArray reads the length the Stub wrote and returns null for -1.
               return reply.createByteArray();
            } finally {
               reply.recycle();
            }
         }

         @Override
         public final byte[] getAtr() {
            Parcel reply = this.transact(1);
            try {
               return reply.createByteArray();
            } finally {
               reply.recycle();
            }
         }
      }
   }
}
