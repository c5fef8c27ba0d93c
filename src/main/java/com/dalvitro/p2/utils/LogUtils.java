/*
 * Wraps android.util.Log under one fixed tag with a global on/off switch shared by every caller
 * through static state. The message-only overloads append the stack frame at a fixed depth so the
 * log shows where the call came from; the Throwable overloads pass the exception instead. When
 * logging is off, every method returns 0 without calling Log.
 */
package com.dalvitro.p2.utils;

import android.util.Log;

public final class LogUtils {
    private static String tag = "LogUtils ";
    /**
     * Static and shared by the whole process, so setLogIsOpen(false) silences every later call
     * from any class.
     */
    private static boolean logIsOpen = true;

    private LogUtils() {
    }

    public static void setLogIsOpen(boolean isOpen) {
        logIsOpen = isOpen;
    }

    public static int v(String msg) {
        // The return value is whatever Log returns when enabled, and 0 when disabled.
        return logIsOpen ? Log.v(tag, msg + LogUtils.getStackTrace()) : 0;
    }

    public static int v(String msg, Throwable tr) {
        return logIsOpen ? Log.v(tag, msg, tr) : 0;
    }

    public static int d(String msg) {
        return logIsOpen ? Log.d(tag, msg + LogUtils.getStackTrace()) : 0;
    }

    public static int d(String msg, Throwable tr) {
        return logIsOpen ? Log.d(tag, msg, tr) : 0;
    }

    public static int i(String msg) {
        return logIsOpen ? Log.i(tag, msg + LogUtils.getStackTrace()) : 0;
    }

    public static int i(String msg, Throwable tr) {
        return logIsOpen ? Log.i(tag, msg, tr) : 0;
    }

    public static int w(String msg) {
        return logIsOpen ? Log.w(tag, msg + LogUtils.getStackTrace()) : 0;
    }

    /**
     * Index 4 depends on how many frames sit above the calling code. Calling this helper from a
     * different depth, or wrapping the public methods in another method, shifts which frame gets
     * printed. Shorter stacks add nothing.
     */
    private static String getStackTrace() {
        if (Thread.currentThread().getStackTrace().length > 4) {
            return "\n" + Thread.currentThread().getStackTrace()[4].toString();
        } else {
            return "";
        }
    }

    public static int w(String msg, Throwable tr) {
        return logIsOpen ? Log.w(tag, msg, tr) : 0;
    }

    public static int e(String msg) {
        return logIsOpen ? Log.e(tag, msg + getStackTrace()) : 0;
    }

    public static int e(String msg, Throwable tr) {
        return logIsOpen ? Log.e(tag, msg, tr) : 0;
    }
}
