package com.alipay.iotsdk.main.secure.api;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Automatically generated file. DO NOT MODIFY
 */
@MpaasClassInfo(BundleName = "iotsdk-main-secure", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String BUNDLE_NAME = "iotsdk-main-secure";
  public static final String BUNDLE_VERSION = "1.10.1.250429181342";
  public static final String APPLICATION_ID = "com.alipay.iotsdk.main.secure.api";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
}
