/*
 * Runs a USB thermal camera and turns its raw frames into display images. When a device connects,
 * connectListener opens the camera and the serial port. openCallback then takes the first
 * supported size, allocates buffers, starts the preview and starts DecodeThread. frameCallback2
 * copies each raw frame into rawBuffer and offers it to a two-slot queue; DecodeThread polls that
 * queue and colours, flips, crops and hands each frame to the device listener. Both sides hold
 * commonConfig.lockA while they touch the shared buffers. The first frame after a connect instead
 * schedules RefreshTask, and refresh applies stored preferences over the serial port.
 */
package com.obrotro.ir.camera;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.usb.UsbDevice;
import android.os.Build;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.Toast;

import com.yc.ycthreadpoollib.PoolThread;

import com.obrotro.camera.EdgeEnhance;
import com.obrotro.image.FrameConverter;
import com.obrotro.ircmd.U2SerialportUtil;
import com.obrotro.modulebase.DeviceProductIds;
import com.obrotro.modulebase.PreferenceKeys;
import com.obrotro.modulebasetool.Util.NumberUtil;
import com.obrotro.modulebasetool.Util.PreferenceUtil;
import com.obrotro.modulecommon.ModeConfig;
import com.obrotro.modulecommon.SyncState;
import com.obrotro.moduleirprocess.ImageTransform;
import com.obrotro.moduleirprocess.IrProcessEngine;
import com.obrotro.p2.camera.ThermalCameraController.DeviceModels;
import com.obrotro.p2.util.PreviewOverlay;
import com.obrotro.usb.IConnectCallback;
import com.obrotro.usb.IFrameCallback;
import com.obrotro.usb.Size;
import com.obrotro.usb.USBMonitor;
import com.obrotro.usb.UVCCameraM3;
import com.orhanobut.logger.Logger;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.TimeUnit;

public class IrUvcM3Process extends AbstractIrCamera {

    /**
     * Holds the last point read from the start of a raw frame by parseTouchFrame; setTouchPoint
     * can replace the instance.
     */
    private Point touchPoint = new Point();

    private U2SerialportUtil serialUtil;

    /**
     * Selects the transform applied in decoding and touch parsing: 1 mirrors horizontally, 2
     * rotates 180, 3 flips vertically, and 0 or any other value copies unchanged.
     */
    private int flipState = 0;
    private OnUsbDevConnectListener deviceListener;
    private UVCCameraM3 uvcCamera;
    /**
     * Guards releaseCamera together with the method's own monitor.
     */
    private final Object lock = new Object();

    /**
     * Has capacity 2 and is fed with offer, so a frame is dropped rather than blocking the USB
     * callback when both slots are full.
     */
    private ArrayBlockingQueue<byte[]> frameQueue;
    private DecodeThread decodeThread;
    private USBMonitor usbMonitor;
    /**
     * Makes onConnect ignore further connects until releaseCamera clears it.
     */
    private boolean connecting = false;

    /**
     * Holds 2 bytes per pixel, matching the capacity check in frameCallback2; bgrBuffer and
     * displayBuffer hold 3.
     */
    private byte[] rawBuffer;
    private byte[] bgrBuffer;
    private byte[] displayBuffer;
    /**
     * Is allocated lazily at one byte per pixel the first time inverted is set, and is not resized
     * by allocateBuffers.
     */
    private byte[] edgeBuffer;

    private ActiveTouchListener touchListener;
    /**
     * Is created and started by refresh only when the calibration preference is above 1.
     */
    com.obrotro.ir.camera.ShutterTimer calibrationTimer;

    /**
     * decodeFrame toggles this, so it handles only every second frame.
     */
    boolean skipFrame;

