/*
 * Help screen for joining a device hotspot. Tapping the help text opens the system Wi-Fi settings.
 * On return, if the current SSID contains "Xinfrared_", the app navigates to another page. The
 * help text is shown with every occurrence of a highlight phrase colored as a touchable span.
 */
package com.obrotro.modulewireless.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obrotro.modulebase.base.ViewBindingBaseActivity;
import com.obrotro.modulewireless.R;
import com.obrotro.modulewireless.Util.WiFiAdmin;
import com.obrotro.modulewireless.databinding.ActivityWlanHelpBinding;
import com.qmuiteam.qmui.span.QMUITouchableSpan;

public class WlanHelpActivity extends ViewBindingBaseActivity<ActivityWlanHelpBinding> {

    /**
     * Registered in onCreate, because activity result launchers must be registered before the
     * activity reaches STARTED.
     */
    ActivityResultLauncher<Intent> settingsLauncher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set up the TopBar's left back button
        binding.topbar.addLeftBackImageButton().setOnClickListener(v -> finish());
        // Returning from the WiFi settings opens the device page when connected to a device hotspot
        settingsLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        // getSSID may return the name in quotes, so contains is used instead of an
                        // exact match.
                        if (WiFiAdmin.getInstance().getConnectionInfo().getSSID().contains("Xinfrared_")) {
                            ARouter.getInstance().build("/app/activity/delfaultpage").navigation();
                        }
                    }
                });
        // Set the TopBar title
        binding.topbar.setTitle(R.string.camera_help);

        // Taps anywhere on the text, including the highlighted phrase, open the Wi-Fi settings
        // through the launcher.
        binding.textView2.setText(highlightHelpText(getString(R.string.connect_help_detail_2)));
        binding.textView2.setOnClickListener(v -> {
            Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
            settingsLauncher.launch(intent);
        });
    }

    /**
     * Searches from just past each match, so spans never overlap. For example, "a X b X" with
     * phrase "X" gets spans at 2–3 and 6–7.
     */
    private SpannableString highlightHelpText(String helpText) {
        int hightLightColor = ContextCompat.getColor(WlanHelpActivity.this, R.color.btn_ghost_blue_text_normal);
        int normalColor = ContextCompat.getColor(WlanHelpActivity.this,  R.color.gray);
        int normalBgColor = ContextCompat.getColor(WlanHelpActivity.this, R.color.white);
        int hightlightBgColor = ContextCompat.getColor(WlanHelpActivity.this, R.color.white);

        String highlightString = getResources().getString(R.string.connect_help_detail_highlight);

        SpannableString spannableString = new SpannableString(helpText);
        int startIndex = 0;

        while (true) {
            int index = helpText.indexOf(highlightString, startIndex);
            if (index > -1) {
                startIndex = index + highlightString.length();
                // Both background colors are white, so only the text color changes when pressed.
                // The span's own click handler does nothing, and the TextView's listener handles
                // the tap.
                spannableString.setSpan(new QMUITouchableSpan(hightLightColor, normalColor, normalBgColor, hightlightBgColor) {
                    @Override
                    public void onSpanClick(View view) {
                    }
                }, index, startIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            } else {
                break;
            }
        }
        return spannableString;
    }
}
