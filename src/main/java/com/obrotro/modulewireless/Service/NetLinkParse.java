/*
 * Handles link events from the socket. NetLinkRemove shows a main-thread toast and notifies the
 * callback. NetLinkAdd stores the device type, core serial number and core firmware edition from
 * its netlink config in preferences, then notifies the callback. Any other event name is dropped
 * without a callback.
 */
package com.obrotro.modulewireless.Service;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obrotro.modulebase.PreferenceKeys;
import com.obrotro.modulebase.base.ModuleBaseApplication;
import com.obrotro.modulebasetool.Util.PreferenceUtil;
import com.obrotro.modulenetwork.Beans.webSocket.WebSocketBaseData;
import com.obrotro.modulenetwork.Beans.webSocket.WebSocketNetLinkEvent;
import com.obrotro.modulewireless.R;

import java.lang.reflect.Type;

public class NetLinkParse implements WebSocketParse {
    /**
     * Toasts are posted through this handler because dataParse runs off the UI thread.
     */
    Handler handler = new Handler(Looper.getMainLooper());
    ModuleBaseApplication application;
    public NetLinkParse(){
        application = (ModuleBaseApplication) ModuleBaseApplication.getAppContext();
    }
    @Override
    public void dataParse(String string, WebSocketService.WebSocketCallback callback) {
        Gson gson = new Gson();
        Type type =  new TypeToken<WebSocketBaseData<WebSocketNetLinkEvent>>(){}.getType();
        WebSocketBaseData<WebSocketNetLinkEvent> webSocketBaseData = gson.fromJson(string,type);
        WebSocketNetLinkEvent event = webSocketBaseData.getConfig();
        // The event name is compared by calling equals on the decoded value, so a frame without an
        // event name throws instead of being ignored.
        if (event.getEventname().equals("NetLinkRemove")){
            handler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(ModuleBaseApplication.getAppContext(),ModuleBaseApplication.getAppContext().getString(R.string.plug_in_not_detected), Toast.LENGTH_SHORT).show();
                }
            });
            // The toast is only queued, so the callback normally runs before it appears.
            callback.onMessage("NetLinkRemove","");
        }else if (event.getEventname().equals("NetLinkAdd")){
            String deviceType = event.getNetlinkconfig().getDeviceType();
            // Preferences are written before the callback fires, so a listener reacting to
            // NetLinkAdd can read the new values.
            PreferenceUtil.putPreference(ModuleBaseApplication.getAppContext(), PreferenceKeys.PREF_TYPE, deviceType);
            PreferenceUtil.putPreference(ModuleBaseApplication.getAppContext(), PreferenceKeys.PREF_SN, event.getNetlinkconfig().getCoreSN());
            PreferenceUtil.putPreference(ModuleBaseApplication.getAppContext(),PreferenceKeys.PREF_FIRMWARE_VERSION_CORE,event.getNetlinkconfig().getCoreEdition());
            callback.onMessage("NetLinkAdd","");
        }
    }
}
