/*
 * Builds an MqttPublishInfo from a builder and hands it to the BioNetworkService obtained from
 * SdkServiceManager for publishing. buildPublishInfo copies the builder's settings, merges headers
 * and serializes the payload as a protobuf lite message, and publishXpMessageTransferUpstream
 * supplies the fixed upstream transfer topic.
 */
package com.alipay.android.iot.iotsdk.transport.mqtt.xconnect;

import com.alipay.android.iot.iotsdk.transport.mqtt.api.MqttPublishInfo;
import com.alipay.android.iot.iotsdk.transport.mqtt.api.MqttPublishInfoBuilder;
import com.alipay.android.iot.iotsdk.transport.schema.XpInformationTransferPB;
import com.alipay.iotsdk.common.util.AlipayIoTLogger;
import com.alipay.iotsdk.common.util.SdkUtils;
import com.alipay.iotsdk.main.framework.api.SdkServiceManager;
import com.alipay.iotsdk.main.network.api.rpc.BioNetworkService;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.google.protobuf.MessageLite;

import java.util.HashMap;
import java.util.Map;

@MpaasClassInfo(BundleName = "iotsdk-base-xpconnect", ExportJarName = "unknown", Level = "base-component", Product = "IoTSDK-Base")
public class MqttPublishService {

    private static MqttPublishInfo buildPublishInfo(String topic, MqttPublishInfoBuilder<?> infoBuilder) {
        Map<String, String> actualHeaders = new HashMap<>();

        MqttPublishInfo publishInfo = new MqttPublishInfo();
        publishInfo.setTopic(topic);
        // A topic containing %s is flagged as a pattern topic; the topic passed by
        // publishXpMessageTransferUpstream has two placeholders, so it is always flagged.
        publishInfo.setPatternTopic(topic.contains("%s"));
        publishInfo.setBizReqId(infoBuilder.getBizReqId());
        publishInfo.setQos(infoBuilder.getQos());
        publishInfo.setRetained(infoBuilder.isRetained());

        // Builder headers are copied into a new map, so the header added below never changes the
        // builder's own map; null builder headers leave the map empty.
        if (infoBuilder.getHeaders() != null)
            actualHeaders.putAll(infoBuilder.getHeaders());


        // Only network env value 3 adds the sofa-group-name header, set from getSofaConfig and
        // overwriting any builder header with that key.
        if (SdkUtils.getSdkNetworkEnv() == 3) {
            AlipayIoTLogger.d("MqttPublishService", " sofa: " + SdkUtils.getSofaConfig(), new Object[0]);
            actualHeaders.put("sofa-group-name", SdkUtils.getSofaConfig());
            AlipayIoTLogger.d("sdk_message", "sofa-group-name = " + SdkUtils.getSofaConfig(), new Object[0]);
        }


        publishInfo.setHeaders(actualHeaders);
        // The payload must implement MessageLite; any other type throws ClassCastException here.
        publishInfo.setPayload(((MessageLite)infoBuilder.getPayload()).toByteArray());
        return publishInfo;
    }

    public static void publishXpMessageTransferUpstream(MqttPublishInfoBuilder<XpInformationTransferPB.XpInformationTransferServerRequest> infoBuilder) {
        SdkServiceManager manager = SdkServiceManager.getInstance();
        // A missing manager or service makes the publish a silent no-op with no log.
        if (manager == null) return;

        BioNetworkService bioNetworkService = manager.getService(BioNetworkService.class);
        if (bioNetworkService == null) return;

        bioNetworkService.publish(buildPublishInfo("%s/%s/xp/message/transfer/upstream", infoBuilder));
    }

}
