/*
 * Drives one camera through the Camera2 callbacks. CameraUtil opens the device with this object as
 * its state callback; onOpened creates the main ImageReader and calls startPreview, which builds a
 * preview request and a capture session, and SessionStateCallback.onConfigured then starts the
 * repeating request whose results go to CaptureResultListener. Failure callbacks log, close what
 * they hold and ask the CameraErrorListener whether to reconnect. A true answer leads to reopen(),
 * which opens the same camera id on a fresh HandlerThread. The handler, readers, request builder
 * and session are shared across these callbacks, so previewSize and the handler must be set before
 * the camera is opened.
 */
package com.obrotro.camera;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureFailure;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;
import android.hardware.camera2.params.OutputConfiguration;
import android.hardware.camera2.params.SessionConfiguration;
import android.media.ImageReader;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;
import android.util.Size;
import android.view.Surface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CameraSession extends CameraDevice.StateCallback {
    private int sessionId;
    private Size previewSize;
    private final CameraUtil.SurfaceTextureHolder textureHolder;
    /**
     * Digital zoom factor, 0 by default; onConfigured applies a crop only when it is above 0.
     */
    private float zoom;
    CameraCaptureSession captureSession;
    CameraDevice cameraDevice;
    private final ImageReader.OnImageAvailableListener imageListener;
    /**
     * imageReader feeds imageListener; rawImageReader (JPEG) and auxImageReader (YUV) exist only
     * for YUV_420_888 sessions and are session outputs but not targets of the repeating request.
     */
    ImageReader imageReader, rawImageReader, auxImageReader;
    private CameraErrorListener errorListener;
    private Handler handler;
    private ExecutorService executor;
    private CaptureRequest.Builder requestBuilder;
    Surface previewSurface, surfaceTarget;
    /**
     * Reflection handles looked up on the first completed capture and reused for every later
     * result of this session.
     */
    private Field resultsField;
    private Method finalizeMethod;
    /**
     * When false, onCaptureCompleted returns at once; the value comes from CameraUtil at open
     * time.
     */
    private boolean readResults;
    private final int imageFormat;

    /**
     * @param imageFormat {@link ImageReader#newInstance(int, int, int, int)}的format参数
     */
    public CameraSession(int imageFormat,
                         ImageReader.OnImageAvailableListener imageListener,
                         @Nullable CameraUtil.SurfaceTextureHolder textureHolder) {
        this.imageFormat = imageFormat;
        this.imageListener = imageListener;
        this.textureHolder = textureHolder;
    }

    /**
     * Opens the camera with the id of the last cameraDevice, so an earlier callback must already
     * have set cameraDevice; a closed device still reports its id. Each attempt gets its own
     * HandlerThread named after sessionId, which replaces handler.
     */
    @SuppressLint("MissingPermission")
    private void reopen() {
        HandlerThread handlerThread = new HandlerThread("CameraStateCallback" + sessionId);
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());

        CameraManager cameraManager = (CameraManager) AppContext.appContext.getSystemService(Context.CAMERA_SERVICE);
        try {
            // The open is asynchronous: the outcome arrives at onOpened, onError or onDisconnected
            // on the new handler.
            cameraManager.openCamera(cameraDevice.getId(), this, handler);
        } catch (Exception e) {
            Log.e("CameraStateCallback", "restart: failed::", e);
            // The thread made for this attempt is quit before a retry, and the retry creates its
            // own thread.
            handlerThread.quitSafely();
            if (errorListener != null && errorListener.onError(cameraDevice, "restart()", e)) {
                reopen();
            }
        }
    }

    /**
     * 创建预览请求并建立捕获会话
     */
    private void startPreview() {
        try {
            requestBuilder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
            // The camera id rides along as the request tag, readable from any CaptureRequest
            // through getTag().
            requestBuilder.setTag(cameraDevice.getId());
            List<Surface> surfaces = new ArrayList<>(2);
            // The preview output is optional: with no holder, or a holder returning null, only the
            // image reader is a target.
            if (textureHolder != null) {
                SurfaceTexture sf = textureHolder.getSurfaceTexture();
                if (sf != null) {
                    // Sizes the texture's buffers to previewSize, the same size the main
                    // ImageReader was created with in onOpened.
                    sf.setDefaultBufferSize(previewSize.getWidth(), previewSize.getHeight());
                    surfaces.add(previewSurface = new Surface(sf));
                }
            }
            surfaces.add(surfaceTarget = imageReader.getSurface());
            // Only the surfaces gathered so far become request targets; the readers added below
            // are configured into the session but get no frames from the repeating request.
            for (Surface surface : surfaces) {
                requestBuilder.addTarget(surface);
            }
            if (imageFormat == ImageFormat.YUV_420_888) {
                auxImageReader = ImageReader.newInstance(previewSize.getWidth(), previewSize.getHeight(), ImageFormat.YUV_420_888, 2);
                surfaces.add(auxImageReader.getSurface());
                // With width -1 this returns the cached JPEG size for the camera, or else the
                // first size the camera lists.
                Size size = CameraUtil.chooseOutputSize(cameraDevice.getId(), ImageFormat.JPEG, -1);
                rawImageReader = ImageReader.newInstance(size.getWidth(), size.getHeight(), ImageFormat.JPEG, 2);
                surfaces.add(rawImageReader.getSurface());
            }

            // On API 28 and above, session state callbacks run on a single-thread executor, which
            // release() shuts down.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                executor = Executors.newSingleThreadExecutor();
                List<OutputConfiguration> outputConfigurations = new ArrayList<>(2);
                for (Surface surface : surfaces) {
                    outputConfigurations.add(new OutputConfiguration(surface));
                }
                SessionConfiguration sessionConfiguration = new SessionConfiguration(
                        SessionConfiguration.SESSION_REGULAR, outputConfigurations, executor, new SessionStateCallback());
                cameraDevice.createCaptureSession(sessionConfiguration);
            } else {
                // Before API 28, a null handler makes session callbacks use the calling thread's
                // Looper, here the handler thread that delivered onOpened.
                cameraDevice.createCaptureSession(surfaces, new SessionStateCallback(), null);
            }
        } catch (CameraAccessException e) {
            e.printStackTrace();
            // On a reconnect request the whole device is torn down before reopening, since a
            // half-built session cannot be reused.
            if (errorListener != null && errorListener.onError(cameraDevice, "startPreview()", e)) {
                release();
                reopen();
            }
        }
    }

    /**
     * Each step is null-guarded, so this also works before the camera or readers exist. Fields are
     * not cleared, so cameraDevice keeps its id for a later reopen(). Quitting the looper ends the
     * thread that delivered camera and image callbacks.
     */
    public void release() {
        if (captureSession != null) captureSession.close();
        if (cameraDevice != null) cameraDevice.close();
        if (imageReader != null) imageReader.close();
        if (handler != null) handler.getLooper().quit();
        if (executor != null) executor.shutdown();
        if (rawImageReader != null) rawImageReader.close();
        if (auxImageReader != null) auxImageReader.close();
        if (previewSurface != null) previewSurface.release();
    }

    public int getSessionId() {
        return sessionId;
    }

    public void setErrorListener(CameraErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    /**
     * @param id 摄像头在getCameraIdList()中的序号
     */
    public void setSessionId(int id) {
        this.sessionId = id;
    }

    @Override
    public void onDisconnected(@NonNull CameraDevice camera) {
        // cameraDevice is set first so release() and any reopen() act on this device; resources
        // are freed whether or not the listener asks to reconnect.
        cameraDevice = camera;
        camera.close();
        release();
        if (errorListener != null && errorListener.onError(camera, "onDisconnected()", null)) {
            reopen();
        }
    }

    @Override
    public void onError(@NonNull CameraDevice camera, int error) {
        cameraDevice = camera;
        // The int error code is logged here and handed to the listener wrapped in a
        // RuntimeException.
        Log.e("CameraStateCallback", "onError: failed to open camera, cameraId=" + camera.getId() + " error code=" + error);
        camera.close();
        release();
        if (errorListener != null && errorListener.onError(camera, "onError()", new RuntimeException("error code=" + error))) {
            reopen();
        }
    }

    @Override
    public void onOpened(@NonNull CameraDevice camera) {
        // Runs on the handler passed to openCamera, and the reader's listener uses that same
        // handler, so image callbacks share its thread. A maxImages of 2 means the listener must
        // close Images before a third can be acquired.
        cameraDevice = camera;
        Log.d("CameraStateCallback", "onOpened: size=" + previewSize);
        imageReader = ImageReader.newInstance(
                previewSize.getWidth(), previewSize.getHeight(), imageFormat, 2);
        imageReader.setOnImageAvailableListener(imageListener, handler);
        startPreview();
    }

    public void setReadResults(boolean readResults) {
        this.readResults = readResults;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public void setPreviewSize(Size previewSize) {
        this.previewSize = previewSize;
    }


    /**
     * Capture callback created in onConfigured with the device id, which it uses only in log
     * messages.
     */
    class CaptureResultListener extends CameraCaptureSession.CaptureCallback {
        private final String cameraId;

        public CaptureResultListener(String cameraId) {
            this.cameraId = cameraId;
        }

        @Override
        public void onCaptureBufferLost(@NonNull CameraCaptureSession session, @NonNull CaptureRequest request, @NonNull Surface target, long frameNumber) {
            Log.w("CameraStateCallback", "onCaptureBufferLost: "
                    + target
                    + " cameraId=" + cameraId
                    + "  frameNo=" + frameNumber);
        }

        @Override
        public void onCaptureCompleted(@NonNull CameraCaptureSession session,
                                       @NonNull CaptureRequest request,
                                       @NonNull TotalCaptureResult result) {
            if (!readResults) return;
            try {
                // 通过反射对结果内部的元数据对象调用finalize，提前释放
                if (resultsField == null) {
                    final Class<CaptureResult> resultClass = CaptureResult.class;
                    resultsField = resultClass.getDeclaredField("mResults");
                    resultsField.setAccessible(true);
                }
                Object o = resultsField.get(result);
                if (finalizeMethod == null) {
                    final Class<Object> objClass = Object.class;
                    finalizeMethod = objClass.getDeclaredMethod("finalize");
                    finalizeMethod.setAccessible(true);
                }
                finalizeMethod.invoke(o);
            } catch (NoSuchFieldException | IllegalAccessException | NoSuchMethodException |
                     InvocationTargetException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onCaptureFailed(@NonNull CameraCaptureSession session, @NonNull CaptureRequest request, @NonNull CaptureFailure failure) {
            // A single failed frame reaches the listener, and a true answer tears down and reopens
            // the whole device.
            Log.w("CameraStateCallback", "onCaptureFailed: cameraId=" + cameraId + " fail reason=" + failure.getReason());
            if (errorListener != null) {
                if (errorListener.onError(cameraDevice, "onCaptureFailed():: fail reason=" + failure.getReason(), null)) {
                    release();
                    reopen();
                }
            }
        }

        @Override
        public void onCaptureSequenceAborted(@NonNull CameraCaptureSession session, int sequenceId) {
            Log.w("CameraStateCallback", "onCaptureSequenceAborted: cameraId=" + cameraId);
        }
    }

    class SessionStateCallback extends CameraCaptureSession.StateCallback {

        @Override
        public void onConfigureFailed(@NonNull CameraCaptureSession session) {
            // The failed session is closed before the listener is asked; on reconnect, release()
            // then closes the device and readers.
            Log.e("CameraStateCallback", "onConfigureFailed: cameraId=" + session.getDevice().getId());
            session.close();
            if (errorListener != null && errorListener.onError(cameraDevice, "onConfigureFailed()", null)) {
                release();
                reopen();
            }
        }

        @Override
        public void onConfigured(@NonNull CameraCaptureSession session) {
            // Stored before the request is sent, so release() can close the session even if
            // setRepeatingRequest throws.
            captureSession = session;
            try {
                // A positive zoom goes through computeZoomCropRect, which clamps it to between 1
                // and the camera's maximum digital zoom.
                if (zoom > 0) {
                    requestBuilder.set(CaptureRequest.SCALER_CROP_REGION, CameraUtil.computeZoomCropRect(cameraDevice.getId(), zoom));
                }
                // requestBuilder is rebuilt by each startPreview(), so autofocus is set again on
                // every configuration.
                requestBuilder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
                // Capture results are delivered on handler, not on the executor used for session
                // state.
                captureSession.setRepeatingRequest(requestBuilder.build(), new CaptureResultListener(session.getDevice().getId()), handler);
            } catch (CameraAccessException e) {
                e.printStackTrace();
                if (errorListener != null && errorListener.onError(cameraDevice, "onConfigured()", e)) {
                    release();
                    reopen();
                }
            }
        }
    }
}
