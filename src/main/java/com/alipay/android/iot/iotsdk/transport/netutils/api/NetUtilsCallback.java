package com.alipay.android.iot.iotsdk.transport.netutils.api;

/**
 * Told the result of a net-utils request (NetUtilsReqInfo); nothing here calls it.
 */
public interface NetUtilsCallback {
}
