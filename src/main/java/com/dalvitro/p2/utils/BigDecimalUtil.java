/*
 * Static helpers that apply one BigDecimal operation and fix the result's scale; the inputs are
 * left unchanged because BigDecimal is immutable.
 */
package com.dalvitro.p2.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Arithmetic for the unit conversions, each result rounded half up to scale decimals.
 */
public class BigDecimalUtil {

    public static BigDecimal add(BigDecimal a, BigDecimal b, int scale) {
        return a.add(b).setScale(scale, RoundingMode.HALF_UP);
    }

    public static BigDecimal sub(BigDecimal a, BigDecimal b, int scale) {
        return a.subtract(b).setScale(scale, RoundingMode.HALF_UP);
    }

    public static BigDecimal multiply(BigDecimal a, BigDecimal b, int scale) {
        return a.multiply(b).setScale(scale, RoundingMode.HALF_UP);
    }

    public static BigDecimal divide(BigDecimal a, BigDecimal b, int scale) {
        // The rounding happens inside the division, so 1 divided by 3 at scale 2 gives 0.33
        // instead of throwing ArithmeticException.
        return a.divide(b, scale, RoundingMode.HALF_UP);
    }
}
