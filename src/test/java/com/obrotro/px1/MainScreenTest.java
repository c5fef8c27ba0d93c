package com.obrotro.px1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.Color;
import android.graphics.Rect;
import android.hardware.usb.UsbDevice;
import android.media.AudioManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import androidx.exifinterface.media.ExifInterface;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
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
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Collections;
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

    @Before
    public void setUp() {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        ThermalScene.reset();
        M3Core.reset();
        // static state that a new process would start with
        ReflectionHelpers.setStaticField(UVCBaseActivity.class, "isRequested", false);
        ARouter.getInstance().destroy();
        ARouter.init(RuntimeEnvironment.getApplication());
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
    }

    @After
    public void tearDown() {
        StartPath.close(main);
    }

    /** From the start to the home page, where the camera is plugged in; the main screen it opens. */
    private Activity plugIn(UsbDevice device, boolean permission) {
        Activity home = StartPath.toHomePage();
        // The system reports the home page as the top activity of the task.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = home.getComponentName();
        shadowOf((ActivityManager) home.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        ThermalUsbDevice.attach(device, permission);
        Activity next = StartPath.next();
        assertTrue(home.isFinishing());
        StartPath.close(home);
        return next;
    }

    private MainActivity openCamera() {
        main = (MainActivity) plugIn(ThermalUsbDevice.create(ThermalUsbDevice.PRODUCT_ID, true), true);
        waitFor(() -> picture() != null);
        return main;
    }

    private static void waitFor(BooleanSupplier condition) {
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

    private static float luminance(int color) {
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

    private static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
