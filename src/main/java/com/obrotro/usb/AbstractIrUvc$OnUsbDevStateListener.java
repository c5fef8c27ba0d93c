/*
 * Receives lifecycle events from a thermal USB device: attach, connect with its control block,
 * disconnect, detach, temperature updates and first-time configuration. Only onOpenFailed has a
 * default body, which logs the result code under the tag "IrUvc".
 */
package com.obrotro.usb;

import android.hardware.usb.UsbDevice;
import android.util.Log;

/**
 * 热敏UVC设备状态监听器
 */
public interface AbstractIrUvc$OnUsbDevStateListener {

    /**
     * 获取到监视器
     */
    void onAttachDev(UsbDevice usbDevice);

    /**
     * 获取监视器失败
     *
     * @param resultCode 获取失败的原因编码
     */
    default void onOpenFailed(int resultCode) {
        Log.i("IrUvc", "onOpenFailed,result= " + resultCode);
    }

    /**
     * USB-Camera已连接
     */
    void onConnectDev(UsbDevice usbDevice, USBMonitor.UsbControlBlock ctrlBlock, boolean isFirstConnect);

    /**
     * 连接失败或USB-Camera已断开
     */
    void onDisConnectDev(UsbDevice usbDevice);

    /**
     * 解绑监视器
     */
    void onDettachDev(UsbDevice usbDevice);

    void onTempUpdate();

    /**
     * 探头设备第一次连接完成时被回调
     */
    void onConfigApply();
}
