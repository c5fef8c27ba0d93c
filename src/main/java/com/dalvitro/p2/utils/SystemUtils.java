package com.dalvitro.p2.utils;

/**
 * Checks on the numbers typed into the settings screens.
 */
public class SystemUtils {

    /** True for a decimal number such as "25", "-10" or "0.95". */
    public static boolean isNumeric(String text) {
        return text != null && text.matches("-?\\d+(\\.\\d+)?");
    }

    /** True when the number has at most two digits after the point, as "263.15" has. */
    public static boolean digitalLength(String text) {
        int point = text.indexOf('.');
        return point < 0 || text.length() - point - 1 <= 2;
    }
}
