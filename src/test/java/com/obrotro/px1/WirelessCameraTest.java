/*
 * Drives the wireless camera flows under Robolectric through the real activities and fragments.
 * WirelessSide scans for, joins and picks networks and provides until(), which polls a condition
 * because the app answers the device on background threads. The device object plays the camera: it
 * takes REST calls such as the token and upgrade endpoints, keeps the settings the app sends, and
 * raises events such as key presses, battery and SD card changes. Each test gets a fresh device in
 * setUp and connects either through connect() or WirelessSide.toLiveView. Tests read started
 * activities and services from the application shadow's queue in order, so they peek at it or
 * drain it before making assertions.
 */
package com.obrotro.px1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.PreferenceFragmentCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvitro.usbCamera.R;
import com.google.gson.JsonObject;
import com.obrotro.modulebase.ConnectType;
import com.obrotro.modulebase.PreferenceKeys;
import com.obrotro.modulebase.base.ModuleBaseApplication;
import com.obrotro.modulebase.media.FileUtil;
import com.obrotro.modulebasetool.Util.PreferenceUtil;
import com.obrotro.modulenetwork.Beans.sdcard.SdcardStatusData;
import com.obrotro.modulenetwork.config.AppConfig;
import com.obrotro.modulenetwork.http.RetrofitClient;
import com.obrotro.modulesetting.activity.RecordSettingActivity;
import com.obrotro.modulewireless.Activity.KernelVersionActivity;
import com.obrotro.modulewireless.Activity.StorageManageActivity;
import com.obrotro.modulewireless.Activity.WifiInfoSetActivity;
import com.obrotro.modulewireless.Activity.WlanConnectActivity;
import com.obrotro.modulewireless.Activity.WlanHelpActivity;
import com.obrotro.modulewireless.Fragment.VlcPreviewFragment;
import com.obrotro.modulewireless.Service.ConnectionHelper;
import com.obrotro.modulewireless.Service.serviceKeepAlive;
import com.obrotro.px1.activity.DefaultPageActivity;
import com.obrotro.px1.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.Random;

import stubs.server.WirelessCamera;

/**
 * The wireless camera from the home page's Wi-Fi card: joining its hotspot and logging in, the
 * keep-alive, the live view's commands and the device's events, against the stand-in device.
 */
