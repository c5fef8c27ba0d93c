/*
 * Base for thermal camera controllers. It keeps the sensor size, the orientation, flip and preview
 * flags, and a crop rectangle that implements digital zoom, while subclasses supply opening,
 * preview, status, palette, touch, temperature mode and refresh. setScale crops around the frame
 * centre and setScaleWithCenter around a touched view point, and both then ask PreviewOverlay to
 * update its layout with the full camera size. CameraFactory picks the concrete controller from a
 * model name.
 */
package com.obrotro.ir.camera;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.Log;

import com.obrotro.camera.ImageData;
import com.obrotro.modulebase.base.ModuleBaseApplication;
import com.obrotro.modulebasetool.Util.NumberUtil;
import com.obrotro.p2.util.PreviewOverlay;

import java.util.Arrays;

public abstract class AbstractIrCamera {
    protected Context context;
    /**
     * cameraWidth and cameraHeight are the full sensor frame; scaledWidth and scaledHeight are the
     * crop size at the current scale.
     */
    protected int cameraWidth,cameraHeight,scaledWidth,scaledHeight;
    protected boolean flipped;
    protected byte[] frameBuffer;
    protected ModuleBaseApplication application;
    protected com.obrotro.modulecommon.SyncState commonConfig;
    /**
     * Package-private and read through getFrameCallback; this class never assigns it.
     */
    FrameCallback frameCallback;
    protected ImageData imageData = new ImageData(true);
    protected com.obrotro.camera.ImageProcessor imageProcessor;
    protected com.obrotro.moduleirprocess.IrProcessEngine irProcessor;
    protected boolean inverted = false;
    protected boolean previewing = false;
    /**
     * Volatile so a release made on one thread is seen by frame or refresh threads.
     */
    protected volatile boolean released = false;
    protected int rotation = 0;
    protected Rect cropRect = new Rect();
    protected float scale = 1;
    String tag = "AbstractIrUvc";
    /**
     * Cache for setScaleWithCenter: the last touch point and the image point it mapped to. Only
     * indexes 0 and 1 are used.
     */
    float[] lastCenter = new float[3];
    float[] lastTouchPoint = new float[3];

    public FrameCallback getFrameCallback() {
        return frameCallback;
    }

    public AbstractIrCamera(Context context) {
        this.context = context;
        // The cast throws ClassCastException if the application object is not a
        // ModuleBaseApplication.
        this.application = (ModuleBaseApplication) context.getApplicationContext();
        this.irProcessor = com.obrotro.moduleirprocess.IrProcessEngine.getInstance();
    }

    public byte[] subsampleBytes(byte[] originalBytes) {
        // Keeps the bytes at even indexes and drops the odd ones: [a,b,c,d] gives [a,c], and an
        // odd length such as 5 gives 2 bytes, so the last byte is lost.
        byte[] subsampledBytes = new byte[originalBytes.length / 2];
        for (int i = 0; i < originalBytes.length / 2; i++) {
            subsampledBytes[i] = originalBytes[i * 2];
        }
        return subsampledBytes;
    }

    public abstract void open();

    public abstract void startPreview();

    public abstract int getStatus();

    public abstract void close();

    public abstract void setPalette(int palette);

    public abstract void setTouchPoint(Point point);

    public abstract void setTemperatureMode(int mode);

    /**
     * Empty hook that subclasses may override.
     */
    public void onSizeChanged(int w, int h) {

    };

    /**
     * Resets the crop to the whole frame but still divides by scale, so at scale 2 on a 256-wide
     * frame the rect spans 0 to 256 while scaledWidth is 128.
     */
    protected void updateCropRect() {
        cropRect.left = 0;
        cropRect.right = cameraWidth;
        cropRect.top = 0;
        cropRect.bottom = cameraHeight;
        scaledWidth = (int) (cropRect.right / scale);
        scaledHeight = (int) (cropRect.bottom / scale);
    }

