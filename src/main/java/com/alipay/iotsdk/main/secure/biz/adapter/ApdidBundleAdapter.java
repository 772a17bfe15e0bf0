/*
 * Stores the Context on init and has the IoTClient instance for it load its native library; uninit
 * fetches the client again with that stored Context and calls unregisterTaOta.
 */
package com.alipay.iotsdk.main.secure.biz.adapter;

import android.content.Context;

import com.alipay.deviceid.apdid.IoTClient;
import com.alipay.iotsdk.main.framework.api.adapter.IApdidBundleAdapter;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "iotsdk-main-secure", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public class ApdidBundleAdapter implements IApdidBundleAdapter {
    private Context mContext;
    private static final String TAG = "ApdidBundleAdapter";
    @Override
    public void init(Context context) {
        mContext = context;
        IoTClient ioTClient = IoTClient.getInstance(mContext);
        ioTClient.loadLibrary();
    }

    @Override
    public void uninit() {
        // Relies on mContext set by init, so init must run before this; otherwise getInstance
        // receives null.
        IoTClient.getInstance(mContext).unregisterTaOta();
    }

}
