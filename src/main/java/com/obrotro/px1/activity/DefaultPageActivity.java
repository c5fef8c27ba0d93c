/*
 * Home screen shown while no camera is connected. It links to the gallery, wireless-connection and
 * settings screens, and once the base activity reports a detected model it hands off to the main
 * route and finishes. On creation it starts crash reporting in non-debuggable builds, runs the
 * update check and registers the download receiver. The check either offers a locally found apk or
 * queries the server, and updateCheckCallback routes the server result to a background download or
 * an update dialog. The listener and dialog are released in onStop, and the receiver is
 * unregistered in onDestroy.
 */
package com.obrotro.px1.activity;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dalvitro.usbCamera.R;
import com.obrotro.modulebase.AppExitHelper;
import com.obrotro.modulebase.AppConstants;
import com.obrotro.modulebase.ConnectType;
import com.obrotro.modulebase.PreferenceKeys;
import com.obrotro.modulebase.base.ModuleBaseApplication;
import com.obrotro.modulebase.base.UVCBaseActivity;
import com.obrotro.modulebase.broadcastReceiver.DownLoadBroadcastReceiver;
import com.obrotro.modulebase.media.FileUtil;
import com.obrotro.modulebasetool.Util.PreferenceUtil;
import com.obrotro.modulecommon.ModeConfig;
import com.obrotro.modulesetting.activity.SettingsActivity;
import com.obrotro.moduleupgrade.AppUpdateDialogFragment;
import com.obrotro.moduleupgrade.UpdateUtil;
import com.obrotro.moduleupgrade.UpgradeConfig;
import com.obrotro.moduleupgrade.beans.UpgradeBeans;
import com.obrotro.modulewireless.Activity.WlanConnectActivity;
import com.obrotro.px1.LinkMessageDialogBuilder;
import com.obrotro.px1.data.MainApplication;
import com.obrotro.px1.view.CircularImageView;
import com.obrotro.resourceLibrary.Activity.ResourceLibraryActivity;
import com.orhanobut.logger.Logger;
import com.qmuiteam.qmui.span.QMUITouchableSpan;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.tencent.bugly.crashreport.CrashReport;

