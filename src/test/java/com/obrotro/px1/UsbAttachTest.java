/*
 * Checks how the app reacts when a USB device is attached or detached while it runs. Each test
 * opens the home page through StartPath, marks a screen as the top one with SystemSide.onTop, and
 * plugs a device in through plugIn. It then reads what the app did from the application shadow's
 * queue of started activities and from the latest dialog. The app reacts only once the main looper
 * is idled, so the order plugIn uses (attach, then idle) matters.
 */
package com.obrotro.px1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvitro.usbCamera.R;
import com.obrotro.modulebase.base.ModuleBaseApplication;
import com.obrotro.modulesetting.activity.SettingsActivity;
import com.obrotro.px1.activity.DefaultPageActivity;
import com.obrotro.px1.activity.LauncherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubs.camera.ThermalUsbDevice;

/** USB devices plugged into and pulled out of the host while the program runs. */
@RunWith(RobolectricTestRunner.class)
public class UsbAttachTest {
    /**
     * One application instance serves every test; its shadow records the activities the code under
     * test starts.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void thermalCameraOnTheHomePageOpensTheMainScreen() {
        Activity home = StartPath.toHomePage();
        SystemSide.onTop(home);
        plugIn(ThermalUsbDevice.create(8240, true));
        Intent main = shadowOf(app).getNextStartedActivity();
        assertEquals("com.obrotro.px1.activity.MainActivity", main.getComponent().getClassName());
        // TYPE is 0 for this USB start, against 1 for the wireless live view that
        // WirelessCameraTest expects.
        assertEquals(0, main.getIntExtra("TYPE", -1));
        assertEquals(ModuleBaseApplication.MODEL_GO_300, main.getStringExtra("coretype"));
        // The home page finishes itself after handing over to the main screen, so it does not stay
        // under it.
        assertTrue(home.isFinishing());
        // Starting the recorded intent shows that it resolves to a real activity, and closing it
        // afterwards releases that activity.
        Activity opened = StartPath.start(main);
        assertEquals(main.getComponent(), opened.getComponentName());
        StartPath.close(opened);
    }

    @Test
    public void wirelessBoardOnTheHomePageShowsTheInfoDialog() {
        Activity home = StartPath.toHomePage();
        SystemSide.onTop(home);
        plugIn(ThermalUsbDevice.create(22592, false));
        // This device opens no screen; the only reaction is the dialog whose text is checked next.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The dialog's views are flattened with text() so the check does not depend on which view
        // holds the words.
        assertTrue(text(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("P2 Pro"));
    }

    @Test
    public void cameraComingOrGoingUnderAnotherScreenIsIgnoredOrReturnsHome() {
        Activity home = StartPath.toHomePage();
        // Going through the settings button puts SettingsActivity on top, which sets up the case
        // where the camera arrives under another screen.
        home.findViewById(R.id.btn_setting).performClick();
        Activity settings = StartPath.next();
        assertTrue(settings instanceof SettingsActivity);
        SystemSide.onTop(settings);
        UsbDevice camera = ThermalUsbDevice.create(8352, true);
        plugIn(camera);
        // With settings on top, plugging in the camera starts nothing.
        assertNull(shadowOf(app).getNextStartedActivity());

        // Pulling out the same device object sends the app back to the default page.
        ThermalUsbDevice.detach(camera);
        assertTrue(StartPath.next() instanceof DefaultPageActivity);
    }

    @Test
    public void startedByAnAttachedCameraTheAppCountsAsCalibrated() {
        // The attach intent carries the device as EXTRA_DEVICE, just as the system broadcast does,
        // so the launcher sees an attached camera at start.
        Intent attached = new Intent(UsbManager.ACTION_USB_DEVICE_ATTACHED).setPackage(app.getPackageName())
                .putExtra(UsbManager.EXTRA_DEVICE, ThermalUsbDevice.create(8240, true));
        // The package manager finds which activity declares the attach action, and that class
        // makes the intent explicit so StartPath.start can launch it.
        attached.setClassName(app, app.getPackageManager().resolveActivity(attached, 0).activityInfo.name);
        assertTrue(StartPath.start(attached) instanceof LauncherActivity);
        // Being opened by an attached camera alone makes the application report itself as
        // calibrated.
        assertTrue(((ModuleBaseApplication) app).isCalibrated());
    }

    private static void plugIn(UsbDevice device) {
        ThermalUsbDevice.attach(device, true);
        // Attach only queues the app's reaction on the main looper; idling runs it, so the
        // assertions after plugIn see its effects.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** All the texts under the view, joined. */
    private static String text(View view) {
        // A TextView is a leaf, so its own text is the whole result.
        if (view instanceof TextView) return ((TextView) view).getText().toString();
        StringBuilder all = new StringBuilder();
        // The instanceof test sits in the loop condition, so a view that is neither a TextView nor
        // a ViewGroup gives an empty string. Each child's text ends with a newline; for example, a
        // group holding "A" and "B" yields "A\nB\n".
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all.append(text(((ViewGroup) view).getChildAt(i))).append('\n');
        }
        return all.toString();
    }
}
