/*
 * Rebuilds OTAUpdateFileInfo objects, nested parts included, through their Parcel constructor;
 * newArray gives a sized array of nulls.
 */
package com.alipay.iot.master.updater.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Backs OTAUpdateFileInfo.CREATOR.
 */
public final class OTAUpdateFileInfoCreator implements Parcelable.Creator<OTAUpdateFileInfo> {
    @Override
    public final OTAUpdateFileInfo createFromParcel(Parcel source) {
        return new OTAUpdateFileInfo(source);
    }

    @Override
    public final OTAUpdateFileInfo[] newArray(int size) {
        return new OTAUpdateFileInfo[size];
    }
}
