/*
 * The stand-in GO 300 thermal camera as the USB host sees it: a UsbDevice with a video control
 * and a video streaming interface (UVC, what UVCCameraM3 opens) and a data interface with a bulk
 * IN and a bulk OUT endpoint (the core's control port). attach and detach plug it in and out the
 * way the system does under Robolectric: through ShadowUsbManager and its broadcast. Pulled out,
 * the core loses power (M3Core.reset) and the host's writes to it fail. The P2 module
 * (the vendor IR SDK's USB camera, stubs.camera.UvcIrModule) is made the same way with its ids.
 */
package stubs.camera;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.IUsbSerialReader;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;

import org.robolectric.RuntimeEnvironment;

public final class ThermalUsbDevice {
    public static final int VENDOR_ID = 0x0525, PRODUCT_ID = 8240;
    public static final int P2_VENDOR_ID = 0x3474, P2_PRODUCT_ID = 22592;
    private static boolean plugged;
    /** The bytes the host may still write before the cable comes out; -1: no end. */
    private static int cableBytes = -1;

    private ThermalUsbDevice() {
    }

    /** The camera with the given product id; without the UVC interfaces when video is false. */
    public static UsbDevice create(int productId, boolean video) {
        return create(VENDOR_ID, productId, "GO 300", video);
    }

    /** A camera with the given ids and product name. */
    public static UsbDevice create(int vendorId, int productId, String name, boolean video) {
        UsbInterface control = new UsbInterface(0, 0, "control", UsbConstants.USB_CLASS_VIDEO, 1, 0);
        control.setEndpoints(new UsbEndpoint[]{new UsbEndpoint(0x83, UsbConstants.USB_ENDPOINT_XFER_INT, 16, 8)});
        UsbInterface streaming = new UsbInterface(1, 0, "streaming", UsbConstants.USB_CLASS_VIDEO, 2, 0);
        streaming.setEndpoints(new UsbEndpoint[]{new UsbEndpoint(0x84, UsbConstants.USB_ENDPOINT_XFER_BULK, 512, 0)});
        UsbInterface data = new UsbInterface(2, 0, "serial", UsbConstants.USB_CLASS_CDC_DATA, 0, 0);
        data.setEndpoints(new UsbEndpoint[]{
                new UsbEndpoint(0x81, UsbConstants.USB_ENDPOINT_XFER_BULK, 512, 0),
                new UsbEndpoint(0x02, UsbConstants.USB_ENDPOINT_XFER_BULK, 512, 0)});
        UsbConfiguration configuration = new UsbConfiguration(1, "thermal", 0x80, 250);
        configuration.setInterfaces(video ? new UsbInterface[]{control, streaming, data} : new UsbInterface[]{data});
        return new UsbDevice.Builder("/dev/bus/usb/001/002", vendorId, productId, UsbConstants.USB_CLASS_MISC, 2, 1,
                "Stand-in", name, "1.00", new UsbConfiguration[]{configuration}, "0001",
                false, false, false, false, true).build(new IUsbSerialReader.Stub() {
            @Override
            public String getSerial(String packageName) {
                return "0001";
            }
        });
    }

    /** Plugs the device in; with permission false the user has not allowed the app to use it. */
    public static void attach(UsbDevice device, boolean permission) {
        synchronized (ThermalUsbDevice.class) {
            plugged = true;
            cableBytes = -1;
        }
        shadowOf(usbManager()).addOrUpdateUsbDevice(device, permission);
        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent(UsbManager.ACTION_USB_DEVICE_ATTACHED).putExtra(UsbManager.EXTRA_DEVICE, device));
    }

    public static void detach(UsbDevice device) {
        synchronized (ThermalUsbDevice.class) {
            plugged = false;
        }
        M3Core.reset();
        shadowOf(usbManager()).removeUsbDevice(device);
        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent(UsbManager.ACTION_USB_DEVICE_DETACHED).putExtra(UsbManager.EXTRA_DEVICE, device));
    }

    /** The user pulls the cable once the host has written that many more bytes; detach is the system noticing. */
    public static synchronized void pullCableAfter(int bytes) {
        cableBytes = bytes;
    }

    public static synchronized boolean plugged() {
        return plugged;
    }

    /** Whether length bytes that the host writes now reach the device. */
    static synchronized boolean carries(int length) {
        if (cableBytes >= 0 && (cableBytes -= length) < 0) plugged = false;
        return plugged;
    }

    private static UsbManager usbManager() {
        return (UsbManager) RuntimeEnvironment.getApplication().getSystemService(Context.USB_SERVICE);
    }
}
