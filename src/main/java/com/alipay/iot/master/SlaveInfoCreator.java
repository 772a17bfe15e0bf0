package com.alipay.iot.master;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Raw Creator behind SlaveInfo.CREATOR. newArray returns SlaveInfo[] so typed array casts hold.
 */
public final class SlaveInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        return new SlaveInfo(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return new SlaveInfo[size];
    }
}
