/*
 * Plain holder for the time part of the time-and-title settings: three integer codes for date
 * format, date spec and time format, plus a flag for showing the weekday. No value is checked or
 * mapped here, so any int is stored as given.
 */
package com.obrotro.modulenetwork.Beans.timeTitle;

public class TimeFormat {
    private int DateFormat;
    private int DateSpec;
    private int TimeFormat;
    private boolean WeekEnable;

    public int getDateFormat() {
        return DateFormat;
    }

    public int getDateSpec() {
        return DateSpec;
    }

    public int getTimeFormat() {
        return TimeFormat;
    }

    public boolean getWeekEnable() {
        return WeekEnable;
    }

    public void setDateFormat(int dateFormat) {
        DateFormat = dateFormat;
    }

    public void setDateSpec(int dateSpec) {
        DateSpec = dateSpec;
    }

    public void setTimeFormat(int timeFormat) {
        TimeFormat = timeFormat;
    }

    public void setWeekEnable(boolean weekEnable) {
        WeekEnable = weekEnable;
    }
}
