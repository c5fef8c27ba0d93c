/*
 * Stand-in for the vendor IR SDK's native SPI camera library (it can't be had, and the camera is a
 * device): each handle is a stand-in module (stubs.camera.UvcIrModule), handled as the USB
 * library's stand-in handles them; frames are read rather than called back.
 */
package com.dalvitro.iruvc.uvc;

import com.dalvitro.iruvc.utils.IFrameCallback;

import stubs.camera.UvcIrModule;

public class SPIUVCCamera {

    static long nativeCreate() {
        return USBUVCCamera.nativeCreate();
    }

    static void nativeDestroy(long ptr) {
        USBUVCCamera.nativeDestroy(ptr);
    }

    /** The device's serial number is its SPI device name. */
    static int nativeConnect(long ptr, int channel, int resistor, int spiMode, int channels, String device, int y8) {
        return USBUVCCamera.run(ptr, m -> device != null && m.connect(device));
    }

    static int nativeSetPreviewSize(long ptr, int width, int height, int fps, int frameFormat, int protocol, float bandwidth) {
        return USBUVCCamera.run(ptr, m -> m.setSize(width, height, fps));
    }

    static int nativeStartPreview(long ptr) {
        return USBUVCCamera.nativeStartPreview(ptr);
    }

    static int nativeStopPreview(long ptr) {
        return USBUVCCamera.nativeStopPreview(ptr);
    }

    static int nativeRelease(long ptr) {
        return USBUVCCamera.nativeRelease(ptr);
    }

    static int nativeSetFrameCallback(long ptr, IFrameCallback callback) {
        return USBUVCCamera.nativeSetFrameCallback(ptr, callback);
    }

    /** The current frame while previewing, else null. */
    static byte[] nativeReadFrame(long ptr) {
        UvcIrModule module = UvcIrModule.of(ptr);
        return module == null ? null : module.frame();
    }
}