@RunWith(RobolectricTestRunner.class)
public class WirelessCameraTest {
    /**
     * Created anew in setUp and closed in tearDown, so no setting, token or card file passes
     * between tests.
     */
    private WirelessCamera device;
    private Application app;
    /**
     * Set only by the tests that open the live view; other tests leave it null when tearDown
     * passes it to StartPath.close.
     */
    private Activity main;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        device = WirelessSide.device();
    }

    @After
    public void tearDown() throws Exception {
        StartPath.close(main);
        device.close();
    }

    @Test
    public void joinsTheDeviceLogsInAndKeepsTheLoginAlive() throws Exception {
        // Two networks are in range at first, yet only one row appears in the found list.
        WlanConnectActivity wlan = WirelessSide.openConnectScreen(StartPath.toHomePage(), "HomeNetwork", device.ssid());
        RecyclerView found = wlan.findViewById(R.id.recycle_view);
        RecyclerView saved = wlan.findViewById(R.id.recycle_view_old);
        assertEquals(1, found.getAdapter().getItemCount());
        // Adding a second name that follows the device's naming makes the refreshed found list
        // grow to two rows.
        WirelessSide.inRange("HomeNetwork", device.ssid(), "Xinfrared_0002");
        wlan.findViewById(R.id.wlan_connect_refresh).performClick();
        WirelessSide.until(() -> found.getAdapter().getItemCount() == 2);

        // A successful pick moves the device from the found list to the saved list and stores its
        // hotspot password in the "wifi_device_list" preference.
        WirelessSide.pick(device, wlan, device.hotspotPassword());
        assertEquals(1, saved.getAdapter().getItemCount());
        assertEquals(1, found.getAdapter().getItemCount());
        assertTrue(((String) PreferenceUtil.getPreference(app, "wifi_device_list", "")).contains(device.hotspotPassword()));
        // Peek rather than get, so the live-view intent stays queued for the next two reads.
        WirelessSide.until(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent live = shadowOf(app).peekNextStartedActivity();
        assertEquals(MainActivity.class.getName(), live.getComponent().getClassName());
        assertEquals(1, live.getIntExtra("TYPE", 0));
        assertEquals(ConnectType.CONNECT_TYPE_WIRELESS, ((ModuleBaseApplication) app).getConnectType());
        assertFalse(AppConfig.token.isEmpty());

        // The keep-alive the login started: version and SN, the device's clock, the SSID, then the token.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(serviceKeepAlive.class.getName(), started.getComponent().getClassName());
        // Robolectric records started services but does not run them, so the keep-alive is built
        // from the recorded intent and its onStartCommand is called by hand.
        ServiceController<serviceKeepAlive> keepAlive = Robolectric.buildService(serviceKeepAlive.class, started).create().startCommand(0, 1);
        // Both the stored SN and the clock setting on the device show the keep-alive's first steps
        // have run; the year check below shows the clock came from this phone.
        WirelessSide.until(() -> "XW0100012345".equals(PreferenceUtil.getPreference(app, PreferenceKeys.PREF_WIRELESS_SN, ""))
                && device.setting("time") != null);
        assertEquals("1.0.3", PreferenceUtil.getPreference(app, PreferenceKeys.PREF_FIRMWARE_VERSION_WIRELESS, ""));
        assertEquals(device.ssid(), PreferenceUtil.getPreference(app, "wifi_latest_info", ""));
        assertEquals(Calendar.getInstance().get(Calendar.YEAR), ((JsonObject) device.setting("time")).get("Year").getAsInt());
        // Waits until the device has received a PUT to /v1/token/, the token-renewing step of the
        // keep-alive.
        device.awaitRequests("PUT /v1/token/", 1);

        ConnectionHelper.stopKeepAliveAndDisconnect(app);
        // Disconnecting stops the keep-alive service; destroy() then ends the controller's copy,
        // and the connect type falls back to none.
        assertEquals(serviceKeepAlive.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        keepAlive.destroy();
        assertEquals(ConnectType.CONNECT_TYPE_NONE, ((ModuleBaseApplication) app).getConnectType());

        // the saved device joins again with its stored password and logs in
        saved.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_wlan_state).performClick();
        WirelessSide.join(device);
        // Two POSTs in all: the first login and this one.
        device.awaitRequests("POST /v1/token/", 2);
    }

    @Test
    public void refusedLocationWrongPasswordAndHelp() {
        StartPath.toHomePage().findViewById(R.id.cl_nodata_wireless).performClick();
        WlanConnectActivity wlan = (WlanConnectActivity) StartPath.next();
        ShadowActivity.PermissionsRequest asked = shadowOf(wlan).getLastRequestedPermission();
        // Drains the WlanConnectActivity start from the queue, so the null check after the failed
        // join concerns only what the join might have opened.
        shadowOf(app).getNextStartedActivity();
        // Denying both requested permissions sets the GPS permission preference and shows the
        // gallery-permission toast.
        wlan.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(true, PreferenceUtil.getPreference(app, "sharepreference_permission_gps", false));
        assertEquals(wlan.getString(R.string.permission_info_gallery), ShadowToast.getTextOfLatestToast());

        WirelessSide.inRange(device.ssid());
        wlan.findViewById(R.id.wlan_connect_refresh).performClick();
        RecyclerView found = wlan.findViewById(R.id.recycle_view);
        WirelessSide.until(() -> found.getAdapter().getItemCount() == 1);
        WirelessSide.pick(device, wlan, "not-the-password");
        assertEquals(wlan.getString(R.string.error_psw), ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((RecyclerView) wlan.findViewById(R.id.recycle_view_old)).getAdapter().getItemCount());
        assertNull(shadowOf(app).peekNextStartedActivity());
        // A failed login leaves the token empty, with nothing saved and no screen started.
        assertEquals("", AppConfig.token);

        // Help: join the device's network in the system's Wi-Fi settings, come back, land on the home page.
        wlan.findViewById(R.id.tv_help).performClick();
        Activity help = StartPath.next();
        assertTrue(help instanceof WlanHelpActivity);
        help.findViewById(R.id.textView2).performClick();
        // The help screen opens the system Wi-Fi settings for a result; the test answers that
        // request itself instead of running settings.
        Intent settings = shadowOf(help).getNextStartedActivityForResult().intent;
        WifiInfo joined = ShadowWifiInfo.newInstance();
        shadowOf(joined).setSSID(device.ssid());
        // Before the result comes back, the Wi-Fi manager reports the device's SSID as joined,
        // which the help screen checks on return.
        shadowOf(app.getSystemService(WifiManager.class)).setConnectionInfo(joined);
        // A cancelled result, as the settings screen returns, still leads to the default page
        // because the phone is already on the device's network.
        shadowOf(help).receiveResult(settings, Activity.RESULT_CANCELED, null);
        assertTrue(StartPath.next() instanceof DefaultPageActivity);
    }

    @Test
    public void liveViewTakesCommandsAndHearsTheDevice() throws Exception {
        // The storage and audio permissions let capture and recording run without permission
        // prompts.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        main = WirelessSide.toLiveView(device);
        Fragment shown = ((MainActivity) main).getSupportFragmentManager().findFragmentById(R.id.surface_root);
        assertTrue(shown instanceof VlcPreviewFragment);
        View live = shown.getView();
        View rightMenu = ((MainActivity) main).getSupportFragmentManager().findFragmentById(R.id.right_menu_fragment).getView();
        TextView battery = live.findViewById(R.id.tv_battery_cap);
        // The 80% battery reading comes from the device's events, and the defogging setting is the
        // last of the values sent on connecting; waiting for both means the view is fully set up.
        WirelessSide.until(() -> "80%".contentEquals(battery.getText()) && device.setting("defoggingValue") != null);
        assertEquals(true, device.setting("logo"));

        main.findViewById(R.id.btn_capture).performClick();
        // The capture request makes the device write one file into its card's snap folder.
        WirelessSide.until(() -> new File(device.card(), "snap").list().length == 1);
        // the live view's thumbnail shows it: the device's 256x192 picture fitted into 100x100
        ImageView thumbnail = main.findViewById(R.id.circularImageView);
        // 100/256 scales the 192 rows to 192 × 100 / 256 = 75, so a height of 75 shows the fitted
        // picture has arrived.
        WirelessSide.until(() -> thumbnail.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) thumbnail.getDrawable()).getBitmap().getHeight() == 75);

        rightMenu.findViewById(R.id.iv_shutter).performClick();
        // The device counts shutter commands; one click must give exactly one.
        WirelessSide.until(() -> device.shutters() == 1);

        rightMenu.findViewById(R.id.iv_palette).performClick();
        RecyclerView palettes = rightMenu.findViewById(R.id.main_palette_recycle_view);
        // the highlighted default row, 3, is the device's palette 2, sent on connecting
        assertEquals(2, device.setting("palette"));
        // Rows are bound asynchronously after the palette menu opens, so the test waits for row 5
        // before clicking it.
        WirelessSide.until(() -> palettes.findViewHolderForAdapterPosition(5) != null);
        palettes.findViewHolderForAdapterPosition(5).itemView.performClick();
        // Both pairs, row 3 to palette 2 and row 5 to palette 4, differ by one.
        WirelessSide.until(() -> Integer.valueOf(4).equals(device.setting("palette")));

        rightMenu.findViewById(R.id.iv_cross).performClick();
        // The cross toggle is applied through the main looper, so idling is needed before its
        // visibility is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, live.findViewById(R.id.iv_cross).getVisibility());

        live.findViewById(R.id.btn_scale).performClick();
        main.findViewById(R.id.btn_zoom2).performClick();
        // Zooming to 2x only after enabling scaling sends a crop to the device, whose rectangle
        // starts at Left 2048.
        WirelessSide.until(() -> device.setting("crop") != null);
        assertEquals(2048, ((JsonObject) device.setting("crop")).getAsJsonObject("Rect").get("Left").getAsInt());

        // Recording started from the device's own key hides the capture button; the matching stop
        // key shows it again.
        device.pressKey("ManualStartRecord");
        WirelessSide.until(() -> main.findViewById(R.id.btn_capture).getVisibility() == View.INVISIBLE);
        device.pressKey("ManualStopRecord");
        WirelessSide.until(() -> main.findViewById(R.id.btn_capture).getVisibility() == View.VISIBLE);

        main.findViewById(R.id.ib_record).performClick();
        WirelessSide.until(device::isRecording);
        main.findViewById(R.id.ib_record).performClick();
        WirelessSide.until(() -> !device.isRecording());
        // By the end, the card's record folder holds two .mp4 files.
        assertEquals(2, new File(device.card(), "record").list((d, n) -> n.endsWith(".mp4")).length);

        View surface = main.findViewById(R.id.surface_root);
        // Two down/up pairs at the same point and moment make a double tap on the preview surface.
        for (int i = 0; i < 2; i++) {
            long now = SystemClock.uptimeMillis();
            surface.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
            surface.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10, 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((MainActivity) main).getSupportFragmentManager().findFragmentById(R.id.right_menu_fragment).isHidden());
        // The double tap hides the right menu and sets the player's private scaleType field to 3,
        // read here through reflection.
        assertEquals(Integer.valueOf(3), ReflectionHelpers.getField(ReflectionHelpers.getField(shown, "player"), "scaleType"));

        device.setSdStatus(0);
        ImageView sdcard = live.findViewById(R.id.iv_sdcard);
        // An SD status of 0 reaches the app as an event and swaps in the no-card icon.
        WirelessSide.until(() -> shadowOf(sdcard.getDrawable()).getCreatedFromResId() == R.drawable.sd_none);

        // a full battery shows the full icon
        device.setBattery(100, 2);
        ImageView batteryIcon = live.findViewById(R.id.iv_battery);
        WirelessSide.until(() -> "100%".contentEquals(battery.getText()));
        // At 100% the full four-bar battery icon is used.
        assertEquals(R.drawable.battery_four, shadowOf(batteryIcon.getDrawable()).getCreatedFromResId());

        device.setBattery(1, 2);
        String lowBattery = main.getString(R.string.low_battery);
        // At 1% a low-battery dialog appears; StartPath.find looks for its message among the
        // dialog's views.
        WirelessSide.until(() -> ShadowDialog.getLatestDialog().isShowing()
                && StartPath.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), lowBattery) != null);

        device.setCoreAttached(false);
        // When the device reports its core as not attached, the live view shows its reconnect
        // control and a toast.
        WirelessSide.until(() -> live.findViewById(R.id.reconnect).getVisibility() == View.VISIBLE);
        assertEquals(main.getString(R.string.plug_in_not_detected), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void expiredTokenLogsInAgainSilentlyAndADroppedSocketLeavesTheViewWorking() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        main = WirelessSide.toLiveView(device);
        View live = ((MainActivity) main).getSupportFragmentManager().findFragmentById(R.id.surface_root).getView();
        // The defogging setting arrives at the end of the connecting steps, so it marks a finished
        // login before the token is expired.
        WirelessSide.until(() -> device.setting("defoggingValue") != null);
        String firstToken = AppConfig.token;
        // The toast count is the baseline for proving that logging in again shows nothing to the
        // user.
        int toasts = ShadowToast.shownToastCount();

        device.expireToken();
        live.findViewById(R.id.btn_scale).performClick();
        main.findViewById(R.id.btn_zoom2).performClick();
        // The rejected zoom triggers a new login; the crop it carried is not sent again, so no
        // crop is stored.
        WirelessSide.until(() -> !AppConfig.token.equals(firstToken));
        assertNull(device.setting("crop"));
        assertEquals(toasts, ShadowToast.shownToastCount());
        // After logging in again, the next zoom command goes through with the new token.
        main.findViewById(R.id.btn_zoom3).performClick();
        WirelessSide.until(() -> device.setting("crop") != null);

        // the snapshot's answer goes through the same handling
        String secondToken = AppConfig.token;
        device.expireToken();
        main.findViewById(R.id.btn_capture).performClick();
        // A snapshot refused for an expired token also triggers a silent new login.
        WirelessSide.until(() -> !AppConfig.token.equals(secondToken));
        assertEquals(toasts, ShadowToast.shownToastCount());

        device.dropWebSockets();
        main.findViewById(R.id.btn_capture).performClick();
        // Exactly one file shows the capture refused with the expired token left none, and that
        // commands still work once the event sockets are gone.
        WirelessSide.until(() -> new File(device.card(), "snap").list().length == 1);
        // the device's events no longer reach the screen, which stays up
        device.setSdStatus(0);
        // Gives any late event time to arrive before idling; the icon must still not be the
        // no-card one.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotEquals(R.drawable.sd_none, shadowOf(((ImageView) live.findViewById(R.id.iv_sdcard)).getDrawable()).getCreatedFromResId());
        assertFalse(main.isFinishing());
    }

    @Test
    public void muteAndHotspotSettingsGoToTheDeviceThenReconnect() throws Exception {
        Activity unconnected = StartPath.start(new Intent(app, WifiInfoSetActivity.class));
        unconnected.findViewById(R.id.btn_confirm).performClick();
        // Without a connected device, confirming the hotspot form shows only a no-device toast.
        assertEquals(unconnected.getString(R.string.home_no_device_connect), ShadowToast.getTextOfLatestToast());

        connect();
        FragmentActivity record = (FragmentActivity) StartPath.start(new Intent(app, RecordSettingActivity.class));
        ((PreferenceFragmentCompat) record.getSupportFragmentManager().getFragments().get(0)).findPreference("switch_preference_mute_video").performClick();
        WirelessSide.until(() -> Boolean.FALSE.equals(device.setting("audioIn")));

        Activity wifi = StartPath.start(new Intent(app, WifiInfoSetActivity.class));
        EditText ssid = wifi.findViewById(R.id.et_ssid), password = wifi.findViewById(R.id.et_password);
        // The form fills from the device's current hotspot settings, which is why the password
        // field already matches.
        WirelessSide.until(() -> device.ssid().contentEquals(ssid.getText()));
        assertEquals(device.hotspotPassword(), password.getText().toString());
        ssid.setText("Xinfrared_Garden");
        password.setText("87654321");
        wifi.findViewById(R.id.btn_confirm).performClick();
        // Confirming writes the new name and password to the device, and the app then drops the
        // connection and opens the connect screen.
        WirelessSide.until(() -> "Xinfrared_Garden".equals(device.ssid()));
        assertEquals("87654321", device.hotspotPassword());
        WirelessSide.until(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(WlanConnectActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals(ConnectType.CONNECT_TYPE_NONE, ((ModuleBaseApplication) app).getConnectType());
    }

    @Test
    public void storageShowsTheCardAndFormatsItUnlessTheDeviceRefuses() throws Exception {
        connect();
        File snap = new File(device.card(), "snap/IMG_1.jpg");
        // A 1024-byte file on the card is the data that a refused format must keep and a done
        // format must remove.
        Files.write(snap.toPath(), new byte[1024]);
        // The card status is fetched with the live token, just as the screen would receive it, and
        // the first entry is handed over as the extra.
        SdcardStatusData card = RetrofitClient.getInstance().createApi().getSdcardStatus(AppConfig.token).blockingFirst().getData().get(0);
        Activity storage = StartPath.start(new Intent(app, StorageManageActivity.class).putExtra("sdcardStatus", card));
        // The total shown comes from the device's reported card size.
        assertEquals("28.32GB", ((TextView) storage.findViewById(R.id.dt_total).findViewById(R.id.tv_bottom)).getText().toString());

        // With status 0 the device refuses to format: a "no SD card" toast, the dialog closed, the
        // file kept and no navigation.
        device.setSdStatus(0);
        storage.findViewById(R.id.btn_reset).performClick();
        StartPath.tapAction(storage.getString(R.string.confirm));
        WirelessSide.until(() -> "no SD card".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(snap.exists());
        assertNull(shadowOf(app).peekNextStartedActivity());

        // With status 2 formatting goes ahead, the file goes, and the app returns to the connect
        // screen.
        device.setSdStatus(2);
        storage.findViewById(R.id.btn_reset).performClick();
        StartPath.tapAction(storage.getString(R.string.confirm));
        WirelessSide.until(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(WlanConnectActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertFalse(snap.exists());
    }

    @Test
    public void firmwareUpdateSendsThePackageInPiecesAndTheDeviceInstallsIt() throws Exception {
        connect();
        File firmware = new File(FileUtil.getExternalFilesPath(app), "GoPro_V1.0.4");
        // (10 << 20) + 1000 = 10,485,760 + 1000 = 10,486,760 bytes; the fixed seed 4 makes the
        // content the same on every run.
        byte[] bytes = new byte[(10 << 20) + 1000];
        new Random(4).nextBytes(bytes);
        Files.write(firmware.toPath(), bytes);
        Activity kernel = StartPath.start(new Intent(app, KernelVersionActivity.class).putExtra("localFileName", firmware.getPath()));
        TextView update = kernel.findViewById(R.id.btn_update);
        update.performClick();
        // The button's text changes to the return-to-default-page label once the device has
        // installed the package.
        WirelessSide.until(() -> kernel.getString(R.string.return_default_page).contentEquals(update.getText()));
        assertEquals("GoPro_V1.0.4", device.firmware());
        // The package reaches the device in two POSTs to /v1/upgrade/package, not one.
        device.awaitRequests("POST /v1/upgrade/package", 2);
        update.performClick();
        // Pressing the button a second time opens the default page.
        assertEquals(DefaultPageActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anEmptyFirmwareFileIsReportedInsteadOfSent() throws Exception {
        File firmware = new File(FileUtil.getExternalFilesPath(app), "GoPro_V1.0.5");
        Files.write(firmware.toPath(), new byte[0]);
        Activity kernel = StartPath.start(new Intent(app, KernelVersionActivity.class).putExtra("localFileName", firmware.getPath()));
        TextView update = kernel.findViewById(R.id.btn_update);
        update.performClick();
        // The button stays visible and never reaches the finished label.
        assertEquals(View.VISIBLE, update.getVisibility());
        assertNotEquals(kernel.getString(R.string.return_default_page), update.getText().toString());
    }

    /** Joins the device from the home page's Wi-Fi card and logs in; the live view it opens is not started. */
    private void connect() {
        WirelessSide.pick(device, WirelessSide.openConnectScreen(StartPath.toHomePage(), device.ssid()), device.hotspotPassword());
        // Waits for the live view to be queued, then takes it off the queue, so later peeks and
        // reads see only what the test itself triggers.
        WirelessSide.until(() -> shadowOf(app).peekNextStartedActivity() != null);
        shadowOf(app).getNextStartedActivity();
    }
}
