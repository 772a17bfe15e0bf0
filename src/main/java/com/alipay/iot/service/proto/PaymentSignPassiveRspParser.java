/*
 * Serves as PaymentSignPassiveRsp.PARSER, so the static parseFrom methods and Builder.mergeFrom
 * all reach parsePartialFrom, which hands the stream to the message's tag-reading constructor.
 */
package com.alipay.iot.service.proto;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

@MpaasClassInfo(BundleName = "iotsdk-main-framework", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public final class PaymentSignPassiveRspParser extends AbstractParser<PaymentSign.PaymentSignPassiveRsp> {
    @Override
    public final PaymentSign.PaymentSignPassiveRsp parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        // The null argument only selects the public constructor overload; on malformed input the
        // exception it throws carries the partly filled message.
        return new PaymentSign.PaymentSignPassiveRsp(codedInputStream, extensionRegistryLite, null);
    }
}
