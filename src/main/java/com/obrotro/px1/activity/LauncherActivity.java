/*
 * Splash entry point. If it was started by a USB device-attach intent, it marks the application as
 * calibrated. It then paints the window and system bars and plays a video dialog. When that dialog
 * is dismissed it posts a delayed message, and delayHandler then opens GuideActivity or
 * DefaultPageActivity depending on PREF_FIRST_START and finishes the launcher.
 */
package com.obrotro.px1.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import androidx.annotation.NonNull;

import com.dalvitro.usbCamera.R;
import com.obrotro.modulebase.PreferenceKeys;
import com.obrotro.modulebase.base.BaseModuleActivity;
import com.obrotro.modulebase.base.ModuleBaseApplication;
import com.obrotro.modulebasetool.Util.PreferenceUtil;
import com.obrotro.modulecommon.e.LoadingDialogManager;
import com.obrotro.modulecommon.view.Video_Play_Dialog;

public class LauncherActivity extends BaseModuleActivity {
    private final Handler delayHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            // Only message code 1001 is handled. Any other message is ignored and false is
            // returned.
            if (msg.what == 1001) {
                if (isGuideRequired(LauncherActivity.this)) {
                    startActivity(new Intent(LauncherActivity.this, GuideActivity.class));
                }else {
                    startActivity(new Intent(LauncherActivity.this, DefaultPageActivity.class));
                }
                finish();
            }
            return false;
        }
    });

    public boolean isGuideRequired(Context context) {
        // The preference defaults to true, so a first install with nothing stored goes to
        // GuideActivity. Once the guide is accepted the value is false and launches go straight to
        // DefaultPageActivity.
        return (boolean) PreferenceUtil.getPreference(context, PreferenceKeys.PREF_FIRST_START, true);
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String action = getIntent().getAction();
        Log.i(logTag,"onCreate: " + action);
        // The intent action is compared to the platform's USB device-attached action string. Any
        // other action, or none, leaves the calibrated flag untouched.
        if(action != null && "android.hardware.usb.action.USB_DEVICE_ATTACHED".equals(action)) {
            ((ModuleBaseApplication)(ModuleBaseApplication.getAppContext())).setCalibrated(true);
        }
        getWindow().setBackgroundDrawableResource(R.drawable.splash_bg);
        // 0xFF000000 is opaque black in ARGB, since an alpha of FF means fully opaque. It is used
        // for both the status bar and the navigation bar.
        getWindow().setStatusBarColor(0xFF000000);
        getWindow().setNavigationBarColor(0xFF000000);
        //  before moving to the next screen, play a video
        LoadingDialogManager.showVideoDialog(activityContext, new Video_Play_Dialog.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Navigation happens 500 ms after the video dialog is dismissed, through message
                // code 1001.
                delayHandler.sendEmptyMessageDelayed(1001,500);
            }
        });
    }

}
