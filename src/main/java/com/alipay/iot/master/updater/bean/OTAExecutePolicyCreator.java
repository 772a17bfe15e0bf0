package com.alipay.iot.master.updater.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Backs OTAExecutePolicy.CREATOR. newArray gives OTAExecutePolicy[] so typed casts work.
 */
public final class OTAExecutePolicyCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        return new OTAExecutePolicy(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return new OTAExecutePolicy[size];
    }
}
