/*
 * Runs the visible-light camera and hands its frames to the ImageProcessor singleton, whose
 * callback mixes them with infrared frames and sends each rendered BGR frame to frameListener. The
 * constructor sets the mixing parameters and wires the callback. allocateBuffers opens the camera
 * and sizes yuvBuffer, which each frame is converted into. requestSave raises two flags that the
 * visible and infrared frame paths clear after each writes its snapshot, and a pool task waits for
 * both before posting an event. setScale and renderImage share the crop state under the instance
 * lock.
 */
package com.obrotro.p2.camera;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.media.Image;
import android.media.ImageReader;
import android.util.Log;
import android.util.Size;

import com.obrotro.camera.CameraUtil;
import com.obrotro.camera.ImageData;
import com.obrotro.camera.ImageHandlerCallback;
import com.obrotro.camera.ImageMixture;
import com.obrotro.camera.ImageProcessor;
import com.obrotro.camera.ParamsManager;
import com.obrotro.image.FrameConverter;
import com.obrotro.ir.camera.OnUsbDevConnectListener;
import com.obrotro.modulebase.base.ModuleBaseApplication;
import com.obrotro.modulebase.media.FileUtil;
import com.obrotro.modulebase.message.DeviceMessages;
import com.obrotro.modulecommon.ModeConfig;
import com.obrotro.moduleirprocess.IrProcessEngine;
import com.obrotro.p2.util.YuvConverter2;

import org.greenrobot.eventbus.EventBus;

import com.yc.ycthreadpoollib.PoolThread;

/**
 * @descScription 红外摄像头
 */
public class ThermalCameraController {

    /**
     * The same object is refilled for every visible frame instead of a new one being made each
     * time.
     */
    private final ImageData imageData;
    public ImageProcessor camera = null;
    /**
     * This default infrared size is used for the mix centre, the crop geometry and the size cached
     * before the camera opens.
     */
    int cameraWidth = 640;
    int cameraHeight = 512;
    OnUsbDevConnectListener frameListener;

    ModuleBaseApplication app;

    public ThermalCameraController() {
        this.imageData = new ImageData(false);
        app = (ModuleBaseApplication) ModuleBaseApplication.getAppContext();
        initCamera();
    }

    private void initCamera() {
        ParamsManager.initParams(ModeConfig.defaultModes, ModeConfig.sizes, ModeConfig.bounds);
        ImageMixture.setImageMixParams(1, 3);
        ImageMixture.setImageMixParams(2, 35);
        ImageMixture.setOutputImageFormat(1);
        ImageMixture.setImageMixParams(3, 80);
        // The processor is fetched only once, and the callback is attached before the mode is set.
        if (camera == null) {
            camera = ImageProcessor.getInstance();
            camera.setCallback(handlerCallback);
            camera.setMode(1);
        }
        // The centre comes from the size at construction time, which is 320 and 256 by default.
        // Calling setCameraWidth or setCameraHeight later does not update it.
        ImageMixture.setImageMixParams(14, cameraWidth / 2);
        ImageMixture.setImageMixParams(15, cameraHeight / 2);
    }


    public static void setMixRegion(int startX,int startY,int width,int height) {
        ImageMixture.setImageMixParams(8, startX);
        ImageMixture.setImageMixParams(9, startY);
        ImageMixture.setImageMixParams(10, width);
        ImageMixture.setImageMixParams(11, height);
    }


    /**
     * These are volatile because the caller's thread sets them, the frame threads clear them, and
     * a pool thread polls them.
     */
    volatile boolean saveInfPending;
    volatile boolean saveVisiblePending;

    long lastFrameTime;

    public void setCameraWidth(int cameraWidth) {
        Log.i("TAG", "setCameraWidth: cameraWidth="+cameraWidth);
        this.cameraWidth = cameraWidth;
    }


    public void setCameraHeight(int cameraHeight) {
        Log.i("TAG", "setCameraWidth: cameraHeight="+cameraHeight);
        this.cameraHeight = cameraHeight;
    }

    public void setRotation(int rotate) {
    }

