package com.ftrend.library.util;

import java.math.BigDecimal;

/**
 * Money arithmetic on decimal values, free of binary rounding error (0.1 + 0.2 gives 0.3).
 */
public final class MathUtils {
    public static double add(double a, double b) {
        // valueOf uses the double's shortest decimal text, so 0.1 stays exactly 0.1. The result is
        // a double again.
        return BigDecimal.valueOf(a).add(BigDecimal.valueOf(b)).doubleValue();
    }

    public static double multiply(double a, double b) {
        return BigDecimal.valueOf(a).multiply(BigDecimal.valueOf(b)).doubleValue();
    }
}
