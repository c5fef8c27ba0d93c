/*
 * Declares native entry points from the edge-enhance library, which loads when the class first
 * initializes; a missing library makes any first use fail.
 */
package com.obrotro.camera;

public class EdgeEnhance {
    static {
        System.loadLibrary("edge-enhance");
    }

    public static native int InitV2(int width, int height, int mode, float thresholdLCE, float thresholdVE, float thresholdGA, float strength);

    public static native int RunV2(byte[] by, byte[] rgb, int ave, int dataQualityLevel);
}
