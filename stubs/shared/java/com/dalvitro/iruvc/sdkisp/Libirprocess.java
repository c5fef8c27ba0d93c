/*
 * Stand-in for the thermal camera SDK's image library (a native library that can't be had):
 * pseudo-colours the Y bytes of a YUYV image with the camera's palettes, and rotates or mirrors an
 * image. Images hold 4 bytes a pixel for format 5 (R, G, B, A, as an ARGB_8888 bitmap stores
 * them) and 2 bytes a pixel otherwise (YUYV or 16-bit temperature).
 */
package com.dalvitro.iruvc.sdkisp;

public class Libirprocess {

    /** Size of the source image of a rotation or mirror. */
    public static class ImageRes_t {
        public char width;
        public char height;
    }

    /** Palette stops: index 0..255 and its R, G, B; indexes between stops are interpolated. */
    private static final int[][][] PALETTES = new int[12][][];

    static {
        PALETTES[1] = new int[][]{{0, 0, 0, 0}, {255, 255, 255, 255}};
        PALETTES[3] = new int[][]{{0, 20, 0, 0}, {128, 200, 60, 0}, {255, 255, 230, 120}};
        PALETTES[4] = new int[][]{{0, 0, 0, 40}, {128, 0, 120, 200}, {255, 200, 255, 255}};
        PALETTES[5] = new int[][]{{0, 0, 0, 0}, {64, 80, 0, 140}, {128, 220, 40, 60}, {192, 255, 160, 0}, {255, 255, 255, 220}};
        PALETTES[6] = new int[][]{{0, 0, 0, 128}, {51, 0, 0, 255}, {102, 0, 255, 255}, {153, 0, 255, 0}, {204, 255, 255, 0}, {255, 255, 0, 0}};
        PALETTES[7] = new int[][]{{0, 0, 0, 0}, {85, 160, 0, 0}, {170, 255, 128, 0}, {255, 255, 255, 0}};
        PALETTES[8] = new int[][]{{0, 0, 30, 30}, {100, 40, 40, 200}, {180, 220, 0, 120}, {255, 255, 240, 200}};
        PALETTES[11] = new int[][]{{0, 255, 255, 255}, {255, 0, 0, 0}};
    }

    /** Colours the first pixelCount pixels of a YUYV image into dst, 4 bytes a pixel; unknown modes are white hot. */
    public static void yuyv_map_to_argb_pseudocolor(byte[] src, int pixelCount, int mode, byte[] dst) {
        int[][] stops = mode >= 0 && mode < PALETTES.length && PALETTES[mode] != null ? PALETTES[mode] : PALETTES[1];
        for (int i = 0; i < pixelCount; i++) {
            int y = src[2 * i] & 0xff, s = 1;
            while (stops[s][0] < y) {
                s++;
            }
            int[] a = stops[s - 1], b = stops[s];
            for (int c = 1; c <= 3; c++) {
                dst[4 * i + c - 1] = (byte) (a[c] + (b[c] - a[c]) * (y - a[0]) / (b[0] - a[0]));
            }
            dst[4 * i + 3] = (byte) 0xff;
        }
    }

    /** Turns the image a quarter turn anticlockwise: dst is height wide and width high. */
    public static void rotate_left_90(byte[] src, ImageRes_t res, int format, byte[] dst) {
        int w = res.width, h = res.height;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                copyPixel(src, y * w + x, dst, (w - 1 - x) * h + y, format);
            }
        }
    }

    /** Turns the image a quarter turn clockwise: dst is height wide and width high. */
    public static void rotate_right_90(byte[] src, ImageRes_t res, int format, byte[] dst) {
        int w = res.width, h = res.height;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                copyPixel(src, y * w + x, dst, x * h + (h - 1 - y), format);
            }
        }
    }

    /** Mirrors the image left to right. */
    public static void mirror(byte[] src, ImageRes_t res, int format, byte[] dst) {
        int w = res.width, h = res.height;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                copyPixel(src, y * w + x, dst, y * w + (w - 1 - x), format);
            }
        }
    }

    private static void copyPixel(byte[] src, int from, byte[] dst, int to, int format) {
        int size = format == 5 ? 4 : 2;
        System.arraycopy(src, from * size, dst, to * size, size);
    }
}
