/*
 * Offers a fill method, kept by @Keep, taking a short color table; its body does nothing with its
 * arguments.
 */
package com.obrotro.camera;

import androidx.annotation.Keep;

public class PanoramaData2 {
    @Keep
    public void fill(byte[] data,
                     short[] colorTable,
                     int width,
                     int height,
                     byte[] yuv) {

    }
}
