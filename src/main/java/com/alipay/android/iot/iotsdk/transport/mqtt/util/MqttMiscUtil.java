/*
 * Converts between the public MQTT info objects and the jni model objects field by field, in both
 * directions: subscribe and publish infos become models, and arrived-message and publish-result
 * models become infos. Publish-side header maps are flattened to a string array through
 * CommonUtil, and arrived string arrays are expanded back into a map the same way.
 * getCallbackMessageClass reads by reflection the type argument a callback declares on its
 * onReceivedessage parameter, so a caller learns which payload class to produce. Every method is
 * static and keeps no state.
 */
package com.alipay.android.iot.iotsdk.transport.mqtt.util;

import com.alipay.android.iot.iotsdk.transport.common.CommonUtil;
import com.alipay.android.iot.iotsdk.transport.mqtt.api.MqttMessageCallback;
import com.alipay.android.iot.iotsdk.transport.mqtt.api.MqttPublishInfo;
import com.alipay.android.iot.iotsdk.transport.mqtt.api.MqttPublishResultInfo;
import com.alipay.android.iot.iotsdk.transport.mqtt.api.MqttReceivedMessageInfo;
import com.alipay.android.iot.iotsdk.transport.mqtt.api.MqttSubscribeInfo;
import com.alipay.android.iot.iotsdk.transport.mqtt.jni.MqttArrivedMessageModel;
import com.alipay.android.iot.iotsdk.transport.mqtt.jni.MqttPublishModel;
import com.alipay.android.iot.iotsdk.transport.mqtt.jni.MqttPublishResultModel;
import com.alipay.android.iot.iotsdk.transport.mqtt.jni.MqttSubscribeModel;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;

@MpaasClassInfo(ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core", BundleName = "iotsdk-main-network")
public class MqttMiscUtil {

    /**
     * Copies qos, topic and the pattern flag; subscribeInfo must not be null, since it is
     * dereferenced at once.
     */
    public static final MqttSubscribeModel convert(MqttSubscribeInfo subscribeInfo) {
        MqttSubscribeModel mqttSubscribeModel = new MqttSubscribeModel();
        mqttSubscribeModel.qos = subscribeInfo.getQos();
        mqttSubscribeModel.topic = subscribeInfo.getTopic();
        mqttSubscribeModel.patternTopic = subscribeInfo.isPatternTopic();

        return mqttSubscribeModel;
    }

    /**
     * getDeclaredMethod sees only methods declared on the callback's own runtime class, so a
     * callback that merely inherits onReceivedessage makes this throw NoSuchMethodException.
     */
    public static final Class getCallbackMessageClass(MqttMessageCallback mqttMessageCallback) throws NoSuchMethodException {
        Type messageInfo = mqttMessageCallback.getClass()
                .getDeclaredMethod("onReceivedessage", MqttReceivedMessageInfo.class)
                .getGenericParameterTypes()[0];
        if (messageInfo instanceof ParameterizedType) {
            ParameterizedType pt = (ParameterizedType)messageInfo;
            // Takes the first type argument, e.g. a parameter declared as
            // MqttReceivedMessageInfo<SomeProto> yields SomeProto.class as the result.
            Type genericTypes = pt.getActualTypeArguments()[0];
            if (genericTypes instanceof GenericArrayType) {
                // 匹配类型为Generic,而且是数组类型
                GenericArrayType gat = (GenericArrayType)genericTypes;
                Type gt = gat.getGenericComponentType();
                // Only a byte component is accepted, returning byte[].class; a generic array of
                // any other component type throws IllegalArgumentException.
                if (gt == byte.class) {
                    return byte[].class;
                } else {
                    throw new IllegalArgumentException("Unsupported generic types In the onReceivedessage method, " +
                            "the illegal types are: " + gt.toString() + "[]");
                }
            } else {
                return (Class) genericTypes;
            }
        } else {
            // Reached when the parameter is the raw MqttReceivedMessageInfo with no type argument,
            // so no payload class can be read.
            throw new IllegalArgumentException("Unknown MqttReceivedMessageInfo.");
        }
    }

    public static final MqttReceivedMessageInfo convert(MqttArrivedMessageModel arrivedMessageModel) {
        MqttReceivedMessageInfo receivedMessageInfo = new MqttReceivedMessageInfo();

        receivedMessageInfo.setQos(arrivedMessageModel.qos);
        receivedMessageInfo.setDup(arrivedMessageModel.dup);
        receivedMessageInfo.setMsgid(arrivedMessageModel.msgid);
        receivedMessageInfo.setRetained(arrivedMessageModel.retained);
        receivedMessageInfo.setTopicName(arrivedMessageModel.topicName);
        receivedMessageInfo.setTraceId(arrivedMessageModel.traceId);

        receivedMessageInfo.setBizReqId(arrivedMessageModel.bizReqId);
        // Headers are parsed only when the array has at least one element; the target is the map
        // returned by getHeaders, with no setter call afterwards.
        String[] headersStrings = arrivedMessageModel.headersStrings;
        if (null != headersStrings && headersStrings.length >= 1) {
            Map<String, String> result = receivedMessageInfo.getHeaders();
            CommonUtil.convertHeadersStrings2Map(headersStrings, result);
        }
        return receivedMessageInfo;
    }

    public static final MqttPublishResultInfo convert(MqttPublishResultModel publishResultModel) {
        MqttPublishResultInfo publishResultInfo = new MqttPublishResultInfo();
        publishResultInfo.setDeliveryToken(publishResultModel.deliveryToken);
        publishResultInfo.setErrorCode(publishResultModel.errorCode);
        publishResultInfo.setPublishSuccess(publishResultModel.publishSuccess);

        return publishResultInfo;
    }

    public static final MqttPublishModel convert(MqttPublishInfo publishInfo) {
        MqttPublishModel publishModel = new MqttPublishModel();

        publishModel.payload = publishInfo.getPayload();
        publishModel.qos = publishInfo.getQos();
        publishModel.retained = publishInfo.isRetained();
        publishModel.topicName = publishInfo.getTopic();
        publishModel.patternTopic = publishInfo.isPatternTopic();

        publishModel.bizReqId = publishInfo.getBizReqId();
        // A null or empty header map leaves headersStrings unset, and so does a conversion result
        // with fewer than two strings.
        Map<String, String> headers = publishInfo.getHeaders();
        if (null != headers && !headers.isEmpty()) {
            String[] headersStrings = CommonUtil.convertHeadersMapToStrings(headers);
            if (null!= headersStrings && headersStrings.length >= 2) {
                publishModel.headersStrings = headersStrings;
            }
        }

        return publishModel;
    }
}
