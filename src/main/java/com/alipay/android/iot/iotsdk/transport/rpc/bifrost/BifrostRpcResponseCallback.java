/*
 * Receives native RPC responses and routes each one to the BifrostRpcStream registered under its
 * streamId, which wakes the thread blocked in that stream. A response whose stream is not
 * registered is stored through the stream manager's setInvalidStreamMap instead. This happens, for
 * example, when the stream was already removed after a timeout.
 */
package com.alipay.android.iot.iotsdk.transport.rpc.bifrost;

import com.alipay.android.iot.iotsdk.transport.common.LogUtil;
import com.alipay.android.iot.iotsdk.transport.rpc.jni.BifrostRpcResponse;
import com.alipay.mobile.common.transport.utils.NetBeanFactory;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "iotsdk-main-network", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public class BifrostRpcResponseCallback
{
    private static final String TAG = "BifrostRpcResponseCallback";

    private static void doCallback( BifrostRpcResponse rpcResponse )
    {
        if (rpcResponse == null) {
            LogUtil.warn(TAG, "[doCallback] Received response is null.");
            return;
        }

        BifrostRpcStreamManager streamManager = NetBeanFactory.getBean(BifrostRpcStreamManager.class);
        BifrostRpcStream rpcStream = streamManager.getStream(rpcResponse.streamId);
        if (rpcStream == null)
        {
            LogUtil.warn(TAG, "[doCallback] Invalid streamId = " + rpcResponse.streamId);
            NetBeanFactory.getBean(BifrostRpcStreamManager.class).setInvalidStreamMap(rpcResponse.streamId, rpcResponse);
        }
        else
        {
            rpcStream.receiveResponse(rpcResponse);
        }
    }

    /**
     * Catches every Throwable, so a failure while routing a response is only logged and never
     * propagates to whoever calls this entry point.
     */
    public static void onRpcResponseCallback( BifrostRpcResponse rpcResponse )
    {
        try
        {
            doCallback(rpcResponse);
        }
        catch (Throwable ex)
        {
            LogUtil.error(TAG, "[onRpcResponseCallback] Exception. ", ex);
        }
    }
}
