/*
 * Base activity that watches USB attach and detach through a USBMonitor created in onCreate,
 * registered in onStart, unregistered in onStop and destroyed in onDestroy. An attach is handled
 * only while DefaultPageActivity is on top and no request is pending: a UVC product ID sets the
 * shared static isRequested and reports MODEL_GO_300 through onModelDetected, while a wireless ID
 * calls onDeviceDisconnected. Detaching a UVC device from any other screen navigates back to the
 * default page, and every UVC detach clears isRequested. The class also tracks foreground state
 * and can register a download-complete receiver.
 */
package com.obrotro.modulebase.base;

import android.app.ActivityManager;
import android.app.DownloadManager;
import android.content.Context;
import android.content.IntentFilter;
import android.hardware.usb.UsbDevice;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obrotro.modulebase.ConnectType;
import com.obrotro.modulebase.DeviceProductIds;
import com.obrotro.modulebase.broadcastReceiver.DownLoadBroadcastReceiver;
import com.obrotro.usb.USBMonitor;
import com.orhanobut.logger.Logger;

import java.util.List;

/**
 * 使用USB摄像头的activity基类
 **/
public abstract class UVCBaseActivity extends BaseModuleActivity {
    public USBMonitor usbMonitor;
    ModuleBaseApplication app;
    /**
     * Static, so it is shared by every subclass instance. Once a UVC device is detected, further
     * attaches are ignored until a UVC device is detached.
     */
    protected static boolean isRequested;
    protected  DownLoadBroadcastReceiver downloadReceiver;
    private IntentFilter downloadFilter;
    /**
     * Starts true; onStop clears it when the app's process is not foreground, and onResume sets it
     * back.
     */
    public boolean isForeground = true;

    /**
     * 判断当前activity是否处于前台
     * @param activityName：当前界面的全路径, 「包名+原始名」
     * @return true: 在最前端显示 , false: 不在最前端显示
     */
    private boolean isTopActivity(String activityName) {
        ActivityManager am = (ActivityManager) activityContext.getSystemService(Context.ACTIVITY_SERVICE);
        // From API 21, getRunningTasks returns only the caller's own tasks, which is enough to
        // check an activity of this app.
        List<ActivityManager.RunningTaskInfo>tasksInfo = am.getRunningTasks(1);
        String cmpNameTemp = null;
        if (null != tasksInfo && tasksInfo.get(0).topActivity != null) {
            cmpNameTemp = (tasksInfo.get(0).topActivity).toString();
        }
        if (null == cmpNameTemp) return false;
        Logger.d("cmpNameTemp="+cmpNameTemp+" activityName="+activityName);
        // ComponentName.toString gives ComponentInfo{package/class}, so callers must pass exactly
        // that form with the fully qualified class name.
        return cmpNameTemp.equals(activityName);
    }


    /*
     * 判断app是否在前台
     */
    public boolean isAppInForeground() {
        android.app.ActivityManager activityManager = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = getApplicationContext().getPackageName();
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if (appProcesses == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // Only the process whose name equals the package name counts, and only at
            // IMPORTANCE_FOREGROUND.
            if (appProcess.processName.equals(packageName) && appProcess.importance == android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    /**
     * 识别到UVC设备型号时回调
     */
    protected void onModelDetected(String model) {
        // 子类重写此函数以处理型号识别
    }

    /**
     * Called when an attached device has a product ID in the wireless set.
     */
    protected void onDeviceDisconnected() {
        // 接入无线设备时回调，子类重写
    }

    /**
     * 注册下载广播接收器
     */
    protected void registerDownloadReceiver() {
        downloadFilter = new IntentFilter();
        // The filter matches only DownloadManager's download-complete broadcast.
        downloadFilter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        downloadReceiver = new DownLoadBroadcastReceiver();
        // 注册 (DownloadManager's broadcast comes from another app, so Android 13+ needs it exported)
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(downloadReceiver, downloadFilter, RECEIVER_EXPORTED);
        } else {
            registerReceiver(downloadReceiver, downloadFilter);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This cast requires the manifest to declare ModuleBaseApplication, or a subclass of it,
        // as the application.
        app=(ModuleBaseApplication) getApplication();
        this.usbMonitor = new USBMonitor(this, new USBMonitor.OnDeviceConnectListener() {
            @Override
            public void onAttach(UsbDevice device) {
                Logger.d("isRequest=" + isRequested);
                //仅在默认页处于前台时处理
                if (!isTopActivity("ComponentInfo{" + getApplication().getPackageName() + "/com.obrotro.px1.activity.DefaultPageActivity}"))
                    return;
                if (isRequested) {
                    return;
                }
                Logger.d("productid=" + device.getProductId() + " vendorId=" + device.getVendorId());
                // Trace: product ID 8240 is in the UVC set, so isRequested becomes true and
                // onModelDetected receives "GO 300", the same label for any UVC ID. 22576 is in
                // the wireless set, so onDeviceDisconnected runs. Any other ID only leaves
                // isRequested false.
                if (DeviceProductIds.isUvcProductId(device.getProductId())) {
                    String modelLabel = ModuleBaseApplication.MODEL_GO_300;
                    isRequested = true;
                    onModelDetected(modelLabel);
                } else {
                    isRequested = false;
                    if (DeviceProductIds.isWirelessProductId(device.getProductId())){
                        onDeviceDisconnected();
                    }
                }
            }

            @Override
            public void onConnect(UsbDevice device, USBMonitor.UsbControlBlock ctrlBlock, boolean createNew) {
                Logger.d("IRUVC->USBMonitor.OnDeviceConnectListener：onConnect");
            }

            @Override
            public void onDisconnect(UsbDevice device, USBMonitor.UsbControlBlock ctrlBlock) {
                Logger.d("IRUVC->USBMonitor.OnDeviceConnectListener：onDisconnect");
            }

            @Override
            public void onDettach(UsbDevice device) {
                //仅处理UVC设备
                if (!DeviceProductIds.isUvcProductId(device.getProductId()))
                    return;
                //不在默认页时返回默认页
                if(!isTopActivity("ComponentInfo{" + getApplication().getPackageName() + "/com.obrotro.px1.activity.DefaultPageActivity}")){
                    ARouter.getInstance().build("/app/activity/delfaultpage").navigation();
                    app.setConnectType(ConnectType.CONNECT_TYPE_NONE);
                }
                //设备拔出时重置请求标志
                if (isRequested) {
                    isRequested = false;
                }
            }

            @Override
            public void onCancel(UsbDevice device) {
                Logger.d("IRUVC->USBMonitor.OnDeviceConnectListener：onCancel");

            }
        });
    }


    @Override
    protected void onDestroy() {
        //释放USB资源
        if (this.usbMonitor != null){
            // Destroyed and nulled before super.onDestroy, so the null checks in onStart and
            // onStop skip it afterwards.
            this.usbMonitor.destroy();
            this.usbMonitor = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!isForeground) {
            Log.i(logTag, "onResume: app 进入前台");
            isForeground = true;
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        //注册USBMonitor
        if (this.usbMonitor != null)
            this.usbMonitor.register();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Checked after super.onStop; if this app's process is not at foreground importance, the
        // app is treated as moved to the background.
        if (!isAppInForeground()) {
            Log.i(logTag, "onStop: app 进入后台");
            isForeground = false;
        }
        if (this.usbMonitor != null)
            this.usbMonitor.unregister();
    }


}
