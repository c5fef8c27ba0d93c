/*
 * Drives a USB UVC thermal camera. A USB monitor reports attach, connect and detach events, and on
 * connect openCamera probes the device: it tries a 256 x 384 output, and if that open fails it
 * reopens at 384 x 288, then records the model label and sizes the frame buffers. Frames arrive on
 * uvcFrameCallback under commonConfig.lockA and go to processY14Frame for the P2 label or to
 * processArgbFrame otherwise. The first frame after a connect queues a ConfigApplyTask, which
 * reads device info, pushes the stored measurement settings through ircmd and then sets
 * configReady.
 */
package com.obrotro.ir.camera;

import android.content.Context;
import android.graphics.Point;
import android.hardware.usb.UsbDevice;

import com.dalvitro.iruvc.ircmd.ConcreteIRCMDBuilder;
import com.dalvitro.iruvc.ircmd.IRCMD;
import com.dalvitro.iruvc.ircmd.IRCMDType;
import com.dalvitro.iruvc.sdkisp.LibIRProcess;
import com.obrotro.usb.USBMonitor;
import com.dalvitro.iruvc.utils.CommonParams;
import com.dalvitro.iruvc.utils.IFrameCallback;
import com.dalvitro.iruvc.uvc.ConcreateUVCBuilder;
import com.dalvitro.iruvc.uvc.UVCCamera;
import com.dalvitro.iruvc.uvc.UVCType;
import com.obrotro.camera.ImageProcessor;
import com.obrotro.modulebase.PreferenceKeys;
import com.obrotro.modulebase.base.ModuleBaseApplication;
import com.obrotro.modulebasetool.Util.NumberUtil;
import com.obrotro.modulebasetool.Util.PreferenceUtil;
import com.obrotro.modulecommon.Bounds;
import com.obrotro.modulecommon.ModeConfig;
import com.obrotro.modulecommon.SyncState;
import com.obrotro.modulecommon.e.LoadingDialogManager;
import com.obrotro.moduleirprocess.ImageTransform;
import com.obrotro.moduleirprocess.ImageTransform.ImageSize;
import com.obrotro.moduleirprocess.ImageTransform.PixelFormat;
import com.obrotro.p2.util.Placeholder;
import com.orhanobut.logger.Logger;

import java.util.Arrays;

public class UsbCameraController extends AbstractIrCamera {


    /**
     * For P2 this holds the Y14 half of each frame; for the other model it holds the whole frame,
     * copied before pseudo-colouring. openCamera sizes it as cameraWidth x cameraHeight x 4 bytes.
     */
    private byte[] rawFrame;
    /**
     * ARGB output of pseudoColorToArgb at 4 bytes per pixel, plus its rotated copy. openCamera
     * reallocates both for the detected model, e.g. 192 x 256 x 4 = 196608 bytes for P2.
     */
    byte[] argbFrame;
    byte[] rotatedArgbFrame;
    byte[] processedFrame;
    /**
     * Set only on the P2 path of openCamera, to 192 by 256.
     */
    int irWidth, irHeight;
    Placeholder sessionHandler;
    /**
     * False from each connect until ConfigApplyTask finishes; processArgbFrame drops frames while
     * it is false.
     */
    boolean configReady = false;

    private final OnUsbDevConnectListener connectListener;
    protected USBMonitor usbMonitor;
    public UVCCamera camera;
    protected IRCMD ircmd;

    /**
     * 触发时机:连接usb后的首帧
     */
    public class ConfigApplyTask implements Runnable {
        long delayMillis;

        public ConfigApplyTask(long delayMillis) {
            this.delayMillis = delayMillis;
            Thread.currentThread().setName("Cancle_dialog");
        }

        @Override
        public void run() {
            try {
                // The wait lets the caller choose the delay, 7000 ms after calibration or 0
                // otherwise, before the dialog, listener and refresh run; an interruption only
                // cuts the wait short.
                Thread.sleep(delayMillis);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            LoadingDialogManager.getInstance().dismissLoading();
            connectListener.onConfigApply();
            refresh();
            // Set last, so processArgbFrame resumes only after refresh has pushed the settings to
            // the device.
            configReady = true;
        }
    }

