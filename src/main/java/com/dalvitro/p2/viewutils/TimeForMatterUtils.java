/*
 * Formats a millisecond timestamp as year-month-day hour:minute:second text in the default time
 * zone.
 */
package com.dalvitro.p2.viewutils;

import java.text.SimpleDateFormat;

public class TimeForMatterUtils {

    public static String getTime(long time) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return formatter.format(time);
    }
}
