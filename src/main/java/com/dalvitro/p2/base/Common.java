package com.dalvitro.p2.base;

/**
 * State and settings shared by P2's screens.
 */
public class Common {
    /** Cleared when the main screen exits; while set, an attached camera still shows "no device". */
    public static boolean usbdevice_attach;
}
