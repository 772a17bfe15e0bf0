/*
 * Holds a log tag, the content URI of an IoT settings provider, and an empty HidMode annotation.
 */
package com.alipay.iot.iohub;

import android.net.Uri;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class IoTSettings {
    @SuppressWarnings("unused")
    private final static String TAG = "IoTSettings";

    @SuppressWarnings("unused")
    private final static Uri settingsUri = Uri.parse("content://com.alipay.iot.settings.SettingsProvider/preferences");

    /**
     * Source retention keeps HidMode out of compiled classes.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface HidMode {

    }


}