    public void setOrientation(int orientation) {
        // Each orientation is mapped to a setPalette call: 4 gives 2, 0 gives 1, 2 gives 3, and
        // anything else gives 0.
        switch (orientation) {
            case 4:
                setPalette(2);
                break;
            case 0:
                setPalette(1);
                break;
            case 2:
                setPalette(3);
                break;
            default:
                setPalette(0);
        }
        // rotation is derived from the orientation through the NumberUtil helper, after the
        // palette call.
        this.rotation = NumberUtil.decrementNonNegative(orientation);
    }

    public void setInverted(boolean inverted) {
        this.inverted = inverted;
    }

    public void setFlipped(boolean flip) {
        this.flipped = flip;
    }

    public void setPreviewing(boolean previewing) {
        this.previewing = previewing;
    }

    /**
     * The rect goes straight to PreviewOverlay; cropRect and scale stay unchanged.
     */
    public void setCropRect(Rect rect) {
        PreviewOverlay.getInstance().setFrameRect(rect);
    }

    /**
     * 设置倍率
     * @param currentScale 当前倍率
     */
    public void setScale(float currentScale) {
        // Centred crop, for example a 256x192 frame at scale 2 gives scaledWidth 128 and
        // scaledHeight 96, with the rect running from 64 to 192 horizontally and from 48 to 144
        // vertically.
        scale = currentScale;
        scaledWidth = (int) (cameraWidth / scale);
        scaledHeight = (int) (cameraHeight / scale);
        cropRect.left = (cameraWidth - scaledWidth) / 2;
        cropRect.right = cropRect.left + scaledWidth;
        cropRect.top = (cameraHeight - scaledHeight) / 2;
        cropRect.bottom = cropRect.top + scaledHeight;
        PreviewOverlay.getInstance().updateLayout(cameraWidth, cameraHeight);
    }

