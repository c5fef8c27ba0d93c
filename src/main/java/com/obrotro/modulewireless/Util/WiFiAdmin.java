/*
 * Wraps WifiManager as one process-wide instance built on the application context. Callers read
 * the connection state and scan results, request scans, and join a network with connect, which
 * first forgets any saved network with the same SSID. One BroadcastReceiver is registered when the
 * first listener is added and unregistered when the last is removed. Each Wi-Fi broadcast it
 * receives becomes a call to the matching method of every listener.
 */
package com.obrotro.modulewireless.Util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.obrotro.modulebase.base.ModuleBaseApplication;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The phone's Wi-Fi: scan results, joining a device hotspot with its password, and the Wi-Fi
 * broadcasts passed on to the registered listeners (on the main thread).
 */
public class WiFiAdmin {
    /**
     * Created on first use inside getInstance, under the class lock.
     */
    private static WiFiAdmin instance;
    private final Context context;
    private final WifiManager wifiManager;
    /**
     * A copy-on-write list, so onReceive can iterate while listeners are added or removed without
     * ConcurrentModificationException.
     */
    private final List<WifiStateChangeListener> listeners = new CopyOnWriteArrayList<>();

    private WiFiAdmin(Context context) {
        // Keeps the application context, so the instance never holds on to an activity; the
        // receiver is registered on this same context.
        this.context = context.getApplicationContext();
        wifiManager = (WifiManager) this.context.getSystemService(Context.WIFI_SERVICE);
    }

    public static synchronized WiFiAdmin getInstance() {
        if (instance == null) {
            instance = new WiFiAdmin(ModuleBaseApplication.getAppContext());
        }
        return instance;
    }

    public WifiInfo getConnectionInfo() {
        return wifiManager.getConnectionInfo();
    }

    public int getWifiState() {
        return wifiManager.getWifiState();
    }

    public void openWifi() {
        if (!wifiManager.isWifiEnabled()) {
            wifiManager.setWifiEnabled(true);
        }
    }

    public void disconnect() {
        wifiManager.disconnect();
    }

    /**
     * The latest scan results, at most maxCount of them; 0 gives all. Before any scan there are
     * none.
     */
    public List<ScanResult> getScanResults(int maxCount) {
        List<ScanResult> results = wifiManager.getScanResults();
        if (results == null) {
            // A null list from the manager becomes an empty list, so callers never get null here.
            return new ArrayList<>();
        }
        if (maxCount > 0 && results.size() > maxCount) {
            // subList is a view of the returned list, not a copy; for example, 12 results with
            // maxCount 5 give the first 5.
            return results.subList(0, maxCount);
        }
        return results;
    }

    /**
     * Asks for a new scan; its results reach the listeners through onScanResultsAvailable.
     */
    public void startScan() {
        wifiManager.startScan();
    }

