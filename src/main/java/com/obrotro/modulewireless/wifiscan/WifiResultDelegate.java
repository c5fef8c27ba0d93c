/*
 * Builds and fills rows for Wi-Fi scan results. onCreateViewHolder inflates a row and keeps its
 * SSID text view and state button in a WifiViewHolder. onBindViewHolder writes the SSID and labels
 * the button by comparing it with the stored connected SSID. A button click is passed on, with the
 * list and row position, to the listener field this class inherits.
 */
package com.obrotro.modulewireless.wifiscan;

import android.app.Activity;
import android.net.wifi.ScanResult;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ibbhub.adapterdelegate.AdapterDelegate;
import com.obrotro.modulewireless.R;

import java.util.List;

public class WifiResultDelegate extends AdapterDelegate<List<ScanResult>> {

    private final LayoutInflater layoutInflater;

    /**
     * Null until setConnectedSsid is called; while null, no row is marked connected.
     */
    String connectedSsid;

    public WifiResultDelegate(Activity activity) {
        layoutInflater = activity.getLayoutInflater();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        // Inflated with attachToParent false because RecyclerView attaches the row itself; the
        // parent is used only for layout params.
        View view = layoutInflater.inflate(R.layout.item_wlan_result, parent, false);
        return new WifiViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull List<ScanResult> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        super.onBindViewHolder(items, position, holder, payloads);
        WifiViewHolder viewHolder = (WifiViewHolder) holder;
        viewHolder.ssidView.setText(items.get(position).SSID);

        ScanResult result = items.get(position);
        // The comparison is an exact, case-sensitive match. For example, with connectedSsid
        // "Home", the row for "Home" gets the connected label and the row for "home" gets the
        // disconnect label.
        if (connectedSsid == null || !result.SSID.equals(connectedSsid)) {
            viewHolder.stateButton.setVisibility(View.VISIBLE);
            viewHolder.stateButton.setText(R.string.system_settings_wlan_disconnect);
        } else {
            viewHolder.stateButton.setVisibility(View.VISIBLE);
            viewHolder.stateButton.setText(R.string.system_settings_wlan_connected);
        }

        // A new listener is set on every bind, replacing the one left from a previous item when
        // the holder is reused; it captures items and position from this call.
        viewHolder.stateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WifiResultDelegate.this.listener.onClick(items, position);
            }
        });
    }

    public void setConnectedSsid(String ssid) {
        this.connectedSsid = ssid;
    }

    /**
     * Non-static inner class, so each holder keeps a reference to its delegate.
     */
    class WifiViewHolder extends RecyclerView.ViewHolder {
        public TextView ssidView;
        public Button stateButton;

        public WifiViewHolder(View view) {
            super(view);
            // Both ids must exist in the item_wlan_result layout; a missing one leaves its field
            // null here, and the failure shows up only when the row is bound.
            this.ssidView = (TextView) view.findViewById(R.id.tv_wlan_ssid);
            this.stateButton = (Button) view.findViewById(R.id.btn_wlan_state);
        }
    }
}
