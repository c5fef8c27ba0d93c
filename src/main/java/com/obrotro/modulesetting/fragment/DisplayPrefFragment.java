/*
 * Keeps the location and weather switches on the display settings page in step with location
 * updates and location permission. Turning either switch on requests coarse or fine location
 * permission and starts LocationUtil updates. Turning the location switch off stops them.
 * turnLocationOff unchecks the location switch and stops updates whenever location services are
 * off, permission is denied, or a stored flag shows an earlier denial. onResume and
 * onActivityResult repeat the check when the user comes back.
 */
package com.obrotro.modulesetting.fragment;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.preference.Preference;
import androidx.preference.SwitchPreference;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.obrotro.modulebasetool.Util.LocationUtil;
import com.obrotro.modulebasetool.Util.PreferenceUtil;
import com.obrotro.modulesetting.R;

import java.util.List;

public class DisplayPrefFragment extends PrefFragment {
    private SwitchPreference locationSwitch;
    /**
     * Shared by both switches. Weather on starts updates and weather off does nothing; location on
     * starts updates and location off stops them. Returning true always lets the switch keep the
     * new value; any revert happens later through turnLocationOff.
     */
    Preference.OnPreferenceChangeListener locationChangeListener = new Preference.OnPreferenceChangeListener() {
        @Override
        public boolean onPreferenceChange(Preference preference, Object newValue) {
            if ((preference.getKey().equals("switch_preference_weather") &&
                    (Boolean) newValue) || (preference.getKey().equals("switch_preference_location"))) {
                if ((Boolean) newValue) {
                    // The permission request is asynchronous, so updates start at once.
                    // turnLocationOff stops them again if permission ends up denied.
                    requestLocationPermission();
                    LocationUtil.getInstance().startUpdates(getContext().getApplicationContext());
                } else {
                    LocationUtil.getInstance().stopUpdates();
                }
            }
            return true;
        }
    };
    /**
     * Bound to the looper of the thread that creates the fragment; used only for the delayed
     * switch resets.
     */
    Handler handler = new Handler();

    public void requestLocationPermission() {
        if (LocationUtil.isLocationEnabled(getContext())
        ) {
            // Either location permission counts as granted, and then nothing more happens.
            if (!(XXPermissions.isGranted(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) ||
                    XXPermissions.isGranted(getContext(), Manifest.permission.ACCESS_FINE_LOCATION))) {
                // The flag is set after a denial and nothing in this class clears it. After a
                // denial the user only sees a toast and the switch is reset, without being asked
                // again.
                if ((boolean) PreferenceUtil.getPreference(getContext(), "sharepreference_permission_gps", false)) {
                    Toast.makeText(getContext(), getContext().getString(R.string.permission_info_gallery), Toast.LENGTH_SHORT).show();
                    // The reset waits 500 ms because this runs inside the change listener. The
                    // listener then returns true and the switch stores the checked value, which
                    // would overwrite an immediate setChecked(false).
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            turnLocationOff();
                        }
                    }, 500);
                } else {
                    XXPermissions.with(getContext())
                            .permission(Manifest.permission.ACCESS_COARSE_LOCATION
                                    , Manifest.permission.ACCESS_FINE_LOCATION)
                            .request(new OnPermissionCallback() {
                                @Override
                                public void onGranted(List<String> permissions, boolean all) {
                                }

                                @Override
                                public void onDenied(List<String> permissions, boolean never) {
                                    // This callback arrives after the listener has returned, so
                                    // the switch can be reset right away here.
                                    PreferenceUtil.putPreference(getContext(), "sharepreference_permission_gps", true);
                                    if (never) {
                                        Toast.makeText(getContext(), getContext().getString(R.string.permission_info_gallery), Toast.LENGTH_SHORT).show();
                                    }
                                    turnLocationOff();
                                }
                            });
                }

            }
        } else {
            // Location services are off: same toast and delayed reset as above, for the same
            // reason.
            Toast.makeText(getContext(), getContext().getString(R.string.permission_info_location), Toast.LENGTH_SHORT).show();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    turnLocationOff();
                }
            }, 500);
        }
    }

    /** Unchecks the location switch and stops the updates that checking it started. */
    private void turnLocationOff() {
        locationSwitch.setChecked(false);
        LocationUtil.getInstance().stopUpdates();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request code 1, the switch is turned off if location services are still disabled on
        // return.
        if (requestCode == 1) {
            if (!LocationUtil.isLocationEnabled(getContext())) {
                turnLocationOff();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // super.onCreate has already inflated the preference tree through onCreatePreferences, so
        // findPreference can locate both switches here.
        locationSwitch = findPreference("switch_preference_location");
        locationSwitch.setOnPreferenceChangeListener(locationChangeListener);
        findPreference("switch_preference_weather").setOnPreferenceChangeListener(locationChangeListener);

    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        addPreferencesFromResource(R.xml.display_pref_settings);
    }


    @Override
    public boolean onPreferenceTreeClick(Preference preference) {

        return super.onPreferenceTreeClick(preference);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the page. Unlike the request path, only the coarse permission is
        // checked here.
        if (!LocationUtil.isLocationEnabled(getContext()) || !XXPermissions.isGranted(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION)
        ) {
            turnLocationOff();
        }
    }
}
