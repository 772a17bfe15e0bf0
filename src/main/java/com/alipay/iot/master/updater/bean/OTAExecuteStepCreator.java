/*
 * Rebuilds OTAExecuteStep objects through their Parcel constructor, keeping the sent timestamp;
 * newArray gives a sized array of nulls.
 */
package com.alipay.iot.master.updater.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Backs OTAExecuteStep.CREATOR.
 */
public final class OTAExecuteStepCreator implements Parcelable.Creator<OTAExecuteStep> {
    @Override
    public final OTAExecuteStep createFromParcel(Parcel source) {
        return new OTAExecuteStep(source);
    }

    @Override
    public final OTAExecuteStep[] newArray(int size) {
        return new OTAExecuteStep[size];
    }
}
