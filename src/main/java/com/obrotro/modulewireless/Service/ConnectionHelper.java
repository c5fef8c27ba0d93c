/*
 * Static helpers used when a device connection ends. removeLatestWifiFromList drops the network
 * last recorded under wifi_latest_info from the JSON map stored under wifi_device_list.
 * stopKeepAliveAndDisconnect stops serviceKeepAlive, sets the connection type to none and clears
 * the user session.
 */
package com.obrotro.modulewireless.Service;

import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.obrotro.modulebase.ConnectType;
import com.obrotro.modulebase.UserSession;
import com.obrotro.modulebase.base.ModuleBaseApplication;
import com.obrotro.modulebasetool.Util.PreferenceUtil;

import java.util.Map;

public class ConnectionHelper {


    public static void removeLatestWifiFromList() {
        ModuleBaseApplication application = (ModuleBaseApplication) ModuleBaseApplication.getAppContext();
        String latestWifiInfo = (String) PreferenceUtil.getPreference(application, "wifi_latest_info", "");
        String deviceList = (String) PreferenceUtil.getPreference(application, "wifi_device_list", "");
        // With no stored list there is nothing to prune. A stored list is parsed, the key is
        // removed and the whole map is written back, even when the key was absent.
        if (!"".equals(deviceList)) {
            Map<String, String> deviceTypeMap = JSON.parseObject(deviceList, new TypeReference<Map<String, String>>() {
            });
            deviceTypeMap.remove(latestWifiInfo);
            PreferenceUtil.putPreference(application, "wifi_device_list", JSON.toJSONString(deviceTypeMap));
        }
    }


    public static void stopKeepAliveAndDisconnect(Context context){
        final Intent intentStop = new Intent(context, serviceKeepAlive.class);
        context.stopService(intentStop);
        ModuleBaseApplication application = (ModuleBaseApplication) ModuleBaseApplication.getAppContext();
        application.setConnectType(ConnectType.CONNECT_TYPE_NONE);
        UserSession.clear();
    }

}
