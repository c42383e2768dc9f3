/*
 * Divides through BigDecimal, rounding half up to scale places; for example, div(10, 3, 2) gives
 * 3.33, and a v2 of zero throws ArithmeticException.
 */
package love.wintrue.com.agr.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class DoubleNum {

    /**
     * 除法，保留 scale 位小数(四舍五入)
     */
    public static double div(double v1, double v2, int scale) {
        return BigDecimal.valueOf(v1).divide(BigDecimal.valueOf(v2), scale, RoundingMode.HALF_UP).doubleValue();
    }
}
