/*
 * Carries one registering component's package, action name, version name and kind across Binder,
 * written and read field by field in a fixed order.
 */
package com.alipay.iot.master;

import android.os.Parcel;
import android.os.Parcelable;

public class SlaveInfo implements Parcelable {
    public String pkgName;
    public String actName;
    public String verName;
    public SlaveType slaveType;

    public enum SlaveType {
        Activity,
        Service
    }

    public SlaveInfo(String pkg, String act, String ver, SlaveType type) {
        pkgName = pkg;
        actName = act;
        verName = ver;
        slaveType = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Requires all four fields to be non-null; an empty string still passes.
     */
    public boolean valid() {
        return (pkgName != null) && (actName != null) && (verName != null) && (slaveType != null);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(pkgName);
        dest.writeString(actName);
        dest.writeString(verName);
        // The kind goes as its ordinal, Activity 0 and Service 1, so reordering the constants
        // changes what the reader decodes.
        dest.writeInt(slaveType.ordinal());
    }

    public static final Creator<SlaveInfo> CREATOR = new SlaveInfoCreator();

    /**
     * Reads in exactly the order writeToParcel wrote.
     */
    public SlaveInfo(Parcel source){
        pkgName = source.readString();
        actName = source.readString();
        verName = source.readString();
        slaveType = SlaveType.values()[source.readInt()];
    }
}
