/*
 * Hosts the live video preview for a wirelessly connected device and drives that device over HTTP
 * and through a bound WebSocket service. When the view is created it builds the player, registers
 * a Wi-Fi state listener and binds WebSocketService. After that, socket messages start or stop
 * playback, forward capture and record results over EventBus, and update the SD card icon. A
 * link-add message runs a fixed chain of HTTP setup calls: palette, then time title, flip/mirror,
 * watermark, defogging enable and defogging strength, with each step started from the previous
 * step's response. Public methods let the hosting activity record, snap, calibrate, zoom the
 * encoded image, toggle the crosshair and switch fullscreen.
 */
package com.obrotro.modulewireless.Fragment;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obrotro.modulebase.ConnectType;
import com.obrotro.modulebase.PreferenceKeys;
import com.obrotro.modulebase.base.ModuleBaseApplication;
import com.obrotro.modulebase.base.ViewBindingBaseFragment;
import com.obrotro.modulebase.message.DeviceMessages;
import com.obrotro.modulebase.message.ViewMessages;
import com.obrotro.modulebasetool.Util.NumberUtil;
import com.obrotro.modulebasetool.Util.PreferenceUtil;
import com.obrotro.modulenetwork.ApiErrorObserver;
import com.obrotro.modulenetwork.Beans.ImagePallete;
import com.obrotro.modulenetwork.Beans.OnlyStringBaseData;
import com.obrotro.modulenetwork.Beans.ThermalImageParam;
import com.obrotro.modulenetwork.Beans.VideoCrop;
import com.obrotro.modulenetwork.Beans.VideoCropRect;
import com.obrotro.modulenetwork.Beans.sdcard.SdcardStatus;
import com.obrotro.modulenetwork.Beans.sdcard.SdcardStatusData;
import com.obrotro.modulenetwork.Beans.timeTitle.TimeTitle;
import com.obrotro.modulenetwork.Beans.timeTitle.TimeTitleData;
import com.obrotro.modulenetwork.Beans.webSocket.WebSocketBaseData;
import com.obrotro.modulenetwork.config.AppConfig;
import com.obrotro.modulenetwork.config.ResultCodes;
import com.obrotro.modulenetwork.http.Api;
import com.obrotro.modulenetwork.http.RetrofitClient;
import com.obrotro.modulewireless.IPlayer;
import com.obrotro.modulewireless.R;
import com.obrotro.modulewireless.Service.WebSocketService;
import com.obrotro.modulewireless.Service.serviceKeepAlive;
import com.obrotro.modulewireless.Util.WiFiAdmin;
import com.obrotro.modulewireless.View.IEasyPlayer;
import com.obrotro.modulewireless.databinding.FragmentVlcPreviewBinding;
import com.orhanobut.logger.Logger;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import io.reactivex.Observer;

import org.greenrobot.eventbus.EventBus;

public class VlcPreviewFragment extends ViewBindingBaseFragment<FragmentVlcPreviewBinding> {

    /**
     * Null until onViewCreated creates it, so playback, fullscreen and double-tap handling all
     * depend on the view having been created first.
     */
    IPlayer player;
    ModuleBaseApplication moduleApplication;
    /**
     * Assigned when the bound service connects and cleared in onServiceDisconnected.
     */
    WebSocketService webSocketService;
    /**
     * Icon resources indexed directly by the SD card status code. The array is obtained in
     * onViewCreated and recycled in onDestroy.
     */
    TypedArray sdcardIcons;
    Api api = RetrofitClient.getInstance().createApi();
    /**
     * This view and sdcardIcon are looked up in the activity's layout, not in this fragment's
     * binding, so the hosting activity must contain both ids.
     */
    TextView sdcardSizeText;
    ImageView sdcardIcon;
    SharedPreferences preferences;

    /**
     * The URL is set again on every start, so a changed AppConfig.rtspUrl takes effect the next
     * time playback starts.
     */
    private void startPlayback() {
        player.setBaseUrl(AppConfig.rtspUrl);
        player.startVideoPlay();
    }

