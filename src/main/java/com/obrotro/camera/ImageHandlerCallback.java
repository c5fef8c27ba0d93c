/*
 * Declares hooks for rendering a frame and for filling ImageData from RGB, inf, temperature and
 * mix inputs.
 */
package com.obrotro.camera;

import android.util.Size;

public interface ImageHandlerCallback {
    boolean renderImage(byte[] data, Size size, int format);

    /**
     * The default RGB step stores src by reference with no conversion and always returns true.
     */
    default boolean processRgbData(ImageData dest, byte[] src, Size size) {
        dest.setData(src);
        dest.setWidth(size.getWidth());
        dest.setHeight(size.getHeight());
        return true;
    }

    boolean processInfData(ImageData dest, byte[] src, Size size);

    boolean processTemperatureData(ImageData dest, short[] src, Size size);

    boolean[] generateMixData(ImageData dest, ImageData infImage, byte[] rawBuffer, byte[] edgeEnhanceArray);
}