    /**
     * Joins the network of the scan result, with the password for a secured one. A network saved
     * before under the same SSID is replaced.
     */
    public void connect(ScanResult scanResult, String password, Context context) throws InterruptedException {
        // Forgetting the network first means an old saved password for this SSID is not reused
        // instead of the new one.
        removeNetwork(scanResult.SSID);
        WifiConfiguration config = new WifiConfiguration();
        // WifiConfiguration takes the SSID in quotes; for example, Cam01 becomes "Cam01", the same
        // quoted form that removeNetwork compares against.
        config.SSID = "\"" + scanResult.SSID + "\"";
        String capabilities = scanResult.capabilities == null ? "" : scanResult.capabilities;
        // The capabilities text chooses the security: WPA, PSK or SAE give WPA-PSK with the
        // password; WEP gives shared-key WEP in key slot 0; anything else, e.g. "[ESS]", joins as
        // an open network and ignores the password.
        if (capabilities.contains("WPA") || capabilities.contains("PSK") || capabilities.contains("SAE")) {
            // A quoted preSharedKey is read as a text passphrase rather than a 64-digit hex key.
            config.preSharedKey = "\"" + password + "\"";
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
        } else if (capabilities.contains("WEP")) {
            config.wepKeys[0] = "\"" + password + "\"";
            config.wepTxKeyIndex = 0;
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
            config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED);
        } else {
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        }
        int networkId = wifiManager.addNetwork(config);
        // Disconnects, enables the new network with disableOthers true, then reconnects, so the
        // phone leaves its current network for this one.
        wifiManager.disconnect();
        wifiManager.enableNetwork(networkId, true);
        wifiManager.reconnect();
    }

    /**
     * Forgets the saved network with this SSID (given without quotes).
     */
    public void removeNetwork(String ssid) {
        List<WifiConfiguration> configs = wifiManager.getConfiguredNetworks();
        // getConfiguredNetworks can return null; in that case nothing is removed.
        if (configs == null) {
            return;
        }
        for (WifiConfiguration config : configs) {
            // Compares against the stored quoted form, so callers pass the bare SSID; every saved
            // entry with that SSID is removed, duplicates included.
            if (("\"" + ssid + "\"").equals(config.SSID)) {
                wifiManager.removeNetwork(config.networkId);
            }
        }
    }

    public void addWifiStateChangeListener(WifiStateChangeListener listener) {
        // Registers the receiver only on the change from zero listeners to one, checked before
        // adding, so it is never registered twice.
        if (listeners.isEmpty()) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
            filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
            filter.addAction(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION);
            filter.addAction(WifiManager.RSSI_CHANGED_ACTION);
            filter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
            filter.addAction(WifiManager.NETWORK_IDS_CHANGED_ACTION);
            context.registerReceiver(receiver, filter);
        }
        // Adding a listener that is already present changes nothing, so each listener gets one
        // call per broadcast.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeWifiStateChangeListener(WifiStateChangeListener listener) {
        // Unregisters only when this removal empties the list; removing a listener that was never
        // added changes nothing.
        if (listeners.remove(listener) && listeners.isEmpty()) {
            context.unregisterReceiver(receiver);
        }
    }

    /**
     * Receives broadcasts on the main thread, because it is registered without a handler, and
     * calls the listeners in the order they were added.
     */
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            for (WifiStateChangeListener listener : listeners) {
                if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(action)) {
                    // Only ENABLING, ENABLED and DISABLED are reported; DISABLING and UNKNOWN,
                    // which is also the default when the extra is missing, produce no call.
                    int state = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_UNKNOWN);
                    if (state == WifiManager.WIFI_STATE_ENABLING) {
                        listener.onWifiEnabling();
                    } else if (state == WifiManager.WIFI_STATE_ENABLED) {
                        listener.onWifiEnable();
                    } else if (state == WifiManager.WIFI_STATE_DISABLED) {
                        listener.onWifiDisable();
                    }
                } else if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(action)) {
                    NetworkInfo info = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                    if (info == null) {
                        // A broadcast without NetworkInfo skips this listener, and the same check
                        // skips every other listener.
                        continue;
                    }
                    // Detailed states map to four callbacks, with CONNECTING and AUTHENTICATING
                    // both going to onWifiConnecting; states such as SCANNING or DISCONNECTING are
                    // ignored.
                    switch (info.getDetailedState()) {
                        case CONNECTING:
                        case AUTHENTICATING:
                            listener.onWifiConnecting();
                            break;
                        case OBTAINING_IPADDR:
                            listener.onWifiGettingIP();
                            break;
                        case CONNECTED:
                            listener.onWifiConnected();
                            break;
                        case DISCONNECTED:
                            listener.onWifiDisconnect();
                            break;
                        default:
                            break;
                    }
                } else if (WifiManager.SUPPLICANT_STATE_CHANGED_ACTION.equals(action)) {
                    SupplicantState state = intent.getParcelableExtra(WifiManager.EXTRA_NEW_STATE);
                    // Reported only when the supplicant drops to DISCONNECTED with
                    // ERROR_AUTHENTICATING; other disconnects produce no call.
                    if (state == SupplicantState.DISCONNECTED && intent.getIntExtra(WifiManager.EXTRA_SUPPLICANT_ERROR, 0) == WifiManager.ERROR_AUTHENTICATING) {
                        listener.onPasswordError();
                    }
                } else if (WifiManager.RSSI_CHANGED_ACTION.equals(action)) {
                    int rssi = intent.getIntExtra(WifiManager.EXTRA_NEW_RSSI, Integer.MIN_VALUE);
                    // Maps RSSI to levels 0 to 4: -55 dBm or stronger gives 4, and -100 dBm or
                    // weaker gives 0, as does the Integer.MIN_VALUE default when the extra is
                    // missing.
                    listener.onSignalStrengthChanged(WifiManager.calculateSignalLevel(rssi, 5));
                } else if (WifiManager.SCAN_RESULTS_AVAILABLE_ACTION.equals(action)) {
                    listener.onScanResultsAvailable();
                } else if (WifiManager.NETWORK_IDS_CHANGED_ACTION.equals(action)) {
                    listener.onWifiIDChange();
                }
            }
        }
    };

    /**
     * Wi-Fi events; a listener overrides the ones it needs.
     */
    public interface WifiStateChangeListener {
        default void onWifiEnabling() {
        }

        default void onWifiEnable() {
        }

        default void onWifiDisable() {
        }

        default void onWifiConnecting() {
        }

        default void onWifiConnected() {
        }

        default void onWifiGettingIP() {
        }

        default void onWifiDisconnect() {
        }

        default void onWifiIDChange() {
        }

        /**
         * level is on the 0 to 4 scale that onReceive computes.
         */
        default void onSignalStrengthChanged(int level) {
        }

        default void onPasswordError() {
        }

        /**
         * Sent for any completed scan, not only those started by startScan; read the list with
         * getScanResults.
         */
        default void onScanResultsAvailable() {
        }
    }
}
