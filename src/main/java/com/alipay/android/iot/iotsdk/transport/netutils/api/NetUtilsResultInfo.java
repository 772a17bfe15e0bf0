/*
 * Holds one task's outcome as a task id, error code, result value and detail string, all set in
 * the constructor and exposed through getters with no setters.
 */
package com.alipay.android.iot.iotsdk.transport.netutils.api;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core", BundleName = "iotsdk-main-network")
public class NetUtilsResultInfo {

    private int taskid;
    private int errorcode;
    private int result;
    private String detail;

    /**
     * Stores the arguments as given; a null detail is kept and printed as null in toString.
     */
    public NetUtilsResultInfo(int taskid, int errorcode, int result, String detail) {
        this.taskid = taskid;
        this.errorcode = errorcode;
        this.result = result;
        this.detail = detail;
    }

    public String getDetailResult() {
        return detail;
    }

    public int getErrorCode() {
        return errorcode;
    }

    public int getResult() {
        return result;
    }

    public int getTaskid() {
        return this.taskid;
    }


    @Override
    public String toString() {
        return "NetUtilsResultInfo{" +
                "taskid=" +
                taskid +
                ", errorcode=" +
                errorcode +
                ", result=" +
                result +
                ", detail=" +
                detail +
                '}';
    }
}
