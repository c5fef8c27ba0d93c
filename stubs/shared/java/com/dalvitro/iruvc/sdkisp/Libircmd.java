/*
 * Stand-in for the thermal camera SDK's command library (a native library that can't be had):
 * answers device information for the stand-in camera IRUVC opens, and fails without one.
 */
package com.dalvitro.iruvc.sdkisp;

import java.nio.charset.StandardCharsets;

public class Libircmd {
    public static final int DEV_INFO_GET_SN = 5;
    public static final int DEV_INFO_PROJECT_INFO = 6;

    /**
     * Fills buffer with the asked information (the serial number, or as project info the firmware
     * 1.00.00.01 as minor, major, patch, build); returns the bytes written, or -1 with no open device.
     */
    public static int get_device_info(int what, byte[] buffer, long nativePtr) {
        if (nativePtr == 0) {
            return -1;
        }
        byte[] info = what == DEV_INFO_GET_SN ? "P2SIM0000000001".getBytes(StandardCharsets.US_ASCII) : new byte[]{0, 1, 0, 1};
        int n = Math.min(info.length, buffer.length);
        System.arraycopy(info, 0, buffer, 0, n);
        return n;
    }
}