    public void setFrameListener(OnUsbDevConnectListener frameListener) {
        this.frameListener = frameListener;
    }

    /**
     * Returns true after writing for YV12 or Y8 input only. Any other format returns false and
     * writes nothing.
     */
    public static boolean saveImage(byte[] image, int width, int height, int format, String path) {

        int[] pixels = new int[width * height];

        if (format == ImageFormat.YV12) {
            ImageMixture.yuvToArgb(pixels, image, width, height);
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            FileUtil.saveBitmapWithTiming(bitmap, path);
            return true;
        }
        if (format == ImageFormat.Y8) {
            int pos = 0;
            for (int i = 0; i < height; i++) {
                for (int j = 0; j < width; j++) {
                    // Masking with 0xFF reads each byte as 0 to 255, so a stored -56 becomes 200
                    // rather than staying negative. Each value then becomes an opaque grey pixel.
                    int data = image[i * width + j] & 0xFF;
                    pixels[pos++] = Color.argb(255, data, data, data);
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            FileUtil.saveBitmapWithTiming(bitmap, path);
            return true;
        }
        return false;
    }

    public void requestSave() {
        saveInfPending = true;
        saveVisiblePending = true;
        PoolThread taskExecutor = app.getRequestQueue();
        taskExecutor.setName("saveRawJpeg");
        taskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // Checks every 500 ms and keeps waiting while either snapshot is still pending, so
                // the event is posted only after both files are written.
                while (saveInfPending || saveVisiblePending) {

                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                EventBus.getDefault().post(new DeviceMessages(DeviceMessages.fusionRegistrationMsg, null));
            }
        });
    }

    ImageReader.OnImageAvailableListener imageAvailableListener = new ImageReader.OnImageAvailableListener() {

        @Override
        public void onImageAvailable(ImageReader reader) {
            // acquireLatestImage skips older queued frames and returns null when no frame is
            // ready.
            Image image = reader.acquireLatestImage();
            if (image != null) {
                int width = image.getWidth();
                int height = image.getHeight();
                Image.Plane[] planes = image.getPlanes();
                try {
                    // If conversion fails, the frame is dropped. Closing the image gives its
                    // buffer back to the reader, which needs it for later frames.
                    YuvConverter2.convertToNv21(planes, width, height, yuvBuffer);
                } catch (Exception e) {
                    image.close();
                    return;
                }
                // Visible frames reach the processor only when it is not in INF mode. frameCount
                // still goes up for every frame that converted.
                if (camera != null && camera.getMode() != ImageProcessor.Mode.INF) {
                    imageData.fill(yuvBuffer, width, height);
                    if (saveVisiblePending) {
                        // The snapshot is taken before process is called, so it holds the unmixed
                        // frame.
                        saveImage(yuvBuffer, width, height, ImageFormat.YV12, FileUtil.getExternalFilesPath(app.getBaseContext()) + "/visible.jpg");//可见光原始图片
                        saveVisiblePending = false;
                    }
                    lastFrameTime = System.currentTimeMillis();
                    camera.process(imageData);
                }
                ++frameCount;
                image.close();
            }
        }
    };

    public static class DeviceModels {
        /**
         * This needs an exact, case-sensitive match, and model must not be null.
         */
        public static boolean isSpecialDevice(String model) {
            return model.equals("MI5X") || model.equals("M1852") || model.equals("BKL-AL00") || model.equals("M2012K11C")
                    || model.equals("SM-A720F") || model.equals("SM-N950F");
        }
    }

    Rect cropRect = new Rect();
    int frameCount;

    float scale = 1.0f;//默认刚开始不缩放
    int cropWidth, cropHeight;
    byte[] cropBuffer;

