/*
 * Base for camera preview screens that inflates its view binding by reflection and drives one
 * shared camera controller through the fragment lifecycle. onViewCreated fetches the application,
 * preferences and sensor helper, and queues the palette loader on the app's request queue. onStart
 * resets the preview state, registers an angle listener that forwards to onDegreeChanged2, and
 * calls startPreview; onStop closes the camera and unregisters the sensor. Setters such as setZoom
 * or setColorMode forward to the controller only while it is non-null, so they can run before a
 * camera exists or after closeCamera. Subclasses supply the four abstract callbacks.
 */
package com.obrotro.p2.fragment;

import android.content.SharedPreferences;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import com.obrotro.camera.ImageMixture;
import com.obrotro.ir.camera.AbstractIrCamera;
import com.obrotro.modulebase.PreferenceKeys;
import com.obrotro.modulebase.base.ModuleBaseApplication;
import com.obrotro.modulebase.media.FileUtil;
import com.obrotro.modulebasetool.Util.NumberUtil;
import com.obrotro.modulebasetool.Util.PreferenceUtil;
import com.obrotro.modulebasetool.Util.SensorUtil;
import com.obrotro.modulecommon.SyncState;
import com.obrotro.moduleirprocess.IrProcessEngine;
import com.obrotro.p2.camera.ThermalCameraController.DeviceModels;
import com.obrotro.p2.view.LocationView;
import com.orhanobut.logger.Logger;

import com.yc.ycthreadpoollib.PoolThread;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;

public abstract class  AbstractPreviewFragment<T extends ViewBinding> extends Fragment {
    protected T binding;
    protected ModuleBaseApplication app;
    protected AbstractIrCamera cameraController;
    // 默认camera大小
    protected int viewWidth;
    protected int viewHeight;
    /**
     * Starts at 1.0 and records the last level passed to setZoom or zoomAt, even while no
     * controller exists.
     */
    protected float zoom = 1.0F;
    protected Point screenPoint = new Point();

    protected LocationView locationView;//位置状态栏
    protected SensorUtil sensorUtil;
    protected SyncState commonPreferences;
    String cacheKey;
    Rect visibleRect;
    protected SharedPreferences sharedPreferences;

    boolean locked = false;
    /**
     * Executed on the app's request queue from onViewCreated, so the asset read and the engine
     * start happen off the calling thread.
     */
    private Runnable paletteLoader = new Runnable() {
        @Override
        public void run() {
            byte[] bytes = FileUtil.readAssetBytes(getResources(), "GO600PaletteVUY0-0922.dat");
            byte[] palette = new byte[20480];
            // Takes the second 20480-byte block of the asset (bytes 20480 to 40959) as the
            // palette; the asset must hold at least 40960 bytes or arraycopy throws
            // IndexOutOfBoundsException.
            System.arraycopy(bytes, 20480, palette, 0, 20480);
            IrProcessEngine.getInstance().startEngine(palette);
        }
    };



    /**
     * Uses GONE so the bar gives up its layout space, unlike the INVISIBLE branch in
     * updateLocationView.
     */
    protected void hideLocationView() {

        if (locationView != null) {
            locationView.setVisibility(View.GONE);
        }
    }

    public void stopCamera() {
        if (cameraController != null)
            cameraController.open();
    }

    /**
     * Tears the camera down (the controller's startPreview releases it). After this the controller
     * is null until it is assigned again; the methods that use it skip it meanwhile.
     */
    protected void closeCamera() {
        if (cameraController != null) {
            cameraController.startPreview();
            cameraController = null;
        }
    }

    protected void unlock() {
        locked = false;
    }

    protected void initLocationView() {
        // Created lazily on first need and reused afterwards; it is built with a null attribute
        // set and is not added to any parent here.
        if (locationView == null) {
            locationView = new LocationView(getContext(), null);
        }


    }

    protected void startPreview(String cacheKey) {
        if (cameraController != null) {
        }
    }

    // 转成画面大小
    protected void setupPreview(String key) {
        // The P2 model's frame height is halved, e.g. a frame height of 384 gives viewHeight 192;
        // other keys use the full height. key must be non-null because equals is called on it.
        if (key.equals(ModuleBaseApplication.MODEL_P2)) {
            viewHeight = app.getFrameHeight() / 2;
        } else {
            viewHeight = app.getFrameHeight();
        }
        viewWidth = app.getFrameWidth();
        // The saved palette index is applied before onPreviewReady, so subclasses see the colour
        // mode already set.
        int saveMode = (int) PreferenceUtil.getPreference(getContext(), PreferenceKeys.PREF_DEFAULT_PALETTE, PreferenceKeys.DEFAULT_PALETTE_VALUE);
        setColorMode(saveMode);
        onPreviewReady(key);
    }

