package com.obrotro.px1;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.Color;
import android.graphics.Rect;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.hardware.usb.UsbDevice;
import android.media.AudioManager;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.exifinterface.media.ExifInterface;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;

import com.dalvitro.usbCamera.R;
import com.obrotro.modulebase.PreferenceKeys;
import com.obrotro.modulebase.base.UVCBaseActivity;
import com.obrotro.modulebase.media.FileUtil;
import com.obrotro.modulebasetool.Util.PreferenceUtil;
import com.obrotro.modulecommon.view.CrossView;
import com.obrotro.p2.fragment.PreviewFragment;
import com.obrotro.px1.activity.MainActivity;
import com.obrotro.px1.data.MainApplication;
import com.obrotro.px1.view.CircularImageView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubs.camera.M3Core;
import stubs.camera.ThermalScene;
import stubs.camera.ThermalUsbDevice;
import stubs.host.MediaStoreProvider;

/**
 * The main camera screen from the program's start: the stand-in GO 300 camera plugged in on the
 * home page, its frames shown, captured, recoloured and zoomed.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h480dp-land")
public class MainScreenTest {
    private MainActivity main;

    /** The thermal camera's scene and core as new, and the static state that a new process would start with. */
    static void resetCamera() {
        ThermalScene.reset();
        M3Core.reset();
        ReflectionHelpers.setStaticField(UVCBaseActivity.class, "isRequested", false);
    }

    @Before
    public void setUp() {
        resetCamera();
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
    }

    @After
    public void tearDown() {
        StartPath.close(main);
    }

    /** From the start to the home page, where the device is plugged in; the screen it opens. */
    private Activity plugIn(UsbDevice device, boolean permission) {
        Activity home = StartPath.toHomePage();
        Activity next = StartPath.plugIn(home, device, permission);
        assertTrue(home.isFinishing());
        return next;
    }

    private MainActivity openCamera() {
        main = (MainActivity) plugIn(ThermalUsbDevice.create(ThermalUsbDevice.PRODUCT_ID, true), true);
        waitFor(() -> picture() != null);
        return main;
    }

    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private PreviewFragment preview() {
        return main.previewFragment;
    }

    /** What the camera view shows now. */
    private Bitmap picture() {
        TextureView view = main.findViewById(com.obrotro.preview.R.id.camera_view);
        return view == null ? null : view.getBitmap();
    }

    /** A picture shown after the current one, so that it reflects what was just changed. */
    private Bitmap nextPicture() {
        long until = System.currentTimeMillis() + 400;
        waitFor(() -> System.currentTimeMillis() > until);
        return picture();
    }

    static float luminance(int color) {
        return 0.299f * Color.red(color) + 0.587f * Color.green(color) + 0.114f * Color.blue(color);
    }

    @Test
    public void pluggingInTheCameraShowsItsLivePicture() {
        openCamera();
        FragmentActivity activity = main;
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.surface_root) instanceof PreviewFragment);
        assertNotNull(activity.getSupportFragmentManager().findFragmentById(R.id.left_menu_fragment));
        assertNotNull(activity.getSupportFragmentManager().findFragmentById(R.id.right_menu_fragment));
        // the first-run hints, once
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("focusDialog"));
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("zoomDialog"));
        assertFalse((boolean) PreferenceUtil.getPreference(main, PreferenceKeys.PREF_FIRST_UVC_PREVIEW, true));

        // the gradient rises from left to right and the hot disc in the middle is the brightest
        Bitmap picture = picture();
        int w = picture.getWidth(), h = picture.getHeight();
        float left = luminance(picture.getPixel(w / 20, h / 5)), right = luminance(picture.getPixel(w - w / 20, h / 5));
        float hot = luminance(picture.getPixel(w / 2, h / 2));
        assertTrue(left + " < " + right, left < right);
        assertTrue(right + " < " + hot, right < hot);

        // the control port answered the serial number and core version reads
        waitFor(() -> M3Core.CORE_VERSION.equals(PreferenceUtil.getPreference(main, PreferenceKeys.PREF_FIRMWARE_VERSION_CORE, "")));
        assertEquals(M3Core.SERIAL_NUMBER, PreferenceUtil.getPreference(main, PreferenceKeys.PREF_SN, ""));

        // strong light on the sensor: the camera reports it, the screen warns, and Close shuts the camera
        String warning = main.getString(com.obrotro.preview.R.string.light_protection_msg);
        ThermalScene.set(20f, 30f, 0.5f, 0.5f, 0.1f, 400f);
        waitFor(() -> withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), warning) != null);
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), main.getString(com.obrotro.preview.R.string.close)).performClick();
        Bitmap last = nextPicture();
        ThermalScene.set(40f, 20f, 0.2f, 0.2f, 0.1f, 60f);
        assertTrue(last.sameAs(nextPicture()));
    }

    @Test
    public void captureSavesThePictureShownWithExifSoundAndThumbnail() throws Exception {
        openCamera();
        List<DataSource> sounds = new ArrayList<>();
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            sounds.add(source);
            return new ShadowMediaPlayer.MediaInfo(60, 0);
        });
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ((AudioManager) main.getSystemService(Context.AUDIO_SERVICE)).setStreamVolume(AudioManager.STREAM_NOTIFICATION, 5, 0);
        Bitmap shown = nextPicture();
        main.findViewById(R.id.btn_capture).performClick();
        waitFor(() -> new File(FileUtil.pictureDir).list() != null && new File(FileUtil.pictureDir).list().length > 0);

        File[] files = new File(FileUtil.pictureDir).listFiles();
        assertEquals(1, files.length);
        assertTrue(files[0].getName().endsWith(".jpg"));
        byte[] jpeg = Files.readAllBytes(files[0].toPath());
        Bitmap photo = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        assertEquals(shown.getWidth(), photo.getWidth());
        assertEquals(shown.getHeight(), photo.getHeight());
        int w = photo.getWidth(), h = photo.getHeight();
        assertTrue(luminance(photo.getPixel(w / 20, h / 5)) < luminance(photo.getPixel(w / 2, h / 2)));
        int center = shown.getPixel(w / 2, h / 2), got = photo.getPixel(w / 2, h / 2);
        assertEquals(luminance(center), luminance(got), 12);
        ExifInterface exif = new ExifInterface(files[0].getPath());
        assertEquals("GO 300", exif.getAttribute(ExifInterface.TAG_MODEL));
        assertEquals(String.valueOf(PreferenceKeys.DEFAULT_PALETTE_VALUE), exif.getAttribute(ExifInterface.TAG_MAKER_NOTE));
        assertEquals(1, sounds.size());

        // the gallery thumbnail shows the new picture
        CircularImageView thumbnail = main.findViewById(R.id.circularImageView);
        waitFor(() -> thumbnail.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) thumbnail.getDrawable()).getBitmap().getWidth() == w / 2);
        Bitmap small = ((BitmapDrawable) thumbnail.getDrawable()).getBitmap();
        assertEquals(luminance(center), luminance(small.getPixel(w / 4, h / 4)), 12);
    }

    @Test
    public void paletteChoiceIsStoredAndRecoloursThePicture() {
        openCamera();
        Bitmap before = nextPicture();
        main.findViewById(R.id.iv_palette).performClick();
        RecyclerView palettes = main.findViewById(R.id.main_palette_recycle_view);
        assertEquals(View.VISIBLE, palettes.getVisibility());
        waitFor(() -> palettes.findViewHolderForAdapterPosition(5) != null);
        palettes.findViewHolderForAdapterPosition(5).itemView.performClick();

        assertEquals(5, PreferenceUtil.getPreference(main, PreferenceKeys.PREF_DEFAULT_PALETTE, 0));
        Bitmap after = nextPicture();
        int w = after.getWidth(), h = after.getHeight();
        assertNotEquals(before.getPixel(w / 2, h / 2), after.getPixel(w / 2, h / 2));
        assertNotEquals(before.getPixel(w / 20, h / 5), after.getPixel(w / 20, h / 5));
    }

    @Test
    public void shutterEdgeAndCrossReachTheCameraAndTheView() {
        openCamera();
        main.findViewById(R.id.iv_shutter).performClick();
        assertEquals(1, M3Core.shutterCount());
        assertEquals(main.getString(R.string.Image_calibrated), ShadowToast.getTextOfLatestToast());

        // edge enhancement deepens the dark rim round the hot disc and leaves the even gradient
        Bitmap plain = nextPicture();
        main.findViewById(R.id.iv_edge).performClick();
        assertTrue(((MainApplication) main.getApplication()).isStreaming());
        Bitmap sharp = nextPicture();
        int w = plain.getWidth(), h = plain.getHeight(), rim = w / 2 + w / 10 + 3;
        assertTrue(luminance(sharp.getPixel(rim, h / 2)) < luminance(plain.getPixel(rim, h / 2)) - 3);
        assertEquals(luminance(plain.getPixel(w / 5, h / 5)), luminance(sharp.getPixel(w / 5, h / 5)), 3);

        // the cross shows with its menu, moves with the round pad and is saved when locked
        main.findViewById(R.id.iv_cross).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("crossDialog"));
        ViewGroup overlay = main.findViewById(com.obrotro.preview.R.id.rl_center);
        CrossView cross = null;
        for (int i = 0; i < overlay.getChildCount(); i++) {
            if (overlay.getChildAt(i) instanceof CrossView) cross = (CrossView) overlay.getChildAt(i);
        }
        assertEquals(View.VISIBLE, cross.getVisibility());
        Rect placed = JSON.parseObject((String) PreferenceUtil.getPreference(main, "cross_location", ""), Rect.class);
        View pad = main.findViewById(com.obrotro.preview.R.id.dl_rmv);
        tap(pad, pad.getWidth() * 0.9f, pad.getHeight() / 2f);
        tap(pad, pad.getWidth() / 2f, pad.getHeight() / 2f);
        Rect saved = JSON.parseObject((String) PreferenceUtil.getPreference(main, "cross_location", ""), Rect.class);
        assertEquals(placed.left + 2, saved.left);
        assertEquals(placed.top, saved.top);
    }

    static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void flipZoomFullScreenRotationAndBackTwice() {
        // the picture turned half round in the settings: the gradient now falls from left to right
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("list_preference_flip", "1").commit();
        openCamera();
        Bitmap turned = nextPicture();
        assertTrue(luminance(turned.getPixel(turned.getWidth() / 20, 10)) > luminance(turned.getPixel(turned.getWidth() * 19 / 20, 10)));

        View surface = main.findViewById(R.id.surface_root);
        Button zoom = main.findViewById(com.obrotro.preview.R.id.btn_scale);
        // a pinch zooms in and narrows the camera's region of interest
        pinch(surface, 100, 500);
        assertNotEquals("1.0X", zoom.getText().toString());
        assertTrue(M3Core.region()[1] - M3Core.region()[0] < M3Core.WIDTH);

        // the slider sets 2x: the camera reports hot spots from the middle half, the picture shows it enlarged
        Bitmap wide = nextPicture();
        zoom.performClick();
        View slider = main.findViewById(com.obrotro.preview.R.id.btn_zoom2);
        assertTrue(slider.isShown());
        slider.performClick();
        assertEquals("2.0X", zoom.getText().toString());
        assertArrayEquals(new int[]{64, 192, 48, 144}, M3Core.region());
        Bitmap close = nextPicture();
        int w = close.getWidth(), h = close.getHeight(), x = w / 2 + w * 3 / 20;
        assertTrue(luminance(close.getPixel(x, h / 2)) > luminance(wide.getPixel(x, h / 2)) + 50);

        // a double tap toggles full screen, which hides the menus and the zoom button
        tap(surface, 300, 200);
        tap(surface, 300, 200);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.left_menu_fragment).isHidden());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.right_menu_fragment).isHidden());
        assertEquals(View.GONE, zoom.getVisibility());

        // turning the phone from landscape upright turns the menu icons and the picture a quarter
        gravity(9.81f, 0);
        assertEquals(0f, main.findViewById(R.id.btn_capture).getRotation(), 0);
        gravity(0, 9.81f);
        assertEquals(-90f, main.findViewById(R.id.btn_capture).getRotation(), 0);
        assertEquals(-90f, main.findViewById(com.obrotro.preview.R.id.cl_container).getRotation(), 0);

        // Back once warns, twice within two seconds ends the program
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        main.dispatchKeyEvent(back);
        assertEquals(main.getString(R.string.Press_again_to_exit_the_program), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.dispatchKeyEvent(back);
        assertTrue(main.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    /** The accelerometer reads gravity along the screen's x and y axes. */
    private void gravity(float x, float y) {
        SensorManager sensors = (SensorManager) main.getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)).setValues(new float[]{x, y, 0}).build());
    }

    /** Two fingers put down from apart and spread to apart + spread, in ten moves. */
    static void pinch(View view, float apart, float spread) {
        MotionEvent.PointerProperties[] ids = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        ids[1].id = 1;
        long now = SystemClock.uptimeMillis();
        for (int step = 0; step <= 11; step++) {
            float gap = apart + spread * Math.min(step, 10) / 10f;
            MotionEvent.PointerCoords[] at = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
            at[0].x = 300 - gap / 2;
            at[1].x = 300 + gap / 2;
            at[0].y = at[1].y = 200;
            int action = step == 0 ? MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT
                    : step == 11 ? MotionEvent.ACTION_POINTER_UP | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT : MotionEvent.ACTION_MOVE;
            if (step == 0) {
                view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at[0].x, at[0].y, 0));
            }
            view.dispatchTouchEvent(MotionEvent.obtain(now, now + step * 20, action, 2, ids, at, 0, 0, 1, 1, 0, 0, 0, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 260, MotionEvent.ACTION_UP, 300, 200, 0));
    }

    @Test
    public void refusedUsbPermissionShowsAnErrorWhoseConfirmClosesTheScreen() {
        main = (MainActivity) plugIn(ThermalUsbDevice.create(ThermalUsbDevice.PRODUCT_ID, true), false);
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNotNull(withText(dialog, main.getString(com.obrotro.preview.R.string.usb_permission_error)));
        withText(dialog, main.getString(com.obrotro.preview.R.string.confirm)).performClick();
        assertTrue(main.isFinishing());
        assertEquals(View.INVISIBLE, main.findViewById(com.obrotro.preview.R.id.camera_view).getVisibility());
    }

    @Test
    public void aDeviceWithoutVideoShowsAConnectError() {
        main = (MainActivity) plugIn(ThermalUsbDevice.create(ThermalUsbDevice.PRODUCT_ID, false), true);
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertNotNull(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Device connect error!"));
    }

    /** The view under root showing exactly this text, or null. */
    private static View withText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
