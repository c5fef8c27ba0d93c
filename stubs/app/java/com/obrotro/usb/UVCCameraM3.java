/*
 * Stand-in for the USB/UVC library's UVCCameraM3 (vendor code over a device that can't be had):
 * the camera opened on a USB device with a video streaming interface, streaming frames of the
 * GO 300 core (stubs.camera.M3Core) about 25 times a second at the preview size asked for,
 * through the frame callback, the first a moment (300 ms) after the stream starts, as a sensor
 * takes to start up. The offered sizes come as "format:WxH,WxH;..." (format 4:
 * uncompressed, two bytes a pixel).
 */
package com.obrotro.usb;

import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import stubs.camera.M3Core;

public class UVCCameraM3 {
    private static final String SUPPORTED = "4:" + M3Core.WIDTH + "x" + M3Core.HEIGHT;
    private USBMonitor.UsbControlBlock block;
    private int width = M3Core.WIDTH, height = M3Core.HEIGHT;
    private IFrameCallback callback;
    private Thread streamer;

    /** Reports 0 when the device is a video camera, 1 (device not found) when it is not. */
    public void open(USBMonitor.UsbControlBlock ctrlBlock, IConnectCallback connectCallback) {
        boolean camera = false;
        UsbDevice device = ctrlBlock.getDevice();
        for (int i = 0; i < device.getInterfaceCount(); i++) {
            camera |= device.getInterface(i).getInterfaceClass() == UsbConstants.USB_CLASS_VIDEO;
        }
        block = camera ? ctrlBlock : null;
        connectCallback.onConnect(camera ? 0 : 1);
    }

    public String getSupportedSize() {
        return SUPPORTED;
    }

    public static List<Size> getSupportedSize(int type, String supported) {
        List<Size> sizes = new ArrayList<>();
        for (String format : supported.split(";")) {
            String[] parts = format.split(":");
            if (Integer.parseInt(parts[0]) != type) continue;
            for (String size : parts[1].split(",")) {
                String[] wh = size.split("x");
                sizes.add(new Size(Integer.parseInt(wh[0]), Integer.parseInt(wh[1])));
            }
        }
        return sizes;
    }

    public void setPreviewSize(int width, int height, int mode) {
        for (Size size : getSupportedSize(4, SUPPORTED)) {
            if (size.width == width && size.height == height) {
                this.width = width;
                this.height = height;
                return;
            }
        }
        throw new IllegalArgumentException("unsupported size " + width + "x" + height);
    }

    public void setFrameCallback(IFrameCallback callback, int pixelFormat) {
        this.callback = callback;
    }

    public synchronized void startPreview() {
        if (block == null || streamer != null) return;
        streamer = new Thread("UVCCameraM3") {
            @Override
            public void run() {
                ByteBuffer frame = ByteBuffer.allocateDirect(width * height * 2);
                try {
                    Thread.sleep(300);
                    while (!isInterrupted()) {
                        M3Core.frame(frame, width, height);
                        IFrameCallback cb = callback;
                        if (cb != null) cb.onFrame(frame);
                        Thread.sleep(40);
                    }
                } catch (InterruptedException e) {
                    // stopped
                }
            }
        };
        streamer.start();
    }

    public synchronized void stopPreview() {
        if (streamer == null) return;
        streamer.interrupt();
        try {
            streamer.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        streamer = null;
    }

    public void setStatusCallback(IStatusCallback callback) {
    }

    public void setButtonCallback(IButtonCallback callback) {
    }

    public void close() {
        stopPreview();
        block = null;
    }

    public void destroy() {
        close();
    }
}