    private void stopPlayback() {
        player.stopVideoPlay();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // A TypedArray must be recycled once. Releasing an array left by an earlier view keeps a
        // recreated view from leaking it before a new one is obtained.
        if (sdcardIcons != null) {
            sdcardIcons.recycle();
        }
        sdcardIcons = getResources().obtainTypedArray(R.array.icon_sdcard);
        preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        sdcardSizeText = getActivity().findViewById(R.id.tv_sdcard_size);
        sdcardIcon = getActivity().findViewById(R.id.iv_sdcard);
        moduleApplication = (ModuleBaseApplication) getContext().getApplicationContext();
        player = new IEasyPlayer(getContext());
        player.setOnDoubleTapListener(new IEasyPlayer.OnDoubleTapListener() {
            @Override
            public void onSingleTab(IEasyPlayer player) {

            }

            @Override
            public void onDoubleTab(IEasyPlayer player) {
                // A double tap is not handled here. It is broadcast as a ViewMessages event for
                // whichever subscriber reacts to it.
                EventBus.getDefault().post(new ViewMessages(DeviceMessages.doubleTapMsg));

            }
        });
        // IPlayer is an interface. The IEasyPlayer instance is itself the view that gets added to
        // the container.
        binding.cl.addView((View) player);

        WiFiAdmin.getInstance().addWifiStateChangeListener(wifiStateListener);
        // BIND_AUTO_CREATE creates the service if it is not running. The socket callbacks below
        // are only registered once onServiceConnected fires, and onDestroy unbinds.
        getActivity().bindService(new Intent(getActivity(), WebSocketService.class),
                serviceConnection, Context.BIND_AUTO_CREATE);
    }

    WiFiAdmin.WifiStateChangeListener wifiStateListener = new WiFiAdmin.WifiStateChangeListener() {
        @Override
        public void onWifiDisable() {
            Logger.d("onWifiDisable");

        }

        @Override
        public void onWifiDisconnect() {
            Logger.d("ssid=" + WiFiAdmin.getInstance().getConnectionInfo().getSSID());
            // Disconnect events are ignored unless the current SSID still contains the device
            // network prefix, so dropping some other network shows no dialog.
            if (!WiFiAdmin.getInstance().getConnectionInfo().getSSID().contains("Xinfrared_")) {
                return;
            }

            // The blocking dialog is shown first. The keep-alive service is then stopped, since
            // the device link is considered lost.
            showDisconnectDialog(getString(R.string.network_disconnect));
            stopKeepAliveService();
            Logger.d("onWifiDisconnect");
        }
    };

