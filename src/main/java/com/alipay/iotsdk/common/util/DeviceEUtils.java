package com.alipay.iotsdk.common.util;

import android.content.Context;
import android.os.Build;

/**
 * Device-encrypted storage: files that must be readable before the user unlocks the device.
 */
public final class DeviceEUtils {
    /** The device-protected storage context from Android N on, else the context itself. */
    public static Context getStorageContext(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Files here can be read before the first unlock. This is a separate storage area, so
            // files written through the normal context are not found here.
            return context.createDeviceProtectedStorageContext();
        }
        return context;
    }
}
