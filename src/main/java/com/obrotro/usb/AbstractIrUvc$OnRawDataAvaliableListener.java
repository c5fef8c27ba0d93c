/*
 * Receives raw frames from a thermal UVC device, either a temperature matrix or image data of
 * width by height. Only the float[] and int[] callbacks must be implemented; the byte[] variants
 * default to doing nothing.
 */
package com.obrotro.usb;

/**
 * 热敏UVC设备裸数据监听器
 */
public interface AbstractIrUvc$OnRawDataAvaliableListener {
    void onTempDataCallback(float[] temperatureMatrix, int width, int height);

    void onImageDataCallback(int[] imageData, int width, int height);

    default void onImageDataCallback(byte[] imageData, int width, int height) {
    }

    default void onImageDataCallback(byte[] ir16Data, int[] imageData, int width, int height) {
    }
}
