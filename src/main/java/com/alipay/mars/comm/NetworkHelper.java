/*
 * Wraps the Wi-Fi, telephony and connectivity system services in one process-wide instance. Its
 * telephony queries check runtime permissions first and return null instead of raising
 * SecurityException. The first getInstance call fixes the Context, and construction fails fast if
 * any service is unavailable. NetworkMonitorHandler reads cell location and phone type through it
 * and registers its signal listener with it.
 */
package com.alipay.mars.comm;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.CellInfo;
import android.telephony.CellLocation;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.alipay.mobile.common.transport.utils.BifrostLogCatUtil;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.List;

/**
 * A convenient class to get network related info
 * <p>
 * Checks necessary permission(s) before calling system APIs in {@link TelephonyManager}, otherwise {@link SecurityException} would be thrown
 * </p>
 */
@MpaasClassInfo(BundleName = "iotsdk-main-network", ExportJarName = "unknown", Level = "framework", Product = "IoTSDK-Core")
public class NetworkHelper {
    private static final String TAG = "NetworkHelper";

    /**
     * Once set, later getInstance calls ignore their Context argument and return this instance.
     */
    private static NetworkHelper sInstance;

    private final Context mAppContext;
    private final WifiManager mWifiManager;
    private final TelephonyManager mTelephonyManager;
    private final ConnectivityManager mConnectivityManager;

    /**
     * Double-checked creation under the class lock; the first caller's Context decides which
     * application context is held.
     */
    public static NetworkHelper getInstance(Context context) {
        if (sInstance == null) {
            synchronized (NetworkHelper.class) {
                if (sInstance == null) {
                    sInstance = new NetworkHelper(context);
                }
            }
        }
        return sInstance;
    }

    private NetworkHelper(Context context) {
        // Keeps the application context, not the caller's, so this long-lived singleton does not
        // pin an Activity.
        mAppContext = context.getApplicationContext();
        mWifiManager = (WifiManager) mAppContext.getSystemService(Context.WIFI_SERVICE);
        // Each missing service is logged and thrown; sInstance is then never assigned, so the next
        // getInstance call tries construction again.
        if (mWifiManager == null) {
            RuntimeException exp = new RuntimeException("Can not get WifiManager");
            BifrostLogCatUtil.error(TAG, "Can not get WifiManager", exp);
            throw exp;
        }
        mTelephonyManager = (TelephonyManager) mAppContext.getSystemService(Context.TELEPHONY_SERVICE);
        if (mTelephonyManager == null) {
            RuntimeException exp = new RuntimeException("Can not get TelephonyManager");
            BifrostLogCatUtil.error(TAG, "Can not get TelephonyManager", exp);
            throw exp;
        }
        mConnectivityManager = (ConnectivityManager) mAppContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (mConnectivityManager == null) {
            RuntimeException exp = new RuntimeException("Can not get ConnectivityManager");
            BifrostLogCatUtil.error(TAG, "Can not get ConnectivityManager", exp);
            throw exp;
        }
    }

    public List<CellInfo> getAllCellInfo() {
        // Returns null below API 23 as well as when ACCESS_COARSE_LOCATION is not granted; only
        // API 23+ with that permission reaches TelephonyManager.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (mAppContext.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                return mTelephonyManager.getAllCellInfo();
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    public CellLocation getCellLocation() {
        // Uses READ_PHONE_STATE rather than the location permission that getAllCellInfo checks.
        if (checkPhoneStatePermission()) {
            return mTelephonyManager.getCellLocation();
        } else {
            return null;
        }
    }

    /**
     * Not permission-gated, unlike the cell queries.
     */
    public int getPhoneType() {
        return mTelephonyManager.getPhoneType();
    }

    /**
     * Passing the same listener with LISTEN_NONE stops it, as NetworkMonitorHandler.stop does.
     */
    public void listenPhoneState(PhoneStateListener listener, int events) {
        mTelephonyManager.listen(listener, events);
    }

    /**
     * Below API 23 permissions are granted at install time, so the check short-circuits to true.
     */
    private boolean checkPhoneStatePermission() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M ||
                mAppContext.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;

    }
}
