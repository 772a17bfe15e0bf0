package com.alipay.iot.master.updater.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Backs OTACheckPolicy.CREATOR. newArray gives OTACheckPolicy[] so typed casts work.
 */
public final class OTACheckPolicyCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        return new OTACheckPolicy(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return new OTACheckPolicy[size];
    }
}
