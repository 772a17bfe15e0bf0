/*
 * Forwards debug and error messages to Android's log. The error forms without a tag use "apdid",
 * and the throwable form logs its message, or "null", with the stack trace.
 */
package com.alipay.deviceid.tool.logger;

import android.util.Log;

/**
 * The device-id module's log.
 */
public final class Logger {
    public static final String TAG = "apdid";

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void e(Throwable t) {
        Log.e(TAG, String.valueOf(t.getMessage()), t);
    }
}
