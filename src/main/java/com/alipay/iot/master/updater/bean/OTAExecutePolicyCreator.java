/*
 * Rebuilds OTAExecutePolicy objects through their Parcel constructor; newArray gives a sized array
 * whose elements are all null at first.
 */
package com.alipay.iot.master.updater.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Backs OTAExecutePolicy.CREATOR.
 */
public final class OTAExecutePolicyCreator implements Parcelable.Creator<OTAExecutePolicy> {
    @Override
    public final OTAExecutePolicy createFromParcel(Parcel source) {
        return new OTAExecutePolicy(source);
    }

    @Override
    public final OTAExecutePolicy[] newArray(int size) {
        return new OTAExecutePolicy[size];
    }
}
