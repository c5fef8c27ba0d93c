/*
 * Walks from the home page into SettingsActivity and checks the screens and preference lists
 * behind it. settings() is the shared entry point and is also used by SettingsUpdateTest. list
 * picks a PreferenceFragmentCompat by its index among the activity's fragments, and tap clicks a
 * preference by key and returns what StartPath.next reports as opened. The tests check the
 * activities each row opens and their extras, the list choices' summaries and stored values, the
 * record options that depend on the connect type, and how the location permission governs the
 * location and weather switches.
 */
package com.obrotro.modulesetting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.ListPreference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;
import androidx.preference.SwitchPreference;
import androidx.recyclerview.widget.RecyclerView;

import com.obrotro.modulebase.ConnectType;
import com.obrotro.modulebase.base.ModuleBaseApplication;
import com.obrotro.modulecommon.ModeConfig;
import com.obrotro.modulesetting.activity.ContactActivity;
import com.obrotro.modulesetting.activity.CopyrightActivity;
import com.obrotro.modulesetting.activity.FeedBackActivity;
import com.obrotro.modulesetting.activity.SettingsActivity;
import com.obrotro.px1.StartPath;
import com.obrotro.resourceLibrary.Activity.PdfBrowserActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The settings screens reached from the home page's settings button, and their lists. */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {
    /**
     * Both location permissions. One test grants them together; another compares their count with
     * what the screen requested.
     */
    private static final String[] LOCATION = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};

    /** From the start to the settings screen, through the home page's settings button. */
    static Activity settings() {
        Activity home = StartPath.toHomePage();
        // The button's id comes from the app module's R, not this module's.
        home.findViewById(com.dalvitro.usbCamera.R.id.btn_setting).performClick();
        Activity settings = StartPath.next();
        assertTrue(settings instanceof SettingsActivity);
        return settings;
    }

    /** The index-th preference list the activity hosts. */
    public static PreferenceFragmentCompat list(Activity activity, int index) {
        // Indexes follow the fragment manager's order. HomePageScreensTest asserts that settings
        // hosts exactly three lists, First, Second and Third, so indexes 0, 1 and 2 pick them in
        // that order.
        return (PreferenceFragmentCompat) ((FragmentActivity) activity).getSupportFragmentManager().getFragments().get(index);
    }

    /** Taps the row with the key and returns the activity it opens, if any. */
    public static Activity tap(Activity activity, int list, String key) {
        // findPreference returns null for an unknown key, so a wrong key fails here with an
        // exception rather than an assertion.
        list(activity, list).findPreference(key).performClick();
        return StartPath.next();
    }

    @Test
    public void helpFeedbackAndLicenceScreensOpen() {
        Activity settings = settings();
        Activity help = tap(settings, 2, "preference_help");
        assertTrue(help instanceof PdfBrowserActivity);
        // Help opens the PDF viewer, and the fileName extra names the English help file.
        assertEquals("help_en.pdf", help.getIntent().getStringExtra("fileName"));

        Activity feedback = tap(settings, 2, "preference_feedback");
        assertTrue(feedback instanceof FeedBackActivity);
        // Feedback loads a page bundled in the app's assets into its web view.
        assertEquals("file:///android_asset/feedback.html", shadowOf((WebView) feedback.findViewById(R.id.webview)).getLastLoadedUrl());

        Activity copyright = Robolectric.buildActivity(CopyrightActivity.class).setup().get();
        assertEquals(14, ((RecyclerView) copyright.findViewById(R.id.listview)).getAdapter().getItemCount());
        Activity contact = Robolectric.buildActivity(ContactActivity.class).setup().get();
        assertEquals(contact.getString(R.string.camera_feedback), ((QMUITopBarLayout) contact.findViewById(R.id.topbar)).getTopBar().getTitle().toString());
    }

    @Test
    public void calibrationAndFlipListsShowAndStoreTheChoice() {
        Activity settings = settings();
        PreferenceFragmentCompat second = list(settings, 1);
        // Each pair holds a list key and the entry index to pick. The stored value must equal that
        // index as text, e.g. calibration picks index 2 and stores "2".
        String[][] choices = {{"list_preference_calibration", "2"}, {"list_preference_flip", "1"}};
        for (String[] choice : choices) {
            ListPreference pref = second.findPreference(choice[0]);
            // Before any pick, each list shows its first entry as its summary.
            assertEquals(pref.getEntries()[0], pref.getSummary());
            pref.performClick();
            // Idling the main looper lets the click add the choice dialog's fragment, which is
            // then found under the androidx preference dialog tag.
            shadowOf(Looper.getMainLooper()).idle();
            DialogFragment dialog = (DialogFragment) ((FragmentActivity) settings).getSupportFragmentManager()
                    .findFragmentByTag("androidx.preference.PreferenceFragment.DIALOG");
            ListView rows = dialog.getDialog().findViewById(R.id.select_dialog_mylistview);
            int index = Integer.parseInt(choice[1]);
            // performItemClick with the row's view, position and id acts as a tap on that row. The
            // idle that follows lets the choice be applied before the summary and the stored value
            // are read.
            rows.performItemClick(rows.getChildAt(index), index, index);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(pref.getEntries()[index], pref.getSummary());
            assertEquals(choice[1], PreferenceManager.getDefaultSharedPreferences(settings).getString(choice[0], null));
        }
    }

    @Test
    public void recordSettingsMuteAndVideoModeOnlyForUvcIr() {
        Activity settings = settings();
        ModuleBaseApplication app = (ModuleBaseApplication) settings.getApplication();
        // The first pass sets no connection and the second a UVC connection; both use the IR
        // sensor type.
        for (boolean uvcIr : new boolean[]{false, true}) {
            app.setConnectType(uvcIr ? ConnectType.CONNECT_TYPE_UVC : ConnectType.CONNECT_TYPE_NONE);
            app.setSensorType(ModeConfig.ViewMode.IR);
            // The record screen is opened fresh in each pass, so its rows reflect the connect type
            // set just before.
            PreferenceFragmentCompat record = list(tap(settings, 1, "preference_record_setting"), 0);
            // Exactly one of the two video-mode lists shows: video_mode with UVC and IR,
            // video_mode_default otherwise.
            assertEquals(uvcIr, record.findPreference("list_preference_video_mode").isVisible());
            assertEquals(!uvcIr, record.findPreference("list_preference_video_mode_default").isVisible());
        }
        Activity record = tap(settings, 1, "preference_record_setting");
        // One click turns the mute switch on from its unset state, which is stored as true.
        list(record, 0).findPreference("switch_preference_mute_video").performClick();
        assertTrue(PreferenceManager.getDefaultSharedPreferences(record).getBoolean("switch_preference_mute_video", false));
    }

    @Test
    public void locationAndWeatherSwitchesStartLocationUpdatesOnceAllowed() throws InterruptedException {
        Activity settings = settings();
        LocationManager locations = settings.getSystemService(LocationManager.class);
        // Permissions are granted before any switch is tapped, so turning a switch on needs no
        // permission dialog.
        shadowOf(settings.getApplication()).grantPermissions(LOCATION);
        for (String key : new String[]{"switch_preference_location", "switch_preference_weather"}) {
            // The display screen is opened again for each key.
            Activity display = tap(settings, 0, "preference_display_setting");
            SwitchPreference sw = list(display, 0).findPreference(key);
            sw.performClick();
            // Polls up to 50 times, 20 ms apart (about a second), instead of assuming a listener
            // is registered when the click returns.
            for (int i = 0; i < 50 && shadowOf(locations).getLocationUpdateListeners().isEmpty(); i++) {
                Thread.sleep(20);
            }
            assertTrue(sw.isChecked());
            assertFalse(shadowOf(locations).getLocationUpdateListeners().isEmpty());
            // Only the location switch is turned back off, and doing so must remove every
            // listener; the weather switch stays on.
            if (key.equals("switch_preference_location")) {
                sw.performClick();
                assertTrue("turning location off stops them", shadowOf(locations).getLocationUpdateListeners().isEmpty());
            }
        }
    }

    @Test
    public void refusedLocationPermissionTurnsTheSwitchOff() {
        Activity display = tap(settings(), 0, "preference_display_setting");
        SwitchPreference sw = list(display, 0).findPreference("switch_preference_location");
        sw.performClick();
        // The first tap asks for permissions, and the request must list both location permissions.
        ShadowActivity.PermissionsRequest asked = shadowOf(display).getLastRequestedPermission();
        assertEquals(LOCATION.length, asked.requestedPermissions.length);
        // Denying both through the result callback, called directly, must leave the switch off.
        display.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertFalse(sw.isChecked());

        // A second tap does not ask again. After a second of idling, the switch is still off and
        // the latest toast carries the permission text.
        sw.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse("asked once; later a toast", sw.isChecked());
        assertEquals(display.getString(R.string.permission_info_gallery), ShadowToast.getTextOfLatestToast());
    }
}
