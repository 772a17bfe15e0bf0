/*
 * Passes info and error messages straight to Android's log under the caller's tag, with the stack
 * trace when a throwable is given.
 */
package com.alipay.mobile.common.transport.utils;

import android.util.Log;

/**
 * The transport's log.
 */
public final class BifrostLogCatUtil {
    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void error(String tag, String msg, Throwable t) {
        Log.e(tag, msg, t);
    }
}