@Route(path = "/app/activity/delfaultpage")
public class DefaultPageActivity extends UVCBaseActivity {
    private CircularImageView avatarView;
    MainApplication mainApp;
    LinkMessageDialogBuilder connectDialog;
    AppUpdateDialogFragment updateDialog;
    private UpdateUtil updateUtil;
    /**
     * Registered with UpdateUtil in checkUpdate and cleared in onStop, so results that arrive
     * after the activity stops are not delivered here.
     */
    UpdateUtil.onCheckUpdateComplete updateCheckCallback = new UpdateUtil.onCheckUpdateComplete() {
        @Override
        public void onComplete(UpgradeBeans upgradeBeans) {
            Log.i(logTag, "updateCheck: onComplete bean=" + upgradeBeans);
            // A result whose product number equals UpgradeConfig.productType takes the download
            // path. Any other product number leads to the app update dialog. Both paths do their
            // own ignore and compatibility checks.
            if (upgradeBeans.getProductNumber().equals(UpgradeConfig.productType)) {
                downloadUpdate(upgradeBeans);
            }else {
                showUpdateDialog(upgradeBeans);
            }
        }

        // UI work is posted with runOnUiThread, so the thread the failure arrives on does not
        // matter.
        @Override
        public void onFailed(String error) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showToast(getString(R.string.check_update_failure));
                }
            });
        }
    };

    /**
     * Builds the hint text, which is the "no device" message, two spaces, then the connect-now
     * phrase. Every occurrence of the connect-now phrase gets an accent-coloured touchable span
     * plus an underline.
     */
    private SpannableString createConnectHint() {
        int color = ContextCompat.getColor(activityContext, R.color.colorAccent);
        int baseColor = ContextCompat.getColor(activityContext, R.color.gray);
        int pressedBgColor = ContextCompat.getColor(activityContext, R.color.transparent1);
        int strokeColor = ContextCompat.getColor(activityContext, R.color.transparent1);
        String text = getString(R.string.home_no_device_wifi) + "  " + getString(R.string.connect_now);
        SpannableString spannableString =
                new SpannableString(text);
        String connectNowText = getString(R.string.connect_now);
        int start = 0;
        // start is moved past each match before the next indexOf, so the search always advances.
        // For example, with a 10-character message and a 4-character phrase, the match is found at
        // 12, start becomes 16, the spans cover 12 to 16, and the next search returns -1 and ends
        // the loop.
        while (start > -1) {
            start = text.indexOf(connectNowText, start);
            if (start > -1) {
                start = start + connectNowText.length();
                // The touchable span covers [start - length, start), which is exactly the matched
                // phrase. It is INCLUSIVE_EXCLUSIVE, while the underline is EXCLUSIVE_EXCLUSIVE.
                spannableString.setSpan(new QMUITouchableSpan(color,
                        baseColor,
                        pressedBgColor,
                        strokeColor) {
                    @Override
                    public void onSpanClick(View view) {

                    }
                }, start - connectNowText.length(), start, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new UnderlineSpan(), start - connectNowText.length(), start,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannableString;
    }
    private void initCrashReport() {
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(getApplicationContext());
        // ANR trace catching and main-stack recording are turned off. Only crashes are reported,
        // tagged with the device model.
        strategy.setEnableCatchAnrTrace(false);
        strategy.setEnableRecordAnrMainStack(false);
        CrashReport.initCrashReport(getApplicationContext(), ModeConfig.payload, false, strategy);
        CrashReport.setDeviceModel(getApplicationContext(), Build.MODEL);
    }
    private void checkUpdate(){
        // The apk name prefix and the listener must be set before findLocalApk or
        // checkUpdateAsync, because both use the shared UpdateUtil instance.
        updateUtil = UpdateUtil.getInstance();
        updateUtil.setApkFileName(AppConstants.APK_NAME_PREFIX);
        updateUtil.setUpdateListener(updateCheckCallback);

        //  check whether an update apk is already available locally
        String filePath = updateUtil.findLocalApk(activityContext);
        // An apk already in local storage takes priority. The user is offered install or cancel,
        // and the method returns without asking the server.
        if (filePath != null) {
            //  ask whether to install it
            final QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(activityContext);
            builder.setTitle(activityContext.getString(R.string.new_version));
            builder.setMessage(R.string.new_version_download);
            builder.setCancelable(false);
            builder.addAction(activityContext.getString(R.string.cancle_update), new QMUIDialogAction.ActionListener() {
                @Override
                public void onClick(QMUIDialog dialog, int index) {
                    dialog.dismiss();
                    //  delete the downloaded apk
                    String appName = AppConstants.APK_NAME_PREFIX;
                    String appDir = FileUtil.downloadDir;
                    // Cancelling deletes the apk found by keyword in the download directory. The
                    // path is the directory string joined directly to the file name that
                    // findFileByKeyword returns.
                    String appPath = appDir + FileUtil.findFileByKeyword(appName, appDir);
                    FileUtil.deleteFile(appPath);
                }
            });
            builder.addAction(activityContext.getString(R.string.update), new QMUIDialogAction.ActionListener() {
                @Override
                public void onClick(QMUIDialog dialog, int index) {
                    // Install uses the path found by findLocalApk, not the one the cancel branch
                    // looks up.
                    DownLoadBroadcastReceiver.installApk(DefaultPageActivity.this, filePath);
                    dialog.dismiss();
                }
            });
            builder.create(R.style.QMUI_Dialog).show();
            return;
        }
        // The server check sends the app's version name and the product key. Its result reaches
        // updateCheckCallback.
        updateUtil.checkUpdateAsync(AppExitHelper.getVersionName(ModuleBaseApplication.getAppContext()), UpgradeConfig.productKey, this.getApplicationContext());
    }

    private void showUpdateDialog(UpgradeBeans upgradeBeans) {
        // If the user chose to ignore this latest version, stored under PREF_VERSION_IGNORE with
        // an empty default, no dialog is shown.
        String vigVersion = (String) PreferenceUtil.getPreference(activityContext, PreferenceKeys.PREF_VERSION_IGNORE,"");
        if (vigVersion.equals(upgradeBeans.getLatestVersion())) {
            return;
        }
        // The latest version is checked against the installed app's version name. Incompatible
        // releases are dropped silently.
        if (!UpdateUtil.isVersionCompatible(upgradeBeans.getLatestVersion(),AppExitHelper.getVersionName(ModuleBaseApplication.getAppContext()))) {
            return;
        }

        // The dialog fragment is created and shown on the UI thread. The update bean is passed in
        // a Bundle under "update_dialog_values", and the fragment is kept in updateDialog so
        // onModelDetected and onStop can dismiss or release it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Bundle bundle = new Bundle();
                bundle.putSerializable("update_dialog_values", upgradeBeans);
                updateDialog = AppUpdateDialogFragment.newInstance(bundle);
                updateDialog.show(getSupportFragmentManager(), "dialog");
            }
        });
    }

    /**
     * The download path applies three guards before fetching anything. The version must not be the
     * ignored one, a wireless firmware version must already be stored, and the latest version must
     * be compatible with that firmware version.
     */
    private void downloadUpdate(UpgradeBeans upgradeBeans) {
        String vigVersion = (String) PreferenceUtil.getPreference(activityContext, PreferenceKeys.PREF_VERSION_IGNORE,"");
        if (vigVersion.equals(upgradeBeans.getLatestVersion())) {
            return;
        }
        String gpFirmVersion = (String) PreferenceUtil.getPreference(activityContext,PreferenceKeys.PREF_FIRMWARE_VERSION_WIRELESS,"");
        // An empty stored firmware version means no device version is known to compare against, so
        // nothing is downloaded.
        if (gpFirmVersion.isEmpty()) {
            return;
        }
        if (!UpdateUtil.isVersionCompatible(upgradeBeans.getLatestVersion(), gpFirmVersion)) {
            return;
        }
        // The download starts only when findDownloadedFile finds nothing, so an already downloaded
        // file is not fetched again.
        if (updateUtil.findDownloadedFile(getApplicationContext()) == null){
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The saved name is GOPRO_NAME_PREFIX followed by the latest version string.
                    // For example, a latest version of "1.2.0" gives the prefix plus "1.2.0".
                    String filename = AppConstants.GOPRO_NAME_PREFIX + upgradeBeans.getLatestVersion();
                    updateUtil.downloadApk(upgradeBeans.getFilePath(),getApplicationContext(), filename);
                }
            });
        }
    }

    @Override
    protected void initViews() {
        avatarView = findViewById(R.id.circularImageView);
        avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(DefaultPageActivity.this, ResourceLibraryActivity.class));
            }
        });
        // The connect hint's spans are set up in createConnectHint. The whole cl_nodata_wireless
        // area below is what opens WlanConnectActivity.
        TextView tvConnect = findViewById(R.id.tv_connect);
        // Create the SpannableString with the original text
        tvConnect.setText(createConnectHint());

        findViewById(R.id.cl_nodata_wireless).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(DefaultPageActivity.this, WlanConnectActivity.class));
                    }
                }
        );

        findViewById(R.id.btn_setting).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(DefaultPageActivity.this, SettingsActivity.class));
                    }
                }
        );
        ((ImageView)findViewById(R.id.imageView2)).setImageDrawable(getDrawable(R.drawable.bg_connect1));
        TextView header = findViewById(R.id.tv_device_wifi);
        header.setText(getString(R.string.wlan_connect));
    }

    /**
     * Any visible update dialog is closed before leaving. dismissAllowingStateLoss avoids the
     * exception a normal dismiss throws after state has been saved.
     */
    @Override
    protected void onModelDetected(String modelName) {
        super.onModelDetected(modelName);
        if (updateDialog != null && updateDialog.isVisible()) {
            updateDialog.dismissAllowingStateLoss();
        }
        // The main screen is opened through the router with TYPE 0 and the detected model as
        // "coretype". This screen then finishes so back does not return to it.
        ARouter.getInstance().build("/app/activity/main")
                .withInt("TYPE", 0).withString("coretype", modelName).navigation();
        finish();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_default_page;
    }

    @Override
    protected void onDeviceDisconnected() {
        // The dialog is built and shown only while connectDialog is null. The field is never
        // reset, so later disconnects in the same activity instance show nothing new.
        if (connectDialog == null) {
            connectDialog = new LinkMessageDialogBuilder(activityContext);
            connectDialog.setTitle(activityContext.getString(R.string.prompt_information));
            // Html.fromHtml turns the message into spans, including bold text and a URL span.
            // LinkMessageDialogBuilder makes that link tappable.
            connectDialog.setMessage(Html.fromHtml(getString(R.string.p2_info1) + " <b>P2 Pro</b> " +
                    getString(R.string.p2_info2) + " <a href=\"https://www.pgyer.com/APP_ID\">https://www.pgyer.com/APP_ID</a> " +
                    getString(R.string.p2_info3)));
            connectDialog.setCanceledOnTouchOutside(false);
            connectDialog.addAction(activityContext.getString(R.string.confirm), new QMUIDialogAction.ActionListener() {
                @Override
                public void onClick(QMUIDialog dialog, int index) {
                    //  don't ask again
                    PreferenceUtil.putPreference(activityContext, PreferenceKeys.PREF_FIRST_P2_INFO_SHOW, false);
                    dialog.dismiss();
                }
            });
            connectDialog.create(R.style.QMUI_Dialog).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1100 triggers a fresh update check. That check also re-registers the
        // listener cleared in onStop.
        if (requestCode == 1100) {
            checkUpdate();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The app counts as debuggable when FLAG_DEBUGGABLE is set in its ApplicationInfo flags.
        // Crash reporting starts only when the flag is clear.
        boolean debug = (0 != (activityContext.getApplicationInfo().flags
                & ApplicationInfo.FLAG_DEBUGGABLE));
        if (!debug) {
            initCrashReport();
        }
        // The application context is cast to MainApplication. onResume relies on mainApp being set
        // here.
        mainApp = (MainApplication) ModuleBaseApplication.getAppContext();
        checkUpdate();
        // The download receiver registered here is the one unregistered in onDestroy.
        registerDownloadReceiver();
        Log.i(logTag, "onCreate: model=" + Build.MODEL);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(downloadReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The gallery thumbnail is reloaded on every resume, so media taken elsewhere shows up
        // when this screen returns.
        avatarView.loadLatestGalleryImage();
        Logger.d("currentConnectType=" + mainApp.getConnectType());
        //  reset connect type
        mainApp.setConnectType(ConnectType.CONNECT_TYPE_NONE);
        isRequested = false;
    }

    @Override
    protected void onStop() {
        // updateUtil is null only if checkUpdate never ran. Clearing the listener stops late
        // update results from reaching this activity.
        if (updateUtil != null) {
            updateUtil.clearUpdateListener();
        }
        if (updateDialog != null) {
            // The dialog's onDestroy is called directly and the reference dropped, so a stale
            // fragment is not dismissed later in onModelDetected.
            updateDialog.onDestroy();
            updateDialog = null;
        }
        super.onStop();
    }
}
