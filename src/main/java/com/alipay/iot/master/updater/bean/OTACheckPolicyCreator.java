/*
 * Rebuilds OTACheckPolicy objects through their Parcel constructor when a Parcel carries one;
 * newArray gives a sized array with every element null.
 */
package com.alipay.iot.master.updater.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Backs OTACheckPolicy.CREATOR.
 */
public final class OTACheckPolicyCreator implements Parcelable.Creator<OTACheckPolicy> {
    @Override
    public final OTACheckPolicy createFromParcel(Parcel source) {
        return new OTACheckPolicy(source);
    }

    @Override
    public final OTACheckPolicy[] newArray(int size) {
        return new OTACheckPolicy[size];
    }
}
