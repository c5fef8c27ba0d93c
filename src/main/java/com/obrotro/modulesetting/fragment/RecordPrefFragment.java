/*
 * Record settings page with a mute-video switch and one of two video mode lists, chosen by how the
 * device is connected. On a wireless connection, toggling the mute switch sends the inverse value
 * to the device's audio input setting through the Retrofit API. The request runs on the io
 * scheduler and the shared observer handles the reply on the main thread. The mute switch is
 * hidden when the page is opened from LiveActivity. The full video mode list replaces the default
 * one only for a UVC connection with an IR sensor.
 */
package com.obrotro.modulesetting.fragment;

import android.os.Bundle;
import android.widget.Toast;

import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.SwitchPreference;

import com.obrotro.modulebase.ConnectType;
import com.obrotro.modulebase.base.ModuleBaseApplication;
import com.obrotro.modulebase.message.DeviceMessages;
import com.obrotro.modulecommon.ModeConfig;
import com.obrotro.modulenetwork.ApiErrorObserver;
import com.obrotro.modulenetwork.Beans.OnlyStringBaseData;
import com.obrotro.modulenetwork.config.AppConfig;
import com.obrotro.modulenetwork.config.ResultCodes;
import com.obrotro.modulenetwork.http.RetrofitClient;
import com.obrotro.modulesetting.R;
import com.orhanobut.logger.Logger;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

public class RecordPrefFragment extends PrefFragment {
    private SwitchPreference muteVideoSwitch;
    ListPreference videoModePref, videoModeDefaultPref;
    ModuleBaseApplication application = (ModuleBaseApplication) ModuleBaseApplication.getAppContext();
    Preference.OnPreferenceChangeListener changeListener = new Preference.OnPreferenceChangeListener() {
        @Override
        public boolean onPreferenceChange(Preference preference, Object newValue) {
            // Only the mute key triggers a request. The video mode list also uses this listener
            // but falls through, and the new value is accepted either way.
            switch (preference.getKey()) {
                case "switch_preference_mute_video":
                    if (application.getConnectType() == ConnectType.CONNECT_TYPE_WIRELESS) {
                        // Muting turns audio input off: newValue true sends false, and unmuting
                        // sends true. On other connection types the switch only changes locally.
                        setAudioInput(!(boolean) newValue);
                    }
                    break;
            }
            return true;
        }
    };


    private void setAudioInput(boolean isOn) {
        RetrofitClient.getInstance()
                .createApi()
                .setAudioIn(AppConfig.token, isOn)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Reused for every setAudioIn call; failures that reach onError are ignored.
     */
    Observer<OnlyStringBaseData> observer = new ApiErrorObserver<OnlyStringBaseData>(getContext()) {
        @Override
        public void onSubscribe(Disposable d) {

        }

        @Override
        public void onNext(OnlyStringBaseData value) {
            super.onNext(value);
            Logger.d("res=" + value.getCode());
            // On success with data, the path, after replaceMountPath, is posted as a
            // capture-complete DeviceMessages event. Success without data does nothing.
            if (value.getCode() == ResultCodes.CODE_SUCCESS) {
                if (value.getData() != null) {
                    String path = AppConfig.replaceMountPath(value.getData());
                    EventBus.getDefault().post(new DeviceMessages(DeviceMessages.captureCompleteMsg, path));
                }
            } else {
                // The toast looks up the fragment's context at callback time and shows the server
                // message followed by the error code.
                Toast.makeText(RecordPrefFragment.this.getContext(), value.getMessage() + " error code=" + value.getCode(), Toast.LENGTH_SHORT).show();
            }

        }

        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onComplete() {

        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        muteVideoSwitch = findPreference("switch_preference_mute_video");
        muteVideoSwitch.setOnPreferenceChangeListener(changeListener);
        if ("LiveActivity".equals(getActivity().getIntent().getStringExtra("from"))) {
            muteVideoSwitch.setVisible(false);
        }
        videoModePref = findPreference("list_preference_video_mode");
        videoModeDefaultPref = findPreference("list_preference_video_mode_default");
        // Both lists come from record_pref_settings, which super.onCreate has already inflated;
        // exactly one of them is left visible.
        if (application.getConnectType() == ConnectType.CONNECT_TYPE_UVC && application.getSensorType() == ModeConfig.ViewMode.IR) {
            // findIndexOfValue gives -1 when the stored value is unset or not in the list, so the
            // summary falls back to the first entry. For example, an unset value shows entries[0].
            int index = videoModePref.findIndexOfValue(videoModePref.getValue());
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
