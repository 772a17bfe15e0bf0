/*
 * Watches four secure system settings plus Wi-Fi and connectivity broadcasts, and on relevant
 * changes asks the shared ApdidHolder to refresh its device state. init must run first: it stores
 * the context that refreshDeviceInfo needs and, on its first call, builds the instance whose
 * constructor registers the observer and the receiver. Until init runs, refreshDeviceInfo does
 * nothing. The observer and receiver live in static fields, and both reach refreshDeviceInfo on
 * the main thread.
 */
package com.alipay.deviceid.apdid.devicestate;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.provider.Settings;

import androidx.annotation.RequiresApi;

import com.alipay.deviceid.apdid.core.ApdidHolder;
import com.alipay.deviceid.tool.logger.Logger;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "iotsdk-main-secure", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public class NetworkStateMonitor
{
    private static final String TAG = "NetworkStateMonitor";

    private static NetworkStateMonitor instance;
    private static SettingsObserver settingsObserver;
    private static WifiStateReceiver receiver;
    /**
     * Set on every init call, so refreshes use the latest context even though registration happens
     * only once.
     */
    private static Context appContext;

    @RequiresApi
    public static void init(Context context)
    {
        appContext = context;
        if (instance == null) {
            synchronized (NetworkStateMonitor.class) {
                // Registration uses the context passed to this first init call.
                instance = new NetworkStateMonitor(context);
            }
        }
    }

    @RequiresApi
    private NetworkStateMonitor(Context context) {
        try {
            // SettingsObserver and WifiStateReceiver are inner classes, so they can only be built
            // inside an instance, as done here.
            settingsObserver = new SettingsObserver();
            // Passing true also reports changes to URIs below each setting.
            context.getContentResolver().registerContentObserver(
                    Settings.Secure.getUriFor("accessibility_enabled"), true,
                    settingsObserver);

            context.getContentResolver().registerContentObserver(
                    Settings.Secure.getUriFor("install_non_market_apps"),
                    true, settingsObserver);

            context.getContentResolver().registerContentObserver(
                    Settings.Secure.getUriFor("development_settings_enabled"),
                    true, settingsObserver);
            context.getContentResolver().registerContentObserver(
                    Settings.Secure.getUriFor("adb_enabled"), true,
                    settingsObserver);

            IntentFilter filter = new IntentFilter();
            filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
            filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            receiver = new WifiStateReceiver();
            context.registerReceiver(receiver, filter);
        } catch (Throwable e) {
            // A failure part-way leaves the earlier registrations in place and is only logged.
            Logger.e(e);
        }
    }

    public static void refreshDeviceInfo() {
        if (appContext != null) {
            // Runs on the caller's thread, which is the main thread for both callbacks.
            ApdidHolder.getInstance(appContext).deviceState.refresh();
        }
    }

    @MpaasClassInfo(BundleName = "iotsdk-main-secure", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
    public final class SettingsObserver extends ContentObserver {

        public SettingsObserver() {
            // The main-looper Handler makes onChange run on the main thread.
            super(new Handler(Looper.getMainLooper()));
        }

        //settings值发生变化时回调
        @Override
        public final void onChange(boolean selfChange) {
            super.onChange(selfChange);
            refreshDeviceInfo();
        }
    }

    @MpaasClassInfo(BundleName = "iotsdk-main-secure", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
    public final class WifiStateReceiver extends BroadcastReceiver {

        @Override
        public final void onReceive(Context context, Intent intent) {
            if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(intent.getAction())) {
                // The default 0 is WIFI_STATE_DISABLING, so an intent without the extra also
                // triggers a refresh.
                int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0);
                // Enabling and enabled states cause no refresh.
                switch (wifiState) {
                    case WifiManager.WIFI_STATE_DISABLING: //wifi正在关闭
                    case WifiManager.WIFI_STATE_DISABLED: //wifi已关闭
                        refreshDeviceInfo();
                        break;
                }
            }

            // Separate ifs, but an intent carries one action, so at most one branch runs.
            if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(intent.getAction())) {
                Parcelable parcelableExtra = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                if (parcelableExtra != null) {
                    //网络连接发生改变
                    refreshDeviceInfo();
                }
            }

            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                NetworkInfo networkInfo = intent.getParcelableExtra(
                        ConnectivityManager.EXTRA_NETWORK_INFO);
                // A broadcast without network info is ignored.
                if (networkInfo != null) {
                    // Example: a connected, available Wi-Fi or mobile network refreshes; a
                    // connected network of another type does nothing; any disconnected or
                    // unavailable network refreshes.
                    if (NetworkInfo.State.CONNECTED == networkInfo.getState()
                            && networkInfo.isAvailable()) {
                        if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI
                                || networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                            refreshDeviceInfo();
                        }
                    } else {
                        //网络断开或不可用
                        refreshDeviceInfo();
                    }
                }
            }
        }
    }
}
