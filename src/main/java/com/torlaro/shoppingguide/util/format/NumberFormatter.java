/*
 * Turns doubles and time units into short display strings: prices without trailing zeros, and
 * clock units padded to two digits.
 */
package com.torlaro.shoppingguide.util.format;

import java.math.BigDecimal;

/** Numbers for display. */
public class NumberFormatter {

    /** A price or count without trailing zeros: 12.0 -> "12", 12.5 -> "12.5", 9.90 -> "9.9". */
    public static String formatNumber(double value) {
        // BigDecimal.valueOf uses the shortest decimal form, so 9.9 stays 9.9
        String s = BigDecimal.valueOf(value).stripTrailingZeros().toPlainString();
        // stripTrailingZeros alone would leave 100.0 as 1E+2, and toPlainString prints it as
        // "100". A NaN or infinite value makes BigDecimal.valueOf throw NumberFormatException.
        return "-0".equals(s) ? "0" : s;
    }

    /** Two digits for a time unit: 5 -> "05". */
    public static String formatTimeUnit(long value) {
        // Only 0 to 9 get a leading zero: 5 gives "05", 42 gives "42", and a negative such as -5
        // stays "-5".
        return value < 10 && value >= 0 ? "0" + value : String.valueOf(value);
    }
}
