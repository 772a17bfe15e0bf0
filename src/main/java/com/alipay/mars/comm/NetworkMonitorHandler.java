/*
 * Tracks mobile signal quality and cell id in one process-wide instance. init stores the Context,
 * obtains NetworkHelper and, when CHANGE_NETWORK_STATE is granted, requests a network callback. A
 * change to a 2G/3G/4G category, or a SIM-state intent delivered to NetworkStatReceiver, refreshes
 * cid and registers a signal-strength listener once. That listener updates strength, lteRssnr and
 * lteRsrp for the getters, and stop undoes both registrations.
 */
package com.alipay.mars.comm;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkRequest;
import android.os.Build;
import android.telephony.CellLocation;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;


import com.alipay.mobile.common.adapter.BifrostRigorousNetworkConnReceiver;
import com.alipay.mobile.common.transport.utils.BifrostLogCatUtil;
import com.alipay.mobile.common.transport.utils.NetworkUtils;
import com.alipay.mobile.common.transport.utils.SignalStrengthUtils;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 监控网络
 * <p>
 * Monitor Network
 */
@MpaasClassInfo(BundleName = "iotsdk-main-network", ExportJarName = "unknown", Level = "framework", Product = "IoTSDK-Core")
public class NetworkMonitorHandler {
    public static final String TAG = "NetworkMonitorHandler";
    private static final String ACTION_SIM_STATE_CHANGED = "android.intent.action.SIM_STATE_CHANGED";

    private BroadcastReceiver mNetworkStatReceiver;
    private SimListener mSimListener;
    private Context mContext;

    /**
     * Level from SignalStrength.getLevel in the latest callback; 0 until the listener has fired.
     */
    public long getStrength() {
        return strength;
    }

