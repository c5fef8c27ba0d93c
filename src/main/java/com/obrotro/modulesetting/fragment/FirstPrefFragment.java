/*
 * Top-level settings page that inflates its preference list and opens the device info or display
 * settings screen when the matching entry is tapped. The device info entry is hidden when the
 * hosting activity was started with the extra from set to LiveActivity.
 */
package com.obrotro.modulesetting.fragment;

import android.content.Intent;
import android.os.Bundle;

import androidx.preference.Preference;

import com.obrotro.modulesetting.R;
import com.obrotro.modulesetting.activity.DeviceInfoActivity;
import com.obrotro.modulesetting.activity.DisplaySettingActivity;

public class FirstPrefFragment extends PrefFragment {

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        addPreferencesFromResource(R.xml.first_pref_settings);
        // Calling equals on the constant means a missing extra simply leaves the entry visible.
        if ("LiveActivity".equals(getActivity().getIntent().getStringExtra("from"))) {
            getPreferenceManager().findPreference("preference_device_info").setVisible(false);
        }

    }

    @Override
    public boolean onPreferenceTreeClick(Preference preference) {
        if ("preference_device_info".equals(preference.getKey())) {
            Intent intent = new Intent(getActivity(), DeviceInfoActivity.class);
            startActivity(intent);
        } else if ("preference_display_setting".equals(preference.getKey())) {
            Intent intent = new Intent(getActivity(), DisplaySettingActivity.class);
            startActivity(intent);
        }
        // After starting a screen, the default handling result is still returned.
        return super.onPreferenceTreeClick(preference);
    }


}
