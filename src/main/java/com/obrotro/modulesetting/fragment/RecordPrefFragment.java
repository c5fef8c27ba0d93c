package com.obrotro.modulesetting.fragment;

import android.os.Bundle;

import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.SwitchPreference;

import com.obrotro.modulebase.ConnectType;
import com.obrotro.modulebase.base.ModuleBaseApplication;
import com.obrotro.modulecommon.ModeConfig;
import com.obrotro.modulesetting.R;

public class RecordPrefFragment extends PrefFragment {
    private SwitchPreference muteVideoSwitch;
    ListPreference videoModePref, videoModeDefaultPref;
    ModuleBaseApplication application = (ModuleBaseApplication) ModuleBaseApplication.getAppContext();
    /**
     * Accepts every change and has no side effects.
     */
    Preference.OnPreferenceChangeListener changeListener = new Preference.OnPreferenceChangeListener() {
        @Override
        public boolean onPreferenceChange(Preference preference, Object newValue) {
            return true;
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Preferences can be looked up here because super.onCreate has already run
        // onCreatePreferences.
        muteVideoSwitch = findPreference("switch_preference_mute_video");
        muteVideoSwitch.setOnPreferenceChangeListener(changeListener);
        if ("LiveActivity".equals(getActivity().getIntent().getStringExtra("from"))) {
            muteVideoSwitch.setVisible(false);
        }
        videoModePref = findPreference("list_preference_video_mode");
        videoModeDefaultPref = findPreference("list_preference_video_mode_default");
        // Exactly one video mode list is visible. The selectable list appears only for a UVC
        // connection with an IR sensor; every other case shows the default list.
        if (application.getConnectType() == ConnectType.CONNECT_TYPE_UVC && application.getSensorType() == ModeConfig.ViewMode.IR) {
            int index = videoModePref.findIndexOfValue(videoModePref.getValue());
            // An unset or unknown value gives -1. The summary falls back to the first entry, so
            // the entries array must not be empty.
            if (index < 0) index = 0;
            videoModePref.setSummary(videoModePref.getEntries()[index]);
            videoModePref.setOnPreferenceChangeListener(changeListener);
            videoModePref.setVisible(true);
            videoModeDefaultPref.setVisible(false);
        } else {
            videoModeDefaultPref.setVisible(true);
            videoModePref.setVisible(false);
        }
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        addPreferencesFromResource(R.xml.record_pref_settings);
    }

}