    /**
     * Keeps at most one SimListener, so repeated network and SIM events add no duplicate
     * registrations; mNetworkHelper must already be set by init.
     */
    private void enableListener() {

        if (mSimListener == null) {
            BifrostLogCatUtil.info(TAG, "enableListener new");
            mSimListener = new SimListener();
            mNetworkHelper.listenPhoneState(mSimListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
        }
    }

    private long strength = 0;
    /**
     * Both stay 0 until a callback passes the permission and isWiFiMobileNetwork checks; lteRssnr
     * becomes -1 when the scaled value is negative.
     */
    public int lteRssnr = 0;
    public int lteRsrp = 0;

    public int getNetworkRsrp() {
        return lteRsrp;
    }

    public int getNetworkRssnr() {
        return lteRssnr;
    }

    public int getNetworkCid() {
        return cid;
    }

    @MpaasClassInfo(BundleName = "iotsdk-main-network", ExportJarName = "unknown", Level = "framework", Product = "IoTSDK-Core")
    public class SimListener extends PhoneStateListener {
        /**
         * Private, so enableListener is the only creator; as an inner class it writes the
         * enclosing handler's fields.
         */
        private SimListener() {
        }

        @Override
        public void onSignalStrengthsChanged(SignalStrength signalStrength) {
            super.onSignalStrengthsChanged(signalStrength);
            // Recorded before the permission and network checks, so strength updates even when
            // lteRssnr and lteRsrp keep their old values.
            strength = signalStrength.getLevel();

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                    && mContext.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                BifrostLogCatUtil.error(TAG, "ACCESS_COARSE_LOCATION not granted");
                return;
            }

            if (NetworkUtils.isWiFiMobileNetwork(mContext)) {
                return;
            }

            int rssnr = SignalStrengthUtils.getLteRssnr(signalStrength);
            // API 30 及以上且值小于100时先乘以10
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && rssnr < 100) {
                rssnr *= 10;
            }

            // Example: on API 30 a raw 25 becomes 250 and then 25, while a raw 150 gives 15; below
            // API 30 a raw 125 gives 12; a negative raw value gives -1.
            lteRssnr = rssnr >= 0 ? (rssnr / 10) : -1;// 除以10还原
            lteRsrp = SignalStrengthUtils.getLteRsrp(signalStrength);
        }
    }

    /**
     * The holder class is loaded on first use, and the JVM's class initialisation makes the single
     * creation thread-safe without locking.
     */
    public static NetworkMonitorHandler getInstance() {
        return NetworkMonitorHandlerHolder.instance;
    }

    @MpaasClassInfo(BundleName = "iotsdk-main-network", ExportJarName = "unknown", Level = "framework", Product = "IoTSDK-Core")
    public class NetworkStatReceiver extends BifrostRigorousNetworkConnReceiver {
        public NetworkStatReceiver(Context context) {
            super(context);
        }

        @Override
        public void onReceiveNetworkChange(Context context, Intent intent) {
        }

        @Override
        public void onReceiveSimChange(Context context, Intent intent) {
            // Only SIM_STATE_CHANGED refreshes cid and enables the listener.
            if (ACTION_SIM_STATE_CHANGED.equals(intent.getAction())) {
                updateCidState();
                checkAndReportSimState(true);
            }
        }
    }

    private NetworkHelper mNetworkHelper;
    private ConnectivityManager mConnectivityManager;
    /**
     * True only between a requestNetwork in init and the next stop, so stop never unregisters a
     * callback that was not requested.
     */
    private boolean mCallbackRegistered;

    /**
     * Must run before enableListener() or updateCidState(), because those use the managers set
     * here.
     */
    public void init(Context context) {
        BifrostLogCatUtil.info(TAG, "init ");
        mContext = context;
        // getSystemService(Class) exists from API 23; older versions use the string-name lookup.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mConnectivityManager = context.getSystemService(ConnectivityManager.class);
        } else {
            mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        }
        mNetworkHelper = NetworkHelper.getInstance(mContext);
        mNetworkStatReceiver = new NetworkStatReceiver(context);

        // Below API 23, or without CHANGE_NETWORK_STATE, onAvailable never runs, and updates come
        // only from SIM intents or direct calls to checkAndReportSimState.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && mContext.checkSelfPermission(
                Manifest.permission.CHANGE_NETWORK_STATE) == PackageManager.PERMISSION_GRANTED) {
            // mNetworkCallback is a final field set during construction, so it already exists when
            // init runs.
            mConnectivityManager.requestNetwork(new NetworkRequest.Builder().build(), mNetworkCallback);
            mCallbackRegistered = true;
        }
    }

    /**
     * Unregisters only what init() and enableListener() registered.
     */
    public void stop() {
        BifrostLogCatUtil.info(TAG, "stop: ");
        if (mCallbackRegistered) {
            mConnectivityManager.unregisterNetworkCallback(mNetworkCallback);
            mCallbackRegistered = false;
        }
        if (mSimListener != null) {
            // Clearing the field lets a later network or SIM event register a fresh listener after
            // stop.
            mNetworkHelper.listenPhoneState(mSimListener, PhoneStateListener.LISTEN_NONE);
            mSimListener = null;
        }
    }

    private final ConnectivityManager.NetworkCallback mNetworkCallback = new ConnectivityManager.NetworkCallback() {
        // Starts at NETWORK_NONE, so the first callback with another category counts as a change.
        private int lastNetworkCategory = NetworkUtils.NETWORK_NONE;

        @Override
        public void onAvailable(Network network) {
            super.onAvailable(network);
            // Example: starting from NETWORK_NONE, a 4G network refreshes and stores 4G, and a
            // second 4G call does nothing. A non-mobile category is then stored without a refresh,
            // and 4G afterwards refreshes again.
            int networkCategory = NetworkUtils.getNetworkType(mContext);
            BifrostLogCatUtil.info(TAG, "onAvailable Category: " + networkCategory);

            // Reacts only when the category differs from the previous one. Only 2G, 3G and 4G
            // refresh cid and enable the listener.
            if (networkCategory != lastNetworkCategory) {
                if (networkCategory == NetworkUtils.NETWORK_2G || networkCategory == NetworkUtils.NETWORK_3G
                        || networkCategory == NetworkUtils.NETWORK_4G) {

                    updateCidState();

                    checkAndReportSimState(true);
                }
                lastNetworkCategory = networkCategory;
            }
        }
    };
    /**
     * Base-station id on CDMA phones and GSM cid otherwise; it stays 0 until a location is read
     * and keeps its last value when none is returned.
     */
    public int cid = 0;

    /**
     * With READ_PHONE_STATE missing on API 23+, NetworkHelper returns null and cid is unchanged;
     * any exception, including a failed cast of the location type, is caught and logged.
     */
    private void updateCidState() {
        try {
            CellLocation cl = mNetworkHelper.getCellLocation();

            if (cl != null) {
                if (mNetworkHelper.getPhoneType() == TelephonyManager.PHONE_TYPE_CDMA) {
                    //Type 2 = CDMA
                    CdmaCellLocation location = (CdmaCellLocation) cl;
                    cid = location.getBaseStationId();
                } else {
                    GsmCellLocation gsloc = (GsmCellLocation) cl;
                    cid = gsloc.getCid();
                }
            }
        } catch (Exception e) {
            BifrostLogCatUtil.info(TAG, "crash stack: " + e.getMessage());
        }
    }

    /**
     * With true it enables the signal listener; with false it does nothing.
     */
    public void checkAndReportSimState(boolean isFromReceiver) {
        if (isFromReceiver) {
            enableListener();
        }
    }

    private NetworkMonitorHandler() {
    }

    @MpaasClassInfo(BundleName = "iotsdk-main-network", ExportJarName = "unknown", Level = "framework", Product = "IoTSDK-Core")
    public static class NetworkMonitorHandlerHolder {
        private final static NetworkMonitorHandler instance = new NetworkMonitorHandler();

        private NetworkMonitorHandlerHolder() {
        }
    }
}
