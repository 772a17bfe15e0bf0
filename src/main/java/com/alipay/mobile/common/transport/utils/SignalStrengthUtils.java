package com.alipay.mobile.common.transport.utils;

import android.os.Build;
import android.telephony.CellSignalStrengthLte;
import android.telephony.SignalStrength;

import java.util.List;

/**
 * LTE readings of a signal strength; -1 where the device reports no LTE cell.
 */
public final class SignalStrengthUtils {
    static CellSignalStrengthLte lte(SignalStrength signalStrength) {
        // getCellSignalStrengths exists from Android Q on; older devices always get -1.
        if (signalStrength == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return null;
        }
        List<CellSignalStrengthLte> cells = signalStrength.getCellSignalStrengths(CellSignalStrengthLte.class);
        // Only the first LTE cell is read.
        return cells.isEmpty() ? null : cells.get(0);
    }

    /** The LTE reference signal signal-to-noise ratio, as the platform reports it. */
    public static int getLteRssnr(SignalStrength signalStrength) {
        CellSignalStrengthLte lte = lte(signalStrength);
        // The platform's own "unavailable" value, Integer.MAX_VALUE, passes through unchanged.
        return lte == null ? -1 : lte.getRssnr();
    }

    /** The LTE reference signal received power, in dBm. */
    public static int getLteRsrp(SignalStrength signalStrength) {
        CellSignalStrengthLte lte = lte(signalStrength);
        return lte == null ? -1 : lte.getRsrp();
    }
}
