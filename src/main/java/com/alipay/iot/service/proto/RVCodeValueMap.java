/*
 * Backs RVCode.internalGetValueMap, turning wire numbers into RVCode constants; numbers outside 0
 * to 5, such as 7, give null.
 */
package com.alipay.iot.service.proto;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.google.protobuf.Internal;

@MpaasClassInfo(BundleName = "iotsdk-main-framework", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public final class RVCodeValueMap implements Internal.EnumLiteMap<PaymentSign.RVCode> {
    @Override
    public final PaymentSign.RVCode findValueByNumber(int i) {
        return PaymentSign.RVCode.forNumber(i);
    }
}