    private USBMonitor.OnDeviceConnectListener connectListener = new USBMonitor.OnDeviceConnectListener() {
        public void onAttach(UsbDevice data) {
            deviceListener.onAttachDev(data);
            // The toast is shown when requestPermission returns true.
            if (usbMonitor.requestPermission(data)) {
                if (context != null) {
                    Toast.makeText(context, "获取usb访问权限失败！", Toast.LENGTH_SHORT).show();
                }
            }
        }

        public void onDettach(UsbDevice data) {
            Logger.d("usbDevConnectListener=" + deviceListener);
            // startPreview tears down decoding, the camera and the USB monitor, and it nulls
            // context, so a detach stops this instance completely.
            startPreview();
            if (deviceListener != null) {
                deviceListener.onDettachDev(data);
            }
        }

        public void onConnect(UsbDevice device, USBMonitor.UsbControlBlock ctrlBlock, boolean createNew) {
            if (connecting) return;
            // Setting released makes the next frame schedule RefreshTask instead of being queued.
            released = true;
            connecting = true;
            openCamera(ctrlBlock);
            application.setModelLabel(device.getProductName());
            PreferenceUtil.putPreference(application, PreferenceKeys.PREF_TYPE, application.getModelLabel());
            deviceListener.onConnectDev(device, createNew);
            // The serial port opens on the same control block after the camera open has been
            // started.
            serialUtil.open(device, ctrlBlock);
        }

        public void onDisconnect(UsbDevice data, USBMonitor.UsbControlBlock ctrlBlock) {
            Log.i("IrUvcM3Process", "onDisconnect: ");
            if (deviceListener != null) {
                deviceListener.onDisConnectDev(data);
            }
            commonConfig.ready = false;
        }

        public void onCancel(UsbDevice usbDevice) {
            Logger.d("onCancel="+usbDevice.getProductId());
            // Only UVC product ids report a start error, so cancelled permission for other devices
            // is only logged.
            if (DeviceProductIds.isUvcProductId(usbDevice.getProductId())) {
                deviceListener.onStartError("get permission failed");
            }
        }
    };

    private IConnectCallback openCallback = new IConnectCallback() {
        @Override
        public void onConnect(int code) {
            if (code == 0) {
                // Only the first entry of the filtered list is used. An empty list returns without
                // starting the preview or the decode thread.
                List<Size> supportlist = UVCCameraM3.getSupportedSize(4, uvcCamera.getSupportedSize());
                if (supportlist.size() == 0)
                    return;
                applyPreviewSize(supportlist.get(0).width, supportlist.get(0).height);
                // Buffers are sized from the chosen size. For example, 256x192 gives a rawBuffer
                // of 98304 bytes and bgr and display buffers of 147456 bytes each.
                allocateBuffers(supportlist.get(0).width, supportlist.get(0).height);
                // On special device models edge enhancement is not initialised and an error is
                // reported, but the preview still starts.
                boolean specialDevice = DeviceModels.isSpecialDevice(Build.MODEL);
                if (specialDevice) {
                    deviceListener.onStartError("edge init error!");
                } else {
                    int res = EdgeEnhance.InitV2(cameraWidth, cameraHeight, 3, 10, 50, 1, 0.8F);
                    Logger.d("edge Enhance init res=" + res);
                    if (res != 0) {
                        deviceListener.onStartError("edge init error!");
                    }
                }
                // The crop rectangle is computed for the current scale before any frame arrives.
                updateCropRect();
                try {
                    uvcCamera.setPreviewSize(cameraWidth, cameraHeight, 0);
                } catch (IllegalArgumentException e) {
                    Logger.e("setPreviewSize error=" + e);
                }
                if (frameCallback2 != null) {
                    uvcCamera.setFrameCallback(frameCallback2, 1);
                    uvcCamera.startPreview();
                }
                // A new thread is created for each successful open; startPreview stops the
                // previous one.
                decodeThread = new IrUvcM3Process.DecodeThread();
                decodeThread.startDecoding();
            } else {
                deviceListener.onStartError("");
            }
        }
    };

    private final IFrameCallback frameCallback2 = new IFrameCallback() {
        public void onFrame(ByteBuffer data) {
            // clear resets position to 0 and limit to capacity, so the get below reads the whole
            // frame from its start.
            data.clear();
            SyncState commonConfig = IrUvcM3Process.this.commonConfig;
            if (commonConfig == null) return;
            commonConfig.ready = true;
            synchronized (commonConfig.lockA) {
                // onConnect sets released to true, so the first frame after a connect is not
                // queued. It schedules RefreshTask on the request queue instead and clears the
                // calibrated flag.
                if (released) {
                    released = false;
                    application.setCalibrated(false);
                    PoolThread requestQueue = application.getRequestQueue();
                    requestQueue.setName("UVC getConfig");
                    requestQueue.execute(IrUvcM3Process.this.new RefreshTask());
                    return;
                }
                // A frame must hold exactly 2 bytes per pixel; any other size reports a stream
                // error and is dropped.
                if (data.capacity() != cameraWidth * cameraHeight * 2) {
                    Log.e("IrUvcM3Process", "onFrame: " + data.capacity());
                    deviceListener.onStartError("stream error!");
                    return;
                }
                data.get(rawBuffer, 0, data.capacity());
                // Every offer passes the same rawBuffer array.
                if (frameQueue != null)
                    frameQueue.offer(rawBuffer);
            }
        }
    };


