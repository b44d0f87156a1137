package com.jf.commonlibs.utils;

import java.math.BigDecimal;
import java.util.Locale;

public class StringUtils {
    /** An amount with two decimals, e.g. 1.5 -> "1.50". */
    public static String getDoubleText(double value) {
        return String.format(Locale.US, "%.2f", value);
    }

    /** A price without trailing zeros, e.g. 1.0 -> "1", 0.50 -> "0.5". */
    public static String getPrice(double value) {
        return new BigDecimal(String.valueOf(value)).stripTrailingZeros().toPlainString();
    }
}
