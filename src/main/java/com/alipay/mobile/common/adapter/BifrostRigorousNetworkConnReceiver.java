/*
 * Registers itself for connectivity and SIM state broadcasts on the given context as soon as it is
 * constructed. Each broadcast is routed by its action to one of two abstract handlers that
 * subclasses fill in. Unregistering is left to whoever holds the context.
 */
package com.alipay.mobile.common.adapter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

/**
 * Registers itself for network and SIM changes: a SIM change goes to onReceiveSimChange, a
 * network change to onReceiveNetworkChange.
 */
public abstract class BifrostRigorousNetworkConnReceiver extends BroadcastReceiver {
    public static final String ACTION_SIM_STATE_CHANGED = "android.intent.action.SIM_STATE_CHANGED";

    public BifrostRigorousNetworkConnReceiver(Context context) {
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction(ACTION_SIM_STATE_CHANGED);
        context.registerReceiver(this, filter);
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Every action other than the SIM one, connectivity included, goes to the network handler.
        if (ACTION_SIM_STATE_CHANGED.equals(intent.getAction())) {
            onReceiveSimChange(context, intent);
        } else {
            onReceiveNetworkChange(context, intent);
        }
    }

    public abstract void onReceiveNetworkChange(Context context, Intent intent);

    public abstract void onReceiveSimChange(Context context, Intent intent);
}