    /**
     * The USB monitor is built with connectListener but is not registered here; close() registers
     * it.
     */
    IrUvcM3Process(Context context, SyncState commonConfig, OnUsbDevConnectListener devListener, FrameCallback frameCallback) {
        super(context);
        this.commonConfig = commonConfig;
        this.deviceListener = devListener;
        this.context = context;
        initSerialPort();
        frameQueue = new ArrayBlockingQueue(2);
        usbMonitor = new USBMonitor(context, connectListener);
        this.frameCallback = frameCallback;
    }

    /**
     * Builds a new serial helper and its callbacks. releaseCamera calls this again, so each
     * connection gets a fresh helper. onActiveTouch is forwarded to touchListener as a
     * light-protection trigger.
     */
    private void initSerialPort() {
        serialUtil = new U2SerialportUtil();
        serialUtil.setTimingDisabled(true);
        serialUtil.setParamCallBack(new U2SerialportUtil.ParamCallBack() {
            @Override
            public void onReceiveData(byte[] buffer) {

                Logger.d("onReceiveData=" + Arrays.toString(buffer));
            }

            @Override
            public void onWriteComplete(int size) {

            }

            @Override
            public void onActiveTouch() {
                if (touchListener != null)
                    touchListener.triggerLightProtection();
            }
        });
    }


    /**
     * edgeBuffer and decodeBuffer keep any earlier allocation and are not resized here.
     */
    private void allocateBuffers(int width, int height) {
        rawBuffer = new byte[height * width * 2];
        bgrBuffer = new byte[height * width * 3];
        displayBuffer = new byte[height * width * 3];
    }

    /**
     * Scratch arrays are overwritten by parseTouchFrame before each use.
     */
    byte[] xBytes = new byte[]{0x40, 0x01};
    byte[] yBytes = new byte[]{0x00, 0x01};

    /**
     * Limits touch parsing to one call per 200 time units of currentTimeMillis.
     */
    long lastParseTime = 0;

    /**
     * Reads y from bytes 0 and 1 and x from bytes 2 and 3, then mirrors them to match flipState.
     * When scale differs from 1 by 0.1 or more, it maps them into the zoomed view. For example,
     * with flipState 1, a width of 256 and x 40, x becomes 216. With cropRect.left 64, x 100 and
     * scale 2, x becomes 72.
     */
    private void parseTouchFrame(byte[] buffer) {
        System.arraycopy(buffer, 0, yBytes, 0, 2);
        System.arraycopy(buffer, 2, xBytes, 0, 2);
        touchPoint.x = NumberUtil.bytesToShort(xBytes, false);
        touchPoint.y = NumberUtil.bytesToShort(yBytes, false);

        switch (flipState) {
            case 0:

                break;
            case 1:
                touchPoint.x = cameraWidth - touchPoint.x;
                break;
            case 2:
                touchPoint.x = cameraWidth - touchPoint.x;
                touchPoint.y = cameraHeight - touchPoint.y;
                break;
            case 3:
                touchPoint.y = cameraHeight - touchPoint.y;
                break;
            default:
                break;
        }
        // Uses the same 0.1 tolerance as the display path in run, so touch mapping and the image
        // agree on whether a crop applies.
        if (Math.abs(scale - 1) >= 0.1) {
            touchPoint.x = (int) ((touchPoint.x - cropRect.left) * scale);
            touchPoint.y = (int) ((touchPoint.y - cropRect.top) * scale);
        }
    }

    /**
     * Exceptions from teardown are swallowed, and uvcCamera is nulled either way. connecting is
     * cleared even when no camera was open, so the next onConnect proceeds.
     */
    private synchronized void releaseCamera() {
        synchronized (lock) {
            if (uvcCamera != null) {
                try {
                    serialUtil.release();
                    initSerialPort();
                    uvcCamera.setStatusCallback(null);
                    uvcCamera.setButtonCallback(null);
                    uvcCamera.close();
                    uvcCamera.destroy();
                } catch (final Exception e) {
                }
                uvcCamera = null;
            }
            connecting = false;
        }
    }


    /**
     * Publishes the size to the application as well as to the fields that decoding reads.
     */
    private void applyPreviewSize(int width, int height) {
        cameraWidth = width;
        cameraHeight = height;
        application.setFrameHeight(cameraHeight);
        application.setFrameWidth(cameraWidth);
    }