    /**
     * 设置倍率
     * @param currentScale 当前倍率
     * @param touchPoint 点击点在视频View中的坐标
     * @param screenWidth 视频View的宽度
     * @param screenHeight 视频View的高度
     */
    public void setScaleWithCenter(float currentScale, PointF touchPoint, int screenWidth, int screenHeight) {
        // The third element is 1, as in homogeneous coordinates; only x and y are mapped.
        float[] center = new float[3];
        float[] touch = new float[]{touchPoint.x, touchPoint.y, 1};
        // A scale of about 1 resets to the full frame. scaledWidth and scaledHeight match the
        // full frame.
        if (Math.abs(currentScale - 1) < 0.001) {
            cropRect.left = 0;
            cropRect.top = 0;
            this.scale = currentScale;
            scaledWidth = cameraWidth;
            scaledHeight = cameraHeight;
            cropRect.right = cameraWidth;
            cropRect.bottom = cameraHeight;
            PreviewOverlay.getInstance().updateLayout(cameraWidth, cameraHeight);
            return;
        }
        //算中心点
        if (Math.abs(this.lastTouchPoint[0] - touchPoint.x) < 0.01 && Math.abs(this.lastTouchPoint[1] - touchPoint.y) < 0.01) {
            // The same touch point as the last call (within 0.01) reuses the earlier image anchor
            // instead of mapping it again through the crop the previous call already moved.
            center[0] = lastCenter[0];
            center[1] = lastCenter[1];
        } else {
            // View pixels per image pixel, using the crop width from before this call.
            float zoom = (float) screenWidth * 1.0f / scaledWidth;
            // 记录图>>View的矩阵
            Matrix matrix = new Matrix();
            // 记录View>>图的矩阵
            Matrix matrixInvert = new Matrix();

            // Image to view: move the crop origin to 0, move the crop centre to 0, scale by zoom,
            // then move to the view centre.
            matrix.postTranslate(-cropRect.left, -cropRect.top);
            matrix.postTranslate(-scaledWidth / 2.0f, -scaledHeight / 2.0f);
            matrix.postScale(zoom, zoom);
            matrix.postTranslate(screenWidth / 2.0f, screenHeight / 2.0f);
            // The inverse maps a view point back into full-image coordinates.
            matrix.invert(matrixInvert);
            float[] val = new float[9];
            matrix.getValues(val);
            Log.i("TAG", "setScaleRatioWithCenter: values=" + Arrays.toString(val) + " screenW=" + screenWidth + " screenH=" + screenHeight + " realW=" + scaledWidth + " realH=" + scaledHeight);

            //计算touchPoint在图中的位置
            matrixInvert.mapPoints(center, touch);
            lastCenter[0] = center[0];
            lastCenter[1] = center[1];
            lastTouchPoint[0] = touch[0];
            lastTouchPoint[1] = touch[1];
        }
        //算View左上角在图中位置
        cropRect.left = Math.round(center[0] - touch[0] / (screenWidth * currentScale / cameraWidth));
        cropRect.top = Math.round(center[1] - touch[1] / (screenHeight * currentScale / cameraHeight));
        this.scale = currentScale;
        scaledWidth = (int) (cameraWidth / scale);
        scaledHeight = (int) (cameraHeight / scale);
        cropRect.right = cropRect.left + scaledWidth;
        cropRect.bottom = cropRect.top + scaledHeight;
        Log.i("TAG", "setScaleRatioWithCenter: " + Arrays.toString(touch) + " " + Arrays.toString(center) + " " + cropRect + " scale=" + scale);


        // Clamping shifts the rect back inside the frame and keeps its size: left -10 with
        // scaledWidth 128 becomes 0 to 128.
        if (cropRect.left < 0) {
            Log.i(tag, "setScaleRatioWithCenter: scaledImageSizeRectf.left<0");
            cropRect.left = 0;
            cropRect.right = scaledWidth;
        } else if (cropRect.right > cameraWidth) {
            Log.i(tag, "setScaleRatioWithCenter: scaledImageSizeRectf.right>cameraWidth");
            cropRect.right = cameraWidth;
            cropRect.left = cropRect.right - scaledWidth;
        }
        if (cropRect.top < 0) {
            Log.i(tag, "setScaleRatioWithCenter: scaledImageSizeRectf.top<0");
            cropRect.top = 0;
            cropRect.bottom = scaledHeight;
        } else if (cropRect.bottom > cameraHeight) {
            Log.i(tag, "setScaleRatioWithCenter: scaledImageSizeRectf.bottom>cameraHeight");
            cropRect.bottom = cameraHeight;
            cropRect.top = cropRect.bottom - scaledHeight;
        }
        Log.i("TAG", "/****************setScaleRatioWithCenter: " + cropRect + "***************/");
        PreviewOverlay.getInstance().updateLayout(cameraWidth, cameraHeight);
    }

    /**
     * Wraps refresh() as a Runnable so it can be posted or scheduled.
     */
    protected class RefreshTask implements Runnable {

        @Override
        public void run() {
            refresh();
        }
    }

    protected abstract void refresh();

    /**
     * The base class ignores the listener; subclasses may override this.
     */
    public void setActiveTouchListener(ActiveTouchListener listener) {

    }

    public static class CameraFactory {
        /**
         * Returns null for any model name other than P2, GO_300 or GO_600, so callers must check
         * for null.
         */
        public static AbstractIrCamera create(String modelName, Context context, com.obrotro.modulecommon.SyncState commonConfig, OnUsbDevConnectListener onUsbDevConnectListener) {
            AbstractIrCamera irCamera = null;
            if (ModuleBaseApplication.MODEL_P2.equals(modelName)) {
                irCamera = new UsbCameraController(context, commonConfig, onUsbDevConnectListener, new FrameProcessor());
            } else if (ModuleBaseApplication.MODEL_GO_300.equals(modelName) || ModuleBaseApplication.MODEL_GO_600.equals(modelName)) {
                irCamera = new IrUvcM3Process(context, commonConfig, onUsbDevConnectListener, null);
            }
            return irCamera;
        }
    }
}