    private final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Logger.d("onServiceConnected");
            // The cast to LocalBinder only works because the service is bound in-process.
            webSocketService = ((WebSocketService.LocalBinder) service).getService();
            webSocketService.connect(new WebSocketService.WebSocketCallback() {
                @Override
                public void onEvent(int event) {
                    // The power-off event shows the low-battery dialog. Socket events arrive on
                    // OkHttp's thread; the dialog needs the UI thread.
                    if (event == WebSocketBaseData.WebSocketEvent.APP_EVENT_BATTERY_POWER_OFF) {
                        getActivity().runOnUiThread(() -> showDisconnectDialog(getString(R.string.low_battery)));
                    }
                }

                @Override
                public void onMessage(String method, String path) {
                    Logger.d("method=%s,path=%s", method, path);
                    // Snap and record results reach listeners with the device path taken as-is.
                    // The HTTP snap path in resultObserver() goes through replaceMountPath first.
                    if (method.equals("ManualSnap")) {
                        EventBus.getDefault().post(new DeviceMessages(DeviceMessages.captureCompleteMsg, path));
                    } else if (method.equals("ManualStartRecord") || method.equals("ManualStopRecord")) {
                        // Record start and stop use the socket method name itself as the message
                        // type, so listeners tell them apart by that string.
                        EventBus.getDefault().post(new DeviceMessages(method, path));
                    } else if (method.equals("NetLinkAdd")) {
                        // Only the playback start is posted to the UI thread. The setup requests
                        // and the toast are issued from the thread the callback runs on.
                        onDeviceConnected();
                        showToast(getContext().getString(R.string.plug_in_detected));
                        getActivity().runOnUiThread(() -> {
                            startPlayback();
                        });
                    } else if (method.equals("NetLinkRemove")) {
                        // An empty path goes with the link-removed message. Playback is stopped on
                        // the UI thread.
                        EventBus.getDefault().post(new DeviceMessages(DeviceMessages.netLinkRemoveMsg, ""));
                        getActivity().runOnUiThread(() -> {
                            stopPlayback();
                        });
                    }
                }

                @Override
                public void onSdStatusChange(int status) {
                    updateSdcardIcon(status);
                }
            });
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            webSocketService = null;
        }
    };

    /**
     * Called both from the socket callback and from a main-thread HTTP response, so it always
     * posts the icon change to the UI thread.
     */
    private void updateSdcardIcon(int status) {
        getActivity().runOnUiThread(() -> {
            // The status value is used as a position in the icon array. A slot with no resource
            // gives 0.
            sdcardIcon.setImageResource(sdcardIcons.getResourceId(status, 0));

        });
    }

    private void fetchFlipMirror() {
        api.getVideoPara(false)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ApiErrorObserver<ThermalImageParam>(getContext()) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(ThermalImageParam imageParam) {
                        if (imageParam.getCode() == ResultCodes.CODE_SUCCESS) {
                            // Flip and mirror are packed into one preference value with flip in
                            // the upper bits. For example, flip=1 and mirror=1 is stored as 1<<1|1
                            // = 3, and flip=1 with mirror=0 is stored as 2.
                            int flip = imageParam.getData().getFlip();
                            int mirror = imageParam.getData().getMirror();
                            Log.i("TAG", "onNext: flip=" + flip + " mirror=" + mirror);

                            PreferenceUtil.putPreference(VlcPreviewFragment.this.getContext(), "list_preference_flip_wlan", flip << 1 | mirror);
                        }
                        // The watermark step runs after any response that reaches onNext,
                        // successful or not. A failed request ends in onError, which does not
                        // continue the setup chain.
                        applyWatermark();
                    }
                });
    }

    private void fetchTimeTitle() {
        api.getTimeTitle(0)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                        new ApiErrorObserver<TimeTitle>(getContext()) {
                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                            }

                            @Override
                            public void onNext(TimeTitle timeTitle) {
                                super.onNext(timeTitle);
                                // On a non-success code the chain stops here, so flip/mirror,
                                // watermark and defogging are not applied.
                                if (timeTitle.getCode() == ResultCodes.CODE_SUCCESS) {
                                    applyTimeTitle(timeTitle.getData());
                                }
                            }
                        });
    }

    /*
     * 更新sd卡状态信息和电池信息
     */
    private void refreshStatus() {
        // Runs on every resume. The battery request started here is disposed again in onStop.
        refreshSdcardStatus();
        binding.batteryview.getBatteryInfo();
    }

    //连接上设备后需要做的初始化工作
    private void onDeviceConnected() {

        // The stored palette value is cast to Integer, so that preference must hold an int. The
        // palette request and the time-title chain run independently of each other.
        applyPalette((Integer) PreferenceUtil.getPreference(getContext(), PreferenceKeys.PREF_DEFAULT_PALETTE, PreferenceKeys.DEFAULT_PALETTE_VALUE));
        fetchTimeTitle();
    }

    /**
     * Made for each record, snap, calibrate, palette and haze request, once the fragment has its
     * context. Any success carrying non-null data is reported as a finished capture. A success
     * with null data does nothing, an expired token logs in again, and another failure shows the
     * message and code as a toast.
     */
    Observer<OnlyStringBaseData> resultObserver() {
        return new ApiErrorObserver<OnlyStringBaseData>(getContext()) {
            @Override
            public void onNext(OnlyStringBaseData onlyStringBaseData) {
                Logger.d("res=" + onlyStringBaseData.getCode());
                if (onlyStringBaseData.getCode() == ResultCodes.CODE_SUCCESS) {
                    //通知拍照成功了
                    if (onlyStringBaseData.getData() != null) {
                        String path = onlyStringBaseData.getData();
                        path = AppConfig.replaceMountPath(path);
                        EventBus.getDefault().post(new DeviceMessages(DeviceMessages.captureCompleteMsg, path));
                    }
                } else if (onlyStringBaseData.getCode() == ResultCodes.CODE_400701) {
                    super.onNext(onlyStringBaseData);
                } else {
                    showToast(onlyStringBaseData.getMessage() + " error code=" + onlyStringBaseData.getCode());
                }
            }
        };
    }

    private void applyWatermark() {
        // The watermark defaults to on when the preference has never been set.
        boolean waterMarkEnable = preferences.getBoolean("switch_preference_watermark", true);
        api.setOsdLogo(AppConfig.token, AppConfig.reserved, waterMarkEnable)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ApiErrorObserver<OnlyStringBaseData>(getContext()) {
                    @Override
                    public void onNext(OnlyStringBaseData o) {
                        super.onNext(o);
                        // Defogging is enabled after any watermark response, without checking its
                        // result code.
                        setDefogging(true);
                    }
                });
    }

    private void applyTimeTitle(TimeTitleData timeTitleData) {
        // The time title defaults to off when the preference is unset.
        boolean timeTitleEnable = preferences.getBoolean("switch_preference_time", false);

        // The fetched TimeTitleData is changed in place and sent back, so every other field the
        // device returned is kept as it was.
        timeTitleData.getTitleFormat().setEnable(timeTitleEnable);
        api.setTimeTitle(AppConfig.token, timeTitleData)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ApiErrorObserver<OnlyStringBaseData>(getContext()) {
                    @Override
                    public void onNext(OnlyStringBaseData onlyStringBaseData) {
                        super.onNext(onlyStringBaseData);
                        // Flip/mirror is fetched after any response to the time-title update,
                        // whatever its code.
                        fetchFlipMirror();
                    }
                });
    }

    private void showDisconnectDialog(String tip) {
        QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(getContext());
        builder.setTitle(getContext().getString(R.string.prompt_information)).setMessage(tip);
        // The dialog cannot be dismissed except through this action, which is the only way out of
        // the disconnected state.
        builder.setCancelable(false).addAction(getString(R.string.confirm), new QMUIDialogAction.ActionListener() {
            @Override
            public void onClick(QMUIDialog dialog, int index) {
                // Navigation happens first, then the connection type is reset to none, and then
                // this activity finishes. This leaves the app on the route's page with no active
                // connection.
                com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/app/activity/delfaultpage").navigation();
                moduleApplication.setConnectType(ConnectType.CONNECT_TYPE_NONE);
                getActivity().finish();
            }
        });
        builder.create(R.style.QMUI_Dialog).show();
    }

    public void startRecord() {
        // The on-screen timer starts before the request is sent, and it runs whatever the device's
        // answer is.
        binding.recordTimer.start();
        api.startRecord(AppConfig.token, 0, 0)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(resultObserver());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the bind made in onViewCreated. The Wi-Fi listener is removed so the singleton
        // stops calling into a destroyed fragment.
        getActivity().unbindService(serviceConnection);
        WiFiAdmin.getInstance().removeWifiStateChangeListener(wifiStateListener);
        if (sdcardIcons != null) {
            sdcardIcons.recycle();
            // Nulled after recycling so onViewCreated's null check skips a second recycle.
            sdcardIcons = null;
        }

    }

    public void stopKeepAliveService() {
        Intent intent = new Intent(getActivity(), serviceKeepAlive.class);
        getActivity().stopService(intent);
    }

    public void stopRecord() {
        // The timer is stopped before the stop request goes out, independently of the response.
        binding.recordTimer.stopAndGetTime();
        api.stopRecord(AppConfig.token, 0, 0)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(resultObserver());
    }

    public void snap() {
        api.snap(AppConfig.token, 0, 3)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(resultObserver());

    }

    public void calibrate() {
        api.setCorrection(AppConfig.token)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(resultObserver());
    }

    /**
     * Exposes the scale button so the hosting activity can attach its own handling.
     */
    public Button getScaleButton() {
        return binding.btnScale;
    }

    public void refreshSdcardStatus() {
        api.getSdcardStatus(AppConfig.token)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ApiErrorObserver<SdcardStatus>(getContext()) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(SdcardStatus sdcardStatus) {
                        if (sdcardStatus.getCode() == ResultCodes.CODE_SUCCESS) {
                            // Only the first card entry in the response is shown, and it is only
                            // read on a success code.
                            SdcardStatusData sdcardStatusData = sdcardStatus.getData().get(0);
                            sdcardSizeText.setText(sdcardStatusData.getRemainCapGb());
                            updateSdcardIcon(sdcardStatusData.getStatus());
                        }
                    }
                });
    }

    @Override
    public void onResume() {
        Logger.d("onResume");

        super.onResume();

        refreshStatus();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with refreshStatus in onResume, so the battery subscription lives only while the
        // fragment is started.
        binding.batteryview.disposeSubscription();
    }

    public void applyPalette(int paletteIndex) {
        // The incoming index is the form kept in preferences. It is converted with
        // NumberUtil.decrementNonNegative before being sent to the device.
        paletteIndex = NumberUtil.decrementNonNegative(paletteIndex);
        api.setPallete(AppConfig.token, AppConfig.reserved, false, new ImagePallete(paletteIndex, new int[]{0}))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(resultObserver());
    }


    public void setCrossVisible(boolean isVisible) {
        if (isVisible) {
            binding.ivCross.setVisibility(View.VISIBLE);
            // The crosshair border is sized from this fragment's current view height and width, so
            // the view must already exist and be laid out.
            binding.ivCross.setBorder(getView().getHeight(), getView().getWidth());
        } else {
            binding.ivCross.setVisibility(View.GONE);
        }
    }

    public void setFullscreen(boolean isFullscreen) {
        player.enterFullscreen(isFullscreen);
    }

    public void setDefogging(boolean isEnable) {
        api.setDefoggingEnable(AppConfig.token, isEnable).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ApiErrorObserver<OnlyStringBaseData>(getContext()) {
                    @Override
                    public void onNext(OnlyStringBaseData onlyStringBaseData) {
                        super.onNext(onlyStringBaseData);
                        // The strength is only sent once enabling succeeded. The stored strength
                        // defaults to 500 when no preference exists.
                        if (onlyStringBaseData.getCode() == ResultCodes.CODE_SUCCESS) {
                            int value = (Integer) PreferenceUtil.getPreference(VlcPreviewFragment.this.getContext(), "sharepreference_haze_para", 500);
                            setDefoggingParam(value);
                        }
                    }
                });
    }

    /**
     * Time of the last strength request sent. Starting at 0 lets the first call always pass the
     * throttle.
     */
    long lastHazeTime = 0;

    public void setDefoggingParam(int haze) {
        Log.i("TAG", "setHaze: internal=" + (System.currentTimeMillis() - lastHazeTime));
        // Requests closer than 500 ms to the last sent one are dropped, not deferred. For example,
        // calls at 1000 ms, 1300 ms and 1600 ms send the first, drop the second (300 < 500), and
        // send the third (600 since 1000).
        if (System.currentTimeMillis() - lastHazeTime < 500) {
            return;
        }
        lastHazeTime = System.currentTimeMillis();
        api.setDefoggingPrm(AppConfig.token, haze).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(resultObserver());
    }

    /**
     * The last zoom factor the device accepted. It starts at 1, which is the uncropped image.
     */
    float lastZoom = 1;

    public void applyEncodeCrop(float zoom) {
        // Changes smaller than 0.1 are ignored. With lastZoom=1, a zoom of 1.05 sends nothing,
        // while 1.2 sends a new crop.
        if (Math.abs(zoom - lastZoom) < 0.1) {
            return;
        }
        VideoCrop videoCrop = new VideoCrop();
        videoCrop.setEnable(true);
        // 8192 为编码图像坐标的满量程
        float corpEdgeSize = 8192.0f / zoom;
        int cropEdge = (int) ((8192.0f - corpEdgeSize) / 2f);
        int cropEnd = (int) (cropEdge + corpEdgeSize);
        VideoCropRect cropRect = new VideoCropRect(cropEnd, cropEdge, cropEnd, cropEdge);
        videoCrop.setRect(cropRect);
        api.setEncodeCrop(AppConfig.token, 0, videoCrop)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ApiErrorObserver<OnlyStringBaseData>(getContext()) {
                    @Override
                    public void onNext(OnlyStringBaseData onlyStringBaseData) {
                        super.onNext(onlyStringBaseData);
                        if (onlyStringBaseData.getCode() == ResultCodes.CODE_SUCCESS) {
                            // Only a successful response updates lastZoom, so after a failure the
                            // same zoom is not filtered out and can be sent again.
                            lastZoom = zoom;
                        }
                    }
                });


    }
}
