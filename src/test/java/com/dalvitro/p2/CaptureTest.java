/*
 * Drives MainActivity under Robolectric with native graphics, a 360x760 dp screen, and shadows for
 * software texture views and host surfaces. Each test starts with the camera permission granted
 * and the startup permission request denied, and ends by tearing the activity down and resetting
 * ThermalScene. One test shows that a tap without frames saves nothing, then feeds a thermal scene
 * and compares the captured JPEG with its database row. The other adds back and front phone
 * cameras, drags the picture-in-picture box, checks that the saved picture carries the box as the
 * screen draws it, and then swaps to the front camera.
 */
package com.dalvitro.p2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.media.MediaActionSound;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;

import com.dalvitro.p2.activity.MainActivity;
import com.dalvitro.p2.base.BaseApplication;
import com.dalvitro.p2.greendao.FileBean;
import com.dalvitro.p2.greendao.FileBeanDao;
import com.dalvitro.p2.utils.SharedPreferencesUtils;
import com.dalvitro.p2.view.File2Gallery;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowCameraManager;
import org.robolectric.shadows.ShadowMediaActionSound;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import stubs.camera.ThermalScene;
import stubs.host.ShadowSoftwareTextureView;

/** The main screen's pictures: a capture and its row, and the phone camera's picture in picture. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp", shadows = {ShadowSoftwareTextureView.class, HostSurfaces.ShadowHostSurfaceView.class})
public class CaptureTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void start() {
        // The camera is granted before setup, so the request answered just below covers only the
        // other permissions.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // The start asks for storage, sound and the rest; the user says no for now.
        answerPermissions(false);
    }

    /** The user answers the system's permission dialog. */
    private void answerPermissions(boolean allow) {
        // A pending request must exist here: it shows up as an activity started for result, and
        // without one this line fails on null. Every permission named in it gets the same answer.
        Intent asked = shadowOf(activity).getNextStartedActivityForResult().intent;
        String[] permissions = asked.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        int[] results = new int[permissions.length];
        Arrays.fill(results, allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        if (allow) {
            // Granting in the shadow as well means the activity's own permission checks agree with
            // the results it is handed.
            shadowOf(app).grantPermissions(permissions);
        }
        shadowOf(activity).receiveResult(asked, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, permissions)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void stop() {
        controller.pause().stop().destroy();
        // ThermalScene is static, so it is reset to keep one test's scene out of the next.
        ThermalScene.reset();
    }

    /** Takes a picture, the first tap asking for storage and the user allowing it, and returns the one JPEG in the gallery folder. */
    private File capture() throws Exception {
        MainScreen.click(activity.findViewById(R.id.iv_camera));
        // The tap asks for storage, and allowing it lets the picture be written once the answer is
        // processed.
        answerPermissions(true);
        File[] pictures = File2Gallery.galleryDir().listFiles((dir, name) -> name.endsWith(".jpg"));
        assertEquals(1, pictures.length);
        return pictures[0];
    }

    @Test
    public void captureSavesTheFrameAndARowUnderTheSameName() throws Exception {
        FileBeanDao dao = BaseApplication.getBaseApplication().getDaoSession().getFileBeanDao();
        // Before any frames arrive the tap saves no file and adds no row. The gallery folder may
        // not exist yet, which is why a null listing also passes.
        MainScreen.click(activity.findViewById(R.id.iv_camera));
        File[] none = File2Gallery.galleryDir().listFiles();
        assertTrue("no camera, no picture", none == null || none.length == 0);
        assertEquals(0, dao.count());

        // The 10 and 80 given here are what the row's low and high temperatures must match below,
        // within 0.02.
        ThermalScene.set(10f, 40f, 0.25f, 0.25f, 0.1f, 80f);
        MainScreen.attach(app);
        MainScreen.awaitFrames(activity);
        File jpeg = capture();
        Bitmap picture = BitmapFactory.decodeFile(jpeg.getPath());
        assertEquals(360, picture.getWidth());
        assertEquals(480, picture.getHeight());
        assertTrue("the hot disc is white", Color.red(picture.getPixel(90, 120)) > 240);
        assertEquals(1, ShadowMediaActionSound.getPlayCount(MediaActionSound.SHUTTER_CLICK));

        FileBean row = dao.queryBuilder().where(FileBeanDao.Properties.FileName.eq(jpeg.getName())).unique();
        assertNotNull("the row is found by the picture's name", row);
        assertEquals(jpeg.getPath(), row.getFilePath());
        // FileTime is stored as the file's last-modified time in milliseconds, written as a
        // decimal string.
        assertEquals(jpeg.lastModified() + "", row.getFileTime());
        assertEquals(80f, row.getHighTemperature(), 0.02f);
        assertEquals(10f, row.getLowTemperature(), 0.02f);
        assertEquals("0.99 25 0.25", row.getFileEmissivity());
        // Data holds a 192 by 256 grid at two bytes a cell, which is 98,304 bytes. BytesByBitmap
        // holds the same grid at four bytes a pixel, which is 196,608 bytes.
        assertEquals(192 * 256 * 2, row.getData().length);
        assertEquals(192 * 256 * 4, row.getBytesByBitmap().length);
    }

    @Test
    public void pictureInPictureShowsThePhoneCameraWhereItIsDraggedAndSwapsCameras() throws Exception {
        // Picture rotation set to upside down; the main screen reads it when it comes back.
        SharedPreferencesUtils.saveBoolean(app, "PicBildrotationTopBack", false);
        controller.pause().stop().restart().resume();
        CameraManager cameras = app.getSystemService(CameraManager.class);
        // Ids 0 and 1 are registered as the back and front cameras before MainScreen.attach, so
        // opening the picture-in-picture is expected to pick id 0 first.
        for (int facing : new int[]{CameraCharacteristics.LENS_FACING_BACK, CameraCharacteristics.LENS_FACING_FRONT}) {
            CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
            shadowOf(characteristics).set(CameraCharacteristics.LENS_FACING, facing);
            shadowOf(cameras).addCamera(facing == CameraCharacteristics.LENS_FACING_BACK ? "0" : "1", characteristics);
        }
        MainScreen.attach(app);
        MainScreen.awaitFrames(activity);
        MainScreen.click(activity.findViewById(R.id.iv_pic));
        View box = activity.findViewById(R.id.rl_min_textureview);
        assertEquals(View.VISIBLE, box.getVisibility());
        assertEquals("the back camera", "0", openCamera());

        // The phone camera's frame, green over blue, and a drag of the box 40 px right and 60 px down.
        TextureView phone = activity.findViewById(R.id.handScollView);
        Canvas canvas = phone.lockCanvas();
        canvas.drawColor(Color.BLUE);
        canvas.clipRect(0, 0, canvas.getWidth(), canvas.getHeight() / 2);
        canvas.drawColor(Color.GREEN);
        phone.unlockCanvasAndPost(canvas);
        long now = SystemClock.uptimeMillis();
        // Each event sits 20 px into the box plus that step's offset. The touch therefore moves
        // from (20, 20) to (60, 80), a drag of 40 by 60 that the assertions below expect.
        for (int[] at : new int[][]{{MotionEvent.ACTION_DOWN, 0, 0}, {MotionEvent.ACTION_MOVE, 40, 60}, {MotionEvent.ACTION_UP, 40, 60}}) {
            box.dispatchTouchEvent(MotionEvent.obtain(now, now + 500, at[0], 20 + at[1], 20 + at[2], 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
        // where the screen shows the box on the camera picture
        int[] boxAt = new int[2], pictureAt = new int[2];
        box.getLocationOnScreen(boxAt);
        activity.findViewById(R.id.textureView).getLocationOnScreen(pictureAt);
        // Subtracting the camera picture's screen position gives the box's place in picture
        // coordinates, and the saved JPEG is sampled at those coordinates below.
        int left = boxAt[0] - pictureAt[0], top = boxAt[1] - pictureAt[1];
        assertEquals(40, left);
        assertEquals(60, top);

        // The picture carries the box as the screen shows it: upside down, blue over green.
        Bitmap screen = Bitmap.createBitmap(box.getWidth(), box.getHeight(), Bitmap.Config.ARGB_8888);
        box.draw(new Canvas(screen));
        // Blue at the top of the box shows that the frame, drawn green over blue, appears upside
        // down, as the saved preference asks.
        assertTrue(Color.blue(screen.getPixel(20, 10)) > 200);
        Bitmap picture = BitmapFactory.decodeFile(capture().getPath());
        // Near the box's top and bottom edges, the saved pixel at the same offset inside the box
        // must match the screen's pixel within 40 in green and in blue.
        for (int y : new int[]{10, box.getHeight() - 10}) {
            int shown = screen.getPixel(20, y), saved = picture.getPixel(left + 20, top + y);
            assertEquals(Color.green(shown), Color.green(saved), 40);
            assertEquals(Color.blue(shown), Color.blue(saved), 40);
        }
        // The point (20, 40) lies left of the box, which starts at x 40, so the picture there must
        // not show the phone camera's green.
        assertTrue(Color.green(picture.getPixel(20, 40)) < 200);

        MainScreen.click(activity.findViewById(R.id.iv_xuan));
        assertEquals("the front camera", "1", openCamera());
    }

    // The looper is drained first so a pending open can finish. The id is then read from
    // ShadowCameraManager's private static lastDevice, which fails on null if no camera was
    // opened.
    private static String openCamera() {
        shadowOf(Looper.getMainLooper()).idle();
        CameraDevice device = ReflectionHelpers.getStaticField(ShadowCameraManager.class, "lastDevice");
        return device.getId();
    }
}
