/*
 * Thin Java front over the native routines in JniOperate. The static methods (colour filter, RGB
 * crop, I420 conversion) pass their arguments straight through and use no engine state. The
 * instance methods run on the one shared instance from getInstance. pseudoColorToArgb and
 * setStretchTemp also pass the native handle that startEngine stores, so startEngine must run
 * first; otherwise they pass 0.
 */
package com.obrotro.moduleirprocess;

public class IrProcessEngine {

    private static IrProcessEngine instance;
    private static final Object lock = new Object();

    // 私有构造函数，防止外部实例化
    private IrProcessEngine() {
    }

    /**
     * Native engine handle: 0 until startEngine stores what native_StartIrProcessEngine returns,
     * and replaced by each later call.
     */
    private long handle = 0;

    public static void applyColorFilter(byte[] data, int[] cMatrix, int len) {
        JniOperate.native_ColorFilter(data, cMatrix, len);
    }

    public static void cutRgb(byte[] dst, int mLandscapeWidth, int mLandscapeHeight, byte[] ints,
                              int cutWidth, int cutHeight, int xLt, int yLt) {

        JniOperate.native_CutRgb(dst, mLandscapeWidth, mLandscapeHeight, ints, cutWidth, cutHeight, xLt, yLt);
    }

    public static void convertI420(byte[] data, int mRotatedMatW, int mRotatedMatH, byte[] mRotatedMatTrackingData) {
        JniOperate.native_ConvertI420(data, mRotatedMatW, mRotatedMatH, mRotatedMatTrackingData);
    }

    // 获取单例实例的方法
    public static IrProcessEngine getInstance() {
        synchronized (lock) {
            if (instance == null) {
                instance = new IrProcessEngine();
            }
        }
        return instance;
    }

    public void rotateNv12Clockwise90(byte[] data, int mRotatedMatW, int mRotatedMatH, byte[] mRotatedMatTrackingData,
                                      int[] srcArr, int[] dstArr, int i) {
        JniOperate.native_Nv12ClockWiseRotate90(data, mRotatedMatW, mRotatedMatH, mRotatedMatTrackingData, srcArr, dstArr, i);
    }

    public void pseudoColorToArgb(byte[] srcY16, int mDetectMatW, int mDetectMatH, byte[] dstArgb, int dstLen, int len, int pseudocolorType) {
        JniOperate.native_PseudoColorYUV2ARGB(handle, srcY16, mDetectMatW, mDetectMatH, dstArgb, dstLen, len, pseudocolorType);
    }

    public void setStretchTemp(int width, int height, float TemperatureLow, float TemperatureMax, float TemperatureMax1, float TemperaturMin, byte[] srcY16, byte[] dst_y16, int isLandscape) {
        // An inverted range returns before any native call, leaving dst_y16 unchanged.
        if (TemperatureLow > TemperatureMax) {
            return;
        }

        // Temperatures are scaled to 0–255 levels over TemperaturMin..TemperatureMax1. With min
        // 20, max1 40, low 25 and max 35, levelLow is 63.75 and levelHigh is 191.25. If max1
        // equals min, float division gives Infinity or NaN rather than throwing.
        float offset = TemperatureMax1 - TemperaturMin;
        float levelLow = 255 * (TemperatureLow - TemperaturMin) / offset;
        float levelHigh = 255 * (TemperatureMax - TemperaturMin) / offset;

        JniOperate.native_SetStretchTemp(handle, srcY16, width, height, levelLow, levelHigh, dst_y16, isLandscape);
    }

    public void startEngine(byte[] params) {
        handle = JniOperate.native_StartIrProcessEngine(params);
    }
}
