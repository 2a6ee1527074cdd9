/*
 * Turns a dash-separated date such as yyyy-MM-dd into MM / dd; input with fewer than three parts
 * gives null.
 */
package com.evrovan.rn.page.util;

import android.util.SparseArray;

public class DateTitles {

    public static SparseArray<String> cache = new SparseArray<>(8);

    public static String formatTitle(String date) {
        String[] arr = date.split("-");
        if (arr.length >= 3) {
            return arr[1] + " / " + arr[2];
        }
        return null;
    }
}
