/*
 * Collects everything for one update request and sends it across Binder as one Parcel. That covers
 * the target SlaveInfo, the new and rollback file paths and versions, the execute and check
 * policies, and several flags. valid() decides whether the required parts are present.
 */
package com.alipay.iot.master.updater.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.alipay.iot.master.SlaveInfo;

public class OTAUpdateFileInfo implements Parcelable {
    public String taskId;
    public SlaveInfo slaveInfo;
    public String newFilePath;
    public String newVer;
    public String rollbackFilePath;
    public String rollbackVerName;
    public boolean launchAfterUpdate;
    private boolean needRemoveOld;
    public OTAExecutePolicy executePolicy;
    public OTACheckPolicy checkPolicy;
    public long startTimestamp;
    public boolean appRemove;

    /**
     * Leaves every reference null and every flag false, so valid() returns false until the caller
     * fills in the fields.
     */
    public OTAUpdateFileInfo() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    public boolean needRemoveOld() {
        return needRemoveOld;
    }

    public void setNeedRemoveOld(boolean needRemoveOld) {
        this.needRemoveOld = needRemoveOld;
    }

    /**
     * newFilePath and newVer must be non-empty; TextUtils.isEmpty rejects both null and "". The
     * rollback path and version need only be non-null, so empty strings pass. Both policies and
     * their enum fields must also be set.
     */
    public boolean valid() {
        return (slaveInfo != null) && slaveInfo.valid()
            && (!TextUtils.isEmpty(newFilePath))
            && (!TextUtils.isEmpty(newVer))
            && (rollbackFilePath != null)
            && (rollbackVerName != null)
            && ((executePolicy != null) && (executePolicy.executeType != null) && (executePolicy.installType != null))
            && ((checkPolicy != null) && (checkPolicy.checkType != null));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(taskId);
        // writeParcelable records the class name before the contents and accepts null, so a
        // missing nested object survives the trip.
        dest.writeParcelable(slaveInfo, flags);
        dest.writeString(newFilePath);
        dest.writeString(newVer);
        dest.writeParcelable(executePolicy, flags);
        dest.writeParcelable(checkPolicy, flags);
        dest.writeString(rollbackFilePath);
        dest.writeString(rollbackVerName);
        // Booleans go as ints 1 or 0, and the reader treats any value above 0 as true.
        dest.writeInt(launchAfterUpdate ? 1 : 0);
        dest.writeInt(needRemoveOld ? 1 : 0);
        dest.writeLong(startTimestamp);
        dest.writeInt(appRemove ? 1 : 0);
    }

    public static final Creator<OTAUpdateFileInfo> CREATOR = new OTAUpdateFileInfoCreator();

    /**
     * Reads fields in exactly the order writeToParcel wrote them; the class loaders let
     * readParcelable find the nested classes.
     */
    public OTAUpdateFileInfo(Parcel source) {
        taskId = source.readString();
        slaveInfo = source.readParcelable(SlaveInfo.class.getClassLoader());
        newFilePath = source.readString();
        newVer = source.readString();
        executePolicy = source.readParcelable(OTAExecutePolicy.class.getClassLoader());
        checkPolicy = source.readParcelable(OTACheckPolicy.class.getClassLoader());
        rollbackFilePath = source.readString();
        rollbackVerName = source.readString();
        launchAfterUpdate = source.readInt() > 0;
        needRemoveOld = source.readInt() > 0;
        startTimestamp = source.readLong();
        appRemove = source.readInt() > 0;
    }
}
