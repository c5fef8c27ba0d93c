/*
 * Shows the device's model, serial number and core firmware version from stored preferences, plus
 * an entry that starts a core upgrade. Tapping the entry looks in the public Downloads folder for
 * a package matching the model. If one is found and differs from the installed version, it opens
 * CoreUpgradeActivity with that path. Otherwise it asks the update server on the request queue and
 * shows CoreUpdateDialogFragment when a different version is offered.
 */
package com.obrotro.modulesetting.activity;

import com.yc.ycthreadpoollib.PoolThread;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.obrotro.modulebase.PreferenceKeys;
import com.obrotro.modulebase.base.ModuleBaseApplication;
import com.obrotro.modulebase.base.UVCBaseActivity;
import com.obrotro.modulebase.media.FileUtil;
import com.obrotro.modulebasetool.Util.PreferenceUtil;
import com.obrotro.modulesetting.R;
import com.obrotro.modulesetting.fragment.CoreUpdateDialogFragment;
import com.obrotro.modulesetting.fragment.WirelessAboutFragment;
import com.obrotro.moduleupgrade.UpdateUtil;
import com.obrotro.moduleupgrade.beans.UpgradeBeans;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.grouplist.QMUICommonListItemView;
import com.qmuiteam.qmui.widget.grouplist.QMUIGroupListView;

import java.io.File;
import java.util.ArrayList;

public class DeviceInfoActivity extends UVCBaseActivity {

    WirelessAboutFragment aboutFragment;
    QMUIGroupListView groupListView;
    CoreUpdateDialogFragment updateDialog;

