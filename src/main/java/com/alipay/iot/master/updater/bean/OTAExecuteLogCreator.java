package com.alipay.iot.master.updater.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Backs OTAExecuteLog.CREATOR. newArray gives OTAExecuteLog[] so typed casts work.
 */
public final class OTAExecuteLogCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        return new OTAExecuteLog(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return new OTAExecuteLog[size];
    }
}
