/*
 * Holds one date and time as six int fields for the body of the system time request; only the
 * constructor sets them.
 */
package com.obrotro.modulenetwork.Beans;

/**
 * Body of the system time request. Month counts from 1.
 */
public class SysTimeData {
    private int Date;
    private int Hour;
    private int Minute;
    private int Month;
    private int Second;
    private int Year;

    /**
     * The arguments come in the order Date, Hour, Minute, Month, Second, Year, which is not
     * chronological, so callers must match it.
     */
    public SysTimeData(int Date, int Hour, int Minute, int Month, int Second, int Year) {
        this.Date = Date;
        this.Hour = Hour;
        this.Minute = Minute;
        this.Month = Month;
        this.Second = Second;
        this.Year = Year;
    }
}
