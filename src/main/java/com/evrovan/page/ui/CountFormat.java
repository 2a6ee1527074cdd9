/*
 * Counts under 10000 print as they are; larger ones print divided by 10000 with unitWan appended,
 * e.g. 25000 gives 2.5 and the unit.
 */
package com.evrovan.page.ui;

public class CountFormat {
    public static String formatCount(long count, String unitWan) {
        if (count < 10000) {
            return String.valueOf(count);
        } else {
            return count / (float) (10000.0) + unitWan;
        }
    }
}