    String kernelVersion;
    String deviceModel;
    /**
     * Server model ids sent with the update check, chosen by comparing the stored model with the
     * display names below.
     */
    private String firmwareIdGo600 = "IRAI_G0600IR00";
    private String firmwareIdGo300 = "IRAI_G0300IR00";
    private String displayGo600 = "GO 600";
    private String displayGo300 = "GO 300";
    ArrayList<QMUICommonListItemView> groupItems = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_info;
    }

    /**
     * Only reached from the list click, after initViews has read deviceModel; a model matching
     * neither display name sends no request.
     */
    private void checkForUpdate() {

        String modeId = null;
        if (deviceModel.equals(displayGo600)) {
            modeId = firmwareIdGo600;
        } else if (deviceModel.equals(displayGo300)) {
            modeId = firmwareIdGo300;
        } else {
            return;
        }
        ModuleBaseApplication app = (ModuleBaseApplication) activityContext.getApplicationContext();
        PoolThread queue = app.getRequestQueue();
        queue.setName("updateCheck");
        String finalModeId = modeId;
        queue.execute(new Runnable() {
            @Override
            public void run() {

                // When the server's file name, without ".zip", differs from the installed version,
                // the update dialog is shown; when they are equal, the app reports it is on the
                // latest version.
                UpdateUtil.checkUpdate("v0.0.1", finalModeId, activityContext, new UpdateUtil.onCheckUpdateComplete() {
                    @Override
                    public void onComplete(UpgradeBeans beans) {
                        if (!isSameVersion(beans.getFileName(), kernelVersion)) {
                            Log.i(logTag, "onComplete: " + beans);
                            showUpdateDialog(beans);
                        } else {
                            showToast(getString(R.string.latest_version));
                        }
                    }

                    @Override
                    public void onFailed(String msg) {
                        showToast(getString(R.string.check_update_failure));
                    }
                });
            }
        });
    }

    /**
     * Removes every ".zip" from the name and compares it exactly; for example, "X.zip" against an
     * installed "X" counts as the same version.
     */
    private boolean isSameVersion(String unzipDirName, String installedVerison) {
        return unzipDirName.replace(".zip", "").equals(installedVerison);
    }

    private void setupList() {
        // Missing preferences fall back to empty strings, so a device with no stored model type
        // fails both model checks and gets the device error toast.
        String deviceModule = (String) PreferenceUtil.getPreference(activityContext, PreferenceKeys.PREF_TYPE, "");
        kernelVersion = (String) PreferenceUtil.getPreference(activityContext, PreferenceKeys.PREF_FIRMWARE_VERSION_CORE, "");
        String sn = (String) PreferenceUtil.getPreference(activityContext, PreferenceKeys.PREF_SN, "");

        QMUICommonListItemView itemSN = groupListView.createItemView(getString(R.string.product_sn));
        itemSN.setDetailText(sn);
        itemSN.setId(R.id.qliv_0);
        groupItems.add(itemSN);

        QMUICommonListItemView itemFirmware = groupListView.createItemView(getString(R.string.kernel_version));
        itemFirmware.setDetailText(kernelVersion);
        itemFirmware.setId(R.id.qliv_1);
        groupItems.add(itemFirmware);

        QMUICommonListItemView itemDeviceModule = groupListView.createItemView(getString(R.string.product_module));
        itemDeviceModule.setDetailText(deviceModule);
        itemDeviceModule.setId(R.id.qliv_2);
        groupItems.add(itemDeviceModule);


        QMUICommonListItemView itemCoreUpgrade = groupListView.createItemView(getString(R.string.update_check));
        itemCoreUpgrade.setId(R.id.qliv_3);
        itemCoreUpgrade.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
        itemCoreUpgrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The GO 300 model is refused before any package search.
                if (deviceModule.equals(displayGo300)) {
                    showToast(getString(R.string.core_upgrade_device_error));
                    return;
                }
                String unzipDirPath = null;
                if (deviceModule.equals(displayGo600)) {
                    unzipDirPath = findUpgradePackage("M3L640");
                } else if (deviceModule.equals(displayGo300)) {
                    unzipDirPath = findUpgradePackage("M3L_384");
                } else {
                    showToast(getString(R.string.core_upgrade_device_error));
                    return;
                }
                // A local package takes priority; the server is queried only when none is found or
                // the local one matches the installed version.
                if (unzipDirPath != null) {
                    Intent intent = new Intent(activityContext, CoreUpgradeActivity.class);
                    intent.putExtra("filePath", unzipDirPath);
                    startActivity(intent);
                } else {
                    checkForUpdate();
                }
            }
        });
        groupItems.add(itemCoreUpgrade);

        QMUIGroupListView.Section sectionBuilder = QMUIGroupListView.newSection(this);
        sectionBuilder.setBgAttr(R.drawable.shape_corner_all);
        sectionBuilder.setMiddleSeparatorInset(20, 20);
        sectionBuilder.setShowSeparator(true);
        // Items are added in the order model, SN, version, update check; the indexes refer to the
        // order in which they were put into groupItems.
        sectionBuilder.addItemView(groupItems.get(2), null);
        sectionBuilder.addItemView(groupItems.get(0), null);
        sectionBuilder.addItemView(groupItems.get(1), null);
        sectionBuilder.addItemView(groupItems.get(3), null);
        sectionBuilder.addTo(groupListView);


    }

    /**
     * Posts to the UI thread because it is called from the update check's callback.
     */
    private void showUpdateDialog(UpgradeBeans upgradeBeans) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Bundle args = new Bundle();
                args.putSerializable("update_dialog_values", upgradeBeans);
                updateDialog = CoreUpdateDialogFragment.newInstance(args);
                updateDialog.show(getSupportFragmentManager(), "dialog");
            }
        });

    }

    @Override
    protected void initViews() {
        // The about fragment from the layout is hidden when the screen opens.
        aboutFragment = (WirelessAboutFragment) getSupportFragmentManager().findFragmentById(R.id.wireless_about_fragment);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.hide(aboutFragment);
        fragmentTransaction.commit();
        groupListView = findViewById(R.id.grouplistview);
        setupList();
        QMUITopBarLayout topbar = findViewById(R.id.topbar_device_info);
        topbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        topbar.setTitle(R.string.device_info);
        deviceModel = (String) PreferenceUtil.getPreference(activityContext, PreferenceKeys.PREF_TYPE, "");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The receiver registered here is unregistered in onDestroy.
        registerDownloadReceiver();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(downloadReceiver);
    }

    //查找固件升级包
    public String findUpgradePackage(String keyword) {
        // Returns the full Downloads path of the first match, or null when nothing matches or the
        // match is the installed version; the name is compared with ".zip" removed, but the
        // returned path keeps it.
        String downloadDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + File.separator;
        String unzipDirPath = FileUtil.findFileByKeyword(keyword, downloadDir);
        if (unzipDirPath != null) {
            if (!isSameVersion(unzipDirPath, kernelVersion)) {
                unzipDirPath = downloadDir + unzipDirPath;
            } else {
                unzipDirPath = null;
            }
        }
        return unzipDirPath;
    }
}
