/*
 * Holds one frame: a byte buffer with its width and height, optional short arrays, and a hasExtra
 * flag set at construction or through setHasExtra. fill and setData keep the given array itself.
 */
package com.obrotro.camera;

import android.util.Size;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

public class ImageData implements Cloneable {
    public short[] infData;
    public short[] temperatureData;
    /**
     * 宽
     */
    private int width;
    /**
     * 高
     */
    private int height;
    private byte[] data;
    private boolean hasExtra;
    private long timestamp;

    private ImageData() {
    }

    @Override
    @NonNull
    public ImageData clone() {
        // The copy shares no buffers with the source: every non-null array is cloned, and
        // hasExtra, size and timestamp are carried over.
        final ImageData dest = new ImageData(hasExtra);
        dest.width = this.width;
        dest.height = this.height;
        dest.timestamp = this.timestamp;
        if (data != null)
            dest.data = this.data.clone();
        if (infData != null) dest.infData = infData.clone();
        if (temperatureData != null)
            dest.temperatureData = temperatureData.clone();
        return dest;
    }

    /**
     * 不验证
     */
    public byte[] getData() {
        return data;
    }

    public int getHeight() {
        return height;
    }

    public Size getSize() {
        return new Size(width, height);
    }

    public int getWidth() {
        return width;
    }

    public boolean isHasExtra() {
        return hasExtra;
    }

    @Keep
    public void fill(byte[] data, int width, int height) {
        this.data = data;
        this.width = width;
        this.height = height;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setHasExtra(boolean hasExtra) {
        this.hasExtra = hasExtra;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public ImageData(boolean hasExtra) {
        this.hasExtra = hasExtra;
    }
}
