/*
 * Opens the phone camera on the chosen side and streams a repeating preview into a TextureView's
 * surface. setCanExchangeCamera starts open() at once or when the surface appears, and closes
 * everything when the surface is destroyed. open() closes the previous device, asks CameraManager
 * for the first camera whose lens faces the wanted side, and on onOpened hands the device to
 * preview(), which builds a capture session around one Surface. cameraDevice, openCallback and
 * previewSurface are the shared state; open, close and the camera callbacks write them, and the
 * callbacks run on the main looper.
 */
package com.dalvitro.p2.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

import com.dalvitro.p2.view.AutoFitTextureView;

import java.util.Collections;

/**
 * The phone camera's preview in a TextureView (the picture-in-picture): the back camera first,
 * exchangeCamera swaps front and back.
 */
public class CameraHelper {
    /**
     * Used only to get the CameraManager.
     */
    private final Activity activity;
    /** The camera's callbacks come on the main thread. */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private TextureView textureView;
    /**
     * false at the start; exchangeCamera toggles it before reopening.
     */
    private boolean front;
    private CameraDevice cameraDevice;
    /** The callback of the open still wanted; a late one that isn't it closes its device. */
    private CameraDevice.StateCallback openCallback;
    /**
     * Kept so that close can release it; preview() creates a new one for each opened device.
     */
    private Surface previewSurface;

    public CameraHelper(Activity activity, TextureView textureView, boolean picBildrotationTopBack) {
        this.activity = activity;
        setCanExchangeCamera(textureView, picBildrotationTopBack);
    }

    /** Shows the preview in textureView, upside down unless picBildrotationTopBack. */
    public void setCanExchangeCamera(TextureView textureView, boolean picBildrotationTopBack) {
        this.textureView = textureView;
        // The rotation is applied to the view, not to the camera stream; PreviewView.getBitmap
        // reads it back with getRotation.
        textureView.setRotation(picBildrotationTopBack ? 0 : 180);
        // A surface that already exists gets no onSurfaceTextureAvailable call, so the camera is
        // opened here or the preview would never start.
        if (textureView.isAvailable()) {
            open();
        }
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                open();
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                // Frees the camera and the Surface; returning true lets the TextureView release
                // the SurfaceTexture itself.
                close();
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {
            }
        });
    }

    public void exchangeCamera() {
        // If no camera faces the new side, open only closes the current one and no preview shows.
        front = !front;
        open();
    }

    private void close() {
        // Dropping the callback first means that an onOpened still in flight sees it is stale and
        // closes its device.
        openCallback = null;
        if (cameraDevice != null) {
            cameraDevice.close();
            cameraDevice = null;
        }
        if (previewSurface != null) {
            previewSurface.release();
            previewSurface = null;
        }
    }

    @SuppressLint("MissingPermission")
    private void open() {
        // Closing first keeps at most one device held, even when open is called while a device is
        // open or still opening.
        close();
        CameraManager manager = activity.getSystemService(CameraManager.class);
        try {
            for (String id : manager.getCameraIdList()) {
                Integer facing = manager.getCameraCharacteristics(id).get(CameraCharacteristics.LENS_FACING);
                if (facing != null && facing == (front ? CameraCharacteristics.LENS_FACING_FRONT : CameraCharacteristics.LENS_FACING_BACK)) {
                    // The callback is stored before openCamera runs, so onOpened can compare
                    // itself with openCallback whichever comes first.
                    manager.openCamera(id, openCallback = new CameraDevice.StateCallback() {
                        @Override
                        public void onOpened(CameraDevice device) {
                            if (openCallback != this) {
                                device.close();
                                return;
                            }
                            cameraDevice = device;
                            preview(device);
                        }

                        @Override
                        public void onDisconnected(CameraDevice device) {
                            device.close();
                        }

                        @Override
                        public void onError(CameraDevice device, int error) {
                            device.close();
                        }
                    }, handler);
                    // Only the first matching id is opened.
                    return;
                }
            }
        } catch (CameraAccessException e) {
            // On an access error no camera opens and the view stays without a preview.
            e.printStackTrace();
        }
    }

    private void preview(CameraDevice device) {
        SurfaceTexture texture = textureView.getSurfaceTexture();
        // The surface can be gone by the time the device opens; then no session is made and the
        // device stays open until close.
        if (texture == null) {
            return;
        }
        Surface surface = new Surface(texture);
        previewSurface = surface;
        try {
            // The session gets one output, the preview surface, which is the only target its
            // requests may use.
            device.createCaptureSession(Collections.singletonList(surface), new CameraCaptureSession.StateCallback() {
                @Override
                public void onConfigured(CameraCaptureSession session) {
                    try {
                        CaptureRequest.Builder builder = device.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
                        builder.addTarget(surface);
                        // With a null listener, frames go to the surface without per-capture
                        // callbacks. The repeating request keeps the preview running until the
                        // session or device closes.
                        session.setRepeatingRequest(builder.build(), null, handler);
                    } catch (CameraAccessException | IllegalStateException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onConfigureFailed(CameraCaptureSession session) {
                }
            }, handler);
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * The preview's view (activity_main's handScollView): getBitmap, which the photo and the
     * recording merge, turns the picture as the view is turned, so they carry it as the screen
     * shows it.
     */
    public static class PreviewView extends AutoFitTextureView {
        public PreviewView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        public Bitmap getBitmap() {
            Bitmap bitmap = super.getBitmap();
            Matrix matrix = new Matrix();
            // When setCanExchangeCamera was given this view, getRotation is 0 or 180. Turning by
            // 180 keeps a 640x480 bitmap at 640x480 but upside down, matching what the screen
            // shows.
            matrix.setRotate(getRotation());
            // super.getBitmap returns null when the surface is not available, and that null is
            // passed through.
            return bitmap == null ? null : Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
    }
}