    private void openCamera(USBMonitor.UsbControlBlock ctrlBlock) {
        uvcCamera = new UVCCameraM3();
        try {
            // The outcome arrives through openCallback; only UnsupportedOperationException is
            // caught here.
            uvcCamera.open(ctrlBlock,openCallback);
        } catch (UnsupportedOperationException e) {
            Logger.d("open failed error=" + e);
            deviceListener.onStartError(e.toString());
        }
    }


    public void sendCommand(boolean protect, short degrees, byte default_brightness) {
        serialUtil.setSwitchParam(protect, degrees, default_brightness);
    }


    /**
     * This is null-guarded because startPreview calls it on every teardown.
     */
    public void unregisterUsbMonitor() {
        if (usbMonitor != null) {
            usbMonitor.unregister();
        }
    }

    @Override
    public void open() {
        // Only applies the serial device mode; it does not touch the USB connection.
        serialUtil.applyDeviceMode();
    }

    @Override
    public int getStatus() {
        return flipState;
    }

    @Override
    public void close() {
        // Registers the monitor built with connectListener in the constructor.
        if (usbMonitor != null) {
            usbMonitor.register();
        }
    }

    @Override
    public void setPalette(int buildIndex) {
        // Forwards the index to the serial helper's gain setting.
        serialUtil.setGain(buildIndex);
    }


    @Override
    public void setTemperatureMode(int flip) {
        // Replaces flipState, which both decoding and touch parsing read on the decode thread.
        this.flipState=flip;
        Logger.d("flipState="+flipState);
    }

    @Override
    public void setTouchPoint(Point touchPoint) {
        this.touchPoint = touchPoint;
    }

    @Override
    public void setPreviewing(boolean mIsPreview) {
        // The previewing flag set by super also gates touch parsing in run; the serial offset
        // follows it as 1 or 0.
        super.setPreviewing(mIsPreview);
        if (mIsPreview) {
            serialUtil.setOffset(1);
        } else {
            serialUtil.setOffset(0);
        }
    }

    @Override
    public void onSizeChanged(int width, int height) {
        // When the view is flipped, it sends a band of cropRect's width centred vertically. For
        // example, width 1000, height 500 and scaledWidth 200 give a band height of 100. With
        // cameraHeight 192, top is 46 and bottom is 146.
        if (application.isSensorOpened()) {
            if (flipped) {
                int temp_height = (int) (height * scaledWidth * 1.0f / width);
                int top = (cameraHeight - temp_height) / 2;
                Rect cutRect = new Rect(cropRect.left, top, cropRect.right, temp_height + top);
                serialUtil.setRegion(cutRect);
            } else {
                serialUtil.setRegion(cropRect);
            }
        }
    }

    @Override
    public void setActiveTouchListener(ActiveTouchListener lightProtectListener) {
        touchListener = lightProtectListener;
    }

    @Override
    public void setScale(float newScale) {
        super.setScale(newScale);
        // Sends cropRect as it stands after super.setScale returns.
        serialUtil.setRegion(cropRect);
    }

    // Stops decoding and the preview, then releases the camera and the USB monitor.
    @Override
    public void startPreview() {
        if (decodeThread != null) {
            decodeThread.stopDecoding();
            // Clearing after the join drops frames left over for the next decode thread.
            frameQueue.clear();
        }
        if (calibrationTimer != null) {
            calibrationTimer.stopTimer();
        }
        if (uvcCamera != null) {
            uvcCamera.stopPreview();
            releaseCamera();
        }
        unregisterUsbMonitor();
        // The null context is why onAttach checks context before showing its toast.
        context = null;
    }

    private class DecodeThread extends Thread {
        /**
         * Is set false by stopDecoding; the loop checks it between polls.
         */
        Boolean running;
        ImageTransform.ImageSize procParams = new ImageTransform.ImageSize();
        byte[] decodeBuffer;

        DecodeThread() {
            setName("DecodeThread" + System.currentTimeMillis());
            PreviewOverlay.getInstance().updateLayout(cameraWidth, cameraHeight);
        }

        void startDecoding() {
            running = true;
            this.start();
        }

        /**
         * The interrupt wakes a waiting poll so that run breaks out, and join waits for the loop
         * to end. If the caller is interrupted during the join, its interrupt flag is restored.
         */
        void stopDecoding() {
            running = false;
            try {
                this.interrupt();
                this.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                e.printStackTrace();
            }
        }

