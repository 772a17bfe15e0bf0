/*
 * Wraps one CLRemoteRocketView so callers can start an app in it, fire events, post messages and
 * destroy it, with every view call treating a return code of 0 as success. An optional
 * RemoteViewController, set through setRemoteViewCallbackWrapper, is told about timing: startApp
 * starts its render timeout. Once the controller reports the view as rendered, a successful
 * AppShow or AppHide event starts or cancels its resume timeout, and a failed one is reported as a
 * render error with the remote-view sub code. destroy unregisters the delegate from
 * RemoteViewRegistry, releases the controller and then destroys the view.
 */
package com.alipay.iot.bpaas.api.remote;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alipay.iot.bpaas.api.internal.BpaaSLog;
import com.alipay.iot.bpaas.api.internal.RemoteViewController;
import com.alipay.iot.bpaas.api.internal.RemoteViewRegistry;
import com.alipay.iot.bpaas.api.internal.RemoteViewStartAppRequest;
import com.alipay.iot.bpaas.api.service.BPaaSResponse;
import com.alipay.iot.iotiny.cl.ICLRocket;
import com.alipay.iot.iotiny.cl.remote.CLRemoteRocketView;

/**
 * remote View Delegate
 */
public class BPaaSRemoteViewDelegate {

    public static final String EVENT_APP_SHOW = "AppShow";

    public static final String EVENT_APP_HIDE = "AppHide";

    public CLRemoteRocketView remoteView;

    public RemoteViewController callbackWrapper;

    /**
     * Built once in the constructor from the view's rocket id and used as the log tag for every
     * message of this instance.
     */
    public final String tag;

    /**
     * Written only by startApp: true when the view's startApp returned 0, and false otherwise or
     * when there is no view.
     */
    public boolean started = false;

    public BPaaSRemoteViewDelegate(CLRemoteRocketView remoteView) {
        this.remoteView = remoteView;
        // The rocket id is read here, so a null remoteView argument throws NullPointerException at
        // construction even though the other methods check remoteView for null.
        tag = "BPaaSRemoteViewDelegate(" + this.remoteView.getRemoteRocketId() + ")";
    }

    /**
     * 销毁RemoteView
     *
     * @return 是否成功
     */
    public boolean destroy() {
        BpaaSLog.info2(tag, "destroy");
        // Unregistering and releasing the controller come before the view checks, so they happen
        // even when the view is null or not legal and the method returns false.
        RemoteViewRegistry.getInstance().unregister(this);
        if (callbackWrapper != null) {
            callbackWrapper.release();
            // Clearing the controller makes later fireEvent calls treat the view as not rendered
            // and skip all timeout and error callbacks.
            callbackWrapper = null;
        }
        if (remoteView != null && remoteView.isLegal()) {
            // Returns true only when the view's own destroy reports 0.
            return remoteView.destroy() == 0;
        }
        return false;
    }

    /**
     * 发射事件到RemoteView中
     *
     * @param eventName  事件名称
     * @param paramsJson 事件对象
     * @return 是否成功
     */
    public boolean fireEvent(String eventName, String paramsJson) {
        BpaaSLog.info2(tag, "fireEvent eventName:" + eventName + ",paramsJson:" + paramsJson);
        if (remoteView != null && remoteView.isLegal()) {
            // 回调为空时不进行后续操作
            boolean isRendered = callbackWrapper == null ? false : callbackWrapper.isRendered();
            int errorCode = remoteView.fireEvent(eventName, paramsJson);
            boolean success = errorCode == 0;
            // Example: after rendering, fireEvent("AppShow", json) returning 0 starts the resume
            // timeout, while a return of -1 reports onRemoveViewRenderError(E70000, -1, "fireEvent
            // fail"); any other event name only yields the boolean result.
            if (isRendered && TextUtils.equals(EVENT_APP_SHOW, eventName)) {
                if (success) {
                    if (callbackWrapper != null) {
                        callbackWrapper.startResumeTimeout();
                    }
                } else {
                    if (callbackWrapper != null) {
                        callbackWrapper.onRemoveViewRenderError(BPaaSResponse.ECODE_REMOTE_VIEW_ERROR, errorCode, "fireEvent fail");
                    }
                }
            }
            // AppHide mirrors AppShow, except that success cancels the resume timeout instead of
            // starting it.
            if (isRendered && TextUtils.equals(EVENT_APP_HIDE, eventName)) {
                if (success) {
                    if (callbackWrapper != null) {
                        callbackWrapper.cancelResumeTimeout();
                    }
                } else {
                    if (callbackWrapper != null) {
                        callbackWrapper.onRemoveViewRenderError(BPaaSResponse.ECODE_REMOTE_VIEW_ERROR, errorCode, "fireEvent fail");
                    }
                }
            }
            return success;
        } else {
            BpaaSLog.warn2(tag, "RemoteView is wrong");
        }
        return false;
    }

    /**
     * 获取加载好的RemoteView的View
     *
     * @return RemoteView的View
     */
    public View getView() {
        if (remoteView != null) {
            // The remote view is itself a View, so it is returned directly for the caller to place
            // in a layout.
            return remoteView;
        }
        return null;
    }

    /**
     * 发送消息到RemoteView
     *
     * @param messageEvent  消息事件名称
     * @param messageBundle 消息数据对象
     * @return 是否成功
     */
    public boolean postMessageToLocal(String messageEvent, Bundle messageBundle) {
        BpaaSLog.info2(tag, "postMessageToLocal eventName:" + messageEvent + ",bundle:" + messageBundle);
        if (remoteView != null && remoteView.isLegal()) {
            // True only when the view's postMessage returns 0; a null or non-legal view gives
            // false without logging.
            return remoteView.postMessage(messageEvent, messageBundle) == 0;
        } else {
            return false;
        }
    }

    public void setRemoteViewCallbackWrapper(RemoteViewController callbackWrapper) {
        this.callbackWrapper = callbackWrapper;
    }

    /**
     * 启动RemoteRocket
     */
    public boolean startApp(RemoteViewStartAppRequest request) {
        BpaaSLog.info2(tag, "startApp request:" + request);
        // At least one of appId or schema must be non-empty; if both are null or empty it returns
        // false before touching the view. The request itself must not be null.
        if (TextUtils.isEmpty(request.getAppId()) && TextUtils.isEmpty(request.getSchema())) {
            BpaaSLog.info2(tag, "no appId or schema set");
            return false;
        }
        if (remoteView != null) {
            // Copies the four request fields into the rocket's own request type; schema goes into
            // the field named scheme.
            ICLRocket.StartAppRequest startAppRequest = new ICLRocket.StartAppRequest();
            startAppRequest.appId = request.getAppId();
            startAppRequest.scheme = request.getSchema();
            startAppRequest.startParamsJsonStr = request.getStartParams();
            startAppRequest.extParamsJsonStr = request.getExtParams();
            int errorCode = remoteView.startApp(startAppRequest);
            if (this.callbackWrapper != null) {
                // The render timeout starts whenever a controller is set, whether or not the view
                // accepted the start.
                this.callbackWrapper.startRenderTimeout();
            }
            this.started = errorCode == 0;
        } else {
            BpaaSLog.warn2(tag, "RemoteView is wrong");
            this.started = false;
        }
        BpaaSLog.info2(tag, "startApp end result:" + this.started);
        return started;
    }

}
