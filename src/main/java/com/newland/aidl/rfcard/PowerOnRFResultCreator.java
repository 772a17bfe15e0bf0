/*
 * Rebuilds a PowerOnRFResult from a parcel by reading the code, then uid, then info, which is the
 * order writeToParcel writes them. It also sizes typed arrays.
 */
package com.newland.aidl.rfcard;

import android.os.Parcel;
import android.os.Parcelable;

public final class PowerOnRFResultCreator implements Parcelable.Creator<PowerOnRFResult> {

  public final PowerOnRFResult createFromParcel(Parcel parcel) {
    return new PowerOnRFResult(parcel.readInt(),
        (byte[]) parcel.readValue(byte[].class.getClassLoader()),
        (byte[]) parcel.readValue(byte[].class.getClassLoader()));
  }

  public final PowerOnRFResult[] newArray(int size) {
    return new PowerOnRFResult[size];
  }

}
