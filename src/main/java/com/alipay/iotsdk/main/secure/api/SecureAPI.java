/*
 * Declares the secure interface for initialisation, pass-through messages and key/value settings.
 * It also hands out one shared SecureAPIManager instance, created lazily by reflection under
 * double-checked locking on a volatile field.
 */
package com.alipay.iotsdk.main.secure.api;

import com.alipay.iotsdk.main.secure.biz.SecureAPIManager;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.lang.reflect.Constructor;

@MpaasClassInfo(BundleName = "iotsdk-main-secure", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public abstract class SecureAPI {

    public abstract void initial();
    // 透传接收处理函数
    public abstract void onReceivedMsg(String recvBuf, String sendBuf);

    public abstract void setConfig(String key, String value);

    private static volatile SecureAPI sInstance = null;
    public static final String TAG = "SecureAPI";
    public static SecureAPI getInstance() {
        if (sInstance == null) {
            synchronized (SecureAPI.class) {
                if (sInstance == null) {
                    // If the constructor lookup or call throws, the exception is dropped and
                    // sInstance stays null. This call then returns null, and a later call tries
                    // again.
                    try {
                        Constructor<?> c = SecureAPIManager.class.getConstructor();
                        sInstance = (SecureAPI)c.newInstance();
                    } catch (Exception e) {
                    }
                }
            }
        }
        return sInstance;
    }
}
