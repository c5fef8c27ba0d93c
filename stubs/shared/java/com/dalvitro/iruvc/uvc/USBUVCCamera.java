/*
 * Stand-in for the vendor IR SDK's native USB camera library (it can't be had, and the camera is a
 * device): each handle is a stand-in module (stubs.camera.UvcIrModule), which streams the frames.
 * It offers the one size 256x384; an unknown handle, or a call out of order, gets
 * UVC_TRANSFER_ERROR.
 */
package com.dalvitro.iruvc.uvc;

import com.dalvitro.iruvc.utils.IFrameCallback;

import java.util.Locale;
import java.util.function.Predicate;

import stubs.camera.UvcIrModule;

public class USBUVCCamera {

    static int run(long ptr, Predicate<UvcIrModule> command) {
        UvcIrModule module = UvcIrModule.of(ptr);
        return module != null && command.test(module) ? UVCResult.UVC_SUCCESS.getValue() : UVCResult.UVC_TRANSFER_ERROR.getValue();
    }

    static long nativeCreate() {
        return UvcIrModule.create();
    }

    static void nativeDestroy(long ptr) {
        UvcIrModule.destroy(ptr);
    }

    /** The device's serial number is made of its vendor and product ids and its bus address. */
    static int nativeConnect(long ptr, int venderId, int productId, int fileDescriptor, int busNum, int devNum, String usbfs) {
        return run(ptr, m -> m.connect(String.format(Locale.ROOT, "SN%04X%04X%03d%03d", venderId, productId, busNum, devNum)));
    }

    static int nativeSetPreviewSize(long ptr, int width, int height, int minFps, int maxFps, int frameFormat, float bandwidth) {
        return run(ptr, m -> m.setSize(width, height, minFps));
    }

    static int nativeStartPreview(long ptr) {
        return run(ptr, UvcIrModule::start);
    }

    static int nativeStopPreview(long ptr) {
        return run(ptr, UvcIrModule::stop);
    }

    static int nativeRelease(long ptr) {
        return run(ptr, UvcIrModule::release);
    }

    static int nativeSetFrameCallback(long ptr, IFrameCallback callback) {
        return run(ptr, m -> {
            m.setCallback(callback);
            return true;
        });
    }

    static String nativeGetSupportedSize(long ptr) {
        return UvcIrModule.of(ptr) == null ? null : UvcIrModule.SUPPORTED_SIZE;
    }

    static int nativeManualShut(long ptr) {
        return run(ptr, m -> m.manualShutter() == UvcIrModule.OK);
    }

    static float nativeGetEnverionmentTemperature(long ptr) {
        UvcIrModule module = UvcIrModule.of(ptr);
        return module == null ? Float.NaN : module.getEnvironment();
    }

    static int nativeSetEnverionmentTemperature(long ptr, float temperature) {
        return run(ptr, m -> m.setEnvironment(temperature) == UvcIrModule.OK);
    }

    static int nativesetgetframemode(long ptr, int frameMode) {
        return run(ptr, m -> m.write("frameMode", frameMode) == UvcIrModule.OK);
    }

    static int nativesetRESTORE_TPD(long ptr) {
        return run(ptr, m -> m.restore("TPD_PROP_") == UvcIrModule.OK);
    }

    static int nativesetTPD_RECAL(long ptr, float value) {
        return run(ptr, m -> m.write("tpdRecal", value) == UvcIrModule.OK);
    }

    static int nativesetTPD_RECAL2(long ptr, float value, int gain) {
        return run(ptr, m -> m.write("tpdRecal" + gain, value) == UvcIrModule.OK);
    }
}
