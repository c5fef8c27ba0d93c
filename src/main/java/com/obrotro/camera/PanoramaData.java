/*
 * Offers a fill method, kept through code shrinking by @Keep, whose body does nothing with its
 * arguments.
 */
package com.obrotro.camera;

import androidx.annotation.Keep;

public class PanoramaData {
    @Keep
    public void fill(byte[] data,
                     float[] colorTable,
                     int width,
                     int height,
                     byte[] yuv) {

    }
}
