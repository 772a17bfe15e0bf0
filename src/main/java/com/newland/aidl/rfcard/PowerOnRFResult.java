/*
 * Immutable result of powering on an RF card, holding a status code and two byte arrays, that can
 * cross a Binder call as a Parcelable.
 */
package com.newland.aidl.rfcard;

import android.os.Parcel;
import android.os.Parcelable;

public class PowerOnRFResult implements Parcelable {
  public final int code;
  public final byte[] uid;
  public final byte[] info;

  public PowerOnRFResult(int code, byte[] uid, byte[] info) {
    this.code = code;
    this.uid = uid;
    this.info = info;
  }

  public static final Creator<PowerOnRFResult> CREATOR = new PowerOnRFResultCreator();

  @Override
  public final int describeContents() {
    return 0;
  }

  @Override
  public final void writeToParcel(
      Parcel parcel, int flags) {
    // The field order here must match the order of reads in PowerOnRFResultCreator.
    parcel.writeInt(this.code);
    parcel.writeValue(this.uid);
    parcel.writeValue(this.info);
  }
}
