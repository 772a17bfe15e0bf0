package com.alipay.deviceid.apdid.core;

import android.content.ContentResolver;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

/**
 * Holds the device-id module's state for the application, among it the device state that is
 * refreshed when the network or the watched settings change.
 */
public final class ApdidHolder {
    private static ApdidHolder instance;

    public final DeviceState deviceState;

    private ApdidHolder(Context context) {
        // Keeps the application context, so the holder does not keep an activity alive.
        deviceState = new DeviceState(context.getApplicationContext());
    }

    public static synchronized ApdidHolder getInstance(Context context) {
        // A call with a different application context replaces the holder, and with it the old
        // state and its refresh count.
        if (instance == null || instance.deviceState.context != context.getApplicationContext()) {
            instance = new ApdidHolder(context);
        }
        return instance;
    }

    /** The network and security settings of the device as last read. */
    public static final class DeviceState {
        final Context context;
        public int refreshCount;
        /** The active network's type (ConnectivityManager.TYPE_*), or -1 with none. */
        public int networkType = -1;
        public boolean connected;
        public boolean accessibilityEnabled;
        public boolean installNonMarketApps;
        public boolean developmentSettingsEnabled;
        public boolean adbEnabled;

        DeviceState(Context context) {
            this.context = context;
        }

        /**
         * Synchronized so two refreshes do not interleave; the fields themselves are read without
         * the lock.
         */
        public synchronized void refresh() {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            // With no active network the type is -1 and connected is false.
            networkType = info == null ? -1 : info.getType();
            connected = info != null && info.isConnected();
            ContentResolver resolver = context.getContentResolver();
            // A missing setting reads as 0 and so counts as off.
            accessibilityEnabled = Settings.Secure.getInt(resolver, "accessibility_enabled", 0) == 1;
            installNonMarketApps = Settings.Secure.getInt(resolver, "install_non_market_apps", 0) == 1;
            developmentSettingsEnabled = Settings.Secure.getInt(resolver, "development_settings_enabled", 0) == 1;
            adbEnabled = Settings.Secure.getInt(resolver, "adb_enabled", 0) == 1;
            // Counts completed refreshes.
            refreshCount++;
        }
    }
}
