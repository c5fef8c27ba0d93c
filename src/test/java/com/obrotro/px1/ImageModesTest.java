/*
 * Tests the main camera screen's image modes in a 960 by 480 dp landscape configuration. setUp
 * resets the camera, gives the phone camera a flat green picture, grants the camera permission and
 * plugs in the thermal device from the home page. It then waits until the camera view has a
 * picture. Tests switch modes through chooseMode and compare pixels of pictures taken with
 * nextPicture, using distance over RGB and MainScreenTest's luminance. tearDown closes the screen
 * and resets the phone camera and camera session 0.
 */
package com.obrotro.px1;

import static com.obrotro.px1.MainScreenTest.luminance;
import static com.obrotro.px1.MainScreenTest.pinch;
import static com.obrotro.px1.StartPath.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.widget.SeekBar;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.dalvitro.usbCamera.R;
import com.obrotro.camera.CameraUtil;
import com.obrotro.modulebase.AppConstants;
import com.obrotro.modulebase.FusionParams;
import com.obrotro.modulebasetool.Util.PreferenceUtil;
import com.obrotro.p2.activity.FusionRegistrationActivity;
import com.obrotro.px1.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import stubs.camera.ThermalUsbDevice;
import stubs.host.PhoneCamera;

/**
 * The main camera screen's image modes, chosen from the mode popup, on the stand-in GO 300's
 * thermal frames and the phone camera's, and the fusion registration.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h480dp-land")
public class ImageModesTest {
    /**
     * Positions of the modes in the popup's list, passed to chooseMode.
     */
    private static final int IR = 0, PIP = 1, FUSION = 2, MAGNIFIER = 3, DOUBLE = 4;
    /**
     * The phone camera's flat colour. A pixel within 40 of it counts as the phone picture; one
     * more than 100 away counts as not.
     */
    private static final int GREEN = Color.rgb(30, 200, 60);
    private MainActivity main;

    @Before
    public void setUp() {
        MainScreenTest.resetCamera();
        Bitmap green = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        green.eraseColor(GREEN);
        PhoneCamera.install(green);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // plugIn, given the home page and a device with the product id, returns the main screen
        // that every test works on.
        main = (MainActivity) StartPath.plugIn(StartPath.toHomePage(), ThermalUsbDevice.create(ThermalUsbDevice.PRODUCT_ID, true), true);
        waitFor(() -> picture(com.obrotro.preview.R.id.camera_view) != null);
    }

    @After
    public void tearDown() {
        StartPath.close(main);
        PhoneCamera.reset();
        CameraUtil.detachSession(0);
    }

    /** What the texture view shows now. */
    private Bitmap picture(int id) {
        TextureView view = main.findViewById(id);
        // Returns null when this layout has no view with that id.
        return view == null ? null : view.getBitmap();
    }

    /** The camera view's picture shown after the current one, so that it reflects what was just changed. */
    private Bitmap nextPicture() {
        // The deadline is fixed 600 ms ahead, and waitFor holds until it has passed before the
        // view is read.
        long until = System.currentTimeMillis() + 600;
        waitFor(() -> System.currentTimeMillis() > until);
        return picture(com.obrotro.preview.R.id.camera_view);
    }

    /** Opens the mode popup with the left menu's mode button and taps the mode at that place. */
    private void chooseMode(int position) {
        main.findViewById(R.id.btn_bottom_right).performClick();
        RecyclerView modes = main.crossPopup.getContentView().findViewById(R.id.rv_viewmode);
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so the
        // list is scrolled there first and the test waits for the holder.
        modes.scrollToPosition(position);
        waitFor(() -> modes.findViewHolderForAdapterPosition(position) != null);
        modes.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.mode_button).performClick();
        // A wait whose condition holds at once, which gives the mode change a turn before the
        // caller goes on.
        waitFor(() -> true);
    }

    /**
     * Sends a down, then five moves 20 ms apart, each adding a fifth of dx, then an up at 120 ms,
     * all at height y. For dx 100 the moves reach x+20, x+40 and so on up to x+100.
     */
    private static void drag(View view, float x, float y, float dx) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 5; step++) {
            view.dispatchTouchEvent(MotionEvent.obtain(now, now + step * 20, MotionEvent.ACTION_MOVE, x + dx * step / 5, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 120, MotionEvent.ACTION_UP, x + dx, y, 0));
    }

    /** How far apart two colours are, summed over red, green and blue. */
    private static int distance(int a, int b) {
        // Identical colours give 0; white against black gives 255 × 3 = 765.
        return Math.abs(Color.red(a) - Color.red(b)) + Math.abs(Color.green(a) - Color.green(b)) + Math.abs(Color.blue(a) - Color.blue(b));
    }

    @Test
    public void pictureInPictureShowsTheThermalInsetOverThePhoneCamerasPictureAndMovesItWithADrag() {
        Bitmap ir = nextPicture();
        chooseMode(PIP);
        Bitmap pip = nextPicture();
        // right is 220/256 of the width, e.g. x 440 in a picture 512 wide.
        int w = pip.getWidth(), h = pip.getHeight(), right = w * 220 / 256;
        // The corner and the right-hand point show green, while the middle matches the earlier
        // thermal picture, so the thermal inset sits in the middle.
        assertTrue(distance(GREEN, pip.getPixel(w / 20, h / 20)) < 40);
        assertTrue(distance(GREEN, pip.getPixel(right, h / 2)) < 40);
        assertTrue(distance(ir.getPixel(w / 2, h / 2), pip.getPixel(w / 2, h / 2)) < 40);

        // Dragging from the centre by a fifth of the width moves the inset over the right-hand
        // point, so that point no longer shows green.
        drag(main.findViewById(com.obrotro.preview.R.id.camera_view), w / 2f, h / 2f, w / 5f);
        assertTrue(distance(GREEN, nextPicture().getPixel(right, h / 2)) > 100);
    }

    @Test
    public void fusionMixesThePicturesByTheRatioOfTheRightMenu() {
        chooseMode(FUSION);
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_mix).getVisibility());
        SeekBar ratio = main.findViewById(R.id.sb_mix);
        int[] green = new int[3];
        for (int i = 0; i < 3; i++) {
            // thermal shares of 70, 50 and 30 per cent
            ratio.setProgress(40 - 20 * i);
            Bitmap mixed = nextPicture();
            // Samples a point near the top-left corner, a twentieth of the width across and a
            // fifth of the height down.
            green[i] = Color.green(mixed.getPixel(mixed.getWidth() / 20, mixed.getHeight() / 5));
        }
        // Green must rise by more than 30 at each step as the thermal share falls, and the middle
        // value must lie within 4 of the mean of the other two, so the mix follows the ratio
        // linearly.
        assertTrue(green[0] + 30 < green[1] && green[1] + 30 < green[2]);
        assertEquals((green[0] + green[2]) / 2f, green[1], 4);

        chooseMode(IR);
        // Back in IR, the mix bar is INVISIBLE rather than GONE, and the corner pixel is far from
        // green.
        assertEquals(View.INVISIBLE, main.findViewById(R.id.ll_mix).getVisibility());
        assertTrue(distance(GREEN, nextPicture().getPixel(5, 5)) > 100);
    }

    @Test
    public void magnifierShowsTheCentreEnlargedAboveIt() {
        Bitmap ir = nextPicture();
        chooseMode(MAGNIFIER);
        Bitmap magnified = nextPicture();
        // the inset, three times a tenth of the frame, ends 30 of the frame's 192 rows above the middle
        int w = ir.getWidth(), h = ir.getHeight(), inset = h * 37 / 192;
        // The plain thermal picture is dark at that row, below 50. Finding the centre's luminance
        // there in magnifier mode shows the enlarged centre; e.g. for h 192 the row is 37.
        assertTrue(luminance(ir.getPixel(w / 2, inset)) < 50);
        assertEquals(luminance(ir.getPixel(w / 2, h / 2)), luminance(magnified.getPixel(w / 2, inset)), 10);
    }

    @Test
    public void doubleViewShowsThePhoneCameraInTheDraggableView() {
        chooseMode(DOUBLE);
        View drag = main.findViewById(com.obrotro.preview.R.id.drag_view);
        View phone = main.findViewById(com.obrotro.preview.R.id.handScollView);
        assertEquals(View.VISIBLE, drag.getVisibility());
        // The phone's view is a child of the drag view, so moving the drag view carries the phone
        // picture with it.
        assertEquals(drag, phone.getParent());
        waitFor(() -> picture(com.obrotro.preview.R.id.handScollView) != null);
        Bitmap shown = picture(com.obrotro.preview.R.id.handScollView);
        // The limit is stricter here, within 20 of green, because this view shows only the phone
        // picture.
        assertTrue(distance(GREEN, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2)) < 20);
        main.findViewById(com.obrotro.preview.R.id.iv_xuan).performClick();
        // The iv_xuan button must leave the phone view rotated to exactly 90 degrees.
        assertEquals(90f, phone.getRotation(), 0);

        chooseMode(IR);
        assertEquals(View.GONE, drag.getVisibility());
        // Leaving double view must end camera session 0.
        assertFalse(CameraUtil.hasSession(0));
    }

    @Test
    public void registrationIsSavedAndReadBackByTheFusionMode() {
        // the phone camera looks at a dark-to-light ramp, shown with 70 per cent weight
        Bitmap ramp = Bitmap.createBitmap(256, 4, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 256; x++) {
            for (int y = 0; y < 4; y++) ramp.setPixel(x, y, Color.rgb(x, x, x));
        }
        PhoneCamera.look(ramp);
        chooseMode(FUSION);
        ((SeekBar) main.findViewById(R.id.sb_mix)).setProgress(0);
        Bitmap before = nextPicture();

        // the home page opened this screen for a result; the registration comes next
        while (shadowOf(main).getNextStartedActivityForResult() != null) ;
        main.findViewById(com.obrotro.preview.R.id.btn_fusion_peizhun).performClick();
        main.findViewById(R.id.ib_fusion).performClick();
        waitFor(() -> shadowOf(main).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        // Robolectric only records started activities, so the recorded intent is started here by
        // hand.
        FragmentActivity registration = (FragmentActivity) StartPath.start(started.intent);
        assertTrue(registration instanceof FusionRegistrationActivity);
        DialogFragment help = (DialogFragment) registration.getSupportFragmentManager().findFragmentByTag("bottomtDialog");
        // Closing the help dialog must store fusion_info as false; it is read back with true as
        // the default, so the check fails unless the value was written.
        help.getDialog().findViewById(com.obrotro.preview.R.id.btn_sure).performClick();
        assertFalse((boolean) PreferenceUtil.getPreference(main, "fusion_info", true));

        // the visible picture is enlarged and moved left, so a narrower part further right lines up
        View visible = registration.findViewById(com.obrotro.preview.R.id.iv_vis);
        // pinch enlarges the visible picture and the drag moves it 100 to the left. The saved
        // width is expected to fall below half the phone width plus 100, and x to exceed 100.
        pinch(visible, 100, 200);
        drag(visible, 300, 200, -100);
        // Saving stores FusionParams as JSON under fusion_params and finishes the screen with
        // UPDATE_PORT as its result code.
        registration.findViewById(com.obrotro.preview.R.id.btn_save).performClick();
        FusionParams saved = JSON.parseObject((String) PreferenceUtil.getPreference(main, "fusion_params", ""), FusionParams.class);
        assertTrue(saved.getW() < PhoneCamera.WIDTH / 2 + 100 && saved.getX() > 100);
        assertTrue(registration.isFinishing());
        assertEquals(AppConstants.UPDATE_PORT, shadowOf(registration).getResultCode());
        // The result is handed to the main screen by hand, as a real return from the registration
        // would deliver it.
        shadowOf(main).receiveResult(started.intent, shadowOf(registration).getResultCode(), null);
        StartPath.close(registration);

        int w = before.getWidth(), h = before.getHeight();
        // The registered part of the ramp lies further right, so the sample point must come out
        // more than 20 brighter than before.
        float registered = luminance(nextPicture().getPixel(w / 10, h / 5));
        assertTrue(registered > luminance(before.getPixel(w / 10, h / 5)) + 20);
        // Switching to IR and back must read the saved registration again, giving the same
        // luminance within 3.
        chooseMode(IR);
        chooseMode(FUSION);
        assertEquals(registered, luminance(nextPicture().getPixel(w / 10, h / 5)), 3);
    }
}
