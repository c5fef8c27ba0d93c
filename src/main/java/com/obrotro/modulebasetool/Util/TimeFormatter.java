/*
 * Converts durations both ways: formatDuration turns milliseconds into an hh:mm:ss string, and
 * parseChronometer reads a Chronometer's shown text back into a count of seconds, returned as a
 * string.
 */
package com.obrotro.modulebasetool.Util;

import android.widget.Chronometer;

public class TimeFormatter {
    // param:{millis毫秒数}    return:hh:mm:ss
    public static String formatDuration(long millis) {
        String s = "0";
        long day = millis / (1000 * 60 * 60 * 24);//以天为单位求整
        if (day > 9) {
            s = day + "";
        } else {
            s = "0" + day;
        }
        long chu = millis % (1000 * 60 * 60 * 24);//以天为单位取余
        // Hours count the whole duration, not the remainder after days, so this field can pass 24:
        // 90061000 ms gives 25 hours, 1 minute and 1 second, and the method returns "25:01:01".
        long hour = millis / (1000 * 60 * 60);//以小时为单位求整
        // Values 0 to 9 get a leading zero; larger ones print as they are.
        if (hour > 9) {
            s = hour + "";
        } else {
            s = "0" + hour;
        }
        String hourString = s;
        chu = chu % (1000 * 60 * 60);//以小时为单位取余
        long minute = chu / (1000 * 60);//以分钟为单位求整
        if (minute > 9) {
            s = minute + "";
        } else {
            s = "0" + minute;
        }
        String minuteString = s;
        chu = chu % (1000 * 60);//以分钟为单位取余
        long second = chu / 1000;//以秒为单位求整
        if (second > 9) {
            s = second + "";
        } else {
            s = "0" + second;
        }
        String secondString = s;
        return hourString + ":" + minuteString + ":" + secondString;
    }

    //解析Chronometer
    public static String parseChronometer(Chronometer chronometer) {
        String text = chronometer.getText().toString();
        // Only the text length picks the format: 7 characters as in "1:02:03" gives 3723, 5
        // characters as in "12:34" gives 754, and any other length, such as "10:00:00", returns
        // "0".
        if (text.length() == "0:00:00".length()) {
            String[] split = text.split(":");
            String hour = split[0];
            String minute = split[1];
            String second = split[2];
            int duration = Integer.parseInt(hour) * 60 * 60 + Integer.parseInt(minute) * 60 + Integer.parseInt(second);//秒数 = 时 * 3600 + 分 * 60 + 秒
            return String.valueOf(duration);
        }
        if (text.length() == "00:00".length()) {
            String[] split = text.split(":");
            String minute = split[0];
            String second = split[1];
            int duration = Integer.parseInt(minute) * 60 + Integer.parseInt(second);//秒数 = 分 * 60 + 秒
            return String.valueOf(duration);
        }
        return String.valueOf(0);
    }
}