        private void decodeFrame(byte[] srcBuffer) {
            // The assignment toggles skipFrame and returns when the new value is true. The first
            // call returns and the second proceeds.
            if (skipFrame = !skipFrame) return;
            if (decodeBuffer == null) {
                decodeBuffer = new byte[cameraWidth * cameraHeight];
            }
            // Cases 1 to 3 write a transformed Y8 image into decodeBuffer. The default case
            // replaces decodeBuffer with the subsampled bytes.
            switch (flipState) {
                default:
                    decodeBuffer = subsampleBytes(srcBuffer);
                    break;
                case 1:
                    ImageTransform.mirrorHorizontal(subsampleBytes(srcBuffer), this.procParams, ImageTransform.PixelFormat.IRPROC_SRC_FMT_Y8, decodeBuffer);
                    break;
                case 2:
                    ImageTransform.rotate180(subsampleBytes(srcBuffer), this.procParams, ImageTransform.PixelFormat.IRPROC_SRC_FMT_Y8, decodeBuffer);
                    break;
                case 3:
                    ImageTransform.flipVertical(subsampleBytes(srcBuffer), this.procParams, ImageTransform.PixelFormat.IRPROC_SRC_FMT_Y8, decodeBuffer);
                    break;
            }

            // When inverted is set, edge enhancement runs on the transformed image before
            // imageData is filled.
            if (inverted) {
                if (edgeBuffer == null)
                    edgeBuffer = new byte[cameraHeight * cameraWidth];

                EdgeEnhance.RunV2(decodeBuffer, edgeBuffer, cameraWidth, cameraHeight);
                imageData.fill(edgeBuffer, cameraWidth, cameraHeight);
            } else {
                imageData.fill(decodeBuffer, cameraWidth, cameraHeight);
            }
            if (imageProcessor == null) {
                imageProcessor = com.obrotro.camera.ImageProcessor.getInstance();
            }
            imageProcessor.process(imageData);
        }

        @Override
        public void run() {
            while (running) {
                if (frameQueue == null) continue;
                byte[] poll_buffer = null;
                try {
                    // The 10 ms timeout lets the loop see running turn false even without an
                    // interrupt.
                    poll_buffer = frameQueue.poll(10, TimeUnit.MILLISECONDS);
                } catch (InterruptedException e) {
                    break;
                }
                if (poll_buffer == null) {
                    continue;
                }
                SyncState commonConfig = IrUvcM3Process.this.commonConfig;
                commonConfig.ready=true;
                synchronized (commonConfig.lockA){
                    // procParams stores dimensions as char, so the size is read again for each
                    // frame in case it changed.
                    this.procParams.height = (char) cameraHeight;
                    this.procParams.width = (char) cameraWidth;
                    // While the pending flag is set, frames go only through decodeFrame, which
                    // skips display and touch parsing.
                    if (application.getPendingFlag()) {
                        decodeFrame(poll_buffer);
                        continue;
                    }
                    if (inverted) {
                        if (edgeBuffer == null)
                            edgeBuffer = new byte[cameraHeight*cameraWidth];

                        byte[] compress = subsampleBytes(poll_buffer);
                        EdgeEnhance.RunV2(compress, edgeBuffer, cameraWidth, cameraHeight);
                        // Edge enhancement runs on the subsampled frame, and pseudoColorToArgb
                        // fills bgrBuffer with 3 bytes per pixel.
                        irProcessor.pseudoColorToArgb(edgeBuffer, cameraWidth, cameraHeight, bgrBuffer, rotation, 1, 2);
                    } else {
                        irProcessor.pseudoColorToArgb(subsampleBytes(poll_buffer), cameraWidth, cameraHeight, bgrBuffer, rotation, 1, 2);
                    }

                    // 图形翻转
                    switch (flipState) {
                        default:
                            System.arraycopy(bgrBuffer, 0, displayBuffer, 0, bgrBuffer.length);
                            break;
                        case 1:
                            ImageTransform.mirrorHorizontal(bgrBuffer, this.procParams, ImageTransform.PixelFormat.IRPROC_SRC_FMT_BGR888, displayBuffer);
                            break;
                        case 2:
                            ImageTransform.rotate180(bgrBuffer, this.procParams, ImageTransform.PixelFormat.IRPROC_SRC_FMT_BGR888, displayBuffer);
                            break;
                        case 3:
                            ImageTransform.flipVertical(bgrBuffer, this.procParams, ImageTransform.PixelFormat.IRPROC_SRC_FMT_BGR888, displayBuffer);
                            break;
                    }
                    // 截图并缩放到屏幕宽度
                    if (Math.abs(scale - 1) < 0.1) {
                        // The magnifier overlay is drawn only in magnifier mode and when not
                        // flipped, before the frame goes to the listener.
                        if (application.getSensorType() == ModeConfig.ViewMode.magnifier && !flipped) {
                            PreviewOverlay.getInstance().processFrame(displayBuffer);
                        }
                        deviceListener.onFrameUpdate(displayBuffer);
                    } else {
                        // For example, cropRect (64,48,192,144) gives a 128x96 region and a
                        // 36864-byte frameBuffer. resizeBgr scales that region back to the full
                        // camera size.
                        int width = cropRect.right - cropRect.left;
                        int height = cropRect.bottom - cropRect.top;
                        frameBuffer = new byte[width * height * 3];
                        IrProcessEngine.cutRgb(displayBuffer, cameraWidth, cameraHeight, frameBuffer, cropRect.left, cropRect.top, cropRect.right, cropRect.bottom);
                        byte[] zoomImage = FrameConverter.resizeBgr(frameBuffer, width, height, cameraWidth, cameraHeight);
                        if (application.getSensorType() == ModeConfig.ViewMode.magnifier && !flipped) {
                            PreviewOverlay.getInstance().processFrame(zoomImage);
                        }
                        deviceListener.onFrameUpdate(zoomImage);
                    }

                    long currentTime = System.currentTimeMillis();
                    // The first four bytes of the raw frame are parsed as a touch point only while
                    // previewing.
                    if (currentTime - lastParseTime > 200L && previewing) {
                        lastParseTime = System.currentTimeMillis();
                        parseTouchFrame(poll_buffer);
                    }
                }
            }
        }
    }

