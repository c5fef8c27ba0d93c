/*
 * Builds the wireless settings list from cached preferences and turns taps on its rows into device
 * actions. onViewCreated binds the group list and the application, then initItems fills one
 * section. That section always has device SN, kernel version, Wi-Fi setting and last connect time
 * rows, and adds storage, camera reset and disconnect rows in wireless mode. One click listener
 * dispatches by view id: kernel version looks for a local firmware file or asks the upgrade
 * server, storage queries the SD card over the API, and camera reset and disconnect first pass
 * through a confirmation dialog. Network subscriptions share one CompositeDisposable, which
 * onDestroy clears along with the update listener.
 */
package com.obrotro.modulesetting.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obrotro.modulebase.AppConstants;
import com.obrotro.modulebase.ConnectType;
import com.obrotro.modulebase.PreferenceKeys;
import com.obrotro.modulebase.base.ModuleBaseApplication;
import com.obrotro.modulebase.base.ViewBindingBaseFragment;
import com.obrotro.modulebase.media.FileUtil;
import com.obrotro.modulenetwork.ApiErrorObserver;
import com.obrotro.modulenetwork.Beans.OnlyStringBaseData;
import com.obrotro.modulenetwork.Beans.sdcard.SdcardStatus;
import com.obrotro.modulenetwork.Beans.sdcard.SdcardStatusData;
import com.obrotro.modulenetwork.config.AppConfig;
import com.obrotro.modulenetwork.config.ResultCodes;
import com.obrotro.modulenetwork.http.RetrofitClient;
import com.obrotro.modulesetting.R;
import com.obrotro.modulesetting.databinding.FragmentWirelessAboutBinding;
import com.obrotro.moduleupgrade.AppUpdateDialogFragment;
import com.obrotro.moduleupgrade.UpdateUtil;
import com.obrotro.moduleupgrade.UpgradeConfig;
import com.obrotro.moduleupgrade.beans.UpgradeBeans;
import com.obrotro.modulewireless.Activity.KernelVersionActivity;
import com.obrotro.modulewireless.Activity.StorageManageActivity;
import com.obrotro.modulewireless.Activity.WifiInfoSetActivity;
import com.obrotro.modulewireless.Activity.WlanConnectActivity;
import com.obrotro.modulewireless.Service.ConnectionHelper;
import com.obrotro.modulewireless.Util.WiFiAdmin;
import com.obrotro.modulebasetool.Util.PreferenceUtil;
import com.obrotro.modulecommon.e.LoadingDialogManager;
import com.orhanobut.logger.Logger;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogBuilder;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.grouplist.QMUICommonListItemView;
import com.qmuiteam.qmui.widget.grouplist.QMUIGroupListView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class WirelessAboutFragment extends ViewBindingBaseFragment<FragmentWirelessAboutBinding> {
    QMUIGroupListView groupListView;
    /**
     * Rows built by initItems, in display order; cleared at the start of each call so a rebuild
     * does not repeat rows.
     */
    ArrayList<QMUICommonListItemView> itemViews = new ArrayList<>();
    ModuleBaseApplication app;
    /**
     * Set only when checkKernelVersion runs, so it is still null in onDestroy if the kernel
     * version row was never tapped.
     */
    UpdateUtil updateUtil;
    /**
     * Collects every in-flight API subscription from resetDeviceConfig and checkSdcardStatus so
     * that onDestroy can cancel them together.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Shared by every row. Rows qliv_3 (device SN) and qliv_7 (last connect time) match no branch,
     * so tapping them does nothing. Camera reset and disconnect pass their message text to
     * showConfirmDialog, which uses that text to pick the action.
     */
    View.OnClickListener itemClickListener = new View.OnClickListener(){
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.qliv_5) {
                //wifi信息设置
                startActivity(new Intent(ModuleBaseApplication.getAppContext(), WifiInfoSetActivity.class));
            } else if (id == R.id.qliv_4) {
                //检查内核版本
                checkKernelVersion();
            } else if (id == R.id.qliv_9) {
                //存储器管理
                checkSdcardStatus();
            } else if (id == R.id.qliv_8) {
                //相机初始化
                showConfirmDialog(getString(R.string.dialog_sure_to_initialization));
            } else if (id == R.id.qliv_10) {
                //断开无线连接
                showConfirmDialog(getString(R.string.disconnect_info));
            }
        }
    };

    /**
     * Asks the device to reset its configuration. On a success code it shows a restart wait
     * message, stops the keep-alive and disconnects, and removes the latest Wi-Fi entry from the
     * saved list. Results are observed on the main thread because the handlers show dialogs and
     * start activities.
     */
    private void resetDeviceConfig() {
        RetrofitClient.getInstance().createApi().resetConfig(AppConfig.token)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ApiErrorObserver<OnlyStringBaseData>(getContext()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }
                    @Override
                    public void onNext(OnlyStringBaseData data) {
                        if (data.getCode() == ResultCodes.CODE_SUCCESS) {
                            LoadingDialogManager.getInstance().showLoadingMessage(getContext(), getString(R.string.restart_waiting));
                            ConnectionHelper.stopKeepAliveAndDisconnect(getContext());
                            ConnectionHelper.removeLatestWifiFromList();
                        }
                    }
                    // onComplete follows onNext whatever the result code was, so the Wi-Fi connect
                    // screen opens either way. On an error RxJava calls onError instead, and this
                    // does not run.
                    @Override
                    public void onComplete() {
                        startActivity(new Intent(getActivity(), WlanConnectActivity.class));
                    }
                });
    }

    /**
     * Queries SD card state and opens storage management only for a normal card. A failed request
     * is passed to ApiErrorObserver's own error handling through super.onError.
     */
    private void checkSdcardStatus() {
        RetrofitClient.getInstance().createApi().getSdcardStatus(AppConfig.token)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ApiErrorObserver<SdcardStatus>(getContext()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(SdcardStatus sdcardStatus) {
                        Logger.d("sdcardStatus="+sdcardStatus);
                        // Only the first entry of the returned list is read.
                        SdcardStatusData statusData = sdcardStatus.getData().get(0);
                        // Any status other than normal (2) counts as no card. Only a normal card
                        // opens storage management, with the entry passed under the "sdcardStatus"
                        // extra.
                        if (statusData.getStatus() != SdcardStatus.SDCARD_STATUS_NOMAL) {
                            showToast("未检测到SD卡！");
                        } else {
                            Intent intent = new Intent(ModuleBaseApplication.getAppContext(), StorageManageActivity.class);
                            intent.putExtra("sdcardStatus", statusData);
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Builds one grouped section. The kernel version and Wi-Fi rows show their last cached values
     * as detail text, or an empty string when nothing is cached. The three device action rows are
     * added only when the application reports a wireless connection, so any other connection type
     * gets four rows.
     */
    private void initItems() {
        itemViews.clear();
        QMUICommonListItemView item = groupListView.createItemView(getString(R.string.device_sn));
        item.setId(R.id.qliv_3);
        itemViews.add(item);
        item = groupListView.createItemView(getString(R.string.kernel_version));
        item.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
        //从缓存中取出内核版本
        String version = (String) PreferenceUtil.getPreference(getContext(), PreferenceKeys.PREF_FIRMWARE_VERSION_WIRELESS, "");
        item.setDetailText(version);
        item.setId(R.id.qliv_4);
        itemViews.add(item);
        item = groupListView.createItemView(getString(R.string.wifi_setting));
        item.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
        String latestWifiInfo = (String) PreferenceUtil.getPreference(getContext(), "wifi_latest_info", "");
        item.setDetailText(latestWifiInfo);
        item.setId(R.id.qliv_5);
        itemViews.add(item);
        item = groupListView.createItemView(getString(R.string.last_connect_time));
        // 0L is the default when no time was stored; in that case the row gets no detail text.
        long latestTime = (long) PreferenceUtil.getPreference(getContext(), "wifi_latest_connect_time", 0L);
        Logger.d("latestTime="+latestTime);
        if (latestTime != 0) {
            // The stored value is treated as epoch milliseconds and formatted in the device's
            // default time zone as year/month/day, then 24-hour time with seconds.
            item.setDetailText(new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(latestTime));
        }
        item.setId(R.id.qliv_7);
        itemViews.add(item);
        if (app.getConnectType() == ConnectType.CONNECT_TYPE_WIRELESS) {
            item = groupListView.createItemView(getString(R.string.storage_manage));
            item.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
            item.setId(R.id.qliv_9);
            itemViews.add(item);
            item = groupListView.createItemView(getString(R.string.camera_initialization));
            item.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
            item.setId(R.id.qliv_8);
            itemViews.add(item);
            item = groupListView.createItemView(getString(R.string.disconnect));
            item.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
            item.setId(R.id.qliv_10);
            itemViews.add(item);
        }
        // Every row gets the same listener. The section is attached to the list only after all
        // rows have been added.
        QMUIGroupListView.Section groupBuilder = QMUIGroupListView.newSection(getContext());
        groupBuilder.setBgAttr(R.drawable.shape_corner_all);
        groupBuilder.setMiddleSeparatorInset(20, 20);
        groupBuilder.setShowSeparator(true);
        for (QMUICommonListItemView itemView : itemViews) {
            groupBuilder.addItemView(itemView, itemClickListener);
        }
        groupBuilder.addTo(groupListView);
    }

    /**
     * With no cached firmware version, the user is told and nothing else happens. If a firmware
     * file has already been downloaded, the kernel version screen opens directly. Otherwise the
     * listener is registered before the asynchronous check starts, so the result has a receiver
     * when it arrives.
     */
    private void checkKernelVersion() {
        updateUtil = UpdateUtil.getInstance();
        String version = (String) PreferenceUtil.getPreference(getContext(), PreferenceKeys.PREF_FIRMWARE_VERSION_WIRELESS, "");
        if ("".equals(version)) {
            showToast(getString(R.string.kernel_version_check_info));
            return;
        }
        String localFileName = updateUtil.findDownloadedFile(getContext());
        if (localFileName != null) {
            // findDownloadedFile returns a bare name, and the full path is the Downloads directory
            // plus that name.
            localFileName = FileUtil.downloadDir + localFileName;
            Intent intent = new Intent(ModuleBaseApplication.getAppContext(), KernelVersionActivity.class);
            intent.putExtra("localFileName", localFileName);
            startActivity(intent);
        } else {
            updateUtil.setUpdateListener(new UpdateUtil.onCheckUpdateComplete() {
                // Only an upgrade whose product number equals UpgradeConfig.productType shows the
                // dialog; any other result ends with no dialog and no toast.
                @Override
                public void onComplete(UpgradeBeans version) {
                    //内核更新
                    if (version.getProductNumber().equals(UpgradeConfig.productType)) {
                        showUpdateDialog(version);
                    }
                }
                @Override
                public void onFailed(String error) {
                    // The failure callback is not assumed to arrive on the main thread, so the
                    // toast is posted to the UI thread.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showToast(getString(R.string.check_update_failure));
                        }
                    });
                }
            });
            //在升级服务器上查找适用于本产品的版本
            updateUtil.checkUpdateAsync(version, UpgradeConfig.productType, ModuleBaseApplication.getAppContext());
        }
    }

    /**
     * The message is both the dialog title and the action key. On confirm it is compared with the
     * two known strings: camera initialization text triggers the reset and the disconnect prompt
     * triggers disconnectWireless. Any other text only dismisses. Cancel dismisses with no action.
     */
    private void showConfirmDialog(String message) {
        final QMUIDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(getContext());
        builder.setTitle(message);
        ((QMUIDialog.MessageDialogBuilder)builder).addAction(getString(R.string.confirm), new QMUIDialogAction.ActionListener() {
            @Override
            public void onClick(QMUIDialog dialog, int index) {
                if (message.equals(getString(R.string.dialog_sure_to_initialization))) {
                    resetDeviceConfig();
                } else if (message.equals(getString(R.string.disconnect_info))){
                    disconnectWireless();
                }
                dialog.dismiss();
            }
        });
        ((QMUIDialog.MessageDialogBuilder)builder).addAction(getString(R.string.cancel), new QMUIDialogAction.ActionListener() {
            @Override
            public void onClick(QMUIDialog dialog, int index) {
                dialog.dismiss();
            }
        });
        builder
                .create(R.style.QDialog)
                .show();
    }

    /**
     * Posts to the UI thread because it is called from the update check callback.
     * update_dialog_values is the key that AbstractUpdateDialogFragment reads in fillUpdateInfo.
     * That fragment's show returns early if an update dialog is already up.
     */
    private void showUpdateDialog(final UpgradeBeans versionBeans) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final Bundle bundle = new Bundle();
                bundle.putSerializable("update_dialog_values", versionBeans);
                bundle.putString("localName",  AppConstants.GOPRO_NAME_PREFIX);
                AppUpdateDialogFragment.newInstance(bundle).show(getActivity().getSupportFragmentManager(), "dialog");
            }
        });
    }

    /**
     * Steps run in order: Wi-Fi disconnect through WiFiAdmin, then keep-alive stop through
     * ConnectionHelper, then ARouter navigation to the default page path.
     */
    public void disconnectWireless() {
        //断开连接并返回默认页
        WiFiAdmin.getInstance().disconnect();
        ConnectionHelper.stopKeepAliveAndDisconnect(getContext());
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/app/activity/delfaultpage").navigation();
    }

    @Override
    public void onDestroy() {
        // clear disposes the pending requests so their callbacks no longer call getString or
        // startActivity on this fragment, and it leaves the container reusable.
        disposables.clear();
        super.onDestroy();
        // The anonymous listener set in checkKernelVersion refers to this fragment; clearing it
        // detaches the fragment from the UpdateUtil instance.
        if (updateUtil != null) {
            updateUtil.clearUpdateListener();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // groupListView and app must be set before initItems, which reads both.
        groupListView = binding.grouplistviewWireless;
        app = (ModuleBaseApplication) ModuleBaseApplication.getAppContext();
        initItems();
    }
}
