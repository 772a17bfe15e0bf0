/*
 * Converts dp and sp values to pixels from the app context; for dp, a numeric "density" string
 * saved in SharedPrefs takes precedence over the display's own density.
 */
package app.device2;

import android.text.TextUtils;

import app.log.AppLogger;

/**
 * 密度工具类
 */
public final class DensityUtils {

    /**
     * 根据手机的分辨率，将以 DP 为单位的值转换为以 PX 为单位的值
     */
    public static int dpToPx(float dpValue) {
        float scale;
        String strDensity = SharedPrefs.getString(AppContext.getContext(), "density");
        // An unset key reads back as "", which falls back to the display density.
        if (TextUtils.isEmpty(strDensity)) {
            scale = AppContext.getContext().getResources().getDisplayMetrics().density;
        } else {
            scale = Float.parseFloat(strDensity);
        }
        AppLogger.d("scale:" + scale);
        // Adding 0.5 before the int cast rounds positive results half up: 3 dp at scale 1.5 gives
        // 4.5 + 0.5 = 5.0, so 5.
        return (int) (dpValue * scale + 0.5F);
    }

    /**
     * 根据手机的分辨率，将以 SP 为单位的值转换为以 PX 为单位的值
     */
    public static int spToPx(float spValue) {
        float fontScale = AppContext.getContext().getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5F);
    }
}
