/*
 * Sends an HTTP-style RPC request over the Bifrost native channel and turns the result into an
 * Apache HttpResponse. execute adds a device id header when the app-info callback supplies one,
 * and builds a map of extra parameters from the operation type, content type, sign tag,
 * compression flag and timeout. It passes the headers and that map to a BifrostRpcStream, which
 * blocks until the native response arrives. handleResponse then copies the response's status,
 * headers and body into an HttpResponse, and stream failures are rethrown as HttpException with a
 * code chosen from the native error code. Request and response sizes are recorded in the transport
 * context's data container.
 */
package com.alipay.android.iot.iotsdk.transport.rpc.bifrost;

import android.support.v4.media.i_2;
import android.text.TextUtils;

import com.alipay.android.iot.iotsdk.transport.bifrost.api.BifrostAppInfoCallback;
import com.alipay.android.iot.iotsdk.transport.bifrost.jni.BifrostActivateNative;
import com.alipay.android.iot.iotsdk.transport.common.CommonUtil;
import com.alipay.android.iot.iotsdk.transport.common.LogUtil;
import com.alipay.android.iot.iotsdk.transport.rpc.jni.BifrostRpcRequest;
import com.alipay.android.iot.iotsdk.transport.rpc.jni.BifrostRpcResponse;
import com.alipay.mobile.common.transport.TransportStrategy;
import com.alipay.mobile.common.transport.context.TransportContext;
import com.alipay.mobile.common.transport.http.HttpException;
import com.alipay.mobile.common.transport.http.HttpUrlRequest;
import com.alipay.mobile.common.transport.utils.LogCatUtil;
import com.alipay.mobile.common.transport.utils.RetryService;
import com.alipay.mobile.common.transport.utils.StringUtils;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import lombok.SneakyThrows;

import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.entity.InputStreamEntity;
import org.apache.http.message.BasicHttpResponse;

