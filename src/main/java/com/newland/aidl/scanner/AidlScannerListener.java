/*
 * Callback contract through which a scanner reports its outcome. The Stub decodes four transaction
 * codes into onResult, onComplete, onError and onCancel on the receiving object. Only onResult and
 * onError carry arguments: a string, and an int followed by a string. Each reply holds only the
 * exception header.
 */
package com.newland.aidl.scanner;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface AidlScannerListener extends IInterface {
  abstract class Stub extends Binder implements AidlScannerListener {
    public Stub() {
      this.attachInterface(this, "com.newland.aidl.scanner.AidlScannerListener");
    }

    public final IBinder asBinder() {
      return this;
    }

    public final boolean onTransact(int code, Parcel data, Parcel reply, int flag)
        throws RemoteException {
      String descriptor = "com.newland.aidl.scanner.AidlScannerListener";
      if (code != 1) {
        if (code != 2) {
          if (code != 3) {
            if (code != 4) {
              // Besides the four callbacks, only the interface query is answered here; other codes
              // go to Binder's default handling.
              if (code == INTERFACE_TRANSACTION) {
                reply.writeString(descriptor);
                return true;
              } else {
                return super.onTransact(code, data, reply, flag);
              }
            } else {
              data.enforceInterface(descriptor);
              this.onCancel();
              reply.writeNoException();
              return true;
            }
          } else {
            data.enforceInterface(descriptor);
            // The error code must be written before the message, because readInt and readString
            // consume the parcel in sequence.
            int errorCode = data.readInt();
            String message = data.readString();
            this.onError(errorCode, message);
            reply.writeNoException();
            return true;
          }
        } else {
          data.enforceInterface(descriptor);
          this.onComplete();
          reply.writeNoException();
          return true;
        }
      } else {
        data.enforceInterface("com.newland.aidl.scanner.AidlScannerListener");
        String result = data.readString();
        this.onResult(result);
        reply.writeNoException();
        return true;
      }
    }
  }

  void onResult(String result);
  void onError(int errorCode, String message);
  void onComplete();
  void onCancel();
}
