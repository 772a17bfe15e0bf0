/*
 * Rebuilds OTAExecuteLog objects, steps included, through the Parcel constructor; newArray gives a
 * sized array whose elements start null.
 */
package com.alipay.iot.master.updater.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Backs OTAExecuteLog.CREATOR.
 */
public final class OTAExecuteLogCreator implements Parcelable.Creator<OTAExecuteLog> {
    @Override
    public final OTAExecuteLog createFromParcel(Parcel source) {
        return new OTAExecuteLog(source);
    }

    @Override
    public final OTAExecuteLog[] newArray(int size) {
        return new OTAExecuteLog[size];
    }
}