    protected void refreshMode() {
        // Relies on app, which onViewCreated assigns just before calling this.
        if (app.isDeviceAttached()) {
            onStateChanged(true);
        }
    }

    protected abstract void onPreviewReady(String cacheKey);

    public void setColorMode(int i) {
        Logger.d("setColorMode index=" + i);
        // Special device models keep their colour map. The controller call
        // below still runs for every model.
        if (!DeviceModels.isSpecialDevice(Build.MODEL)) {
            // Non-special models pass the index through NumberUtil.decrementNonNegative before it
            // reaches ImageMixture, while the controller below receives the raw index i.
            ImageMixture.setColorMap(NumberUtil.decrementNonNegative(i));
        }

        if (cameraController != null)
            cameraController.setOrientation(i);


    }

    // 对预览图进行倒置
    public void setPaused(boolean isInvarted) {
        if (cameraController != null)
            cameraController.setInverted(isInvarted);
    }

    protected abstract void setPreviewState(int position);


    abstract public void onStateChanged(boolean mode);

    protected abstract void onDegreeChanged2(float v);


    //切换位置状态栏
    protected void updateLocationVisibility(boolean flipped) {

        // A flipped preview always hides the bar, while an unflipped one re-applies the location
        // preference instead of forcing the bar visible.
        if (flipped) {
            hideLocationView();
        } else {
            updateLocationView();
        }
        if (cameraController != null)
            cameraController.setFlipped(flipped);

    }

    public void setCacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
    }

    public void setZoom(float zoom) {
        if (cameraController != null)
            cameraController.setScale(zoom);
        this.zoom = zoom;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Reads T from the direct superclass's type argument, so the concrete fragment must extend
        // AbstractPreviewFragment directly with a concrete binding class; otherwise the cast to
        // ParameterizedType or to Class can fail.
        Class cls = (Class<?>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        try {
            Method method = cls.getDeclaredMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
            // Calls the binding's static inflate(inflater, container, false) with a null receiver;
            // false leaves attaching the root to the fragment machinery.
            binding = (T) method.invoke(null, inflater, container, false);
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            // Any reflection failure becomes an unchecked exception, so view creation fails
            // instead of continuing with a null binding.
            throw new RuntimeException("Unable to inflate " + cls.getName(), e);
        }
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-checks the location preference on every resume, so a setting changed elsewhere shows
        // on return.
        updateLocationView();
    }


    @Override
    public void onStart() {
        super.onStart();
        setPreviewState(0);
        // 开启传感器 监听
        sensorUtil.register(ModuleBaseApplication.getAppContext(), new SensorUtil.DegreeListener() {
            @Override
            public void onDegreeChanged(float angle) {
                // Forwards every angle from the sensor helper to the subclass. sensorUtil is
                // assigned in onViewCreated, which the fragment lifecycle runs before onStart.
                onDegreeChanged2(angle);
            }
        });

        // Uses the key given to setCacheKey; it stays null if that was never called.
        startPreview(cacheKey);

    }


    @Override
    public void onStop() {
        super.onStop();
        closeCamera();
        locked = false;

        // Paired with the register call in onStart, so each start and stop cycle adds and removes
        // one listener.
        sensorUtil.unregister();
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        Logger.d("onViewCreated savedInstanceState=" + savedInstanceState);
        // A fresh SyncState is made each time the view is created, so nothing in it survives a
        // view rebuild.
        commonPreferences = new SyncState();
        super.onViewCreated(view, savedInstanceState);
        // The application object must be a ModuleBaseApplication, or this cast throws.
        app = (ModuleBaseApplication) getContext().getApplicationContext();
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        refreshMode();
        sensorUtil = SensorUtil.getInstance();
        PoolThread requestQueue = app.getRequestQueue();
        requestQueue.setName("initPro");
        // The engine start is queued on every view creation, so recreating the view reloads the
        // palette.
        requestQueue.execute(paletteLoader);

    }


    protected void zoomAt(float level, PointF pivot) {
        if (cameraController != null)
            cameraController.setScaleWithCenter(level, pivot, getView().getWidth(), getView().getHeight());
        this.zoom = level;
    }

    protected void setLocked(boolean locked) {
        if (cameraController != null)
            cameraController.setPreviewing(locked);
    }

    protected void updateLocationView() {
        // With the preference off (the default), the bar is made INVISIBLE and keeps its space;
        // turning it on creates the view on demand.
        if (sharedPreferences.getBoolean("switch_preference_location", false)) {
            initLocationView();
            locationView.setVisibility(View.VISIBLE);
        } else {
            if (locationView != null) {
                locationView.setVisibility(View.INVISIBLE);
            }
        }
    }


}
