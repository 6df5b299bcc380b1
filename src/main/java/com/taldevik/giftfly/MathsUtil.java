package com.taldevik.giftfly;

import java.math.BigDecimal;

/**
 * Exact decimal arithmetic for money and progress figures (BigDecimal, half-up rounding).
 */
public class MathsUtil {

    public static Double divide(double v1, double v2, int scale) {
        return new BigDecimal(Double.toString(v1))
                .divide(new BigDecimal(Double.toString(v2)), scale, BigDecimal.ROUND_HALF_UP)
                .doubleValue();
    }

    public static Double multiply(double v1, double v2) {
        return new BigDecimal(Double.toString(v1)).multiply(new BigDecimal(Double.toString(v2))).doubleValue();
    }

    public static int round(double v, int scale) {
        return new BigDecimal(Double.toString(v)).setScale(scale, BigDecimal.ROUND_HALF_UP).intValue();
    }

    /** Rounds to scale decimals and drops trailing zeros: 99.00 gives "99", 9.50 gives "9.5". */
    public static String toIntString(double v, int scale) {
        return new BigDecimal(Double.toString(v)).setScale(scale, BigDecimal.ROUND_HALF_UP)
                .stripTrailingZeros().toPlainString();
    }
}
