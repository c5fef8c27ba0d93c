/*
 * USB device lifecycle callbacks that CameraFactory passes into the controller it builds. Connect,
 * disconnect, detach, config-applied and start-error must be implemented. Attach and the frame and
 * temperature updates default to doing nothing.
 */
package com.obrotro.ir.camera;

import android.hardware.usb.UsbDevice;

public interface OnUsbDevConnectListener {
    default void onAttachDev(UsbDevice dev) {

    }

    void onConnectDev(UsbDevice dev, boolean success);

    void onDisConnectDev(UsbDevice device);

    void onDettachDev(UsbDevice dev);

    void onConfigApply();

    void onStartError(String errorTip);

    default void onFrameUpdateY(byte[] frame) {

    }

    default void onFrameUpdate(byte[] frame) {

    }

    default void onTempUpdate() {

    }
}
