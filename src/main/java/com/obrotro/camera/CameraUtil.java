/*
 * Keeps a registry of open CameraSession objects, keyed by each camera's index in the camera id
 * list, together with the static helpers those sessions use. openCamera picks an output size,
 * builds and configures a session, and registers it before the asynchronous open completes;
 * detachSession releases and unregisters it. chooseOutputSize and computeZoomCropRect read
 * CameraCharacteristics through the CameraManager from AppContext, so AppContext.init must run
 * first. sizeCache, filled by cacheSize, short-circuits size lookups made with width -1.
 */
package com.obrotro.camera;

import android.Manifest;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.ImageReader;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;
import android.util.Size;
import android.util.SparseBooleanArray;

import androidx.annotation.IntRange;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.annotation.RequiresPermission;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

@RequiresApi(api = 21)
public class CameraUtil {
    /**
     * 已打开的摄像头缓存
     */
    private static volatile List<CameraSession> sessions;
    /**
     * Handed to each new session in openCamera; a session keeps whatever listener it was given at
     * that moment.
     */
    private static CameraErrorListener errorListener;

    /**
     * 该序号的摄像头是否已打开
     */
    public static boolean hasSession(@IntRange(from = 0) final int id) {
        // Stays null until the first successful openCamera.
        if (sessions == null) return false;
        for (CameraSession session : sessions) {
            if (session.getSessionId() == id) return true;
        }
        return false;
    }
    /**
     * Sizes stored by cacheSize, keyed by camera id string.
     */
    private static final Map<String, Size> sizeCache = new HashMap<>(2);
    /**
     * Per-index flag copied into setReadResults; an index that was never set reads as false.
     */
    private static final SparseBooleanArray enabledFlags = new SparseBooleanArray(2);
    /**
     * With width -1 a cached size for the camera wins. Otherwise the first listed size no wider
     * than width is returned, and a width of 0 or less takes the first listed size. For example,
     * sizes 1920x1080, 1280x720, 640x480 with width 1300 skip 1920x1080 and return 1280x720; with
     * width 320 none fit, so sizes[0] is returned.
     */
    public static Size chooseOutputSize(String id, int imageFormat, int width) throws CameraAccessException {
        if (width == -1) {
            Size last = sizeCache.get(id);
            if (last != null) {
                return last;
            }
        }
        StreamConfigurationMap streamMap =
                getCameraManager().getCameraCharacteristics(id).get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
        Size[] sizes = streamMap.getOutputSizes(imageFormat);
        Log.d("CameraUtil", "checkSize: " + Arrays.toString(sizes));
        if (sizes != null && sizes.length > 0) {
            for (Size size : sizes) {
                if (width > 0 && size.getWidth() > width) continue;
                return size;
            }
            return sizes[0];
        }

        // Fallback used only when the format has no listed output sizes.
        return new Size(640, 480);
    }

    /**
     * Releases the session before removing it and returns the removed session, or null when no
     * session has that index.
     */
    public static CameraSession detachSession(@IntRange(from = 0) final int id) {
        if (sessions == null) return null;
        int size = sessions.size();
        for (int i = 0; i < size; i++) {
            CameraSession session = sessions.get(i);
            if (session.getSessionId() == id) {
                session.release();
                return sessions.remove(i);
            }
        }
        return null;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private static CameraManager getCameraManager() {
        return (CameraManager) AppContext.appContext.getSystemService(Context.CAMERA_SERVICE);
    }

    /**
     * Clamps zoom to between 1 and the max digital zoom, then trims each side of the active array
     * by half of (1 - 1/zoom) of its size. For example, a 4000x3000 array at 0,0 with zoom 2 gives
     * ratio 0.5, dx 1000 and dy 750, so the rect is 1000,750,3000,2250; zoom 1 keeps the full
     * array.
     */
    public static Rect computeZoomCropRect(String id, float zoom) throws CameraAccessException {
        CameraManager cameraManager = (CameraManager) AppContext.appContext.getSystemService(Context.CAMERA_SERVICE);
        CameraCharacteristics cameraCharacteristics = cameraManager.getCameraCharacteristics(id);
        final Float maxZoom = cameraCharacteristics.get(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM);
        if (zoom > maxZoom) zoom = maxZoom;
        else if (zoom < 1) zoom = 1;
        final Rect m = cameraCharacteristics.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);
        final float ratio = 1 - 1 / zoom;
        final int dx = (int) (m.width() * ratio / 2);
        final int dy = (int) (m.height() * ratio / 2);
        return new Rect(m.left + dx, m.top + dy, m.right - dx, m.bottom - dy);
    }
    /**
     * Returns null if idx is already open, lies outside the id list, or the camera cannot be
     * accessed; otherwise it returns the chosen preview size before the camera has finished
     * opening. synchronized, so two calls for the same idx cannot both pass the hasSession check.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @RequiresPermission(Manifest.permission.CAMERA)
    public static synchronized Size openCamera(final int idx,
                                               final int imageFormat,
                                               ImageReader.OnImageAvailableListener imageListener,
                                               @Nullable SurfaceTextureHolder textureHolder,
                                               int renderWidth) {
        if (hasSession(idx)) {
            return null;
        }
        CameraManager cameraManager = getCameraManager();
        HandlerThread ht = null;
        try {
            String[] list = cameraManager.getCameraIdList();
            ht = new HandlerThread("CameraUtil" + idx);
            ht.start();
            Handler handler = new Handler(ht.getLooper());
            final Size previewSize = chooseOutputSize(list[idx], imageFormat, renderWidth);

            CameraSession session = new CameraSession(imageFormat, imageListener, textureHolder);
            session.setSessionId(idx);
            // This handler thread delivers the session's state callbacks, image callbacks and
            // capture results until reopen() replaces it.
            session.setHandler(handler);
            session.setPreviewSize(previewSize);
            session.setErrorListener(errorListener);
            session.setReadResults(enabledFlags.get(idx));
            cameraManager.openCamera(list[idx], session, handler);
            if (sessions == null) {
                sessions = new CopyOnWriteArrayList<>();
            }
            // Registered right after openCamera returns, so the session is listed while it is
            // still opening.
            sessions.add(session);
            return previewSize;
        } catch (CameraAccessException | ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
            if (ht != null) {
                ht.quit();
            }
        }
        return null;
    }


    public static void cacheSize(String id, Size size) {
        sizeCache.put(id, size);
    }


    /**
     * Supplies the preview texture; startPreview asks for it on each session setup and skips the
     * preview output when it gets null.
     */
    public interface SurfaceTextureHolder {
        /**
         * Camera2回调线程
         */
        SurfaceTexture getSurfaceTexture();
    }
}
