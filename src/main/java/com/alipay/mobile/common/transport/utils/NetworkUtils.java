/*
 * Classifies the current network into the NETWORK_* codes from the active NetworkInfo, and a
 * network counts only while it is connected. Wi-Fi maps to NETWORK_WIFI, and a mobile network maps
 * by its radio subtype to a generation. Any other kind, such as Ethernet, counts as NETWORK_NONE.
 */
package com.alipay.mobile.common.transport.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * The active network's kind.
 */
public final class NetworkUtils {
    public static final int NETWORK_NONE = 0;
    public static final int NETWORK_2G = 1;
    public static final int NETWORK_3G = 2;
    public static final int NETWORK_WIFI = 3;
    /**
     * The codes are not ordered by speed: Wi-Fi is 3 and 4G is 4, so callers must compare codes by
     * equality, not by size.
     */
    public static final int NETWORK_4G = 4;
    public static final int NETWORK_5G = 5;

    static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // A network that is active but still connecting or already disconnected counts as no
        // network.
        return info != null && info.isConnected() ? info : null;
    }

    /** Whether the connected network is Wi-Fi rather than mobile. */
    public static boolean isWiFiMobileNetwork(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /** The category of the connected network: NETWORK_NONE, _WIFI, or the mobile generation. */
    public static int getNetworkType(Context context) {
        NetworkInfo info = activeNetwork(context);
        if (info == null) {
            return NETWORK_NONE;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return NETWORK_WIFI;
        }
        // A connected Ethernet or Bluetooth network therefore returns NETWORK_NONE.
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return NETWORK_NONE;
        }
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
            case TelephonyManager.NETWORK_TYPE_GSM:
                return NETWORK_2G;
            case TelephonyManager.NETWORK_TYPE_LTE:
            // IWLAN, cellular service carried over Wi-Fi, is grouped with LTE as 4G.
            case TelephonyManager.NETWORK_TYPE_IWLAN:
                return NETWORK_4G;
            case TelephonyManager.NETWORK_TYPE_NR:
                return NETWORK_5G;
            // Every subtype not listed, such as UMTS, HSPA or EVDO, and also an unknown or newer
            // subtype, counts as 3G; for example NETWORK_TYPE_HSPA returns 2.
            default:
                return NETWORK_3G;
        }
    }
}
