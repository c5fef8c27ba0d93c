package com.obrotro.p2.camera;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.media.Image;
import android.media.ImageReader;
import android.view.TextureView;

import com.obrotro.camera.AppContext;
import com.obrotro.camera.CameraUtil;

/**
 * Shows the phone camera in the draggable second view of the double-view mode (ddMode). The
 * picture turns a quarter at a time; the flag handed over with the view (the preference
 * visible_ori) starts it turned. The camera is found through the application of the activity
 * hosting the view, as the fusion mode's AppContext.init would set it.
 */
public class HandScrollController implements CameraUtil.SurfaceTextureHolder, TextureView.SurfaceTextureListener {
    private static final int CAMERA_INDEX = 0;
    private AutoFitTextureView textureView;
    private boolean enabled;
    private int rotation;

    // The view shows the preview stream; the frames of the session's image reader are dropped.
    private final ImageReader.OnImageAvailableListener dropFrames = new ImageReader.OnImageAvailableListener() {
        @Override
        public void onImageAvailable(ImageReader reader) {
            Image image = reader.acquireLatestImage();
            if (image != null) {
                image.close();
            }
        }
    };

    public HandScrollController(Activity activity, AutoFitTextureView view, boolean rotated) {
        AppContext.appContext = activity.getApplication();
        attach(view, rotated);
    }

    public void attach(AutoFitTextureView view, boolean rotated) {
        textureView = view;
        rotation = rotated ? 90 : 0;
        view.setRotation(rotation);
        view.setSurfaceTextureListener(this);
        open();
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        open();
    }

    public void detach() {
        enabled = false;
        CameraUtil.detachSession(CAMERA_INDEX);
    }

    public void rotate() {
        rotation = (rotation + 90) % 360;
        textureView.setRotation(rotation);
    }

    @Override
    public SurfaceTexture getSurfaceTexture() {
        return textureView.getSurfaceTexture();
    }

    // Opens once the view is enabled and its surface exists; CameraUtil ignores a second open.
    @SuppressLint("MissingPermission")
    private void open() {
        if (enabled && textureView.isAvailable()) {
            CameraUtil.openCamera(CAMERA_INDEX, ImageFormat.YUV_420_888, dropFrames, this, textureView.getWidth());
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        open();
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        CameraUtil.detachSession(CAMERA_INDEX);
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