@MpaasClassInfo(BundleName = "iotsdk-main-network", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public class BifrostRpcClient
{
    private static final String TAG = "BifrostRpcClient";
    private static BifrostRpcClient defaultBifrostRpcClient;


    /**
     * Builds only the status line and headers: the status is 304 when the Result-Status header
     * equals "8001", otherwise 200. Header entries whose key is null or empty are dropped.
     */
    private BasicHttpResponse createBasicHttpResponse( BifrostRpcResponse rpcResponse )
    {
        Map<String, String> headerMap = rpcResponse.getHeadersMap();

        final BasicHttpResponse httpResponse;
        if (headerMap != null && TextUtils.equals(headerMap.get("Result-Status"), "8001"))
            httpResponse = new BasicHttpResponse(HttpVersion.HTTP_1_1, 304, "Not Modified");
        else
            httpResponse = new BasicHttpResponse(HttpVersion.HTTP_1_1, 200, "OK");

        if (headerMap != null && !headerMap.isEmpty())
        {
            Iterator iter = headerMap.entrySet().iterator();
            while (iter.hasNext())
            {
                Map.Entry entry = (Map.Entry)iter.next();
                if (TextUtils.isEmpty((String)entry.getKey())) {
                    continue;
                }
                httpResponse.addHeader((String)entry.getKey(), (String)entry.getValue());
            }
        }
        return httpResponse;
    }

    /**
     * Lazily creates one shared client. The second null check inside the class lock stops two
     * threads that both saw null from each creating an instance.
     */
    public static final BifrostRpcClient getInstance()
    {
        if (defaultBifrostRpcClient != null) {
            return defaultBifrostRpcClient;
        }
        synchronized (BifrostRpcClient.class)
        {
            if (defaultBifrostRpcClient != null) {
                return defaultBifrostRpcClient;
            }
            defaultBifrostRpcClient = new BifrostRpcClient();
            return defaultBifrostRpcClient;
        }
    }

    /**
     * Adds the body as a stream entity unless the response maps to 304 and its body is empty. A
     * 304 with no bytes therefore has no entity, while a 200 always gets one, even of length zero.
     */
    private HttpResponse handleResponse( BifrostRpcResponse rpcResponse )
    {
        BasicHttpResponse httpResponse = createBasicHttpResponse(rpcResponse);
        boolean isNeedEntity = true;

        if (httpResponse.getStatusLine().getStatusCode() == 304)
        {
            if (rpcResponse.body.length <= 0) {
                isNeedEntity = false;
            }
        }

        if (isNeedEntity)
        {
            InputStream responseStream = new ByteArrayInputStream(rpcResponse.body);
            InputStreamEntity rpcResponseEntity = new InputStreamEntity(responseStream, rpcResponse.body.length);
            httpResponse.setEntity(rpcResponseEntity);
        }

        return httpResponse;
    }

    /**
     * Lets checked exceptions, such as the rethrown IOException, leave execute without a throws
     * clause.
     */
    @SneakyThrows
    public HttpResponse execute(HttpUrlRequest request, TransportContext netContext)
    {
        // The Did headers added below go into this list, which is later converted into
        // rpcRequest.headersStrings for the native side.
        List headers = request.getHeaders();

        // Reading the device id has its own try block, so a failing app-info callback is only
        // logged. The request still goes out, just without the Did header.
        try {
            if (BifrostActivateNative.bifrostAppInfoCallback != null) {
                String did = BifrostActivateNative.bifrostAppInfoCallback.getDeviceId();
                if (!TextUtils.isEmpty(did)) {
                    CommonUtil.setHeaderValue(headers, "Did", did);
                    CommonUtil.setHeaderValue(headers, ExtParamsConst.KEY_JAVA_SET_DID, "1");
                }
            }
        } catch (Throwable e) {
            i_2.e(e, new StringBuilder("bifrost rpc get appid error "), TAG);
        }

        Map<String, String> extParamsMap = new HashMap<String, String>();
        String type = CommonUtil.findHttpHeaderValue(headers, "Operation-Type");
        extParamsMap.put(ExtParamsConst.KEY_OPERATION_TYPE, type);
        // The request is marked retryable only when RetryService accepts both the operation type
        // and the request's allowRetry flag.
        if (RetryService.getInstance().isSupportResend(type, request.allowRetry)) {
            extParamsMap.put(ExtParamsConst.KEY_RETRYABLE, ExtParamsConst.VALUE_TRUE);
        }
        if (TransportStrategy.isSupportShortLink(type)) {
            extParamsMap.put("SUPPORTSHORTLINK", "1");
        }

        if (!TextUtils.isEmpty(netContext.rpcUUID)) {
            extParamsMap.put("TRACEID", netContext.rpcUUID);
        }

        String reqContentType = CommonUtil.findHttpHeaderValue(headers, "Content-Type");
        // Only an exact "application/protobuf" content type selects the protobuf marker. Any other
        // value, including a missing header, is sent as JSON.
        if (TextUtils.equals(reqContentType, "application/protobuf")) {
            extParamsMap.put(ExtParamsConst.KEY_CONTENT_TYPE, ExtParamsConst.VALUE_CONTENT_TYPE_PB);
        } else {
            extParamsMap.put(ExtParamsConst.KEY_CONTENT_TYPE, ExtParamsConst.VALUE_CONTENT_TYPE_JSON);
        }

        // need sign
        if (StringUtils.equals(request.getTag("isNeedSign"), "true")) {
            extParamsMap.put(ExtParamsConst.KEY_DATA_SIGN, "true");
        }

        Boolean compress = request.isCompress();
        // Compression is disabled only on an explicit false; a null flag leaves the native default
        // in place.
        if (compress != null && compress == false)
        {
            LogCatUtil.info(TAG, "do not compress, disable bifrost compress");
            extParamsMap.put(ExtParamsConst.KEY_DIS_COMPRESS, "true");
        }

        long timeout = request.mTimeout;
        // A zero or negative mTimeout is not passed on. The stream's own wait timeout is never set
        // here, so getResponse waits its 40000 ms default.
        if (timeout > 0) {
            extParamsMap.put(ExtParamsConst.KEY_DATA_TIMEOUT, String.valueOf(timeout));
        }

        BifrostRpcRequest rpcRequest = new BifrostRpcRequest();
        rpcRequest.body = request.getReqData();
        rpcRequest.extParams = CommonUtil.convertHeadersMapToStrings(extParamsMap);
        rpcRequest.headersStrings = CommonUtil.convertHttpHeaderListToStrings(headers);
        // The request size is recorded before sending; the response size is recorded only after a
        // successful response comes back.
        recordMonitorLogs(netContext, rpcRequest);
        BifrostRpcStream rpcStream = new BifrostRpcStream(rpcRequest, netContext);

        try
        {
            LogUtil.info(TAG, "[execute] Start request. " +
                    "requestHeaders size = " + headers.size() +
                    ", body len = " + rpcRequest.body.length +
                    ", headers: "+ Arrays.toString(rpcRequest.headersStrings));

            // Blocks the calling thread until the response callback delivers a result or the
            // stream's wait times out.
            BifrostRpcResponse rpcResponse = rpcStream.sendRequest();
            recordMonitorLogs(netContext, rpcResponse);
            HttpResponse httpResponse = handleResponse(rpcResponse);

            return httpResponse;
        }
        catch (BifrostRpcException rpcEx)
        {
            // Native error codes map to HttpException codes: 5001 (the stream thread was
            // interrupted) to 13, 5002 to 0, 5003 to 2 and 5004 to 4. Any other code, such as 5000
            // for a wait timeout, also becomes 4, but with the exception's toString as its
            // message.
            if (rpcEx.errorCode == 5001) {
                throw new HttpException(Integer.valueOf(13), rpcEx.errorMessage, rpcEx);
            }
            if (rpcEx.errorCode == 5002) {
                throw new HttpException(Integer.valueOf(0), rpcEx.errorMessage);
            }
            if (rpcEx.errorCode == 5003) {
                throw new HttpException(Integer.valueOf(2), rpcEx.errorMessage);
            }
            if (rpcEx.errorCode == 5004) {
                throw new HttpException(Integer.valueOf(4), rpcEx.errorMessage, rpcEx);
            }

            throw new HttpException(Integer.valueOf(4), rpcEx.toString(), rpcEx);
        } catch (IOException ioEx) {
            throw ioEx;
        }
    }

    private void recordMonitorLogs( TransportContext netContext, BifrostRpcRequest request )
    {
        // A null request body leaves REQ_SIZE unrecorded.
        if (request.body != null) {
            netContext.getCurrentDataContainer().putDataItem("REQ_SIZE", Integer.toString(request.body.length));
        }
    }

    private void recordMonitorLogs( TransportContext netContext, BifrostRpcResponse response )
    {
        // A failed response leaves RES_SIZE unrecorded even if it carries a body.
        if (response.isSuccess())
        {
            if (response.body != null) {
                netContext.getCurrentDataContainer().putDataItem("RES_SIZE", Integer.toString(response.body.length));
            }
        }
    }
}
