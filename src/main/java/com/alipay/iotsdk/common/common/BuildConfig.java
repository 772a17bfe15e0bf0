package com.alipay.iotsdk.common.common;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "api", BundleName = "iotsdk-common-common", Product = "IoTSDK-Core", Level = "lib")
public final class BuildConfig {
    public static final String APPLICATION_ID = "com.alipay.iotsdk.common.common";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0.0";

    public static final boolean DEBUG = false;
    public static final String BUNDLE_VERSION = "1.10.1.241223113149";
    public static final String BUNDLE_NAME = "iotsdk-common-common";
}
