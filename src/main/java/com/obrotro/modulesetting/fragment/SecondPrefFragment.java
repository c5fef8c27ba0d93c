package com.obrotro.modulesetting.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.preference.ListPreference;
import androidx.preference.Preference;

import com.obrotro.modulebase.ConnectType;
import com.obrotro.modulebase.base.ModuleBaseApplication;
import com.obrotro.modulebase.message.DeviceMessages;
import com.obrotro.modulenetwork.ApiErrorObserver;
import com.obrotro.modulenetwork.Beans.OnlyStringBaseData;
import com.obrotro.modulenetwork.config.AppConfig;
import com.obrotro.modulenetwork.config.ResultCodes;
import com.obrotro.modulenetwork.http.RetrofitClient;
import com.obrotro.modulesetting.R;
import com.obrotro.modulesetting.activity.RecordSettingActivity;
import com.orhanobut.logger.Logger;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

public class SecondPrefFragment extends PrefFragment
{
    private ListPreference flipPref;
    ModuleBaseApplication application = (ModuleBaseApplication) ModuleBaseApplication.getAppContext();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListPreference calibrationPref = findPreference("list_preference_calibration");
        int index = calibrationPref.findIndexOfValue(calibrationPref.getValue());
        // Same fallback as below: -1 becomes the first entry.
        if (index < 0) index = 0;
        calibrationPref.setSummary(calibrationPref.getEntries()[index]);
        flipPref = findPreference("list_preference_flip");
        int flipIndex = flipPref.findIndexOfValue(flipPref.getValue());
        if (flipIndex < 0) flipIndex = 0;
        flipPref.setSummary(flipPref.getEntries()[flipIndex]);
        // changeListener only handles the mute key, so flip changes are simply accepted.
        flipPref.setOnPreferenceChangeListener(changeListener);
        flipPref.setVisible(true);
    }

    Preference.OnPreferenceChangeListener changeListener = new Preference.OnPreferenceChangeListener() {
        @Override
        public boolean onPreferenceChange(Preference preference, Object newValue) {
            // Mute on means audio input off. A request is sent only over a wireless connection.
            // The value is accepted whatever the request's outcome.
            switch (preference.getKey()) {
                case "switch_preference_mute_video":
                    if (application.getConnectType() == ConnectType.CONNECT_TYPE_WIRELESS) {
                        setAudioInput(!(boolean) newValue);
                    }
                    break;
            }
            return true;
        }
    };


    /**
     * The result is handled by the shared observer below.
     */
    private void setAudioInput(boolean isOn) {
        RetrofitClient.getInstance()
                .createApi()
                .setAudioIn(AppConfig.token, isOn)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Created while the fragment object is constructed, when getContext() is still null. The toast
     * below looks up the context again when the result arrives.
     */
    Observer<OnlyStringBaseData> observer = new ApiErrorObserver<OnlyStringBaseData>(getContext()) {
        @Override
        public void onSubscribe(Disposable d) {

        }

        @Override
        public void onNext(OnlyStringBaseData value) {
            super.onNext(value);
            Logger.d("res=" + value.getCode());
            // On success, non-null data is mapped with replaceMountPath and posted as a
            // capture-complete message. Any other code shows the server message and code.
            if (value.getCode() == ResultCodes.CODE_SUCCESS) {
                if (value.getData() != null) {
                    String path = AppConfig.replaceMountPath(value.getData());
                    EventBus.getDefault().post(new DeviceMessages(DeviceMessages.captureCompleteMsg, path));
                }
            } else {
                Toast.makeText(SecondPrefFragment.this.getContext(), value.getMessage() + " error code=" + value.getCode(), Toast.LENGTH_SHORT).show();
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
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        addPreferencesFromResource(R.xml.second_pref_settings);
    }


    @Override
    public boolean onPreferenceTreeClick(Preference preference) {
        // Every clickable preference on this screen needs a key, since switching on a null string
        // throws.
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
