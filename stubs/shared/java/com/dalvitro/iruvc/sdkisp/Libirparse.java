/*
 * Stand-in for the thermal camera SDK's frame parsing library (a native library that can't be
 * had): turns a YUYV image (Y0 U Y1 V for each pair of pixels) into 4 bytes a pixel (R, G, B, A).
 */
package com.dalvitro.iruvc.sdkisp;

public class Libirparse {

    public static void yuv422_to_argb(byte[] src, int pixelCount, byte[] dst) {
        for (int i = 0; i < pixelCount; i++) {
            int pair = i / 2 * 4;
            int y = src[2 * i] & 0xff, u = (src[pair + 1] & 0xff) - 128, v = (src[pair + 3] & 0xff) - 128;
            dst[4 * i] = clamp(y + 1.402f * v);
            dst[4 * i + 1] = clamp(y - 0.344f * u - 0.714f * v);
            dst[4 * i + 2] = clamp(y + 1.772f * u);
            dst[4 * i + 3] = (byte) 0xff;
        }
    }

    private static byte clamp(float value) {
        return (byte) Math.max(0, Math.min(255, Math.round(value)));
    }
}
