package com.dalvitro.p2;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.usb.IUsbSerialReader;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Looper;
import android.view.View;

import com.dalvitro.p2.activity.MainActivity;
import com.dalvitro.p2.view.CameraView;
import com.dalvitro.p2.view.TemperatureView;


/**
 * Works P2's main screen as a person would: plugs the stand-in thermal camera in and out of the
 * host's USB (the device appears in, or leaves, the USB manager and the system broadcasts it),
 * waits for its frames, and taps.
 */
public class MainScreen {
    public static final UsbDevice CAMERA = new UsbDevice.Builder("/dev/bus/usb/001/002", 0x3474, 22592, 239, 2, 1,
            "P2", "Thermal camera", "1.0", new UsbConfiguration[0], "P2SIM0000000001", false, false, false, false, true)
            .build(new IUsbSerialReader.Stub() {
                @Override
                public String getSerial(String packageName) {
                    return "P2SIM0000000001";
                }
            });

    public static void attach(Context context) {
        shadowOf(context.getSystemService(UsbManager.class)).addOrUpdateUsbDevice(CAMERA, true);
        context.sendBroadcast(new Intent(UsbManager.ACTION_USB_DEVICE_ATTACHED).putExtra(UsbManager.EXTRA_DEVICE, CAMERA));
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void detach(Context context) {
        shadowOf(context.getSystemService(UsbManager.class)).removeUsbDevice(CAMERA);
        context.sendBroadcast(new Intent(UsbManager.ACTION_USB_DEVICE_DETACHED).putExtra(UsbManager.EXTRA_DEVICE, CAMERA));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps view and runs what the tap posts to the main looper. */
    public static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static long lastTap;

    /** Taps a view at least a second after the last tap, as the screen ignores faster taps. */
    public static void click(View view) throws InterruptedException {
        Thread.sleep(Math.max(0, lastTap + 1010 - System.currentTimeMillis()));
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        lastTap = System.currentTimeMillis();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the main screen has drawn a frame and measured the scene. */
    public static void awaitFrames(MainActivity activity) throws InterruptedException {
        CameraView cameraView = activity.findViewById(R.id.textureView);
        TemperatureView temperatureView = activity.findViewById(R.id.temperatureView);
        for (int i = 0; i < 200 && (cameraView.getmScaledBitmap() == null || temperatureView.getMaxTemperature() < -200); i++) {
            Thread.sleep(25);
        }
        Thread.sleep(400);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
