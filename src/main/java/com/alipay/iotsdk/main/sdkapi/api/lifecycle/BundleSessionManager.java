/*
 * Calls an engine's early-start step by reflection on a class name given as a string, so this
 * entry layer compiles without a dependency on that class.
 */
package com.alipay.iotsdk.main.sdkapi.api.lifecycle;

import android.content.Context;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "iotsdk-main-sdkapi", ExportJarName = "api", Level = "lib", Product = "SDK接入层")
public class BundleSessionManager {
    /**
     * Loads the class, builds an instance through its public no-arg constructor and invokes the
     * public one-Context method; any failure is printed and swallowed, so callers never get an
     * exception.
     */
    private static void callVoidMethod(String className, String methodName, Context context) {
        try {
            Class<?> clazz = Class.forName(className);
            clazz.getMethod(methodName, Context.class)
                    .invoke(clazz.newInstance(),context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 该方法需要在使用引擎之前调用,建议在MainActivity 的onCreate方法中调用
     */
    public static void earlyStart(Context context){
        callVoidMethod("com.alipay.iotsdk.base.engine.biz.engine.RuleEngineServiceImpl","earlyStart",context);
    }

}
