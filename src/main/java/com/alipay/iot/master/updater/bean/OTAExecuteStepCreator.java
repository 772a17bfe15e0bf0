package com.alipay.iot.master.updater.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Backs OTAExecuteStep.CREATOR. newArray gives OTAExecuteStep[] so typed casts work.
 */
public final class OTAExecuteStepCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        return new OTAExecuteStep(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return new OTAExecuteStep[size];
    }
}
