/*
 * Robolectric tests of the live screen's measuring tools. Each test gets a freshly set-up
 * MainActivity with the camera attached through MainScreen and frames already arriving, then
 * drives the tools with clicks and synthetic touch drags. Results are checked three ways: values
 * stored through SharedPreferencesUtils, the overlay's private result list read by reflection and
 * polled until the expected labels appear, and pixels read back from the camera view's bitmap.
 * ThermalScene supplies the expected temperatures, and SCALE converts between its 192 x 256
 * temperature pixels and view pixels. Teardown destroys the activity and resets ThermalScene, so a
 * scene set in one test does not reach the next.
 */
package com.dalvitro.p2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvitro.p2.activity.MainActivity;
import com.dalvitro.p2.utils.PseudocolorModeTable;
import com.dalvitro.p2.utils.SharedPreferencesUtils;
import com.dalvitro.p2.view.CameraView;
import com.dalvitro.p2.view.EditTemperatureView;
import com.dalvitro.p2.view.TemperatureView;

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

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import stubs.camera.ThermalScene;
import stubs.host.ShadowSoftwareTextureView;

/** The live screen's measuring tools on the stand-in camera's frames. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp", shadows = {ShadowSoftwareTextureView.class, HostSurfaces.ShadowHostSurfaceView.class})
public class MeasureToolsTest {
    /** View pixels per temperature pixel: the 192 x 256 image fills the 360 x 480 view. */
    private static final float SCALE = 360f / 192;
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    // The activity is fully set up before MainScreen.attach, and MainScreen.awaitFrames runs last,
    // so every test starts with the camera attached and an image on screen.
    @Before
    public void startWithCamera() throws Exception {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        MainScreen.attach(app);
        MainScreen.awaitFrames(activity);
    }

    @After
    public void stop() {
        // ThermalScene.reset undoes any ThermalScene.set a test made, such as the gradient in the
        // isotherm test.
        controller.pause().stop().destroy();
        ThermalScene.reset();
    }

    // The caller's assignment decides T, so asking for an id under the wrong view type fails there
    // with a ClassCastException.
    private <T extends View> T view(int id) {
        return activity.findViewById(id);
    }

    // Each read passes a default other than the expected value, so the assertions pass only if the
    // switch actually stored 2 and then 1.
    @Test
    public void switchTurnsProModeOnAndOff() throws Exception {
        MainScreen.click(view(R.id.switch_button));
        assertEquals(2, SharedPreferencesUtils.getInt(app, "status", 1));
        assertEquals(View.VISIBLE, view(R.id.ll_bottom_tem).getVisibility());
        MainScreen.click(view(R.id.switch_button));
        assertEquals(1, SharedPreferencesUtils.getInt(app, "status", 2));
        assertEquals(View.GONE, view(R.id.ll_bottom_tem).getVisibility());
    }

    @Test
    public void temperatureButtonShowsAndHidesTheToolPanel() throws Exception {
        MainScreen.click(view(R.id.iv_tem));
        assertEquals(View.VISIBLE, view(R.id.ll_bottom_tem).getVisibility());
        MainScreen.click(view(R.id.iv_tem));
        assertEquals(View.GONE, view(R.id.ll_bottom_tem).getVisibility());
    }

    @Test
    public void pickedPaletteIsStoredAndColoursTheLiveImage() throws Exception {
        RecyclerView palettes = openPalettes();
        // The palette list has eight entries, and the one at position 2 stores color_mode 4, so
        // the stored mode is not the list position.
        assertEquals(8, palettes.getAdapter().getItemCount());
        palettes.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(4, SharedPreferencesUtils.getInt(app, "color_mode", 1));
        // Gives the camera view time to draw a frame in the new palette before frame() reads it.
        Thread.sleep(300);
        // The scene's hot disc at the centre is the hottest grey level, 255 (the centre cross
        // is drawn over the very centre).
        Bitmap frame = frame();
        // The probe sits 15 view pixels right of and below the centre, clear of the centre cross
        // but still on the disc; shown() turns the palette's RGB triple into the colour the bitmap
        // reports.
        assertEquals(shown(PseudocolorModeTable.pseudocolorMapTableOfLENGSE[255]), frame.getPixel(frame.getWidth() / 2 + 15, frame.getHeight() / 2 + 15));
    }

    @Test
    public void regionToolsMeasureTheirRegionsUntilErasedOrDeleted() throws Exception {
        // Pro mode is switched on first, which shows the tool panel holding the tool buttons
        // clicked below.
        MainScreen.click(view(R.id.switch_button));
        TemperatureView overlay = view(R.id.temperatureView);
        MainScreen.click(view(R.id.rl_kuang));
        // Drag points are view pixels; divided by SCALE (1.875) the corners 20,20 and 120,200 fall
        // on temperature pixels about 10.7,10.7 and 64,106.7, which is why the expected range is
        // taken over 10..64 by 10..106.
        drag(overlay, 20, 20, 120, 200);
        MainScreen.click(view(R.id.rl_xian));
        // View row 240 is temperature row 128, the middle of 256, so the horizontal line runs
        // through the centre.
        drag(overlay, 20, 240, 340, 240);
        MainScreen.click(view(R.id.rl_jia));
        // Down and up at one point place a point tool at 300 / 1.875 = 160 and 400 / 1.875 ≈
        // 213.3, read back from ThermalScene at 160, 213.
        drag(overlay, 300, 400, 300, 400);

        // Waits until exactly these three labels are listed, so all three tools have reported
        // before the values are compared.
        Map<String, float[]> results = results(overlay, "R1", "L1", "P1");
        float[] rect = sceneMinMax(10, 10, 64, 106);
        assertEquals(rect[1], results.get("R1")[1], 0.02f);
        assertEquals(rect[0], results.get("R1")[0], 0.02f);
        assertEquals("the line crosses the hot disc", 60f, results.get("L1")[1], 0.02f);
        assertEquals(ThermalScene.celsius(160, 213, 192, 256), results.get("P1")[1], 0.02f);

        MainScreen.click(view(R.id.rl_eraser));
        // With no labels, results() waits for an empty list, proving the eraser removed every
        // region.
        assertEquals(0, results(overlay).size());
        MainScreen.click(view(R.id.rl_kuang));
        drag(overlay, 20, 20, 120, 200);
        // The new rectangle is labelled R1 again, so label numbering starts over after erasing.
        assertEquals(1, results(overlay, "R1").size());
        MainScreen.click(view(R.id.rl_delete));
        assertEquals(0, results(overlay).size());
    }

    @Test
    public void isothermRulerColoursOnlyItsRangeAndNotInWhiteHot() throws Exception {
        // isColoured maps temperatures to columns assuming 20 °C at the left edge and 60 °C at the
        // right, matching the first two arguments set here.
        ThermalScene.set(20f, 60f, 0.5f, 0.5f, 0f, 0f);
        MainScreen.click(view(R.id.switch_button));
        MainScreen.click(view(R.id.rl_biaochi));
        // In the palette the screen starts with, the ruler leaves its bar hidden; it opens only
        // after the palette at position 1 is picked below.
        assertEquals(View.GONE, view(R.id.ll_progress).getVisibility());

        openPalettes().findViewHolderForAdapterPosition(1).itemView.performClick();
        MainScreen.click(view(R.id.rl_biaochi));
        // Advances the main looper's clock by 300 ms and runs what the ruler posted before the bar
        // and the stored handles are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(View.VISIBLE, view(R.id.ll_progress).getVisibility());
        // Both handles move with the bar, halfway and three quarters down 60..20 °C.
        assertEquals(40f, SharedPreferencesUtils.getFloat(app, "uppoint", 0), 0.1f);
        assertEquals(30f, SharedPreferencesUtils.getFloat(app, "downpoint", 0), 0.1f);
        Thread.sleep(300);
        // 35 °C lies between the handles at 30 and 40 °C; isColoured probes column round(15 / 40 *
        // 191 * 1.875) = 134 of the middle row.
        assertTrue("35 °C is in range", isColoured(frame(), 35));
        assertTrue("50 °C is out of range", !isColoured(frame(), 50));
        assertTrue("25 °C is out of range", !isColoured(frame(), 25));

        // Locking (tv_model then reads the lock string) moves the lower handle to the scene's
        // lowest temperature, 20 °C, which brings 25 °C into the coloured range.
        MainScreen.click(view(R.id.rl_model_Tem));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(activity.getString(R.string.lock), ((TextView) view(R.id.tv_model)).getText().toString());
        assertEquals("the locked lower end is the scene's lowest", 20f, SharedPreferencesUtils.getFloat(app, "downpoint", 0), 0.1f);
        Thread.sleep(300);
        assertTrue("25 °C is in range now", isColoured(frame(), 25));
    }

    // The popup's RecyclerView is measured and laid out by hand at 360 x 80; RecyclerView binds
    // view holders only during layout, so without this findViewHolderForAdapterPosition would
    // return null.
    private RecyclerView openPalettes() throws Exception {
        MainScreen.click(view(R.id.iv_fitter));
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        RecyclerView palettes = popup.getContentView().findViewById(R.id.recycler_view);
        palettes.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(80, View.MeasureSpec.EXACTLY));
        palettes.layout(0, 0, 360, 80);
        return palettes;
    }

    private Bitmap frame() {
        return ((CameraView) view(R.id.textureView)).getBitmap();
    }

    /** The colour a bitmap shows for pixel bytes R, G, B, A, as the camera view writes them. */
    private static int shown(int[] rgb) {
        // copyPixelsFromBuffer takes the bytes in memory order, which for ARGB_8888 is R, G, B, A,
        // so the expected colour goes through the same byte-to-colour conversion as the camera
        // view's own pixels.
        Bitmap pixel = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        pixel.copyPixelsFromBuffer(ByteBuffer.wrap(new byte[]{(byte) rgb[0], (byte) rgb[1], (byte) rgb[2], (byte) 255}));
        return pixel.getPixel(0, 0);
    }

    /** Whether the frame shows the gradient scene's column at this temperature in colour, not grey. */
    private static boolean isColoured(Bitmap frame, float celsius) {
        // The gradient's 40 °C span covers temperature columns 0..191; scaled to view pixels, 20
        // °C gives column 0 and 60 °C column round(191 * 1.875) = 358.
        int column = Math.round((celsius - 20) / 40 * 191 * SCALE);
        int pixel = frame.getPixel(column, frame.getHeight() / 2);
        // A grey pixel has equal red, green and blue, so any difference between channels counts as
        // coloured.
        return Color.red(pixel) != Color.green(pixel) || Color.green(pixel) != Color.blue(pixel);
    }

    /** Lowest and highest scene temperature over temperature pixels left..right, top..bottom. */
    private static float[] sceneMinMax(int left, int top, int right, int bottom) {
        // The maximum starts at -Float.MAX_VALUE, not Float.MIN_VALUE, because Float.MIN_VALUE is
        // the smallest positive float and would beat any scene below zero.
        float min = Float.MAX_VALUE, max = -Float.MAX_VALUE;
        for (int y = top; y <= bottom; y++) {
            for (int x = left; x <= right; x++) {
                min = Math.min(min, ThermalScene.celsius(x, y, 192, 256));
                max = Math.max(max, ThermalScene.celsius(x, y, 192, 256));
            }
        }
        return new float[]{min, max};
    }

    // All three events share one down time; the move and the up both land on the end point, so a
    // drag that starts and ends at one point acts as a tap.
    private static void drag(View view, float x0, float y0, float x1, float y1) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x0, y0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, x1, y1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, x1, y1, 0));
    }

    /** The overlay's measured regions by label: {min, max}, once it lists just the given labels. */
    private static Map<String, float[]> results(TemperatureView overlay, String... labels) throws Exception {
        // getDeclaredField looks only at the class that declares the field, so it is requested on
        // EditTemperatureView, the class holding mTemperatureResult.
        Field field = EditTemperatureView.class.getDeclaredField("mTemperatureResult");
        field.setAccessible(true);
        Map<String, float[]> results = new HashMap<>();
        // Polls every 100 ms for up to 150 tries, about 15 seconds; if the labels never match, the
        // last read is returned and the caller's assertions report what was there.
        for (int tries = 0; tries < 150; tries++) {
            Thread.sleep(100);
            results.clear();
            try {
                // The list is copied before reading, and any RuntimeException, such as the list
                // changing during the copy, skips to the next try; the first two characters of
                // each label, such as "R1", are the key.
                for (Object result : new ArrayList<>((List<?>) field.get(overlay))) {
                    results.put(((String) call(result, "getLable")).substring(0, 2),
                            new float[]{(Float) call(result, "getMinTemperature"), (Float) call(result, "getMaxTemperature")});
                }
            } catch (RuntimeException listChanging) {
                continue;
            }
            if (results.keySet().equals(new HashSet<>(Arrays.asList(labels)))) {
                return results;
            }
        }
        return results;
    }

    private static Object call(Object target, String method) throws Exception {
        // getDeclaredMethod finds only methods declared on the result's own runtime class, not
        // inherited ones.
        Method m = target.getClass().getDeclaredMethod(method);
        m.setAccessible(true);
        return m.invoke(target);
    }
}
