/*
 * Converts dp to whole pixels by the screen density, rounding half up: 12 dp at density 1.5 gives
 * 18.
 */
package com.dorsaza.synthpayplugin.util;

import android.content.Context;

/**
 * Screen unit conversion.
 */
public final class DeviceUtil {
    public static int dp2px(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
