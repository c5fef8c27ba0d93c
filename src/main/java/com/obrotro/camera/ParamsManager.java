/*
 * Holds three static parameter arrays that start from fixed defaults and are exposed through @Keep
 * getters. initParams swaps in the caller's arrays by reference, and the getters hand out the live
 * arrays, so edits made through either side are seen by every later reader.
 */
package com.obrotro.camera;

import androidx.annotation.Keep;

public class ParamsManager {
    private static float[] floatParams;
    private static int[] intParams;
    private static int[] mixParams;

    static {
        if (intParams == null) intParams = new int[]{20, 65, 2};
        if (floatParams == null) floatParams = new float[]{50f, 41f};
        if (mixParams == null) mixParams = new int[]{552, 398, 497, 397};
    }

    @Keep
    public static int[] getMixParams() {
        return mixParams;
    }

    @Keep
    public static float[] getfParams() {
        return floatParams;
    }

    @Keep
    public static int[] getiParams() {
        return intParams;
    }

    @Keep
    public static void initParams(int[] intParams, float[] floatParams, int[] mixParams) {
        ParamsManager.intParams = intParams;
        ParamsManager.floatParams = floatParams;
        ParamsManager.mixParams = mixParams;
    }
}
