package com.zenvivik.online.utils;

import java.math.BigDecimal;

/**
 * Number helpers for prices.
 */
public class AppNumberUtil {

    /** value rounded half up to scale decimals, e.g. round(100.456, 2) = 100.46. */
    public static double round(double value, int scale) {
        // Going through Double.toString, 1.005 rounds to 1.01; new BigDecimal(1.005) would give
        // 1.00.
        return new BigDecimal(Double.toString(value)).setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}
