/*
 * Returns true, recording the time, only if one second has passed since the last true result.
 */
package com.dalvitro.p2.utils;

public class ButtonUtils {
    private static long lastClickTime;

    public static boolean isFastDoubleClick() {
        long time=System.currentTimeMillis();
        if ( time - lastClickTime < 1000L) {
            return false;
        }
        lastClickTime = time;
        return true;
    }
}
