/*
 * Defines a Binder interface for a guest display and the Stub that serves it on the receiving
 * side. Stub.onTransact picks the method by transaction code, checks the interface token, reads
 * that code's arguments in the order the sender wrote them, calls the matching method and writes a
 * reply header followed by any result. Boolean results go back as an int, 1 for true and 0 for
 * false. Codes the switch does not know are handed to Binder's own handling.
 */
package com.newland.aidl.guestDisplay;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface AidlGuestDisplay extends IInterface {
   void showImage();

   void clearDisplay();

   boolean isAvailable();

   void setBrightness();

   boolean registerListener();

   boolean isConnected();

   boolean isShowing();

   boolean isOpen();

   abstract class Stub extends Binder implements AidlGuestDisplay {

      public Stub() {
         // Registering this object under the descriptor lets queryLocalInterface in the same
         // process return it directly, so a caller there can skip parceling.
         this.attachInterface(this, "com.newland.aidl.guestDisplay.AidlGuestDisplay");
      }

      @Override
      public final IBinder asBinder() {
         return this;
      }

      @Override
      public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
         // INTERFACE_TRANSACTION is answered with the descriptor and, unlike the numbered codes,
         // without checking the interface token.
         if(code != INTERFACE_TRANSACTION) {
            switch(code) {
            case 1:
               // enforceInterface reads the token that heads the parcel and throws
               // SecurityException if it differs from the descriptor, so it must run before any
               // argument is read.
               data.enforceInterface("com.newland.aidl.guestDisplay.AidlGuestDisplay");
               data.readString();
               boolean open = this.isOpen();
               reply.writeNoException();
               // Booleans travel as an int, so a true result writes 1 and a false one writes 0.
               reply.writeInt(open ? 1 : 0);
               return true;
            case 2:
               data.enforceInterface("com.newland.aidl.guestDisplay.AidlGuestDisplay");
               this.clearDisplay();
               reply.writeNoException();
               return true;
            case 3:
               data.enforceInterface("com.newland.aidl.guestDisplay.AidlGuestDisplay");
               data.readInt();

               AidlGuestDisplayListener listener;
               // The labeled block sets listener on exactly one path: break leaves it holding a
               // binder whose local interface is a listener in this process, and every other case,
               // including a null binder or a binder from another process, falls through to the
               // null assignment.
               resolveListener: {
                  IBinder binder = data.readStrongBinder();
                  if(binder != null) {
                     IInterface local = binder.queryLocalInterface("com.newland.aidl.guestDisplay.AidlGuestDisplayListener");
                     if(local != null && local instanceof AidlGuestDisplayListener) {
                        listener = (AidlGuestDisplayListener)local;
                        break resolveListener;
                     }
                  }

                  listener = null;
               }

               boolean registered = this.registerListener();
               reply.writeNoException();
               reply.writeInt(registered ? 1 : 0);
               return true;
            case 4:
               data.enforceInterface("com.newland.aidl.guestDisplay.AidlGuestDisplay");
               data.readString();
               boolean showing = this.isShowing();
               reply.writeNoException();
               reply.writeInt(showing ? 1 : 0);
               return true;
            case 5:
               data.enforceInterface("com.newland.aidl.guestDisplay.AidlGuestDisplay");
               data.readString();
               boolean available = this.isAvailable();
               reply.writeNoException();
               reply.writeInt(available ? 1 : 0);
               return true;
            case 6:
               data.enforceInterface("com.newland.aidl.guestDisplay.AidlGuestDisplay");
               // createIntArray reads a length and then that many ints, and a length of -1 yields
               // null.
               data.createIntArray();
               this.showImage();
               reply.writeNoException();
               return true;
            case 7:
               data.enforceInterface("com.newland.aidl.guestDisplay.AidlGuestDisplay");
               boolean connected = this.isConnected();
               reply.writeNoException();
               reply.writeInt(connected ? 1 : 0);
               return true;
            case 8:
               data.enforceInterface("com.newland.aidl.guestDisplay.AidlGuestDisplay");
               data.readInt();
               this.setBrightness();
               reply.writeNoException();
               return true;
            default:
               // Binder's default handles its standard codes and returns false for the rest, which
               // tells the caller the code was not recognized.
               return super.onTransact(code, data, reply, flags);
            }
         } else {
            reply.writeString("com.newland.aidl.guestDisplay.AidlGuestDisplay");
            return true;
         }
      }
   }
}
