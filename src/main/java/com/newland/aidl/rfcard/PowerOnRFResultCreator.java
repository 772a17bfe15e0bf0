package com.newland.aidl.rfcard;

import android.os.Parcel;
import android.os.Parcelable;

public final class PowerOnRFResultCreator implements Parcelable.Creator {

  public final Object createFromParcel(Parcel parcel) {
    Class<byte[]> byteArrayClass = byte[].class;
    return new PowerOnRFResult(parcel.readInt(),
        (byte[]) parcel.readValue(byteArrayClass.getClassLoader()),
        (byte[]) parcel.readValue(byteArrayClass.getClassLoader()));
  }

  public final Object[] newArray(int size) {
    return new PowerOnRFResult[size];
  }

}
