/*
 * Null-tolerant string helpers: emptiness and equality checks that accept null, a null-to-empty
 * conversion, and two-decimal amount formatting.
 */
package com.priritia.makewords.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class StringUtils {

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }

    /**
     * Two nulls count as equal; a null and any non-null string, the empty string included, do not.
     */
    public static boolean equal(String str1, String str2) {
        return str1 == null ? str2 == null : str1.equals(str2);
    }

    public static boolean notEqual(String str1, String str2) {
        return !equal(str1, str2);
    }

    /**
     * Formats an amount in yuan with two decimals: "49.9" becomes "49.90".
     */
    public static String amountFormat(String amount) {
        // HALF_UP rounds a trailing 5 away from zero, so "0.125" gives "0.13"; the BigDecimal
        // constructor throws on null or non-numeric input.
        return new BigDecimal(amount).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    public static String returnNotNull(String str) {
        return str == null ? "" : str;
    }
}
