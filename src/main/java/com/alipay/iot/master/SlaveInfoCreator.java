/*
 * Rebuilds SlaveInfo objects from a Parcel through SlaveInfo's Parcel constructor; newArray
 * returns an array whose slots are all null.
 */
package com.alipay.iot.master;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Backs SlaveInfo.CREATOR.
 */
public final class SlaveInfoCreator implements Parcelable.Creator<SlaveInfo> {
    @Override
    public final SlaveInfo createFromParcel(Parcel source) {
        return new SlaveInfo(source);
    }

    @Override
    public final SlaveInfo[] newArray(int size) {
        return new SlaveInfo[size];
    }
}
