/*
 * Records a task's identity and start time plus an ordered list of OTAExecuteStep entries, and
 * sends them across Binder with the steps as a typed list.
 */
package com.alipay.iot.master.updater.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class OTAExecuteLog implements Parcelable {
    public String taskId;
    public String pkgName;
    public String verName;
    public long startTimestamp;
    /**
     * Starts empty so appendStep works right after construction.
     */
    private List<OTAExecuteStep> steps = new ArrayList<>();

    public OTAExecuteLog(String taskId, String pkgName, String verName, long startTime) {
        this.taskId = taskId;
        this.pkgName = pkgName;
        this.verName = verName;
        this.startTimestamp = startTime;
    }

    /**
     * Returns this so calls can be chained; log.appendStep(a).appendStep(b) leaves the steps as
     * [a, b].
     */
    public OTAExecuteLog appendStep(OTAExecuteStep step) {
        steps.add(step);
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Returns the field itself, so changes the caller makes to the list show up in this log.
     */
    public List<OTAExecuteStep> getSteps() {
        return steps;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(taskId);
        dest.writeString(pkgName);
        dest.writeString(verName);
        dest.writeLong(startTimestamp);
        dest.writeTypedList(steps);
    }

    public static final Creator<OTAExecuteLog> CREATOR = new OTAExecuteLogCreator();

    public OTAExecuteLog(Parcel source){
        taskId = source.readString();
        pkgName = source.readString();
        verName = source.readString();
        startTimestamp = source.readLong();
        // createTypedArrayList pairs with writeTypedList and rebuilds each step through
        // OTAExecuteStep.CREATOR.
        steps = source.createTypedArrayList(OTAExecuteStep.CREATOR);
    }
}
