/*
 * Defines the callback interface a guest display listener implements, and its Stub, which turns
 * incoming transactions with codes 1 to 6 into calls on one of six no-argument callbacks. Each
 * case checks the interface token, reads that code's arguments, runs the callback and writes only
 * a no-exception header, since no callback returns a value.
 */
package com.newland.aidl.guestDisplay;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface AidlGuestDisplayListener extends IInterface {
   void onFinish();

   void onResult();

   void onStatus();

   void onCancel();

   void onError();

   void onTimeOut();

   abstract class Stub extends Binder implements AidlGuestDisplayListener {

      public Stub() {
         // Attaching under the listener descriptor is what lets AidlGuestDisplay.Stub find this
         // object through queryLocalInterface when the listener lives in the same process.
         this.attachInterface(this, "com.newland.aidl.guestDisplay.AidlGuestDisplayListener");
      }

      @Override
      public final IBinder asBinder() {
         return this;
      }

      @Override
      public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
         // INTERFACE_TRANSACTION answers with the descriptor and skips the token check that every
         // numbered code does.
         if(code != INTERFACE_TRANSACTION) {
            switch(code) {
            case 1:
               data.enforceInterface("com.newland.aidl.guestDisplay.AidlGuestDisplayListener");
               this.onError();
               reply.writeNoException();
               return true;
            case 2:
               data.enforceInterface("com.newland.aidl.guestDisplay.AidlGuestDisplayListener");
               this.onTimeOut();
               reply.writeNoException();
               return true;
            case 3:
               data.enforceInterface("com.newland.aidl.guestDisplay.AidlGuestDisplayListener");
               this.onCancel();
               reply.writeNoException();
               return true;
            case 4:
               data.enforceInterface("com.newland.aidl.guestDisplay.AidlGuestDisplayListener");
               data.readString();
               this.onResult();
               reply.writeNoException();
               return true;
            case 5:
               data.enforceInterface("com.newland.aidl.guestDisplay.AidlGuestDisplayListener");
               this.onFinish();
               reply.writeNoException();
               return true;
            case 6:
               data.enforceInterface("com.newland.aidl.guestDisplay.AidlGuestDisplayListener");
               // Code 6 carries an int followed by a string, and the reads must keep that order
               // because a parcel is read sequentially.
               data.readInt();
               data.readString();
               this.onStatus();
               reply.writeNoException();
               return true;
            default:
               return super.onTransact(code, data, reply, flags);
            }
         } else {
            reply.writeString("com.newland.aidl.guestDisplay.AidlGuestDisplayListener");
            return true;
         }
      }
   }
}
