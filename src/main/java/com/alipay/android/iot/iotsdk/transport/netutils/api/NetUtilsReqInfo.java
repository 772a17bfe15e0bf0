/*
 * Holds a request's target address list, its callback and an integer parameter, with two append
 * methods that filter what enters the list.
 */
package com.alipay.android.iot.iotsdk.transport.netutils.api;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: networking request parameters
 */
@MpaasClassInfo(ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core", BundleName = "iotsdk-main-network")
public class NetUtilsReqInfo {

    /**
     * 10 * 1000 = 10000, the param value the no-arg constructor leaves in place.
     */
    private static final int REQ_DEFAULT_TIMEOUT = 10 * 1000;

    private List<String> addrs = new ArrayList<String>(); // request to addrs
    private NetUtilsCallback callback = null;
    private int param = REQ_DEFAULT_TIMEOUT;

    public NetUtilsReqInfo() {
    }

    /**
     * Sets param to 0 rather than the default and stores the caller's list itself, so later
     * appends change that list; a null list makes both append methods return 0.
     */
    public NetUtilsReqInfo(List<String> addrs, NetUtilsCallback callback) {
        this.param = 0;
        this.addrs = addrs;
        this.callback = callback;
    }

    public int appendAddr(String addr) {
        if (this.addrs == null) {
            return 0;
        }
        if (!addr.contains(":")) {
            return 0;
        }
        this.addrs.add(addr);
        return 1;
    }

    public int appendUrl(String url) {
        if (this.addrs == null) {
            return 0;
        }
        if (!url.contains("http://")) {
            return 0;
        }
        this.addrs.add(url);
        return 1;
    }

    public List<String> getReqAddrs() {
        return this.addrs;
    }

    public int getReqParam() {
        return this.param;
    }

    public NetUtilsCallback getResultCallback() {
        return this.callback;
    }

    public void setReqParam(int param) {
        this.param = param;
    }

    public void setResultCallback(NetUtilsCallback callback) {
        this.callback = callback;
    }

    @Override
    public String toString() {
        // The callback appears only as its hash code, or null when unset.
        return "NetUtilsReqInfo{" +
                "param=" +
                param +
                '\'' +
                ", servers=" +
                this.addrs.toString() +
                '\'' +
                ", callback => " +
                (callback != null ? String.valueOf(callback.hashCode()) : "null") +
                '}';
    }
}
