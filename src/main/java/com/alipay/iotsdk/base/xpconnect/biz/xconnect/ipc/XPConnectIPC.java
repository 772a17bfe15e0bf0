/*
 * Bridges an IXPConnect instance to other processes over one named IPC channel. init stores the
 * connection and registers this object as the channel's callback. From then on, onRecvMsg sorts
 * each incoming GeneralMessage by command number to a handler, which decodes the JSON content with
 * Gson, asks the stored connection, and replies to the same task id. notifyMessageWithIPC works
 * the other way, pushing a downstream message to listeners as command 100. uninit unregisters the
 * channel and drops the connection.
 */
package com.alipay.iotsdk.base.xpconnect.biz.xconnect.ipc;

import android.content.Context;
import android.util.Base64;

import com.alipay.android.iot.iotsdk.transport.schema.XpInformationTransferTerminalPB;
import com.alipay.iot.service.proto.General;
import com.alipay.iot.service.rpc.INanoRpcServiceCallback;
import com.alipay.iot.service.rpc.RpcRegister;
import com.alipay.iot.service.rpc.RpcService;
import com.alipay.iotsdk.base.xpconnect.api.IXPConnect;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.google.gson.Gson;
import com.google.protobuf.GeneratedMessageV3;

@MpaasClassInfo(ExportJarName = "biz",BundleName = "iotsdk-base-xpconnect", Level="base-component", Product = "IoTSDK-Base")
public class XPConnectIPC implements INanoRpcServiceCallback {
    /**
     * Channel name shared by registration, unregistration, pushes, replies and the filter in
     * onRecvMsg, so all of these must use the same value.
     */
    private static final String CMD_XP_IPC = "cmdXpIpc";
    /**
     * Request command numbers; each reply carries the same number as its request.
     */
    private static final int CMD_GET_DEVICE_ACTIVATION = 1;
    private static final int CMD_PUBLISH = 2;
    private static final int CMD_GET_PK = 3;
    private static final int CMD_PUBLISH_EX = 4;

    /**
     * Command number used only for pushes from notifyMessageWithIPC, outside the 1 to 4 request
     * range.
     */
    private static final int CMD_ON_MESSAGE = 100;

    private Context mContext = null;
    private IXPConnect mIXPConnect = null;

    public XPConnectIPC(Context appContext) {
        this.mContext = appContext;
    }

    /**
     * The connection is stored before registering, so a request that arrives right after
     * registration already sees it. Always returns true.
     */
    public boolean init( IXPConnect xpConnect ) {
        this.mIXPConnect = xpConnect;
        // RPC通道
        RpcRegister.registerIpcService(CMD_XP_IPC, this, General.GeneralMessage.class);
        return true;
    }

    /**
     * Handlers run after this point find a null connection and reply with default values.
     */
    public void uninit() {
        RpcRegister.unregisterIpcService(CMD_XP_IPC);
        this.mIXPConnect = null;
    }

    /**
     * The message carries the payload as body plus the whole serialized request as Base64 in the
     * evertything field, so a receiver can rebuild the full protobuf. Flag 0 is Base64.DEFAULT,
     * which breaks the output into lines.
     */
    public void notifyMessageWithIPC( String oriMethod, XpInformationTransferTerminalPB.XpInformationTransferTerminalRequest informationTransferTerminalRequest ) {
        DownMessage downMessage = new DownMessage();
        downMessage.method = oriMethod;
        downMessage.body = informationTransferTerminalRequest.getPayload();
        String encodeString = Base64.encodeToString(informationTransferTerminalRequest.toByteArray(), 0);
        downMessage.evertything = encodeString;
        RpcService.publishIpcMsg(CMD_XP_IPC, General.GeneralMessage.newBuilder()
                .setCmd(CMD_ON_MESSAGE)
                .setContent(new Gson().toJson(downMessage))
                .build());
    }

    @Override
    public void onRecvMsg(String rpcName, int taskId, GeneratedMessageV3 request) {
        if (rpcName.compareTo(CMD_XP_IPC) != 0) {
            return;
        }

        General.GeneralMessage message = (General.GeneralMessage)request;
        if (message == null) {
            return;
        }

        message.getCmd();
        switch (message.getCmd()) {
            case CMD_GET_DEVICE_ACTIVATION: {
                onGetDeviceActivation(taskId,  message.getContent());
                break;
            }
            case CMD_PUBLISH: {
                onPublish(taskId, message.getContent());
                break;
            }
            case CMD_GET_PK: {
                onGetPK(taskId, message.getContent());
                break;
            }
            case CMD_PUBLISH_EX: {
                onPublishEx(taskId, message.getContent());
                break;
            }
            default: {
                break;
            }
        }
    }

    /**
     * The parsed request is not read. With no connection attached, isActivated keeps its initial
     * value.
     */
    private void onGetDeviceActivation( int taskid, String content ) {
        GetDeviceActivationRequest request = new Gson().fromJson(content, GetDeviceActivationRequest.class);
        GetDeviceActivationResponse response = new GetDeviceActivationResponse();
        if (mIXPConnect != null) {
            response.isActivated = mIXPConnect.isActivated();
        }

        RpcService.sendIpcRspForReq(CMD_XP_IPC, taskid, General.GeneralMessage.newBuilder()
                .setCmd(CMD_GET_DEVICE_ACTIVATION)
                .setContent(new Gson().toJson(response))
                .build());
    }

    private void onGetPK( int taskid, String content ) {
        GetProductKeyResponse response = new GetProductKeyResponse();
        if (mIXPConnect != null) {
            // A null product key becomes "", so the JSON holds an empty string instead of dropping
            // the field, as Gson does with nulls by default.
            response.productKey = mIXPConnect.getProductKey() != null ? mIXPConnect.getProductKey() : "";
        }

        RpcService.sendIpcRspForReq(CMD_XP_IPC, taskid, General.GeneralMessage.newBuilder()
                .setCmd(CMD_GET_PK)
                .setContent(new Gson().toJson(response))
                .build());
    }

    /**
     * The reply always says true, whatever publish does and even when no connection is attached.
     */
    private void onPublish( int taskid, String content ) {
        PublishRequest request = new Gson().fromJson(content, PublishRequest.class);

        if (mIXPConnect != null) {
            mIXPConnect.publish(request.method, request.body, request.sessionId, request.header);
        }

        PublishResponse response = new PublishResponse();
        response.result = true;
        RpcService.sendIpcRspForReq(CMD_XP_IPC, taskid, General.GeneralMessage.newBuilder()
                .setCmd(CMD_PUBLISH)
                .setContent(new Gson().toJson(response))
                .build());
    }

    /**
     * The result comes from publish(protoString). Without a connection it keeps the response's
     * initial value.
     */
    private void onPublishEx( int taskid, String content ) {
        PublishExRequest request = new Gson().fromJson(content, PublishExRequest.class);

        PublishResponse response = new PublishResponse();
        if (mIXPConnect != null) {
            boolean result = this.mIXPConnect.publish(request.protoString);
            response.result = result;
        }
        RpcService.sendIpcRspForReq(CMD_XP_IPC, taskid, General.GeneralMessage.newBuilder()
                .setCmd(CMD_PUBLISH_EX)
                .setContent(new Gson().toJson(response))
                .build());
    }
}
