/*
 * Runs MainActivity against the USB camera that MainScreen plugs in and the scene that
 * ThermalScene sets. The tests cover the live view, the shutter, the temperature alarm, icon
 * rotation, the wake lock and exit on back. Every test must call start, because the @After method
 * pauses, stops and destroys the controller that start sets, then resets the scene. Taps the
 * screen rate-limits go through MainScreen.click, which waits more than a second after the
 * previous click. Waits for drawn frames go through awaitFrames.
 */
package com.dalvitro.p2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.View;

import com.dalvitro.p2.activity.MainActivity;
import com.dalvitro.p2.base.BaseApplication;
import com.dalvitro.p2.utils.SharedPreferencesUtils;
import com.dalvitro.p2.view.CameraView;
import com.dalvitro.p2.view.TemperatureView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowToneGenerator;

import java.time.Duration;

import stubs.camera.ThermalScene;
import stubs.host.ShadowSoftwareTextureView;

/** The main screen's live view and the jobs around it: camera in and out, shutter, alarm, turning, leaving. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp", shadows = {ShadowSoftwareTextureView.class, HostSurfaces.ShadowHostSurfaceView.class})
public class MainScreenTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    private void start(Intent intent) {
        // setup runs create, start and resume, so the screen is live when start returns.
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        activity = controller.get();
    }

    @After
    public void stop() {
        controller.pause().stop().destroy();
        // ThermalScene is reset here so that a scene set in one test does not carry into the next.
        ThermalScene.reset();
    }

    @Test
    public void launcherStartsLiveViewThatFollowsTheCameraInAndOut() throws Exception {
        // The package's launcher intent must resolve to MainActivity, and the running application
        // must be BaseApplication, as the manifest declares.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        assertTrue(app instanceof BaseApplication);
        start(launch);
        View noDevice = activity.findViewById(R.id.tv_nodata);
        assertEquals(View.VISIBLE, noDevice.getVisibility());

        ThermalScene.set(10f, 40f, 0.25f, 0.25f, 0.1f, 80f);
        MainScreen.attach(app);
        MainScreen.awaitFrames(activity);
        TemperatureView overlay = activity.findViewById(R.id.temperatureView);
        assertEquals(View.GONE, noDevice.getVisibility());
        assertEquals(80f, overlay.getMaxTemperature(), 0.02f);
        assertEquals(10f, overlay.getMinTemperature(), 0.02f);
        // White hot, upright: the disc a quarter in from the top left is white, and the scene
        // warms from left to right.
        Bitmap frame = ((CameraView) activity.findViewById(R.id.textureView)).getBitmap();
        int w = frame.getWidth(), h = frame.getHeight();
        // A white pixel a quarter of the way in from the top left shows that the palette is white
        // hot and the image is neither flipped nor turned.
        assertEquals(Color.WHITE, frame.getPixel(w / 4, h / 4));
        // On the line three quarters down, the red part at the right edge must exceed the red part
        // at the left edge by more than 100.
        assertTrue(Color.red(frame.getPixel(w - 3, h * 3 / 4)) > Color.red(frame.getPixel(2, h * 3 / 4)) + 100);

        MainScreen.detach(app);
        assertEquals(View.VISIBLE, noDevice.getVisibility());
        assertEquals(View.GONE, overlay.getVisibility());
    }

    @Test
    public void shutterCorrectsOnlyWithACamera() throws Exception {
        // A null intent gives the activity a default one.
        start(null);
        View shutter = activity.findViewById(R.id.iv_kuaimen);
        MainScreen.click(shutter);
        // The looper runs for one more second so that any delayed toast has time to show.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, ShadowToast.shownToastCount());

        MainScreen.attach(app);
        // click waits past the previous click's time, since the screen ignores taps less than a
        // second apart.
        MainScreen.click(shutter);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(activity.getString(R.string.correct), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void alarmSoundsAndVibratesPastItsThresholds() throws Exception {
        // The alarm settings are saved before the screen starts. The high threshold of 70 sits
        // above the scene's hottest point.
        SharedPreferencesUtils.saveBoolean(app, "isAlarmHigh", true);
        SharedPreferencesUtils.saveString(app, "highTem", "70");
        start(null);
        MainScreen.attach(app);
        MainScreen.awaitFrames(activity);
        Vibrator vibrator = app.getSystemService(Vibrator.class);
        // Five seconds of the main looper give the screen's repeated alarm check time to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue("the scene's 60 °C is below 70 °C", ShadowToneGenerator.getPlayedTones().isEmpty());
        assertFalse(shadowOf(vibrator).isVibrating());

        // The threshold changes while the screen runs and no restart follows, so the screen must
        // read it again on each check.
        SharedPreferencesUtils.saveString(app, "highTem", "50");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(1, ShadowToneGenerator.getPlayedTones().size());
        // One alarm plays one tone and one 1000 ms vibration.
        assertEquals(1000, shadowOf(vibrator).getMilliseconds());

        // Tone counts add up across the test: 1 after the high alarm, 2 after the low one, and 3
        // in °F.
        SharedPreferencesUtils.saveBoolean(app, "isAlarmHigh", false);
        SharedPreferencesUtils.saveBoolean(app, "isAlarmLow", true);
        SharedPreferencesUtils.saveString(app, "lowTem", "25");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("the scene's 20 °C is below 25 °C", 2, ShadowToneGenerator.getPlayedTones().size());

        // In °F, as the settings store it, the main screen reads it when it comes back.
        SharedPreferencesUtils.saveString(app, "temperatureUnit", "2");
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("the scene's 20 °C is 68 °F, above 25 °F", 2, ShadowToneGenerator.getPlayedTones().size());
        SharedPreferencesUtils.saveBoolean(app, "isAlarmHigh", true);
        SharedPreferencesUtils.saveString(app, "highTem", "130");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("the scene's 60 °C is 140 °F, above 130 °F", 3, ShadowToneGenerator.getPlayedTones().size());
    }

    @Test
    public void iconsTurnUprightWhenTheDeviceTurns() throws Exception {
        SensorManager sensorManager = app.getSystemService(SensorManager.class);
        // The accelerometer is added before start, so the screen finds it when it registers its
        // listener.
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensorManager).addSensor(accelerometer);
        start(null);
        MainScreen.attach(app);
        // Gravity along x: the device is turned a quarter anticlockwise, so the icons turn a
        // quarter clockwise.
        shadowOf(sensorManager).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(accelerometer).setValues(new float[]{9.8f, 0, 0}).setTimestamp(1).build());
        assertEquals(90, activity.getScreenDegree());
        // The camera icon's rotation follows the screen degree of 90.
        assertEquals(90f, activity.findViewById(R.id.iv_camera).getRotation(), 0f);
    }

    @Test
    public void screenMayDimAgainAfterComingBackFromTheGallery() throws Exception {
        // The storage permissions let the gallery button reach the system picker, an
        // ACTION_GET_CONTENT intent.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        start(null);
        MainScreen.click(activity.findViewById(R.id.iv_goto_gallery));
        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(activity).getNextStartedActivity().getAction());
        // Coming back from the picker runs the full restart, and the pause after it must release
        // the wake lock so the screen may dim.
        controller.pause().stop().restart().start().resume().pause();
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
        // The screen is resumed again before the photo, which needs it live.
        controller.resume();
        // A photo also skips the next resume's work; the pause after it still lets the screen dim.
        MainScreen.attach(app);
        MainScreen.awaitFrames(activity);
        MainScreen.click(activity.findViewById(R.id.iv_camera));
        controller.pause();
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
        controller.resume();
    }

    @Test
    public void backTwiceExits() {
        start(null);
        pressBack();
        assertFalse(activity.isFinishing());
        assertEquals(activity.getString(R.string.exit_message), ShadowToast.getTextOfLatestToast());
        pressBack();
        assertTrue(activity.isFinishing());
    }

    // A full press sends a down event and then an up event, after which whatever the screen has
    // posted is run.
    private void pressBack() {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
