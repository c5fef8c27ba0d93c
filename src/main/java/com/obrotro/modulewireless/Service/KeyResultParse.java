/*
 * Handles key-result frames by decoding the JSON into a WebSocketKeyResult. A successful result
 * goes to the service callback with the method name as the action. A failure is shown only as a
 * toast on the main thread.
 */
package com.obrotro.modulewireless.Service;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obrotro.modulebase.base.ModuleBaseApplication;
import com.obrotro.modulenetwork.Beans.webSocket.WebSocketBaseData;
import com.obrotro.modulenetwork.Beans.webSocket.WebSocketKeyResult;
import com.obrotro.modulenetwork.config.AppConfig;
import com.obrotro.modulenetwork.config.ResultCodes;

import java.lang.reflect.Type;

public class KeyResultParse implements WebSocketParse {
    Handler handler;
    public KeyResultParse(){
        // Bound to the main looper because dataParse runs on the socket listener's thread, and
        // toasts must be shown from the UI thread.
        handler = new Handler(Looper.getMainLooper());
    }
    @Override
    public void dataParse(String string, WebSocketService.WebSocketCallback callback) {
        Gson gson = new Gson();
        Type type =  new TypeToken<WebSocketBaseData<WebSocketKeyResult>>(){}.getType();
        WebSocketBaseData<WebSocketKeyResult> webSocketBaseData = gson.fromJson(string,type);
        WebSocketKeyResult result = webSocketBaseData.getConfig();
        if (result.getErrcode() == ResultCodes.CODE_SUCCESS){
            // Only snapshot and stop-record results carry a file path, which is mapped through
            // AppConfig.replaceMountPath; every other successful method gets an empty param.
            if (result.getMethod().equals("ManualSnap")||result.getMethod().equals("ManualStopRecord")){
                callback.onMessage(result.getMethod(), AppConfig.replaceMountPath(result.getPath()));
            }else {
                callback.onMessage(result.getMethod(),"");
            }
        }else{
            // Failures never reach the callback; for example, ManualSnap with errcode 3 shows
            // "ManualSnap error code=3".
            handler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(ModuleBaseApplication.getAppContext(),result.getMethod()+" error code="+result.getErrcode(), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
