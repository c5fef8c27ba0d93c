package com.obrotro.px1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvitro.usbCamera.R;
import com.google.gson.JsonObject;
import com.obrotro.modulebase.ConnectType;
import com.obrotro.modulebase.PreferenceKeys;
import com.obrotro.modulebase.base.ModuleBaseApplication;
import com.obrotro.modulebasetool.Util.PreferenceUtil;
import com.obrotro.modulenetwork.config.AppConfig;
import com.obrotro.modulewireless.Activity.WlanConnectActivity;
import com.obrotro.modulewireless.Activity.WlanHelpActivity;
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
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.util.Calendar;

import stubs.server.WirelessCamera;

/** The home page's Wi-Fi card: find the device's hotspot, join it, log in, keep the login alive. */
@RunWith(RobolectricTestRunner.class)
public class WirelessConnectTest {
    private WirelessCamera device;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        device = WirelessSide.device();
    }

    @After
    public void tearDown() throws Exception {
        device.close();
    }

    @Test
    public void joinsTheDeviceLogsInAndKeepsTheLoginAlive() throws Exception {
        WlanConnectActivity wlan = WirelessSide.openConnectScreen(StartPath.toHomePage(), "HomeNetwork", device.ssid());
        RecyclerView found = wlan.findViewById(R.id.recycle_view);
        RecyclerView saved = wlan.findViewById(R.id.recycle_view_old);
        assertEquals(1, found.getAdapter().getItemCount());
        WirelessSide.inRange("HomeNetwork", device.ssid(), "Xinfrared_0002");
        wlan.findViewById(R.id.wlan_connect_refresh).performClick();
        WirelessSide.until(() -> found.getAdapter().getItemCount() == 2);

        WirelessSide.pick(device, wlan, device.hotspotPassword());
        assertEquals(1, saved.getAdapter().getItemCount());
        assertEquals(1, found.getAdapter().getItemCount());
        assertTrue(((String) PreferenceUtil.getPreference(app, "wifi_device_list", "")).contains(device.hotspotPassword()));
        WirelessSide.until(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent main = shadowOf(app).peekNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(1, main.getIntExtra("TYPE", 0));
        assertEquals(ConnectType.CONNECT_TYPE_WIRELESS, ((ModuleBaseApplication) app).getConnectType());
        assertFalse(AppConfig.token.isEmpty());

        // The keep-alive the login started: version and SN, the device's clock, the SSID, then the token.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(serviceKeepAlive.class.getName(), started.getComponent().getClassName());
        ServiceController<serviceKeepAlive> keepAlive = Robolectric.buildService(serviceKeepAlive.class, started).create().startCommand(0, 1);
        WirelessSide.until(() -> "XW0100012345".equals(PreferenceUtil.getPreference(app, PreferenceKeys.PREF_WIRELESS_SN, ""))
                && device.setting("time") != null);
        assertEquals("V1.0.3", PreferenceUtil.getPreference(app, PreferenceKeys.PREF_FIRMWARE_VERSION_WIRELESS, ""));
        assertEquals(device.ssid(), PreferenceUtil.getPreference(app, "wifi_latest_info", ""));
        assertEquals(Calendar.getInstance().get(Calendar.YEAR), ((JsonObject) device.setting("time")).get("Year").getAsInt());
        device.awaitRequests("PUT /v1/token/", 1);

        ConnectionHelper.stopKeepAliveAndDisconnect(app);
        assertEquals(serviceKeepAlive.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        keepAlive.destroy();
        assertEquals(ConnectType.CONNECT_TYPE_NONE, ((ModuleBaseApplication) app).getConnectType());
    }

    @Test
    public void refusedLocationWrongPasswordAndHelp() {
        StartPath.toHomePage().findViewById(R.id.cl_nodata_wireless).performClick();
        WlanConnectActivity wlan = (WlanConnectActivity) StartPath.next();
        ShadowActivity.PermissionsRequest asked = shadowOf(wlan).getLastRequestedPermission();
        shadowOf(app).getNextStartedActivity();
        wlan.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        WirelessSide.until(() -> true);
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
        assertEquals("", AppConfig.token);

        // Help: join the device's network in the system's Wi-Fi settings, come back, land on the home page.
        wlan.findViewById(R.id.tv_help).performClick();
        Activity help = StartPath.next();
        assertTrue(help instanceof WlanHelpActivity);
        help.findViewById(R.id.textView2).performClick();
        Intent settings = shadowOf(help).getNextStartedActivityForResult().intent;
        WifiInfo joined = ShadowWifiInfo.newInstance();
        shadowOf(joined).setSSID(device.ssid());
        shadowOf(app.getSystemService(WifiManager.class)).setConnectionInfo(joined);
        shadowOf(help).receiveResult(settings, Activity.RESULT_CANCELED, null);
        assertTrue(StartPath.next() instanceof DefaultPageActivity);
    }
}
