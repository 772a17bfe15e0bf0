/*
 * Thin wrappers over android.util.Log under one tag. Both i and log write at info level, and e
 * also logs the throwable's stack trace.
 */
package app.log;

import android.util.Log;

/**
 * The program's logger.
 */
public final class AppLogger {
    public static final String TAG = "SmartPos";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void log(String msg) {
        Log.i(TAG, msg);
    }

    public static void e(String msg, Throwable t) {
        Log.e(TAG, msg, t);
    }
}
