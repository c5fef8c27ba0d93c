package com.zz.dalvitro.isp;

import android.graphics.Bitmap;

/**
 * Turns bitmaps into frames for the video encoders: ARGB pixels, then NV12 (a full-size Y plane
 * followed by one interleaved U, V pair for each 2x2 block), with BT.601 limited-range colours.
 */
public class YuvConverter {

    public static int[] bitmapToArgb(Bitmap bitmap) {
        int[] argb = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmapToArgb(bitmap, argb);
        return argb;
    }

    /** Fills argb, which must hold width * height pixels, row by row. */
    public static void bitmapToArgb(Bitmap bitmap, int[] argb) {
        bitmap.getPixels(argb, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
    }

    /** The chroma of each 2x2 block is taken from its top-left pixel. */
    public static byte[] argbToNv12(int[] argb, int width, int height) {
        int chromaWidth = (width + 1) / 2, chromaHeight = (height + 1) / 2;
        byte[] nv12 = new byte[width * height + 2 * chromaWidth * chromaHeight];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int c = argb[y * width + x], r = c >> 16 & 0xff, g = c >> 8 & 0xff, b = c & 0xff;
                nv12[y * width + x] = (byte) (((66 * r + 129 * g + 25 * b + 128) >> 8) + 16);
                if (x % 2 == 0 && y % 2 == 0) {
                    int uv = width * height + (y / 2 * chromaWidth + x / 2) * 2;
                    nv12[uv] = (byte) (((-38 * r - 74 * g + 112 * b + 128) >> 8) + 128);
                    nv12[uv + 1] = (byte) (((112 * r - 94 * g - 18 * b + 128) >> 8) + 128);
                }
            }
        }
        return nv12;
    }
}
