/*
 * Stand-in for the device maker's USB3803 hub library (a native library of one phone model that
 * can't be had): it never loads here, so isload stays false and callers leave the hub alone.
 */
package android.yt.jni;

public class Usbcontorl {
    public static boolean isload = false;

    /** Sets the hub's mode; there is no hub without the library. */
    public static void usb3803_mode_setting(int mode) {
    }
}
