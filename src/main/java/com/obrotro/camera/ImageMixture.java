/*
 * Wraps the image-mix native library, loaded on the class's first use, for mixing frames into
 * ImageData, resizing YUV to RGB and managing a color map, alongside a pure Java YUV-to-ARGB
 * converter. AppContext.init calls initColorMap and then setColorMap(0).
 */
package com.obrotro.camera;

import android.graphics.Color;

import androidx.annotation.Keep;

public class ImageMixture {
    static {
        System.loadLibrary("image-mix");
    }

    /**
     * @return 错误码
     */
    private static native int fcvInit(int caps);

    @Keep
    private static void calculateDd(byte[] dd, byte[] di) {

    }

    public static native void getMixPixels(ImageData dest, byte[] src, int width, int height, byte[] extra);

    public static native void getResizedRgbPixels(ImageData dest, byte[] yuv, int outW, int outH, int dataQualityLevel);

    public static native void setImageMixParams(int param, int value);

    public static native void setOutputImageFormat(int grayscale);

    public static native void initColorMap(byte[] colorMap, int len);

    public static native byte[] setColorMap(int index);

    /**
     * Initializes the native side with caps 1; the returned code is not examined.
     */
    public static void initFcv() {
        fcvInit(1);
    }

    /**
     * YUV420半平面数据（长度等于宽*高时按灰度处理）转ARGB
     */
    public static void yuvToArgb(int[] rgba, byte[] yuvs, int width, int height) {
        final int frameSize = width * height;
        // A buffer exactly width*height long holds only luma, for example 8 bytes for 4x2, and
        // each pixel becomes gray.
        if (frameSize == yuvs.length) {
            int i;
            for (i = 0; i < frameSize; i++) {
                int Y = yuvs[i] & 0xff;
                rgba[i] = Color.argb(255, Y, Y, Y);
            }
            return;
        }
        int y, u, v;
        int yOff, uvOff, uvIndex;
        int i, x, y1;
        int rgb[] = new int[3];
        i = 0;
        for (y1 = 0; y1 < height; y1++) {
            yOff = y1 * width;
            // Chroma rows follow the luma plane, one per two luma rows, each width bytes of pairs
            // read as U then V.
            uvOff = (y1 >> 1) * width + frameSize;
            for (x = 0; x < width; x++) {
                y = yuvs[yOff + x] & 0xff;
                // Clearing the low bit maps x=4 and x=5 to the same pair, at offsets 4 and 5 of
                // the chroma row.
                uvIndex = (x >> 1 << 1) + uvOff;// 每两个像素共用一组色度
                u = (yuvs[uvIndex] & 0xff) - 128;
                v = (yuvs[uvIndex + 1] & 0xff) - 128;

                // Coefficients are integers scaled by 256. For example, y=100 with a v byte of 156
                // gives v=28, and red = (28*359>>8)+100 = 39+100 = 139.
                rgb[0] = (v * 359 >> 8) + y;
                rgb[1] = y - (u * 88 >> 8) - (v * 182 >> 8);
                rgb[2] = y + (u * 453 >> 8);

                // Sums can leave the byte range, for example a bright y with a large v, so each
                // channel is clamped to 0..255.
                for (int k = 0; k < 3; k++) {
                    rgb[k] = (rgb[k] > 255) ? 255
                            : (rgb[k] < 0) ? 0 : rgb[k];
                }
                rgba[i++] = Color.argb(255, rgb[0], rgb[1], rgb[2]);
            }
        }
    }
}
