/*
 * Gathers service helpers. setAsForegroundService posts an ongoing notification and moves the
 * service to the foreground. getVersionName reads this package's version name. The launch and bind
 * methods aim an intent with the given action at the named package. A failed launch is logged and
 * swallowed, while bind returns whether the system accepted the binding.
 */
package com.alipay.iot.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * Service helpers of the IoT SDK: foreground state, version name, starting and binding a
 * service of another package by action.
 */
public final class AlipayIoTServiceUtil {
    public static final String CHANNEL_ID = "alipay_iot_keep_alive";
    public static final int NOTIFICATION_ID = 0x10717;

    /** Keeps the service in the foreground with a quiet ongoing notification. */
    public static void setAsForegroundService(Service service) {
        Notification.Builder builder;
        // From Android O a notification needs a channel, so the channel is created first; creating
        // it again with the same id on later calls adds no second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "IoT",
                    NotificationManager.IMPORTANCE_MIN));
            builder = new Notification.Builder(service, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(service);
        }
        Notification notification = builder.setSmallIcon(android.R.drawable.stat_notify_sync)
                .setContentTitle(service.getClass().getSimpleName()).setOngoing(true).build();
        service.startForeground(NOTIFICATION_ID, notification);
    }

    /** This package's version name, or "" when it can't be read. */
    public static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    static Intent serviceIntent(String action, String packageName) {
        // setPackage limits the intent to that package, as Android requires for service intents
        // from Lollipop on, where a service intent with neither a package nor a component throws.
        return new Intent(action).setPackage(packageName);
    }

    public static void launchRemoteService(Context context, String action, String packageName) {
        try {
            context.startService(serviceIntent(action, packageName));
        } catch (RuntimeException e) {
            AlipayIoTLogger.d("AlipayIoTServiceUtil", "start %s failed: %s", action, e);
        }
    }

    public static boolean bindRemoteService(Context context, String action, String packageName,
                                            ServiceConnection connection) {
        // BIND_AUTO_CREATE creates the service if it isn't running; false means the binding was
        // not made, and the connection then gets no callbacks.
        return context.bindService(serviceIntent(action, packageName), connection, Context.BIND_AUTO_CREATE);
    }
}
