package com.evrovan.ratelimit;

import java.util.Calendar;

/**
 * Calendar-day checks in the device's time zone.
 */
public final class DayUtils {

    private DayUtils() {
    }

    /**
     * Whether the moment (epoch milliseconds) falls on today's date.
     */
    public static boolean isToday(long timeMillis) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(timeMillis);
        return now.get(Calendar.YEAR) == then.get(Calendar.YEAR)
                && now.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR);
    }
}
