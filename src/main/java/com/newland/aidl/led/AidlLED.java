/*
 * Declares a Binder interface for an LED with a Stub whose onTransact serves one code: it checks
 * the interface token, reads three ints and replies with a no-exception header and the isLedOn
 * result as an int, 1 for true and 0 for false.
 */
package com.newland.aidl.led;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface AidlLED extends IInterface {
   boolean isLedOn();

   abstract class Stub extends Binder implements AidlLED {

      public Stub() {
         this.attachInterface(this, "com.newland.aidl.led.AidlLED");
      }

      @Override
      public final IBinder asBinder() {
         return this;
      }

      @Override
      public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
         // Only code 1 is served here. INTERFACE_TRANSACTION returns the descriptor, and other
         // codes go to Binder.
         if(code != 1) {
            if(code != INTERFACE_TRANSACTION) {
               return super.onTransact(code, data, reply, flags);
            } else {
               reply.writeString("com.newland.aidl.led.AidlLED");
               return true;
            }
         } else {
            // enforceInterface throws SecurityException if the parcel does not start with this
            // descriptor, and it must come before the three int reads.
            data.enforceInterface("com.newland.aidl.led.AidlLED");
            data.readInt();
            data.readInt();
            data.readInt();
            boolean ledOn = this.isLedOn();
            reply.writeNoException();
            reply.writeInt(ledOn ? 1 : 0);
            return true;
         }
      }
   }
}