    /**
     * Counts every buffer the UVC callback receives, including those later skipped by the marker
     * byte.
     */
    int frameCount = 0;

    public void unregisterUsb() {
        if (null != usbMonitor) {
            usbMonitor.unregister();
        }
    }

    @Override
    public void open() {
        // Fires the camera's manual shutter; ShutterTimer calls this at its interval.
        camera.manualShut();
    }

    @Override
    public void close() {
        if (null != usbMonitor) {
            // Registers the USB monitor again after unregisterUsb or startPreview has unregistered
            // it.
            usbMonitor.register();
        }
    }

    @Override
    public void setPalette(int type) {

    }

    @Override
    public void setInverted(boolean getInvertedFlag) {

    }

    @Override
    public void startPreview() {
        if (null != camera) {
            if (camera.getOpenStatus()) {
                camera.onStopPreview();
            }
            // The field is cleared before the wait, so from here on refresh and
            // scheduleConfigApply see no camera and openCamera is free to build a new one.
            UVCCamera uvcCamera = camera;
            camera = null;

            try {
                // Leaves 200 ms between stopping and destroying the preview; the local reference
                // keeps the old camera for that last call.
                Thread.sleep(200);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            uvcCamera.onDestroyPreview();
        }
        unregisterUsb();
    }

    @Override
    public void setTemperatureMode(int temperatureUnit) {

    }

    @Override
    public void setTouchPoint(Point point) {

    }

    /**
     * 刷新相机状态(固件版本,sn, 环境温度,距离,发射率)
     */
    protected void refresh() {
        // The field is read once, so a startPreview that clears it partway through does not affect
        // this call.
        UVCCamera uvcCamera = camera;
        if (null == uvcCamera) {
            return;
        }
        byte[] infomations;
        byte[] snArr;
        String firmWareVersion;
        // Only the P2 model gets the stored temperature, distance and emission settings; both
        // branches save the firmware version and serial.
        if (application.getModelLabel().equals(ModuleBaseApplication.MODEL_P2)) {

            //获取数据信息
            infomations = ircmd.getDeviceInfo(CommonParams.DeviceInfoType.DEV_INFO_PROJECT_INFO);
            snArr = ircmd.getDeviceInfo(CommonParams.DeviceInfoType.DEV_INFO_GET_SN);
            firmWareVersion = String.format("%1d.%02d.%02d.%02d",
                    infomations[1] & 0xFF, infomations[0] & 0xFF, infomations[2] & 0xFF, infomations[3] & 0xFF);
            Logger.d("firmwareversion=" + firmWareVersion + " sn=" + new String(snArr));
            // Fires the manual shutter after the device info has been read.
            uvcCamera.manualShut();

            //存储到Preference
            PreferenceUtil.putPreference(context, PreferenceKeys.PREF_FIRMWARE_VERSION_CORE, firmWareVersion);
            PreferenceUtil.putPreference(context, PreferenceKeys.PREF_SN, new String(snArr));

            //获取温度
            int temUnit = (int) PreferenceUtil.getPreference(context, "list_preference_temp_unit",
                    0);
            int temVal = (int) PreferenceUtil.getPreference(context, PreferenceKeys.PREF_TEMPERATURE_VALUE, 25);

            // The stored ambient temperature, default 25 with unit index 0, is converted to Kelvin
            // and sent as a decimal string.
            ircmd.setPropTPDParams(CommonParams.PropTPDParams.TPD_PROP_TA, new CommonParams.PropTPDParamsValue.NumberType(String.valueOf(NumberUtil.toKelvin(temVal, temUnit))));

            //获取distance
            int distance = (int) PreferenceUtil.getPreference(context, PreferenceKeys.PREF_DISTANCE_VALUE, 20);
            // Distance and emission use the same scale, value / 100 * 128: the default distance 20
            // sends "25.6" and the default emission 100 sends "128.0".
            ircmd.setPropTPDParams(CommonParams.PropTPDParams.TPD_PROP_DISTANCE,
                    new CommonParams.PropTPDParamsValue.NumberType(String.valueOf(distance / 100f * 128)));

            //获取emission
            int emission = (int) PreferenceUtil.getPreference(context, PreferenceKeys.PREF_EMISSIVITY_VALUE, 100);
            ///usb 命令值 0~128
            ircmd.setPropTPDParams(CommonParams.PropTPDParams.TPD_PROP_TAU,
                    new CommonParams.PropTPDParamsValue.NumberType(String.valueOf(emission / 100f * 128)));
        } else {
            // For other models the device info is only read and stored; no shutter or measurement
            // settings are sent.
            infomations = ircmd.getDeviceInfo(CommonParams.DeviceInfoType.DEV_INFO_PROJECT_INFO);
            snArr = ircmd.getDeviceInfo(CommonParams.DeviceInfoType.DEV_INFO_GET_SN);
            firmWareVersion = String.format("%1d.%02d.%02d.%02d",
                    infomations[1] & 0xFF, infomations[0] & 0xFF, infomations[2] & 0xFF, infomations[3] & 0xFF);
            Logger.d(" sn=" + new String(snArr) + " " + firmWareVersion);
            PreferenceUtil.putPreference(context, PreferenceKeys.PREF_FIRMWARE_VERSION_CORE, firmWareVersion);
            PreferenceUtil.putPreference(context, PreferenceKeys.PREF_SN, new String(snArr));
        }
    }

    /**
     * Two bytes per pixel for a 192 x 256 Y14 image, 98304 bytes in all; it receives the rotated
     * image on the pending path.
     */
    byte[] displayBuffer = new byte[192 * 256 * 2];

    /**
     * Holds the rotated second half of each P2 frame; openCamera sizes it irWidth x irHeight x 2,
     * and it is then handed to frameCallback.
     */
    private byte[] tempBuffer;

    /**
     * 处理P2型号的帧数据
     *
     * @param dataSize 有效数据长度
     * @param bytes    帧数据
     */
    public void processY14Frame(int dataSize, byte[] bytes) {

        //bytes 分为两部分: 前一半拷入原始数据, 后一半旋转到tempBuffer
        int rawSize = dataSize / 2;
        // dataSize already excludes the trailing marker byte. For example, with the P2 output of
        // 256 x 384 at 2 bytes per pixel, dataSize is 196608 and each half is 98304 bytes.
        byte[] visible_y = new byte[rawSize];
        System.arraycopy(bytes, 0, rawFrame, 0, rawSize);
        System.arraycopy(bytes, rawSize, visible_y, 0, rawSize);

        //旋转后一半图像
        ImageSize imageRes_visble = new ImageSize();
        // Each half of the frame holds half the output rows, so the height is 384 / 2 = 192 rows
        // of 256.
        imageRes_visble.height = (char) (cameraHeight / 2);
        imageRes_visble.width = (char) cameraWidth;
        PixelFormat format = PixelFormat.IRPROC_SRC_FMT_Y14;
        ImageTransform.rotateClockwise90(visible_y, imageRes_visble, format, tempBuffer);
        frameCallback.onFrame(tempBuffer);
        // The first frame after a connect queues config apply, after 7000 ms if the application
        // was calibrated and at once otherwise. Unlike processArgbFrame, this frame is still
        // processed.
        if (released) {
            released = false;
            if (application.isCalibrated()) {
                scheduleConfigApply(7000);
                application.setCalibrated(false);
            } else {
                scheduleConfigApply(0);
            }
        }

        //获取伪彩image
        if (!application.getEnabledFlag()) {
            // A new stretch buffer is made for each frame and filled by setStretchTemp from
            // rawFrame within the commonSettings bounds; with the enabled flag set, rawFrame is
            // coloured as it is.
            processedFrame = new byte[irWidth * irHeight * 2];
            Bounds commonSettings = application.commonSettings;
            irProcessor.setStretchTemp(irWidth, irHeight, commonSettings.top, commonSettings.left, commonSettings.bottom, commonSettings.right, rawFrame, processedFrame, 0);
            irProcessor.pseudoColorToArgb(processedFrame, irWidth, irHeight, argbFrame, rotation, 0, 0);
        } else {
            processedFrame = rawFrame;
            irProcessor.pseudoColorToArgb(processedFrame, irWidth, irHeight, argbFrame, rotation, 0, 0);
        }

        // With the pending flag set, only the Y14 data goes to ImageProcessor. Otherwise the ARGB
        // image is rotated and shown, and listeners are told of new temperatures.
        if(application.getPendingFlag()) {
            //高度192, 宽度256
            ImageSize imageRes = new ImageSize();
            // The Y14 image is taken as 192 rows of 256 for rotation into displayBuffer, then
            // subsampled before ImageProcessor gets it.
            imageRes.height = (char) 192;
            imageRes.width = (char) (256);

            //只旋转 display Pixel
            ImageTransform.rotateClockwise90(processedFrame, imageRes, format, displayBuffer);
            imageData.fill(subsampleBytes(displayBuffer), 192, 256);
            imageProcessor = ImageProcessor.getInstance();
            imageProcessor.process(imageData);
        } else {
            //宽高调换, argb旋转
            ImageSize imageRes = new ImageSize();
            // Width and height are passed swapped, as 192 rows of 256 ARGB pixels, so the rotated
            // result fits rotatedArgbFrame.
            imageRes.height = (char) irWidth;
            imageRes.width = (char) irHeight;
            ImageTransform.rotateClockwise90(argbFrame, imageRes, PixelFormat.IRPROC_SRC_FMT_ARGB8888, rotatedArgbFrame);
            connectListener.onFrameUpdate(toBgr(rotatedArgbFrame));
            //更新温度数据
            connectListener.onTempUpdate();
        }
    }

    /**
     * The preview draws 3-byte B, G, R pixels; the pseudo-colour image has 4 bytes R, G, B, A.
     */
    private static byte[] toBgr(byte[] rgba) {
        // Three output bytes for every four input bytes, and bytes beyond the last whole pixel are
        // dropped; e.g. 196608 RGBA bytes give 147456 BGR bytes.
        byte[] bgr = new byte[rgba.length / 4 * 3];
        for (int i = 0, j = 0; j < bgr.length; i += 4, j += 3) {
            // A pixel R=10, G=20, B=30, A=255 becomes 30, 20, 10; alpha is discarded.
            bgr[j] = rgba[i + 2];
            bgr[j + 1] = rgba[i + 1];
            bgr[j + 2] = rgba[i];
        }
        return bgr;
    }

    /**
     * 处理其他型号的帧数据
     *
     * @param dataSize 有效数据长度
     * @param bytes    帧数据
     */
    public void processArgbFrame(int dataSize, byte[] bytes) {
        // The first frame after a connect is dropped and schedules config apply with no delay;
        // later frames are dropped until ConfigApplyTask sets configReady.
        if (released) {
            released = false;//丢弃第一次进入时的数据
            scheduleConfigApply(0);
            application.setCalibrated(false);
            return;
        }
        if (!configReady) {
            return;
        }

        //处理原始数据
        System.arraycopy(bytes, 0, rawFrame, 0, dataSize);


        //获取伪彩图像
        irProcessor.pseudoColorToArgb(rawFrame, cameraWidth, cameraHeight, argbFrame, rotation, 0, 0);

        //颜色rgba显示
        LibIRProcess.ImageRes_t imageRes = new LibIRProcess.ImageRes_t();
        // The unrotated output size, 288 rows of 384 on this path, is passed to rotateLeft90,
        // which writes into rotatedArgbFrame.
        imageRes.height = (char) (cameraHeight);
        imageRes.width = (char) (cameraWidth);
        LibIRProcess.rotateLeft90(argbFrame, imageRes, CommonParams.IRPROCSRCFMTType.IRPROC_SRC_FMT_ARGB8888, rotatedArgbFrame);
    }

    public void openCamera(USBMonitor.UsbControlBlock ctrlBlock) {
        // An existing camera blocks reopening; startPreview clears it.
        if (camera != null) {
            return;
        }
        //创建
        cameraHeight = 384;
        cameraWidth = 256;
        ConcreateUVCBuilder builder = new ConcreateUVCBuilder();
        builder.setUVCType(UVCType.USB_UVC);
        builder.setOutputWidth(cameraWidth);
        builder.setOutputHeight(cameraHeight);
        camera = builder.build();

        //打开
        Logger.d("size1=" + camera.getSupportedSize());
        // A nonzero result selects the P3 path below, which closes this camera and reopens it at
        // 384 x 288.
        int res = camera.openUVCCamera(ctrlBlock, 25, 50);
        Logger.d("size2=" + camera.getSupportedSize());

        //配置
        if (res != 0) {
            // On the P3 path only the camera size drives the buffers, e.g. 384 x 288 x 4 = 442368
            // bytes; irWidth, irHeight and tempBuffer are left as they were.
            application.setModelLabel(ModuleBaseApplication.MODEL_P3);
            camera.closeUVCCamera();
            camera = null;
            cameraHeight = 288;
            cameraWidth = 384;
            rawFrame = new byte[cameraHeight * cameraWidth * 4];

            application.setFrameHeight(cameraHeight);
            application.setFrameWidth(cameraWidth);
            builder.setOutputWidth(cameraWidth);
            builder.setOutputHeight(cameraHeight);
            camera = builder.build();
            int res2 = camera.openUVCCamera(ctrlBlock, 25, 50);
            Logger.d("res=" + res2);
            res = res2;
            // ircmd is built after openUVCCamera from the new camera's native pointer, and it is
            // rebuilt each time a camera is created.
            ircmd = new ConcreteIRCMDBuilder().setIrcmdType(IRCMDType.USB_MINI_384_288)
                    .setIdCamera(camera.getNativePtr()).build();
            if (null != argbFrame) {
                argbFrame = null;
            }
            argbFrame = new byte[cameraHeight * cameraWidth * 4];
            if (null != rotatedArgbFrame) {
                rotatedArgbFrame = null;
            }
            rotatedArgbFrame = new byte[cameraHeight * cameraWidth * 4];//RGBA长宽都会变
        } else {
            application.setModelLabel(ModuleBaseApplication.MODEL_P2);
            // On the P2 path the UVC output is 256 x 384 while the processed thermal image is 192
            // x 256; rawFrame is 393216 bytes, well above the 98304-byte Y14 half it receives.
            application.setFrameHeight(384);
            application.setFrameWidth(256);
            irWidth = 192;
            irHeight = 256;
            rawFrame = new byte[cameraHeight * cameraWidth * 4];
            tempBuffer = new byte[irWidth * irHeight * 2];

            ircmd = new ConcreteIRCMDBuilder().setIrcmdType(IRCMDType.USB_IR_256_384)
                    .setIdCamera(camera.getNativePtr()).build();
            if (null != rotatedArgbFrame) {
                rotatedArgbFrame = null;
            }
            rotatedArgbFrame = new byte[irHeight * irWidth * 4];
            if (null != argbFrame) {
                argbFrame = null;
            }
            argbFrame = new byte[irHeight * irWidth * 4];
        }
        // Stores the detected model label under PREF_TYPE.
        PreferenceUtil.putPreference(application, PreferenceKeys.PREF_TYPE, application.getModelLabel());
        Logger.d("openUVCCamera result=" + res);
    }

    /**
     * 延时后关闭加载框, 通知配置应用, 并refresh(发射率, 距离, 环境温度)
     *
     * @param delay 延时毫秒数
     */
    public void scheduleConfigApply(long delay) {
        // Does nothing when no camera is open, e.g. after startPreview has cleared it.
        if (null != camera) {
            ConfigApplyTask configApplyTask = new ConfigApplyTask(delay);
            application.getRequestQueue().execute(configApplyTask);
        }
    }

    /**
     * 开始预览
     */
    public void startUvcPreview() {
        // Requires openCamera to have set camera; after this, frames arrive on uvcFrameCallback.
        camera.setOpenStatus(true);
        camera.setFrameCallback(uvcFrameCallback);
        camera.onStartPreview();
    }

    private final IFrameCallback uvcFrameCallback;


    public UsbCameraController(Context context, final SyncState commonConfig, OnUsbDevConnectListener connectListener, FrameCallback frameCallback) {
        super(context);
        // commonConfig, connectListener and frameCallback are shared with the callbacks built
        // below.
        this.commonConfig = commonConfig;
        this.connectListener = connectListener;
        this.frameCallback = frameCallback;
        usbMonitor = new USBMonitor(context, new USBMonitor.OnDeviceConnectListener() {
            @Override
            public void onAttach(UsbDevice device) {
                // Attach only requests permission; the camera is opened in onConnect.
                usbMonitor.requestPermission(device);
            }

            @Override
            public void onConnect(UsbDevice device, USBMonitor.UsbControlBlock ctrlBlock, boolean createNew) {
                //重置第一次进入标志
                configReady = false;
                // Resetting these makes the next frame queue ConfigApplyTask and, for non-P2
                // models, hold back frames until it finishes.
                released = true;
                application.isCalibrated();
                // Only a new connection opens and starts the camera, but the listener is notified
                // either way.
                if (createNew) {
                    openCamera(ctrlBlock);
                    startUvcPreview();
                }
                if (null != connectListener) {
                    connectListener.onConnectDev(device, true);
                }
            }

            @Override
            public void onDisconnect(UsbDevice device, USBMonitor.UsbControlBlock ctrlBlock) {
                // binarySearch needs ModeConfig.codes sorted ascending. Unlisted product ids
                // are ignored; a null device passes through.
                if (null != device && Arrays.binarySearch(ModeConfig.codes, device.getProductId()) < 0) {
                    return;
                }

                if(null!=sessionHandler){
                    sessionHandler.unimplemented();
                    throw null;
                }

                // Marks the frames as not ready until the frame callback sets the flag true again.
                commonConfig.ready = false;
                if (null != connectListener) {
                    connectListener.onDisConnectDev(device);
                }
            }

            @Override
            public void onDettach(UsbDevice device) {
                // Same product id filter as in onDisconnect.
                if (null != device && Arrays.binarySearch(ModeConfig.codes, device.getProductId()) < 0) {
                    return;
                }
                if (null != connectListener) {
                    connectListener.onDettachDev(device);
                }
                // A detach tears down the camera and unregisters the monitor through startPreview.
                startPreview();
            }

            @Override
            public void onCancel(UsbDevice device) {
            }
        });
        uvcFrameCallback = new IFrameCallback() {
            @Override
            public void onFrame(byte[] bytes) {
                if (null == commonConfig) {
                    return;
                }
                frameCount++;
                commonConfig.ready = true;
                // Frame handling holds commonConfig.lockA, so other code holding that lock never
                // sees a frame half processed.
                synchronized (commonConfig.lockA) {
                    // The last byte is a marker, not pixel data: a value of 1 skips the frame, and
                    // dataSize leaves it out.
                    int dataSize = bytes.length - 1;
                    if (bytes[dataSize] == 1) {
                        return;
                    }
                    // Dispatch follows the model label set in openCamera.
                    if (application.getModelLabel().equals(ModuleBaseApplication.MODEL_P2)) {
                        processY14Frame(dataSize, bytes);
                    } else {
                        processArgbFrame(dataSize, bytes);
                    }
                }
            }
        };
    }

    @Override
    public int getStatus() {
        // Always reports 0.
        return 0;
    }
}