    /**
     * The processor calls these hooks. They fill infraredData, mix it with the latest visible
     * frame and render the result.
     */
    ImageHandlerCallback handlerCallback = new ImageHandlerCallback() {
        @Override
        public boolean[] generateMixData(ImageData visibleData, ImageData infraredData, byte[] infraredExtra, byte[] mixedData) {
            ImageMixture.getMixPixels(visibleData, infraredExtra, infraredData.getWidth(), infraredData.getHeight(), mixedData);
            // The visible frame stays in use: it is mixed again with each infrared frame until the
            // next visible frame replaces it.
            return new boolean[]{false, true};
        }

        @Override
        public boolean processInfData(ImageData infraredData, byte[] infraredExtra, Size infSize) {
            infraredData.setWidth(infSize.getWidth());
            infraredData.setHeight(infSize.getHeight());
            infraredData.setHasExtra(true);
            infraredData.setData(infraredExtra);
            // Writes the infrared Y channel as a JPEG once for each requestSave call, then clears
            // the flag that the waiting task checks.
            if (saveInfPending) {
                saveImage(infraredExtra, infSize.getWidth(), infSize.getHeight(), ImageFormat.Y8, FileUtil.getExternalFilesPath(app.getBaseContext()) + "/y.jpg");//红外y通道原始图片
                saveInfPending = false;
            }
            return false;
        }

        @Override
        public boolean processRgbData(ImageData infraredData, byte[] buffer, Size infSize) {
            ImageMixture.getResizedRgbPixels(infraredData, buffer, infSize.getWidth(), infSize.getHeight(), 0);
            return false;
        }

        @Override
        public boolean processTemperatureData(ImageData infraredData, short[] shortBuffer, Size infSize) {
            return false;
        }

        @Override
        public boolean renderImage(byte[] infraredBuffer, Size infSize, int rot) {
            // The lock stops setScale from changing cropRect, cropBuffer or the crop size partway
            // through a frame.
            byte[] bytes = FrameConverter.nv21ToBgr(infraredBuffer, infSize.getWidth(), infSize.getHeight());
            synchronized (ThermalCameraController.this) {
                // Any scale within 0.1 of 1 counts as unzoomed. For example, 1.05 passes the frame
                // through unchanged.
                if (Math.abs(scale - 1) < 0.1) {//未缩放时直接输出
                    frameListener.onFrameUpdate(bytes);
                } else {
                    // The centre of the frame is cut out and scaled back up to cameraWidth x
                    // cameraHeight, so zoomed frames keep the same output size.
                    IrProcessEngine.cutRgb(bytes,
                            cameraWidth,
                            cameraHeight,
                            cropBuffer,
                            cropRect.left,
                            cropRect.top,
                            cropRect.right,
                            cropRect.bottom);
                    byte[] frame2 = FrameConverter.resizeBgr(cropBuffer, cropWidth, cropHeight, cameraWidth, cameraHeight);
                    frameListener.onFrameUpdate(frame2);
                }
            }
            return false;
        }
    };

    /**
     * For example, scale 2 on a 640x512 frame gives a 320x256 crop from (160,128) to (480,384).
     * The buffer then holds 320*256*3 = 245760 bytes, three per BGR pixel.
     */
    public synchronized void setScale(float scale) {//1为原图
        this.scale = scale;
        cropWidth = (int) (cameraWidth / scale);
        cropHeight = (int) (cameraHeight / scale);
        cropRect.left = (cameraWidth - cropWidth) / 2;
        cropRect.right = cropRect.left + cropWidth;
        cropRect.top = (cameraHeight - cropHeight) / 2;
        cropRect.bottom = cropRect.top + cropHeight;
        cropBuffer = new byte[cropWidth * cropHeight * 3];
    }

    byte[] yuvBuffer;

    public void allocateBuffers() {
        // The requested size is cached under camera id "0" before opening. openCamera returns the
        // size it actually chose, and yuvBuffer is sized from that.
        CameraUtil.cacheSize("0", new Size(cameraWidth, cameraHeight));
        Size size = CameraUtil.openCamera(0, ImageFormat.YUV_420_888, imageAvailableListener, null, 1280);
        if (size != null) {
            // NV21 uses 1.5 bytes per pixel, so 1280x720 needs 1382400 bytes. If no size comes
            // back, yuvBuffer is left unset.
            yuvBuffer = new byte[size.getHeight() * size.getWidth() * 3 / 2];
        }
    }

    public void stopCamera() {
        // This detaches the session for camera 0, the one allocateBuffers opened.
        CameraUtil.detachSession(0);
    }
}
