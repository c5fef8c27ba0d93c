/*
 * Shows a list of Wi-Fi scan results. Every row goes to one WifiResultDelegate, registered as the
 * fallback delegate. setConnectedSsid passes the connected network name through to that delegate.
 */
package com.obrotro.modulewireless.wifiscan;

import android.app.Activity;
import android.net.wifi.ScanResult;

import com.ibbhub.adapterdelegate.ListDelegationAdapter;

import java.util.List;

public class WifiListAdapter extends ListDelegationAdapter<List<ScanResult>> {

    WifiResultDelegate resultDelegate;

    public WifiListAdapter(List<ScanResult> result, Activity activity) {
        super();
        resultDelegate = new WifiResultDelegate(activity);
        // As the only registered delegate, the fallback handles every item regardless of view
        // type.
        delegatesManager.setFallbackDelegate(resultDelegate);
        setData(result);
    }

    /**
     * Only stores the name; rows already on screen keep their old label until they are bound
     * again, since nothing here notifies the adapter.
     */
    public void setConnectedSsid(String ssid) {
        resultDelegate.setConnectedSsid(ssid);
    }
}
