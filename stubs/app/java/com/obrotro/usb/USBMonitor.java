/*
 * Stand-in for the USB/UVC library's USBMonitor (vendor code that can't be had): watches USB
 * devices through Android's UsbManager. Devices present at register() and each later
 * USB_DEVICE_ATTACHED broadcast are reported to onAttach; requestPermission asks UsbManager and,
 * once granted, opens the device and reports onConnect with its control block; a
 * USB_DEVICE_DETACHED broadcast reports onDisconnect (when connected) and onDettach.
 */
package com.obrotro.usb;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public final class USBMonitor {
    private static final String ACTION_USB_PERMISSION = "com.obrotro.usb.USB_PERMISSION";

    public interface OnDeviceConnectListener {
        void onAttach(UsbDevice device);

        void onDettach(UsbDevice device);

        void onConnect(UsbDevice device, UsbControlBlock ctrlBlock, boolean createNew);

        void onDisconnect(UsbDevice device, UsbControlBlock ctrlBlock);

        void onCancel(UsbDevice device);
    }

    private final Context context;
    private final UsbManager usbManager;
    private final OnDeviceConnectListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, UsbControlBlock> blocks = new HashMap<>();
    private boolean registered;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context c, Intent intent) {
            UsbDevice device = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
            if (device == null) return;
            String action = intent.getAction();
            if (UsbManager.ACTION_USB_DEVICE_ATTACHED.equals(action)) {
                listener.onAttach(device);
            } else if (UsbManager.ACTION_USB_DEVICE_DETACHED.equals(action)) {
                UsbControlBlock block = blocks.remove(device.getDeviceName());
                if (block != null) {
                    block.close();
                    listener.onDisconnect(device, block);
                }
                listener.onDettach(device);
            } else if (ACTION_USB_PERMISSION.equals(action)) {
                if (intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)) {
                    connect(device);
                } else {
                    listener.onCancel(device);
                }
            }
        }
    };

    public USBMonitor(Context context, OnDeviceConnectListener listener) {
        this.context = context;
        this.listener = listener;
        this.usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
    }

    /** Starts watching; the devices already attached are reported to onAttach. */
    public synchronized void register() {
        if (registered) return;
        registered = true;
        IntentFilter filter = new IntentFilter(ACTION_USB_PERMISSION);
        filter.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED);
        filter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
        handler.post(() -> {
            if (!registered) return;
            for (UsbDevice device : usbManager.getDeviceList().values()) {
                listener.onAttach(device);
            }
        });
    }

    public synchronized void unregister() {
        if (!registered) return;
        registered = false;
        context.unregisterReceiver(receiver);
    }

    public synchronized void destroy() {
        unregister();
        for (UsbControlBlock block : blocks.values()) block.close();
        blocks.clear();
    }

    /**
     * Connects at once when the permission is held, else asks UsbManager, whose answer arrives as
     * a broadcast. Returns true when the request failed.
     */
    public boolean requestPermission(UsbDevice device) {
        if (device == null) return true;
        try {
            if (usbManager.hasPermission(device)) {
                connect(device);
            } else {
                Intent intent = new Intent(ACTION_USB_PERMISSION).setPackage(context.getPackageName());
                usbManager.requestPermission(device, PendingIntent.getBroadcast(context, 0, intent,
                        PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
            }
            return false;
        } catch (RuntimeException e) {
            listener.onCancel(device);
            return true;
        }
    }

    /**
     * onConnect runs on the thread that calls this, which is the main thread for the permission
     * broadcast, since the receiver is registered without a handler. The library this imitates
     * posts its connects to its own worker thread, so in this stub only, a listener that blocks in
     * onConnect stalls the UI.
     */
    private void connect(UsbDevice device) {
        UsbControlBlock block = blocks.get(device.getDeviceName());
        boolean createNew = block == null;
        if (createNew) {
            UsbDeviceConnection connection = usbManager.openDevice(device);
            if (connection == null) {
                listener.onCancel(device);
                return;
            }
            block = new UsbControlBlock(usbManager, device, connection);
            blocks.put(device.getDeviceName(), block);
        }
        listener.onConnect(device, block, createNew);
    }

    /** An opened device and its connection. */
    public static final class UsbControlBlock {
        private final UsbManager manager;
        private final UsbDevice device;
        private UsbDeviceConnection connection;

        UsbControlBlock(UsbManager manager, UsbDevice device, UsbDeviceConnection connection) {
            this.manager = manager;
            this.device = device;
            this.connection = connection;
        }

        /** The device opened once more, to be closed on its own; null when it can't be opened. */
        @Override
        public UsbControlBlock clone() {
            // Here a device that can't be opened again gives null, whereas the library's clone
            // throws CloneNotSupportedException. Callers must check for null when using this stub.
            UsbDeviceConnection another = manager.openDevice(device);
            return another == null ? null : new UsbControlBlock(manager, device, another);
        }

        public UsbDevice getDevice() {
            return device;
        }

        public String getDeviceName() {
            return device.getDeviceName();
        }

        public int getVenderId() {
            return device.getVendorId();
        }

        public int getProductId() {
            return device.getProductId();
        }

        public synchronized int getFileDescriptor() {
            return connection != null ? connection.getFileDescriptor() : -1;
        }

        /** The bus number, from a device name such as /dev/bus/usb/001/002. */
        public int getBusNum() {
            return addressPart(2);
        }

        /** The device number, from a device name such as /dev/bus/usb/001/002. */
        public int getDevNum() {
            return addressPart(1);
        }

        private int addressPart(int fromEnd) {
            String[] parts = device.getDeviceName().split("/");
            try {
                return Integer.parseInt(parts[parts.length - fromEnd]);
            } catch (RuntimeException e) {
                return 0;
            }
        }

        public UsbDeviceConnection getConnection() {
            return connection;
        }

        public synchronized void close() {
            if (connection != null) {
                connection.close();
                connection = null;
            }
        }
    }
}
