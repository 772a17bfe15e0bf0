package com.alipay.deviceid.tool.other;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Permission checks.
 */
public final class PmsAndTool {
    /** Whether this app, or the app calling it, holds the permission. */
    public static boolean hasPms(Context context, String permission) {
        // Outside an incoming IPC call this checks only this app's own permissions.
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
