/*
 * Lists nearby Wi-Fi networks whose SSID contains "Xinfrared_" in two lists: networks with a
 * stored password and all others. Tapping an entry without a stored password opens a password
 * dialog. Tapping a stored entry reconnects with the saved password. WiFiAdmin state callbacks
 * update the status fields and rebuild both lists. When the connection to the chosen SSID is
 * confirmed, the password is saved as JSON under "wifi_device_list" and a login request is sent. A
 * successful login stores the token, marks the connection as wireless, starts the keep-alive
 * service and opens the main screen. The callbacks, the dialog and the click handlers share
 * `selectedResult` and `password`.
 */
package com.obrotro.modulewireless.Activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.location.LocationManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.util.ArrayMap;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.ibbhub.adapterdelegate.AdapterListener;
import com.obrotro.modulebase.ConnectType;
import com.obrotro.modulebase.UserSession;
import com.obrotro.modulebase.base.BaseModuleActivity;
import com.obrotro.modulebase.base.ModuleBaseApplication;
import com.obrotro.modulebase.base.ViewBindingBaseActivity;
import com.obrotro.modulebasetool.Util.PreferenceUtil;
import com.obrotro.modulecommon.e.LoadingDialogManager;
import com.obrotro.modulenetwork.ApiErrorObserver;
import com.obrotro.modulenetwork.Beans.OnlyStringBaseData;
import com.obrotro.modulenetwork.config.AppConfig;
import com.obrotro.modulenetwork.config.ResultCodes;
import com.obrotro.modulenetwork.http.RetrofitClient;
import com.obrotro.modulewireless.R;
import com.obrotro.modulewireless.Service.serviceKeepAlive;
import com.obrotro.modulewireless.Util.WiFiAdmin;
import com.obrotro.modulewireless.databinding.ActivityWlanSettingsBinding;
import com.obrotro.modulewireless.wifiscan.WifiListAdapter;
import com.orhanobut.logger.Logger;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 设置-无线连接界面
 * 扫描无线信号，点击，设置密码后连接
 */
@Route(path = "/moduleWireless/activity/wlanConnect")
public class WlanConnectActivity extends ViewBindingBaseActivity<ActivityWlanSettingsBinding> {


    /**
     * Application instance whose request queue runs scans off the UI thread.
     */
    ModuleBaseApplication app = (ModuleBaseApplication) ModuleBaseApplication.getAppContext();

    /**
     * Last password typed or looked up. onWifiConnected stores it against the selected SSID.
     */
    String password;
    /**
     * Maps SSID to password. Stays null until preferences hold a non-empty JSON string or a first
     * connection succeeds.
     */
    private Map<String, String> savedPasswords;
    private WiFiAdmin wifiAdmin;
    WifiListAdapter scanResultAdapter;
    /**
     * Copy-on-write so moveSavedToList can remove entries while iterating, since the iterator
     * walks a snapshot.
     */
    private CopyOnWriteArrayList<ScanResult> scanResults;

    WifiListAdapter savedResultAdapter;
    private CopyOnWriteArrayList<ScanResult> savedResults;
    private String statusText;
    private String detailText;
    /**
     * Network the user chose. While it is non-null, connection callbacks treat events as belonging
     * to that attempt. It is cleared after a confirmed connection.
     */
    private ScanResult selectedResult;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Wi-Fi scan results on Android depend on location access, so this check runs before any
        // scan.
        checkLocationPermission();
        setupTopBar();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the listener that initData2 registers on every resume.
        wifiAdmin.removeWifiStateChangeListener(stateListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Must run first, because it assigns wifiAdmin, which refreshWifiState and the list filter
        // both use.
        initData2();
        refreshWifiState();
        // Rebuilds both adapters on every resume from the current scan results.
        setupRecyclerViews();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }


