package com.obrotro.album;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
    /**
     * Parses an EXIF date such as "2024:03:05 14:07:09"; other text throws ParseException.
     */
    public static Date parseDate(String exifDateTime) throws ParseException {
        return new SimpleDateFormat("yyyy:MM:dd HH:mm:ss", Locale.US).parse(exifDateTime);
    }
}
