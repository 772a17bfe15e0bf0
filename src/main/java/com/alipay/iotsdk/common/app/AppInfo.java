/*
 * Holds facts about the host app for the current process, read once when the singleton is built:
 * package, version, debuggable flag, process name and whether this is the main process.
 * createInstance must run before getInstance, which throws until it has. The instance also gives
 * storage paths based on the storage context, a main-thread Handler, and a string property map
 * written by setProperty and read by getProperty.
 */
package com.alipay.iotsdk.common.app;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.text.TextUtils;

import com.alipay.iotsdk.common.util.DeviceEUtils;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * App基础信息.
 *
 */
@MpaasClassInfo(ExportJarName = "api",BundleName = "iotsdk-common-common", Level="lib", Product = "IoTSDK-Core")
public class AppInfo {
    private static final String TAG = "Alipay_IoTLogger_AppInfo";

    public static final String PROPERTY_KEY_BUILD_TYPE = "property_key_build_type";
    public static final String PROPERTY_KEY_FLAVOR     = "property_key_flavor";
    public static final String PROPERTY_KEY_SDK_TYPE   = "property_key_sdk_type";

    private static AppInfo sInstance;

    private final Context applicationContext; // 应用自身的ApplicationContext
    private final String packageName;         // 包名
    private final String versionName;         // versionName
    private final long versionCode;           // versionCode
    private final String processName;         // 进程名
    private final boolean isMainProcess;      // 是否主进程
    private final boolean isDebuggable;       // 应用是否处于调试状态(AndroidManifest里定义)

    /**
     * A plain HashMap, so calls from several threads are not guarded here.
     */
    private Map<String, String> extProperty = new HashMap<>(); // 存放一些属性
    /**
     * Bound to the main looper whichever thread calls createInstance.
     */
    private Handler mMainUIHandler = new Handler(Looper.getMainLooper());

    /**
     * 构造函数，应用自行初始化的Context
     */
    private AppInfo(Context context) {
        // Only the application context is kept, so an Activity passed in is not held.
        applicationContext = context.getApplicationContext();

        packageName = applicationContext.getPackageName();

        final PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo;

        // 是否app处于debuggable状态
        try {
            packageInfo = packageManager.getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            // If the lookup fails, construction aborts with a RuntimeException and sInstance keeps
            // its previous value.
            throw new RuntimeException(
                    "Failed to getPackageInfo(" + packageName + ", 0)", e);
        }
        isDebuggable = (packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;

        versionName = packageInfo.versionName;

        // getLongVersionCode exists from API 28; older releases read the int field, widened to
        // long.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            versionCode = packageInfo.getLongVersionCode();
        } else {
            versionCode = packageInfo.versionCode;
        }

        // 获取应用当前进程
        String currentProcessName = packageName;
        final int pId = Process.myPid();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (null != activityManager) {

            List<ActivityManager.RunningAppProcessInfo> runningAppProcessInfos =
                    activityManager.getRunningAppProcesses();
            if (null != runningAppProcessInfos && !runningAppProcessInfos.isEmpty()) {

                for (ActivityManager.RunningAppProcessInfo info : runningAppProcessInfos) {
                    if (info.pid == pId) {
                        currentProcessName = info.processName;
                        break;
                    }
                }

                // Example: package "com.example.app" with process "com.example.app:push" gives
                // false. If no entry matches this pid, the name stays the package name and the
                // result is true.
                isMainProcess = TextUtils.equals(packageName, currentProcessName);
            }
            else {
                isMainProcess = true;
            }
        }
        else {
            isMainProcess = true;
        }

        processName = currentProcessName;
    }

    /**
     * 创建AppInfo的单例.
     */
    public static void createInstance(Context context) {
        // Each call replaces the earlier instance, and concurrent calls are not guarded.
        sInstance = new AppInfo(context);
    }

    /**
     * 获得AppInfo的单例.
     */
    public static AppInfo getInstance() {
        if (null == sInstance) {
            throw new RuntimeException("Should call createInstance() in Application.onCreate() firstly.");
        }
        return sInstance;
    }

    /**
     * Returns true when the path already exists (it does not check that it is a directory) or when
     * mkdirs succeeds.
     */
    private boolean mkDir(String directory) {
        boolean succeeded = true;
        File dirFile = new File(directory);
        if (!dirFile.exists() ) {
            succeeded = dirFile.mkdirs();
        }

        return succeeded;
    }

    public String getAlipayRoot() {
        return getStorageContext().getFilesDir().getAbsolutePath();
    }

    /**
     * 获得ApplicationContext.
     */
    public Context getContext() {
        return applicationContext;
    }

    public String getLoggerRoot() {
        String logRoot = "";
        try {
            // Builds <external files dir>/Documents/alipay/uniservice and creates it, ignoring
            // mkDir's result. getExternalFilesDir can return null when external storage is
            // unavailable; the resulting exception is swallowed and "" is returned.
            logRoot = getContext().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS).getAbsolutePath() + "/alipay/uniservice";
            mkDir(logRoot);
        }
        catch (Throwable e) {
        }

        return logRoot;
    }

    public Handler getMainUIHandler() {
        return mMainUIHandler;
    }

    /**
     * 获得包名.
     */
    public String getPackageName() {
        return packageName;
    }

    /**
     * 获得进程名.
     */
    public String getProcessName() {
        return processName;
    }

    /**
     * 获取属性. 属性需要setProperty()填写
     *  约定以PROPERTY_KEY_*开头的为系统属性
     */
    public String getProperty(String key) {
        // Returns null both for an empty key and for a key that was never set.
        if (!TextUtils.isEmpty(key) && null != this.extProperty) {
            return this.extProperty.get(key);
        }
        else {
            return null;
        }
    }

    public String getRuntimeRoot() {
        // Gives the same path as getAlipayRoot.
        return getStorageContext().getFilesDir().getAbsolutePath();
    }

    public Context getStorageContext() {
        return DeviceEUtils.getStorageContext(getContext());
    }

    /**
     * 返回app version code
     */
    public long getVersionCode() {
        return versionCode;
    }

    /**
     * 返回app version name
     */
    public String getVersionName() {
        return versionName;
    }

    /**
     * 是否处于调试状态. 可以根据此值决定是否打印log等.
     */
    public boolean isDebuggable() {
        return isDebuggable;
    }

    public boolean isIoTSdkLoggerRoot() {
        // Only checks whether alipay/iotsdk exists under the external storage root and never
        // creates it.
        String oldLogPath = Environment.getExternalStoragePublicDirectory("").getAbsolutePath() + "/alipay/iotsdk";
        File dirFile = new File(oldLogPath);
        if (dirFile.exists() ) {
            return true;
        }
        else {
            return false;
        }
    }

    public boolean isMainProcess() {
        return isMainProcess;
    }

    /**
     * 设置属性，可以通过getProperty()获取.
     *  约定以PROPERTY_KEY_*开头的为系统自定义属性
     */
    public void setProperty(String key, String value) {
        // Null or empty keys are ignored. A null value is stored, and getProperty cannot tell it
        // apart from an absent key.
        if (TextUtils.isEmpty(key)) {
            return;
        }

        // The field is set at declaration, so this only restores a map that became null.
        if (null == this.extProperty) {
            extProperty = new HashMap<>(2);
        }

        extProperty.put(key, value);
    }


}
