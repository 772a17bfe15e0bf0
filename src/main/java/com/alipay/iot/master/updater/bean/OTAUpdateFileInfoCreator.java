package com.alipay.iot.master.updater.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Backs OTAUpdateFileInfo.CREATOR. newArray gives OTAUpdateFileInfo[] so typed casts work.
 */
public final class OTAUpdateFileInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        return new OTAUpdateFileInfo(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return new OTAUpdateFileInfo[size];
    }
}
