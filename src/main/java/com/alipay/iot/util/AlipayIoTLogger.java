package com.alipay.iot.util;

import android.util.Log;

/**
 * The IoT SDK's log; messages with arguments are formatted with String.format.
 */
public final class AlipayIoTLogger {
    public static void d(String tag, String format, Object... args) {
        // Without arguments the text is logged as is, so a "%" in it needs no escaping.
        Log.d(tag, args.length == 0 ? format : String.format(format, args));
    }
}
