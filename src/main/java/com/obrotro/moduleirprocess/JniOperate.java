/*
 * Declares the native entry points of the jniIrDataProcess library: format conversion, cropping,
 * rotation, pseudo-colour, temperature stretching, colour filtering and region tracking. Methods
 * taking a long handle need a handle produced by native code; IrProcessEngine passes the one from
 * native_StartIrProcessEngine.
 */
package com.obrotro.moduleirprocess;

import android.graphics.RectF;

public class JniOperate {
    static {
        // The library loads once, when the class is first initialised; if loading fails, that
        // initialisation throws UnsatisfiedLinkError and no native method here can run.
        System.loadLibrary("jniIrDataProcess");
    }


    public static native void native_SetStretchTempRange(long handle, byte[] src, int width, int height, float temperatureRang, float levelRangLOW, int pseudocolorType, int flag, byte[] dst, int YuvChannel, float[] fl);

    public static native void native_SetPseudoColor(long handle, int pseudocolorType);

    public static native void native_SetStretchTemp(long handle, byte[] src, int width, int height, float temperatureLow, float temperatureHigh, byte[] dst, int flag);


    public static native void native_CutRgb(byte[] src, int width, int height, byte[] dst, int dstWidth, int dstHeight, int x, int y);


    public static native void native_TracingSetRect(long handle, RectF rect);

    /**
     * The tracked rectangle comes back as a TrackResultBean, which is a RectF.
     */
    public static native TrackResultBean native_TracingPutBuffer(long handle, byte[] src);

    public static native void native_Nv12ClockWiseRotate90(byte[] src, int width, int height, byte[] dst, int[] srcArr, int[] dstArr, int offset);

    public static native void native_ConvertI420(byte[] src, int width, int height, byte[] dst);

    public static native void native_PseudoColorYUV2ARGB(long handle, byte[] src, int width, int height, byte[] dst, int dstLen, int len, int colorIndex);
    public static native void native_PseudoColorYUV2ARGBInt(long handle, byte[] src, int width, int height, int[] dst, int dstLen, int len);

    public static native void native_ColorFilter(byte[] data, int[] colorMatics, int length);

    public static native long native_StartIrProcessEngine(byte[] wh_camera_temperature);

    public static native long native_InitTrackingModel(int width, int height);

    public static native void native_StopCurrectTracking(long handle);
}
