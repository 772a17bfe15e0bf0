/*
 * Tracks one in-flight native RPC call. sendRequest submits the request, registers this object
 * with BifrostRpcStreamManager under the returned streamId, and then blocks in getResponse. The
 * response callback reaches receiveResponse, which stores the response and wakes the waiter. On
 * timeout or interrupt, the stream instead asks native code for a final result through
 * notifyFeedback. The stream leaves the manager once either path finishes, and a static counter
 * shared by all streams counts consecutive failures to trigger network quality checks.
 */
package com.alipay.android.iot.iotsdk.transport.rpc.bifrost;

import app.printer.PrintUtils;

import com.alipay.android.iot.iotsdk.transport.common.LogUtil;
import com.alipay.android.iot.iotsdk.transport.rpc.jni.BifrostRpcClientNative;
import com.alipay.android.iot.iotsdk.transport.rpc.jni.BifrostRpcRequest;
import com.alipay.android.iot.iotsdk.transport.rpc.jni.BifrostRpcResponse;
import com.alipay.android.iot.iotsdk.transport.rpc.jni.ResultFeedback;
import com.alipay.mobile.common.transport.context.TransportContext;
import com.alipay.mobile.common.transport.monitor.SignalStateHelper;
import com.alipay.mobile.common.transport.monitor.networkqos.AlipayQosService;
import com.alipay.mobile.common.transport.utils.LogCatUtil;
import com.alipay.mobile.common.transport.utils.NetBeanFactory;
import com.alipay.mobile.common.transport.utils.NetworkAsyncTaskExecutor;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "iotsdk-main-network", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public class BifrostRpcStream
{
    private static final String TAG = "BifrostRpcStream";
    private static final int DEFAULT_TIMEOUT = 40 * 1000;
    /**
     * Shared by every stream. It is reset to 0 by any successful response and again after the
     * fifth consecutive failure.
     */
    private static int mmtpErrorCount = 0;

    private long streamId;
    private int timeout;
    private int reqSize;

    private BifrostRpcRequest rpcRequest;
    private BifrostRpcResponse rpcResponse = null;

    private TransportContext netContext;


    public BifrostRpcStream( BifrostRpcRequest rpcRequest, TransportContext netContext )
    {
        this.rpcRequest = rpcRequest;
        this.netContext = netContext;
    }

    /**
     * If a response arrives while the native feedback call is running, that response is kept and
     * the feedback result is discarded. If native code returns nothing, a local failure with code
     * 5000 is used instead.
     */
    private void buildFailedResponse(int timeout, int reasonCode)
    {
        BifrostRpcResponse tempRpcResp = notifyFeedback(timeout, reasonCode);
        if (this.rpcResponse != null) {
            return;
        }

        if (tempRpcResp != null)
        {
            this.rpcResponse = tempRpcResp;
        }
        else
        {
            // internal error
            BifrostRpcResponse rpcResp = new BifrostRpcResponse();

            rpcResp.success = false;
            rpcResp.resultCode = 5000;
            rpcResp.resultMessage = "Rpc task wait timeout.";

            this.rpcResponse = rpcResp;
        }
    }

    /**
     * Reports the stream's outcome to native code, with the wait duration in milliseconds and a
     * reason code. Returns null when there is no request or when the native call throws.
     */
    private BifrostRpcResponse notifyFeedback(int timeout, int reasonCode)
    {
        if (this.rpcRequest != null)
        {
            ResultFeedback resultFeedback = new ResultFeedback();

            resultFeedback.streamId = streamId;
            resultFeedback.duration = timeout;
            resultFeedback.reasonCode = reasonCode;

            BifrostRpcResponse rpcResponse = null;
            try
            {
                rpcResponse = BifrostRpcClientNative.notifyFeedback(resultFeedback);
            }
            catch (Throwable ex)
            {
                LogUtil.error(TAG, "[notifyFeedback] Exception. ", ex);
            }

            return rpcResponse;
        }

        return null;
    }

    /**
     * Failures 1 to 4 only run a quality estimate. The fifth resets the counter to 0, queues a
     * lazy task that reports signal state and reads the QoS level, and also runs the estimate.
     * Example: five failures in a row with no success between them trigger that diagnosis exactly
     * once.
     */
    private void tryNetworkDiagnose() {
       try {
            ++BifrostRpcStream.mmtpErrorCount;
            if(BifrostRpcStream.mmtpErrorCount < 5) {
                AlipayQosService.getInstance().estimate(5000, (byte) 1);
           } else {
                BifrostRpcStream.mmtpErrorCount = 0;
               NetworkAsyncTaskExecutor.executeLazy(new Runnable() {
                   @Override
                    public void run() {
                        LogCatUtil.debug("BifrostRpcStream", "mmtpErrorCount>=5,tryNetworkDiagnose");
                        SignalStateHelper.getInstance().reportNetStateInfo();
                        AlipayQosService.getInstance().getQosLevel();
                    }
                });
                AlipayQosService.getInstance().estimate(5000, (byte) 1);
            }
       }catch(Throwable ex) {
           PrintUtils.e(ex, new StringBuilder("tryNetworkDiagnose ex:"), "BifrostRpcStream");
       }

    }

    public int getReqSize() {
        return this.reqSize;
    }

    /**
     * Synchronized so that wait here and notifyAll in receiveResponse share this object's monitor.
     * It waits at most once, and a timeout of 0 or less falls back to 40000 ms.
     */
    public synchronized BifrostRpcResponse getResponse() throws BifrostRpcException
    {
        int waitTimeout = this.timeout > 0 ? this.timeout : DEFAULT_TIMEOUT;

        try {
            if (this.rpcResponse == null) {
                wait(waitTimeout);
            }
            // A response still null after waiting means a timeout. buildFailedResponse always
            // leaves rpcResponse set, so the success check below has a response to read.
            if (this.rpcResponse == null) {
                buildFailedResponse(waitTimeout, ResultFeedback.REASON_CODE_TASK_TIMEOUT);
            }
            // Any unsuccessful response, whether delivered by the callback or built locally, is
            // thrown as BifrostRpcException carrying its result code.
            if (!this.rpcResponse.isSuccess()) {
                tryNetworkDiagnose();
                throw new BifrostRpcException(this.rpcResponse.resultCode, this.rpcResponse.resultMessage);
            }else{
                BifrostRpcStream.mmtpErrorCount = 0;
            }
        }
        catch (InterruptedException interruptedEx)
        {
            LogUtil.error(TAG, "[getResponse] InterruptedException. ", interruptedEx);
            // On interrupt, native code is told the user cancelled. A response that arrived in the
            // meantime is returned normally instead of throwing.
            BifrostRpcResponse tempResponse = notifyFeedback(waitTimeout, ResultFeedback.REASON_CODE_USER_CANCEL);

            if (this.rpcResponse != null) {
                return this.rpcResponse;
            }
            if (tempResponse != null) {
                this.rpcResponse = tempResponse;
            }
            if (this.rpcResponse != null)
            {
                LogUtil.info(TAG, "[getResponse] When interrupted exception, network error info: " +
                        "errorcode = "+this.rpcResponse.resultCode + ", errormsg = "+this.rpcResponse.resultMessage);
            }

            // Thrown with 5001 even when native feedback supplied a response; that response is
            // only logged.
            throw new BifrostRpcException(5001, "Rpc thread interrupted error.", interruptedEx);
        }
        finally
        {
            // Runs on success, failure and interrupt alike, unregistering this stream from the
            // manager.
            NetBeanFactory.getBean(BifrostRpcStreamManager.class).removeStream(this.streamId);
        }

        return this.rpcResponse;
    }

    public long getStreamId() {
        return this.streamId;
    }

    public int getTimeout()
    {
        return this.timeout;
    }

    /**
     * Called from the response callback. The response is stored before notifyAll, so getResponse
     * finds it once it wakes.
     */
    public void receiveResponse(BifrostRpcResponse rpcResponse)
    {
        this.rpcResponse = rpcResponse;

        synchronized (this)
        {
            notifyAll();
        }
        NetBeanFactory.getBean(BifrostRpcStreamManager.class).removeStream(this.streamId);
    }

    public BifrostRpcResponse sendRequest() throws BifrostRpcException
    {
        // The native call returns the stream id used to match the asynchronous response; a value
        // of -1 marks a native failure.
        this.streamId = BifrostRpcClientNative.request(this.rpcRequest);
        LogUtil.info(TAG, "[sendRequest] streamId = " + this.streamId);

        // This failure response is returned directly, without registering or waiting. It therefore
        // skips getResponse, along with its failure counter and its exception.
        if (this.streamId == -1L)
        {
            BifrostRpcResponse rpcResponse = new BifrostRpcResponse();

            rpcResponse.success = false;
            rpcResponse.resultCode = 5002;
            rpcResponse.resultMessage = "Native logic error.";

            return rpcResponse;
        }

        // Appends the stream id to the trace id and records it as RPCID. For example, "abc" with
        // stream 42 becomes "abc_42".
        if ((this.netContext != null) && (this.netContext.rpcUUID != null)) {
            this.netContext.rpcUUID = (this.netContext.rpcUUID + "_" + this.streamId);
            this.netContext.getCurrentDataContainer().putDataItem("RPCID", String.valueOf(this.streamId));
        }

        // Registered so the response callback can find this stream by its id while getResponse
        // waits.
        NetBeanFactory.getBean(BifrostRpcStreamManager.class).setStream(this.streamId, this);

        return getResponse();
    }

    public void setReqSize(int reqSize) {
        this.reqSize = reqSize;
    }

    public void setTimeout(int timeout)
    {
        this.timeout = timeout;
    }
}