    @Override
    protected void refresh() {
        try {
            // Reads the default-palette preference and passes it to setOrientation.
            setOrientation((int) PreferenceUtil.getPreference(context,PreferenceKeys.PREF_DEFAULT_PALETTE, PreferenceKeys.DEFAULT_PALETTE_VALUE));
            SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);

            int flipValue = Integer.valueOf(pref.getString("list_preference_flip", "0"));
            int rotationValue = pref.getBoolean("switch_preference_rotation", false) ? 1 : 0;
            // Packs the flip choice above the rotation bit. For example, flip 1 with rotation on
            // gives 3, so setTemperatureMode selects a vertical flip; flip 1 with rotation off
            // gives 2, a 180 rotation.
            int flip = (flipValue << 1) | rotationValue;
            Log.i("IrUvcM3Process", "worktask: flipState=" + flipValue + " "
                    + "rotateState=" + rotationValue + " "
                    + "flip=" + flip);
            setTemperatureMode(flip);
            setInverted(application.isStreaming());

            String sn = this.serialUtil.getSerialNumber(1000);
            // A null serial number leaves the stored preference unchanged, and the core version
            // works the same way.
            if (sn != null) {
                PreferenceUtil.putPreference(context,PreferenceKeys.PREF_SN, sn);
            }
            // The 200 ms sleeps space out consecutive serial exchanges.
            Thread.sleep(200);
            String core_version = serialUtil.getCoreVersion(1000);
            if (core_version != null) {
                PreferenceUtil.putPreference(context, PreferenceKeys.PREF_FIRMWARE_VERSION_CORE, core_version);
            }
            this.serialUtil.setOffset(0);

            boolean hotspot = pref.getBoolean("switch_preference_hotspot", false);
            application.setSensorOpened(hotspot);
            setPreviewing(application.isSensorOpened());
            deviceListener.onConfigApply();
            int shutterInterval = Integer.valueOf(pref.getString("list_preference_calibration", "0"));
            Thread.sleep(200);
            // A value of 0 enables pseudo-colour; 1 or more disables it. Above 1, the shutter
            // timer runs with an interval of 20000 times the value minus one, for example 20000
            // for 2 and 60000 for 4.
            if (shutterInterval >= 1) {
                serialUtil.setPseudoColorEnabled(false);
                if (shutterInterval > 1) {
                    if (calibrationTimer == null) {
                        calibrationTimer = new ShutterTimer();
                    }
                    final int interval = 20000 * (shutterInterval - 1);
                    calibrationTimer.startTimer(this, interval);
                }
            } else {
                serialUtil.setPseudoColorEnabled(true);
            }
            Thread.sleep(200);
            boolean enableTemperatureLimit = pref.getBoolean("switch_preference_light_protection", true);
            // Light protection defaults to enabled when the preference has never been stored.
            sendCommand(enableTemperatureLimit, (short) 16000, (byte) 7);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
