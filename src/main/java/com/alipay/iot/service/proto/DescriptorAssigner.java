/*
 * Receives the file descriptor built from PaymentSign's embedded schema and stores it in
 * PaymentSign.descriptor, where getDescriptor and the message descriptor lookups read it.
 */
package com.alipay.iot.service.proto;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;

@MpaasClassInfo(BundleName = "iotsdk-main-framework", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public final class DescriptorAssigner implements Descriptors.FileDescriptor.InternalDescriptorAssigner {
    @Override
    public final ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor fileDescriptor) {
        // This runs inside internalBuildGeneratedFileFrom, before PaymentSign's static initializer
        // calls getDescriptor(); until then that call returns null.
        PaymentSign.descriptor = fileDescriptor;
        // Null tells the protobuf runtime there is no extension registry to apply.
        return null;
    }
}
