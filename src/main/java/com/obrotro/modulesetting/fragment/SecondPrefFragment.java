/*
 * Second settings page that shows the current calibration and flip choices as summaries and opens
 * the record settings screen from its record entry. The summaries are set once in onCreate, after
 * super.onCreate has inflated second_pref_settings. The flip list is always made visible.
 */
package com.obrotro.modulesetting.fragment;

import android.content.Intent;
import android.os.Bundle;

import androidx.preference.ListPreference;
import androidx.preference.Preference;

import com.obrotro.modulebase.base.ModuleBaseApplication;
import com.obrotro.modulesetting.R;
import com.obrotro.modulesetting.activity.RecordSettingActivity;

public class SecondPrefFragment extends PrefFragment
{
    private ListPreference flipPref;
    ModuleBaseApplication application = (ModuleBaseApplication) ModuleBaseApplication.getAppContext();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListPreference calibrationPref = findPreference("list_preference_calibration");
        // An unset or unknown value gives -1 from findIndexOfValue and falls back to index 0, so
        // the first entry is shown instead of indexing out of range.
        int index = calibrationPref.findIndexOfValue(calibrationPref.getValue());
        if (index < 0) index = 0;
        calibrationPref.setSummary(calibrationPref.getEntries()[index]);
        flipPref = findPreference("list_preference_flip");
        int flipIndex = flipPref.findIndexOfValue(flipPref.getValue());
        if (flipIndex < 0) flipIndex = 0;
        flipPref.setSummary(flipPref.getEntries()[flipIndex]);
        flipPref.setVisible(true);
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        addPreferencesFromResource(R.xml.second_pref_settings);
    }


    @Override
    public boolean onPreferenceTreeClick(Preference preference) {
        // Other keys fall through to the default handling, and so does the record entry after
        // starting its activity.
        switch (preference.getKey()) {
            case "preference_record_setting":
                Intent intent = new Intent(getActivity(), RecordSettingActivity.class);
                startActivity(intent);
                break;
        }
        return super.onPreferenceTreeClick(preference);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
