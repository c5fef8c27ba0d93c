package com.obrotro.px1;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvitro.usbCamera.R;
import com.obrotro.modulenetwork.config.AppConfig;
import com.obrotro.modulewireless.Activity.WlanConnectActivity;
import com.obrotro.modulewireless.Service.WebSocketService;
import com.obrotro.modulewireless.Util.WiFiAdmin;
import com.obrotro.px1.activity.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.shadows.ShadowWifiManager;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubs.server.WirelessCamera;

/**
 * What the phone's system does around the wireless camera, where Robolectric leaves it to the test:
 * the Wi-Fi scan sees the hotspots in range, the Wi-Fi stack joins the network the program chose
 * with the password it gave (or refuses it), and the system binds WebSocketService. The camera is
 * the stand-in device on this machine (stubs.server.WirelessCamera); AppConfig points at it in
 * place of 192.168.2.123.
 */
public final class WirelessSide {
    private WirelessSide() {
    }

    /**
     * Starts the stand-in device and points AppConfig (API, files, WebSocket, RTSP) at it. Each test
     * has a new Application, as a new process has, so WiFiAdmin is made anew on it.
     */
    public static WirelessCamera device() throws IOException {
        ReflectionHelpers.setStaticField(WiFiAdmin.class, "instance", null);
        WirelessCamera device = new WirelessCamera("Xinfrared_5A3C", "12345678");
        AppConfig.apiBaseUrl = device.apiBaseUrl();
        AppConfig.serverHost = device.serverHost();
        AppConfig.webSocketUrl = device.webSocketUrl();
        AppConfig.rtspUrl = device.rtspUrl();
        AppConfig.token = "";
        Application app = RuntimeEnvironment.getApplication();
        Intent bind = new Intent(app, WebSocketService.class);
        WebSocketService service = Robolectric.setupService(WebSocketService.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, bind.getComponent(), service.onBind(bind));
        return device;
    }

    /** The home page's Wi-Fi card, location allowed and these networks in range; waits for the scan. */
    public static WlanConnectActivity openConnectScreen(Activity home, String... ssids) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        inRange(ssids);
        home.findViewById(R.id.cl_nodata_wireless).performClick();
        WlanConnectActivity wlan = (WlanConnectActivity) StartPath.next();
        RecyclerView found = wlan.findViewById(R.id.recycle_view);
        until(() -> found.getAdapter().getItemCount() > 0);
        return wlan;
    }

    /** Taps the device in the list of new devices, gives the password, and the Wi-Fi stack answers. */
    public static void pick(WirelessCamera device, WlanConnectActivity wlan, String password) {
        RecyclerView found = wlan.findViewById(R.id.recycle_view);
        for (int i = 0; i < found.getAdapter().getItemCount(); i++) {
            View row = found.findViewHolderForAdapterPosition(i).itemView;
            if (device.ssid().contentEquals(((TextView) row.findViewById(R.id.tv_wlan_ssid)).getText())) {
                row.findViewById(R.id.btn_wlan_state).performClick();
            }
        }
        ((EditText) find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), EditText.class)).setText(password);
        StartPath.tapAction(wlan.getString(R.string.confirm));
        join(device);
    }

    /** From the start through the Wi-Fi card and the login to the live view. */
    public static MainActivity toLiveView(WirelessCamera device) {
        pick(device, openConnectScreen(StartPath.toHomePage(), device.ssid()), device.hotspotPassword());
        return loggedIn(device);
    }

    /**
     * Waits for the login and starts the screen it opens, the live view (MainActivity, TYPE 1);
     * then the camera core clicks into the device, which tells the live view.
     */
    public static MainActivity loggedIn(WirelessCamera device) {
        until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        MainActivity main = (MainActivity) StartPath.next();
        device.setCoreAttached(true);
        return main;
    }

    /** The phone's Wi-Fi scan finds these networks. */
    public static void inRange(String... ssids) {
        List<ScanResult> results = new ArrayList<>();
        for (String ssid : ssids) {
            results.add(ShadowScanResult.newInstance(ssid, "02:00:00:00:00:0" + results.size(), "[WPA2-PSK-CCMP][ESS]", -50, 2412));
        }
        wifi().setScanResults(results);
    }

    /**
     * The Wi-Fi stack joins the network the program enabled last: with the device's hotspot name
     * and password it reports the connection, otherwise an authentication failure.
     */
    static void join(WirelessCamera device) {
        Context app = RuntimeEnvironment.getApplication();
        WifiConfiguration config = wifi().getWifiConfiguration(wifi().getLastEnabledNetwork().first);
        if (config.SSID.equals('"' + device.ssid() + '"') && config.preSharedKey.equals('"' + device.hotspotPassword() + '"')) {
            NetworkInfo info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true);
            app.sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NETWORK_INFO, info));
        } else {
            wifi().setConnectionInfo(ShadowWifiInfo.newInstance());
            app.sendBroadcast(new Intent(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION)
                    .putExtra(WifiManager.EXTRA_NEW_STATE, (Parcelable) SupplicantState.DISCONNECTED)
                    .putExtra(WifiManager.EXTRA_SUPPLICANT_ERROR, WifiManager.ERROR_AUTHENTICATING));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper, in step with real time for the network threads, until the condition holds (20 s at most). */
    public static void until(BooleanSupplier condition) {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        if (!condition.getAsBoolean()) {
            throw new AssertionError("timed out");
        }
    }

    /** The first view of that type under root, depth first. */
    private static View find(View root, Class<? extends View> type) {
        if (type.isInstance(root)) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static ShadowWifiManager wifi() {
        return shadowOf((WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE));
    }
}
