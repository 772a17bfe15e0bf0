/*
 * Records one step of an update run: the step kind, the target package and version, whether it
 * succeeded, and when the object was created.
 */
package com.alipay.iot.master.updater.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class OTAExecuteStep implements Parcelable {
    public enum StepType {
        // 校验安装包
        VERIFY,
        // 卸载旧版本
        REMOVE,
        // 安装新版本
        INSTALL,
        // 检测安装是否成功
        CHECK,
        // Rollback to old version
        ROLLBACK,
        // Running
        RUNNING
    }

    public StepType step;
    public String pkgName;
    public String verName;
    public long timestamp;
    public boolean success;

    public OTAExecuteStep(StepType step, String pkgName, String verName, boolean success) {
        this.pkgName = pkgName;
        this.verName = verName;
        this.step = step;
        this.success = success;
        // The timestamp is taken at construction rather than passed in. The Parcel constructor
        // restores the sender's value instead, so a received step keeps its original time.
        this.timestamp = System.currentTimeMillis();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        // Leaves out the timestamp.
        return "pkgName: " + pkgName + ", verName: " + verName
            + ", step: " + step.name() + ", success: " + success;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Wire order is pkgName, verName, the step ordinal, success as one byte (1 or 0), then
        // timestamp. This differs from declaration order, and the Parcel constructor must follow
        // it exactly.
        dest.writeString(pkgName);
        dest.writeString(verName);
        dest.writeInt(step.ordinal());
        dest.writeByte((byte) (success ? 1 : 0));
        dest.writeLong(timestamp);
    }

    public static final Creator<OTAExecuteStep> CREATOR = new OTAExecuteStepCreator();

    public OTAExecuteStep(Parcel source){
        pkgName = source.readString();
        verName = source.readString();
        step = StepType.values()[source.readInt()];
        // Any nonzero byte reads as true.
        success = (source.readByte() != 0);
        timestamp = source.readLong();
    }
}
