/*
 * Passes warnings straight to Android's log under the caller's tag.
 */
package com.alipay.android.iot.iotsdk.transport.common;

import android.util.Log;

/**
 * The transport's log.
 */
public final class LogUtil {
    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }
}
