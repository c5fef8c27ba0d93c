/*
 * Third settings page linking to the about screen, the feedback screen and a help PDF. The help
 * entry opens a PDF browser through an ARouter route and passes a file name chosen by the current
 * language.
 */
package com.obrotro.modulesetting.fragment;

import android.content.Intent;
import android.os.Bundle;

import androidx.preference.Preference;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obrotro.modulesetting.R;
import com.obrotro.modulesetting.activity.AboutActivity;
import com.obrotro.modulesetting.activity.FeedBackActivity;

public class ThirdPrefFragment extends PrefFragment {

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        addPreferencesFromResource(R.xml.third_pref_settings);
    }

    @Override
    public boolean onPreferenceTreeClick(Preference preference) {
        if ("preference_about".equals(preference.getKey())) {
            Intent intent = new Intent(getActivity(), AboutActivity.class);
            startActivity(intent);
        } else if ("preference_feedback".equals(preference.getKey())) {
            Intent intent = new Intent(getActivity(), FeedBackActivity.class);
            startActivity(intent);
        } else if ("preference_help".equals(preference.getKey())) {
            String fileName;
            // Only the language code counts. Any Chinese locale, such as zh-CN or zh-TW, opens
            // help.pdf; every other language, for example en or de, opens help_en.pdf.
            String lang = getResources().getConfiguration().locale.getLanguage();
            if ("zh".equals(lang))
                fileName = "help.pdf";
            else
                fileName = "help_en.pdf";
            ARouter.getInstance().build("/moduleResourceLibrary/activity/pdfBrowser")
                    .withString("fileName", fileName).navigation();
        }
        // Each branch still returns the default handling result after starting its screen.
        return super.onPreferenceTreeClick(preference);
    }

}
