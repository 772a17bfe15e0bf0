/*
 * Loads native code on init: first the tsSDK library, then the SE libraries through SEEnvChecker.
 * uninit does nothing.
 */
package com.alipay.iotsdk.main.secure.biz.adapter;

import android.content.Context;

import com.alipay.iot.tssdk.SEEnvChecker;
import com.alipay.iotsdk.main.framework.api.adapter.ISecurityBundleAdapter;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "iotsdk-main-secure", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public class SecurityBundleAdapter implements ISecurityBundleAdapter {
    private Context mContext;
    private static final String TAG = "SecurityBundleAdapter";
    @Override
    public void init(Context context) {
        mContext = context;
        // Loaded ahead of LoadSELibs; System.loadLibrary throws UnsatisfiedLinkError when the
        // library is missing, and init does not catch it.
        System.loadLibrary("tsSDK");
        SEEnvChecker.LoadSELibs();
    }

    @Override
    public void uninit() {

    }
}
