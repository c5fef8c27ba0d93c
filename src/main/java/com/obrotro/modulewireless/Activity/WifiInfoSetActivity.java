/*
 * Edits the SSID and password of the device's WiFi hotspot. On each resume the fields are filled
 * from the device when the connection type is wireless. Otherwise they come from the last WiFi
 * name and its saved password in preferences. Saving needs the hotspot object fetched from the
 * device: the edited values are written into it and sent back. On completion the connection is
 * dropped, the last WiFi entry is removed from the saved list and the WLAN connection page opens.
 */
package com.obrotro.modulewireless.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.obrotro.modulebase.ConnectType;
import com.obrotro.modulebase.base.BaseModuleActivity;
import com.obrotro.modulebase.base.ModuleBaseApplication;
import com.obrotro.modulebase.base.ViewBindingBaseActivity;
import com.obrotro.modulebasetool.Util.PreferenceUtil;
import com.obrotro.modulenetwork.ApiErrorObserver;
import com.obrotro.modulenetwork.Beans.HotSpot.HotSpotData;
import com.obrotro.modulenetwork.Beans.HotSpot.HotSpotInfo;
import com.obrotro.modulenetwork.Beans.OnlyStringBaseData;
import com.obrotro.modulenetwork.config.AppConfig;
import com.obrotro.modulenetwork.http.Api;
import com.obrotro.modulenetwork.http.RetrofitClient;
import com.obrotro.modulewireless.R;
import com.obrotro.modulewireless.Service.ConnectionHelper;
import com.obrotro.modulewireless.databinding.ActivityWifiInfoSetBinding;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class WifiInfoSetActivity extends ViewBindingBaseActivity<ActivityWifiInfoSetBinding> {

    /**
     * Hotspot settings from the device. It stays null unless loadHotSpotInfo received data, as in
     * the non-wireless branch of onResume, and saveWifiSettings refuses to send while it is null.
     */
    HotSpotData hotSpot;
    /**
     * Taken from the static application context when the activity object is constructed, before
     * onCreate.
     */
    ModuleBaseApplication app = (ModuleBaseApplication) ModuleBaseApplication.getAppContext();
    /**
     * Main-looper handler, so the delayed focus task runs on the UI thread.
     */
    Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 返回
        binding.topbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // 设置标题
        binding.topbar.setTitle(R.string.wifi_setting);

        // 延迟进行焦点设置
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs 500 ms after onCreate, giving the layout time before focus and the keyboard
                // are requested.
                focusSsidInput();
            }
        }, 500);
        // 点击事件绑定
        binding.btnCancel.setOnClickListener(clickListener);
        binding.btnConfirm.setOnClickListener(clickListener);
        binding.btnNameClear.setOnClickListener(clickListener);
        binding.btnPasswordClear.setOnClickListener(clickListener);


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, so returning to this screen reloads the fields and replaces any
        // unsaved edits.
        if (app.getConnectType() == ConnectType.CONNECT_TYPE_WIRELESS) {
            // 无线连接类型，获取热点信息
            loadHotSpotInfo();
        } else {
            // 其他连接类型，从本地保存的wifi列表中获取信息
            String latestWifi = (String) PreferenceUtil.getPreference(getApplicationContext(), "wifi_latest_info", "");
            Map<String, String> deviceList;
            String latestWifi_password = "";
            // wifi_device_list holds a JSON object mapping each WiFi name to its password. An
            // empty string means no list, and the password stays empty.
            String jsonStr = (String) PreferenceUtil.getPreference(getApplicationContext(), "wifi_device_list", "");
            if (!"".equals(jsonStr)) {
                deviceList = JSON.parseObject(jsonStr, new TypeReference<Map<String, String>>() {
                });
                // A name missing from the map gives null here, which setText shows as an empty
                // field.
                latestWifi_password = deviceList.get(latestWifi);
            }

            binding.etSsid.setText(latestWifi);
            binding.etPassword.setText(latestWifi_password);
        }
    }

    /**
     * Debounced listener shared by the four buttons. It tells them apart by comparing the clicked
     * view with each binding field.
     */
    public BaseModuleActivity.DebouncedClickListener clickListener = new BaseModuleActivity.DebouncedClickListener() {
        @Override
        public void onDebouncedClick(View v) {
            if (v == binding.btnCancel) {
                finish();
            } else if (v == binding.btnConfirm) {
                saveWifiSettings();
            } else if (v == binding.btnNameClear) {
                binding.etSsid.setText("");
            } else if (v == binding.btnPasswordClear) {
                binding.etPassword.setText("");
            }
        }
    };


    private void loadHotSpotInfo() {
        RetrofitClient.getInstance().createApi()
                .getWifiHotspot(AppConfig.token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiErrorObserver<HotSpotInfo>(activityContext) {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HotSpotInfo hotSpotInfo) {
                        binding.etSsid.setText(hotSpotInfo.getData().getSSID());
                        binding.etPassword.setText(hotSpotInfo.getData().getPassword());
                        // Stored only after both fields are filled, so saving becomes possible
                        // once a response has arrived.
                        hotSpot = hotSpotInfo.getData();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        // Puts the cursor at the end of the loaded SSID.
                        binding.etSsid.requestFocus();
                        binding.etSsid.setSelection(binding.etSsid.getText().toString().length());
                    }
                });
    }

    private void saveWifiSettings() {
        // A missing hotspot object is reported as no device connected, and nothing is sent.
        if (hotSpot == null) {
            showToast(getString(R.string.home_no_device_connect));
            return;
        }
        Api api = RetrofitClient.getInstance().createApi();

        // The fetched object is changed in place, so its other settings go back as they were,
        // alongside the new SSID and password. A failed request still leaves these edits in
        // hotSpot.
        hotSpot.setSSID(binding.etSsid.getText().toString());
        hotSpot.setPassword(binding.etPassword.getText().toString());

        api.setWifiHotspot(AppConfig.token, hotSpot)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiErrorObserver<OnlyStringBaseData>(activityContext) {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(OnlyStringBaseData onlyStringBaseData) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        // These steps run once the request has completed without a transport error.
                        ConnectionHelper.stopKeepAliveAndDisconnect(activityContext);
                        // The old connection is closed and the latest WiFi entry dropped from the
                        // saved list before the WLAN connection page opens.
                        ConnectionHelper.removeLatestWifiFromList();

                        showToast(getString(R.string.info_set_complete));

                        startActivity(new Intent(WifiInfoSetActivity.this, WlanConnectActivity.class));
                    }
                });
    }


    private void focusSsidInput() {
        // The handler already runs this on the main thread, so runOnUiThread executes it at once,
        // before the password field is made focusable below.
        runOnUiThread(new Runnable() {
            public void run() {
                binding.etSsid.requestFocus();
                InputMethodManager imgr = (InputMethodManager) binding.etSsid.getContext().getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                imgr.showSoftInput(binding.etSsid, 0);
            }
        });

        // 允许密码框获取焦点
        binding.etPassword.setFocusable(true);
        binding.etPassword.setFocusableInTouchMode(true);
    }

}
