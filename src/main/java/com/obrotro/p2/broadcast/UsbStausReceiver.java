/*
 * Sets the application's calibrated flag from USB broadcasts: true when a device is attached and
 * false when one is detached; other actions are only logged.
 */
package com.obrotro.p2.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbManager;

import com.obrotro.modulebase.base.ModuleBaseApplication;
import com.orhanobut.logger.Logger;

public class UsbStausReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        Logger.d("receive:" + intent.getAction());

        ModuleBaseApplication mApp = (ModuleBaseApplication) ModuleBaseApplication.getAppContext();
        if (intent.getAction().equals(UsbManager.ACTION_USB_DEVICE_ATTACHED)) {//插入事件
            mApp.setCalibrated(true);
        } else if (intent.getAction().equals(UsbManager.ACTION_USB_DEVICE_DETACHED)) {//拔出事件
            mApp.setCalibrated(false);
        }

    }
}
