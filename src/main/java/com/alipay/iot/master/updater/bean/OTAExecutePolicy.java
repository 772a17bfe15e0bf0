/*
 * Pairs how an update is carried out with how it is installed, and sends both across Binder as
 * enum ordinals.
 */
package com.alipay.iot.master.updater.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class OTAExecutePolicy implements Parcelable {
    public enum OTAInstallType {
        // 系统Intent安装
        SYSTEM_INTENT,
        // PM命令安装
        PM_COMMAND,
        // PackageManager安装
        PACKAGE_MANAGER,
        // 自动安装
        AUTO,
        // 手动安装
        MANUAL
    }

    public enum OTAInstallResult {
        SUCCESS,
        FAILED,
        WAITING,
        ERROR
    }

    public enum OTAExecuteType {
        FORCIBLE,
        INTERACTIVE
    }

    // 更新执行类型
    public OTAExecuteType executeType;
    // 安装类型
    public OTAInstallType installType;

    public OTAExecutePolicy(OTAExecuteType executeType, OTAInstallType installType) {
        this.executeType = executeType;
        this.installType = installType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes executeType then installType as ordinals; for example, FORCIBLE with MANUAL
        // writes 0 then 4. The Parcel constructor reads them in that order, so both processes need
        // the same constant order in each enum.
        dest.writeInt(executeType.ordinal());
        dest.writeInt(installType.ordinal());
    }

    public static final Creator<OTAExecutePolicy> CREATOR = new OTAExecutePolicyCreator();

    public OTAExecutePolicy(Parcel source){
        executeType = OTAExecuteType.values()[source.readInt()];
        installType = OTAInstallType.values()[source.readInt()];
    }
}