    /***
     * 初始化数据
     */
    private void initData2() {
        wifiAdmin = WiFiAdmin.getInstance();

        //加入此listener
        wifiAdmin.addWifiStateChangeListener(stateListener);
        statusText = getString(R.string.latest_version);

        //保存的连接过的设备列表
        String savedMap = (String) PreferenceUtil.getPreference(getApplicationContext(), "wifi_device_list", "");
        // The default "" means nothing was stored, so parsing is skipped and savedPasswords keeps
        // its previous value, which is null on a first run.
        if (!"".equals(savedMap)) {
            savedPasswords = JSON.parseObject(savedMap, new TypeReference<Map<String, String>>() {
            });
        }
        Log.i(logTag, "initData: " + savedPasswords);

    }

    private void setBusy(boolean isBusy) {
    }

    private void setupRecyclerViews() {
        // Both lists must exist before moveSavedToList partitions them and before the adapters are
        // built over them.
        scanResults = filterXinfraredResults(); // 初始化列表的逻辑
        savedResults = new CopyOnWriteArrayList<>();// 保存列表的逻辑
        moveSavedToList();

        scanResultAdapter = new WifiListAdapter(scanResults, WlanConnectActivity.this);
        savedResultAdapter = new WifiListAdapter(savedResults, WlanConnectActivity.this);//已经设置过密码的设备列表

        binding.recycleView.setLayoutManager(new LinearLayoutManager(this));
        binding.recycleView.setAdapter(scanResultAdapter);
        binding.recycleViewOld.setLayoutManager(new LinearLayoutManager(this));
        binding.recycleViewOld.setAdapter(savedResultAdapter);

        scanResultAdapter.setFallbackListener(new AdapterListener<List<ScanResult>>() {
            @Override
            public void onClick(List<ScanResult> dataSet, int pos) {
                // Networks without a stored password always go through the password dialog.
                showPasswordDialog(dataSet.get(pos));
            }

            @Override
            public void onLongClick(List<ScanResult> dataSet, int pos) {
            }
        });

        savedResultAdapter.setFallbackListener(new AdapterListener<List<ScanResult>>() {
            @Override
            public void onClick(List<ScanResult> dataSet, int pos) {
                // The stored password is looked up by SSID. selectedResult is set after connect
                // returns, so the later callbacks match this attempt.
                password = savedPasswords.get(dataSet.get(pos).SSID);
                try {
                    wifiAdmin.connect(dataSet.get(pos), password, activityContext);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                selectedResult = dataSet.get(pos);
                detailText = getString(R.string.system_settings_wlan_connecting);
            }

            @Override
            public void onLongClick(List<ScanResult> dataSet, int pos) {
            }
        });
    }

    /***
     * 只加载名字带有Xinfrared_的设备
     */
    private CopyOnWriteArrayList<ScanResult> filterXinfraredResults() {
        CopyOnWriteArrayList<ScanResult> filteredResults = new CopyOnWriteArrayList<>();
        // Keeps results whose SSID contains the marker anywhere. For example, "Xinfrared_A1" is
        // kept and "HomeNet" is dropped.
        List<ScanResult> allResults = wifiAdmin.getScanResults(0); // 获取所有扫描结果

        for (ScanResult result : allResults) {
            if (result.SSID.contains("Xinfrared_")) {
                filteredResults.add(result);
            }
        }
        return filteredResults;
    }

    /***
     * WiFi状态变化回调
     *
     */
    WiFiAdmin.WifiStateChangeListener stateListener = new WiFiAdmin.WifiStateChangeListener() {
        @Override
        public void onWifiEnabling() {

        }

        @Override
        public void onWifiEnable() {
            Log.i(logTag, "onWifiEnable: ");
            // refreshWifiState only turns Wi-Fi on when it is disabled. The scan starts here once
            // the enabled callback arrives.
            startScan();
        }

        @Override
        public void onWifiDisable() {
            showToast(getString(R.string.connect_fail_info));

        }

        @Override
        public void onWifiConnecting() {
            statusText = getString(R.string.system_settings_wlan_connecting);
            if (selectedResult != null) {
                detailText = getString(R.string.system_settings_wlan_connecting);
            }
            scanResultAdapter.notifyDataSetChanged();
        }

        @Override
        public void onWifiConnected() {
            statusText = getString(R.string.system_settings_wlan_connected);
            if (selectedResult != null) {
                Log.i(logTag, "onWifiConnected: getSSID=" + WiFiAdmin.getInstance().getConnectionInfo().getSSID() + " ssid=" + selectedResult.SSID);
                // WifiInfo reports a UTF-8 SSID wrapped in double quotes, so the chosen SSID is
                // quoted before comparing. For example, "Xinfrared_01" matches "\"Xinfrared_01\"".
                // A connection to any other network returns here and leaves selectedResult set.
                if (!WiFiAdmin.getInstance().getConnectionInfo().getSSID().equals("\"" + selectedResult.SSID + "\"")) {
                    return;
                }
                Log.i(logTag, "onWifiConnected: " + WiFiAdmin.getInstance().getConnectionInfo().getSSID());
                scanResultAdapter.setConnectedSsid(selectedResult.SSID);
                detailText = getString(R.string.system_settings_wlan_connected);

                //把这次登录有的信息加到map里面
                if (savedPasswords == null) {
                    savedPasswords = new ArrayMap<>();
                }
                // Adds or overwrites the entry. For example, {"Xinfrared_01":"old"} with password
                // "new" becomes {"Xinfrared_01":"new"}.
                if (savedPasswords.containsKey(selectedResult.SSID)) {
                    if (!password.equals(savedPasswords.get(selectedResult.SSID))) {
                        savedPasswords.replace(selectedResult.SSID, password);
                    }
                } else {
                    savedPasswords.put(selectedResult.SSID, password);
                }
                // Uses the same key that initData2 and removeSavedDevice read.
                PreferenceUtil.putPreference(activityContext, "wifi_device_list", JSON.toJSONString(savedPasswords));
                // Cleared before the refresh, so a repeated connected event does not save the
                // password or log in again.
                selectedResult = null;
                refreshLists(); // 刷新扫描的设备列表和保存的设备列表
                // The login request goes to the device whose network was just joined.
                loginDevice();
            }
        }

        @Override
        public void onWifiGettingIP() {
            statusText = getString(R.string.system_settings_wlan_obtaining_ip);
            if (selectedResult != null) {
                detailText = getString(R.string.system_settings_wlan_obtaining_ip);
            }
            scanResultAdapter.notifyDataSetChanged();
        }

        @Override
        public void onWifiDisconnect() {
            Log.i(logTag, "onWifiDisconnect: ");
            statusText = getString(R.string.system_settings_wlan_disconnect);
            // Re-partitions the lists so they match the current scan results after the link drops.
            refreshLists();
        }

        @Override
        public void onWifiIDChange() {
            Toast.makeText(getBaseContext(), "网络ID发生变化！", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onSignalStrengthChanged(int level) {

        }

        @Override
        public void onPasswordError() {
            statusText = getString(R.string.error_psw);
            if (selectedResult != null) {
                // Drops the network and its stored password, so the next refresh shows it in the
                // unsaved list and tapping it asks for a password again.
                removeSavedDevice(selectedResult.SSID);
                detailText = getString(R.string.error_psw);
            }
            scanResultAdapter.notifyDataSetChanged();
            showToast(statusText);
        }

        @Override
        public void onScanResultsAvailable() {
            // Hides the scanning animation that startScan shows.
            binding.spreadView.setVisibility(View.GONE);
            refreshLists();
        }
    };

    /**
     * Re-filters the scan results, repartitions them and hands both lists to the adapters. The
     * redraw is posted with runOnUiThread so it runs on the UI thread whichever thread the
     * callback arrived on.
     */
    private void refreshLists() {
        scanResults = filterXinfraredResults(); // 更新扫描结果列表的逻辑
        for (ScanResult result : scanResults) {
            Log.i(logTag, "updateWlanListView: " + result.SSID);
        }
        scanResultAdapter.setData(scanResults);
        moveSavedToList();
        savedResultAdapter.setData(savedResults);

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                scanResultAdapter.notifyDataSetChanged();
                savedResultAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Moves each scanned network with a stored password into savedResults. For example,
     * scanResults [A, B] with stored {B} leaves [A] and [B]. When savedPasswords is null, nothing
     * moves.
     */
    private void moveSavedToList() {
        savedResults.clear(); // 清空保存的设备列表
        for (ScanResult result : scanResults) {
            if (savedPasswords != null && savedPasswords.containsKey(result.SSID)) {
                savedResults.add(result); // 将扫描结果添加到保存的设备列表
                scanResults.remove(result);
            }
        }
    }

    /**
     * Shows a loading dialog and logs in with the fixed admin account and its encrypted password.
     * The request runs on the io scheduler and its results are handled on the main thread. On
     * success the dialog is left showing while navigation happens. On a failure code or an error,
     * the dialog is dismissed and a toast is shown.
     */
    private void loginDevice() {
        LoadingDialogManager.getInstance().showLoadingMessage(activityContext, activityContext.getString(com.obrotro.modulecommon.R.string.device_searching));
        RetrofitClient.getInstance().createApi().login("admin", AppConfig.encryptAdminPassword())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiErrorObserver<OnlyStringBaseData>(activityContext) {
                    @Override
                    public void onNext(@NonNull OnlyStringBaseData onlyStringBaseData) {
                        Logger.d(" code=" + onlyStringBaseData.getCode());
                        super.onNext(onlyStringBaseData);
                        // Only the success code stores the token and starts the wireless session.
                        // Any other code shows the server's translated message.
                        if (onlyStringBaseData.getCode() == ResultCodes.CODE_SUCCESS) {
                            AppConfig.token = onlyStringBaseData.getData();//把token保存起来
                            UserSession.onLoginSuccess();

                            ModuleBaseApplication app = (ModuleBaseApplication) ModuleBaseApplication.getAppContext();
                            app.setConnectType(ConnectType.CONNECT_TYPE_WIRELESS);
                            startService(new Intent(activityContext, serviceKeepAlive.class));
                            ARouter.getInstance().build("/app/activity/main").withInt("TYPE", 1).navigation();
                        } else {
                            LoadingDialogManager.getInstance().dismissLoading();
                            showToast(onlyStringBaseData.getTranslate());
                        }
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        LoadingDialogManager.getInstance().dismissLoading();
                        showToast("login error=" + e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Re-reads the stored map rather than using the in-memory copy, then removes the SSID and
     * writes it back. When nothing is stored, only the system network entry is removed.
     */
    private void removeSavedDevice(String ssid) {
        wifiAdmin.removeNetwork(ssid);
        //从保存的设备列表中移除该设备并写回
        String savedMap = (String) PreferenceUtil.getPreference(getApplicationContext(), "wifi_device_list", "");
        if (!"".equals(savedMap)) {
            savedPasswords = JSON.parseObject(savedMap, new TypeReference<Map<String, String>>() {
            });
            savedPasswords.remove(ssid);
            PreferenceUtil.putPreference(getApplicationContext(), "wifi_device_list", JSON.toJSONString(savedPasswords));
        }
    }

    /***
     * 展示添加无线连接的对话框
     */
    private void showPasswordDialog(ScanResult scanResult) {

        // The builder is kept so the confirm action can read its edit text.
        QMUIDialog.EditTextDialogBuilder builder = new QMUIDialog.EditTextDialogBuilder(activityContext);
        String ssid = scanResult.SSID;

        builder.setTitle(R.string.input_password).setInputType(InputType.TYPE_CLASS_TEXT).setPlaceholder("").addAction(getString(R.string.cancel), new QMUIDialogAction.ActionListener() {
            @Override
            public void onClick(QMUIDialog dialog, int index) {
                dialog.dismiss();
            }
        }).addAction(getString(R.string.confirm), new QMUIDialogAction.ActionListener() {
            @Override
            public void onClick(QMUIDialog dialog, int index) {
                CharSequence text = builder.getEditText().getText();
                password = text.toString();
                // Recorded on confirm so connection callbacks can tell which device the user picked.
                selectedResult = scanResult;
                try {
                    // detailText is set and the dialog is dismissed only when connect returns
                    // normally. If connect throws, the dialog stays open.
                    wifiAdmin.connect(scanResult, password, activityContext);
                    detailText = getString(R.string.system_settings_wlan_connecting);
                    dialog.dismiss();
                } catch (NumberFormatException e) {
                } catch (InterruptedException e) {
                }
            }
        }).create(R.style.QMUI_Dialog_EditContent).show();
        // Applied after show() so the filter lands on the edit text that create() built. It caps
        // input at 20 characters.
        builder.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
    }

    /**
     * With Wi-Fi enabled, a scan is queued off the UI thread. Otherwise Wi-Fi is switched on, and
     * the scan follows from onWifiEnable.
     */
    private void refreshWifiState() {
        if (wifiAdmin.getWifiState() == WifiManager.WIFI_STATE_ENABLED) {
            app.getRequestQueue().execute(() -> wifiAdmin.startScan());
            setBusy(true);
        } else {
            wifiAdmin.openWifi();
        }
    }

    /**
     * The spread animation stays visible until onScanResultsAvailable hides it.
     */
    @RequiresApi(api = 29)
    private void startScan() {
        binding.spreadView.setVisibility(View.VISIBLE);

        app.getRequestQueue().execute(() -> wifiAdmin.startScan());
    }

    private void setupTopBar() {
        // Set up the TopBar's left back button
        binding.topbar.addLeftBackImageButton().setOnClickListener(v -> finish());

        // Set the TopBar title
        binding.topbar.setTitle(R.string.device_connect);
        // The debounced listener keeps rapid taps on Refresh from queuing a burst of scans.
        binding.topbar.addRightTextButton(R.string.refresh, R.id.wlan_connect_refresh).setOnClickListener(new BaseModuleActivity.DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                startScan();
            }
        });
        binding.tvHelp.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        binding.tvHelp.setOnClickListener(v -> {
            // Use Intent to start the target helpActivity
            Intent intent = new Intent(WlanConnectActivity.this, WlanHelpActivity.class);
            startActivity(intent);
        });
    }

    /**
     * If the GPS provider is off, only a toast is shown and no request is made. If permission is
     * missing and an earlier denial was recorded, a toast is shown instead of asking again.
     * Otherwise permission is requested, and a denial records the flag so later visits do not
     * prompt again.
     */
    public void checkLocationPermission() {
        LocationManager locationManager = (LocationManager) activityContext.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        boolean isGPSProviderEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (!isGPSProviderEnabled) {
            Toast.makeText(activityContext, getString(R.string.permission_info_location), Toast.LENGTH_SHORT).show();
            return;
        }
        if (!XXPermissions.isGranted(this, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)) {
            boolean gps = (Boolean) PreferenceUtil.getPreference(activityContext, "sharepreference_permission_gps", Boolean.FALSE);
            if (gps) {
                Toast.makeText(activityContext, activityContext.getString(R.string.permission_info_gallery), Toast.LENGTH_SHORT).show();
            } else {
                XXPermissions permissionRequest = XXPermissions.with(activityContext);
                permissionRequest.permission(
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION
                );
                permissionRequest.request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean allGranted) {

                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                        // This flag is the one checked above to skip future requests.
                        PreferenceUtil.putPreference(activityContext, "sharepreference_permission_gps", Boolean.TRUE);

                        if (doNotAskAgain) {
                            showToast(activityContext.getString(com.obrotro.modulebase.R.string.permission_info_gallery));
                        } else {
                            showToast(activityContext.getString(com.obrotro.modulebase.R.string.no_permission));
                        }
                    }
                });
            }
        }
    }
}
