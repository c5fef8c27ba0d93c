/*
 * Stand-in for the thermal camera SDK's USB camera (a device that can't be had). It follows the
 * USB host the way the SDK does: registerUSB listens for attach and detach broadcasts and takes the
 * cameras already attached; a camera (product 22576, 22592 or 22598) with permission is opened and
 * streams frames from the stand-in thermal scene (stubs.camera.ThermalScene) about 25 times a
 * second. A frame is `rows` lines of `columns` pixels, 2 bytes a pixel: the upper half a YUYV
 * image (Y from the frame's lowest to highest temperature, U and V 128), the lower half the
 * temperatures (little-endian, 1/64 kelvin). The sensor lies on its side: turned a quarter left,
 * its image shows the scene upright. Listener calls come on the main thread.
 */
package com.dalvitro.ir.camera;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

import com.dalvitro.iruvc.sdkisp.Libirprocess;
import com.dalvitro.iruvc.utils.SynchronizedBitmap;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubs.camera.ThermalScene;

public class IRUVC {
    private static final String ACTION_USB_PERMISSION = "com.dalvitro.ir.camera.USB_PERMISSION";
    private static final List<Integer> CAMERA_PRODUCT_IDS = Arrays.asList(22576, 22592, 22598);

    /** The open camera; its nativePtr is 0 while none is open. */
    public final Camera uvcCamera = new Camera();

    private final int rows, columns;
    private final Context context;
    private final UsbManager usbManager;
    private final SynchronizedBitmap syncimage;
    private final OnUsbDevConnectListener listener;
    private byte[] image, temperature, srctemperature;
    private boolean rotate;
    private UsbDevice openDevice;
    private Thread streamThread;

    private final BroadcastReceiver usbReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            UsbDevice device = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
            if (device == null || !CAMERA_PRODUCT_IDS.contains(device.getProductId())) {
                return;
            }
            if (UsbManager.ACTION_USB_DEVICE_ATTACHED.equals(intent.getAction())) {
                attach(device);
            } else if (UsbManager.ACTION_USB_DEVICE_DETACHED.equals(intent.getAction())) {
                if (device.equals(openDevice)) {
                    stop();
                }
                listener.onDettachDev(device);
            } else if (intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)) {
                open(device);
            }
        }
    };

    public IRUVC(int rows, int columns, Context context, SynchronizedBitmap syncimage, OnUsbDevConnectListener listener) {
        this.rows = rows;
        this.columns = columns;
        this.context = context;
        this.usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        this.syncimage = syncimage;
        this.listener = listener;
    }

    public void setImage(byte[] image) {
        this.image = image;
    }

    public void setTemperature(byte[] temperature) {
        this.temperature = temperature;
    }

    public void setSrctemperature(byte[] srctemperature) {
        this.srctemperature = srctemperature;
    }

    /** With rotate, the temperatures given to setTemperature are turned like the image on screen. */
    public void setRotate(boolean rotate) {
        this.rotate = rotate;
    }

    public void registerUSB() {
        IntentFilter filter = new IntentFilter(UsbManager.ACTION_USB_DEVICE_ATTACHED);
        filter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
        filter.addAction(ACTION_USB_PERMISSION);
        context.registerReceiver(usbReceiver, filter, Context.RECEIVER_EXPORTED);
        for (UsbDevice device : getUsbDeviceList()) {
            if (CAMERA_PRODUCT_IDS.contains(device.getProductId())) {
                attach(device);
            }
        }
    }

    public void unregisterUSB() {
        context.unregisterReceiver(usbReceiver);
    }

    /** Every USB device attached, cameras or not. */
    public List<UsbDevice> getUsbDeviceList() {
        return new ArrayList<>(usbManager.getDeviceList().values());
    }

    /** Closes the open camera, if any. */
    public void stop() {
        if (openDevice == null) {
            return;
        }
        streamThread.interrupt();
        try {
            streamThread.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        UsbDevice device = openDevice;
        openDevice = null;
        uvcCamera.nativePtr = 0;
        listener.onDisConnectDev(device);
    }

    private void attach(UsbDevice device) {
        listener.onAttachDev(device);
        if (usbManager.hasPermission(device)) {
            open(device);
        } else {
            usbManager.requestPermission(device, PendingIntent.getBroadcast(context, 0,
                    new Intent(ACTION_USB_PERMISSION).setPackage(context.getPackageName()), PendingIntent.FLAG_MUTABLE));
        }
    }

    private void open(UsbDevice device) {
        if (openDevice != null || usbManager.openDevice(device) == null) {
            return;
        }
        openDevice = device;
        uvcCamera.nativePtr = device.getDeviceId() + 1;
        streamThread = new Thread(this::stream, "IRUVC stand-in");
        streamThread.setDaemon(true);
        streamThread.start();
        listener.onConnectDev(device, true);
    }

    private void stream() {
        int sensorHeight = rows / 2, pixels = sensorHeight * columns;
        byte[] frame = new byte[rows * columns * 2];
        float[] celsius = new float[pixels];
        Libirprocess.ImageRes_t res = new Libirprocess.ImageRes_t();
        res.width = (char) columns;
        res.height = (char) sensorHeight;
        while (!Thread.currentThread().isInterrupted()) {
            float min = Float.MAX_VALUE, max = -Float.MAX_VALUE;
            for (int i = 0; i < pixels; i++) {
                int x = i % columns, y = i / columns;
                celsius[i] = ThermalScene.celsius(y, columns - 1 - x, sensorHeight, columns);
                min = Math.min(min, celsius[i]);
                max = Math.max(max, celsius[i]);
            }
            for (int i = 0; i < pixels; i++) {
                frame[2 * i] = (byte) (max > min ? Math.round((celsius[i] - min) * 255 / (max - min)) : 128);
                frame[2 * i + 1] = (byte) 128;
                int raw = Math.round((celsius[i] + 273.15f) * 64);
                frame[2 * pixels + 2 * i] = (byte) raw;
                frame[2 * pixels + 2 * i + 1] = (byte) (raw >> 8);
            }
            synchronized (syncimage.dataLock) {
                System.arraycopy(frame, 0, image, 0, 2 * pixels);
                System.arraycopy(frame, 2 * pixels, srctemperature, 0, 2 * pixels);
                if (rotate) {
                    Libirprocess.rotate_left_90(srctemperature, res, 0, temperature);
                } else {
                    System.arraycopy(srctemperature, 0, temperature, 0, 2 * pixels);
                }
                syncimage.start = true;
            }
            try {
                Thread.sleep(40);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /** The camera's command side. */
    public static class Camera {
        public volatile long nativePtr;

        /** Shutter correction; the stand-in's frames need none. */
        public void manualShut() {
        }
    }

    public interface OnUsbDevConnectListener {
        void onAttachDev(UsbDevice dev);

        void onDettachDev(UsbDevice dev);

        void onConnectDev(UsbDevice dev, boolean success);

        void onDisConnectDev(UsbDevice dev);
    }
}
