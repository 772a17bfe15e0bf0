/*
 * Holds a check type and a long value, sent across Binder as the type's ordinal followed by the
 * long.
 */
package com.alipay.iot.master.updater.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class OTACheckPolicy implements Parcelable {
    public enum CheckType {
        CHECK_INSTALL_OK,
        CHECK_REGISTER_OK,
        CHECK_INIT_OK,
    }
    public CheckType checkType;
    public long checkMillis;

    public OTACheckPolicy(CheckType type, long time) {
        this.checkType = type;
        this.checkMillis = time;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Ordinals are CHECK_INSTALL_OK 0, CHECK_REGISTER_OK 1 and CHECK_INIT_OK 2. The reader
        // maps them back through values(), so an out-of-range int throws
        // ArrayIndexOutOfBoundsException.
        dest.writeInt(checkType.ordinal());
        dest.writeLong(checkMillis);
    }

    public static final Creator<OTACheckPolicy> CREATOR = new OTACheckPolicyCreator();

    public OTACheckPolicy(Parcel source){
        checkType = CheckType.values()[source.readInt()];
        checkMillis = source.readLong();
    }
}
