/*
 * Server-side Binder dispatch for a scanner service. The Stub maps codes 1 to 4 onto
 * registerListener, stopScan, startScan and configure, reading each call's arguments from the
 * parcel in a fixed order before invoking the abstract method. All four methods return void, so
 * each reply carries only the exception header.
 */
package com.newland.aidl.scanner;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface AidlScanner extends IInterface {

  abstract class Stub extends Binder implements AidlScanner {
    public Stub() {
      this.attachInterface(this, "com.newland.aidl.scanner.AidlScanner");
    }

    public final IBinder asBinder() {
      return this;
    }

    public final boolean onTransact(int code, Parcel data, Parcel reply, int flag) throws RemoteException {
      if (code != 1) {
        String descriptor = "com.newland.aidl.scanner.AidlScanner";
        if (code != 2) {
          if (code != 3) {
            if (code != 4) {
              if (code == INTERFACE_TRANSACTION) {
                reply.writeString(descriptor);
                return true;
              } else {
                // Unrecognised codes fall through to Binder's default handling.
                return super.onTransact(code, data, reply, flag);
              }
            } else {
              data.enforceInterface(descriptor);
              Bundle bundle = null;
              // A zero flag means the caller sent no Bundle, and configure then receives null.
              if (data.readInt() != 0) {
                bundle = Bundle.CREATOR.createFromParcel(data);
              }
              this.configure(bundle);
              reply.writeNoException();
              return true;
            }
          } else {
            data.enforceInterface(descriptor);
            // Both ints are read in the order the caller wrote them and are passed unchanged to
            // startScan.
            int num1 = data.readInt();
            int num2 = data.readInt();
            this.startScan(num1, num2);
            reply.writeNoException();
            return true;
          }
        } else {
          data.enforceInterface(descriptor);
          this.stopScan();
          reply.writeNoException();
          return true;
        }
      } else {
        data.enforceInterface("com.newland.aidl.scanner.AidlScanner");
        int num1 = data.readInt();
        int num2 = data.readInt();
        AidlScannerListener listener = null;
        // The listener arrives as a binder. It is passed on only when queryLocalInterface returns
        // an AidlScannerListener object; otherwise registerListener receives null.
        IBinder binder = data.readStrongBinder();
        if (binder != null) {
          IInterface localInterface = binder.queryLocalInterface("com.newland.aidl.scanner.AidlScannerListener");
          if (localInterface != null && localInterface instanceof AidlScannerListener) {
            listener = (AidlScannerListener) localInterface;
          }
        }
        this.registerListener(num1, num2, listener);
        reply.writeNoException();
        return true;
      }
    }
  }

  void registerListener(int num1, int num2, AidlScannerListener listener);

  void startScan(int num1, int num2);

  void stopScan();

  void configure(Bundle bundle);
}
