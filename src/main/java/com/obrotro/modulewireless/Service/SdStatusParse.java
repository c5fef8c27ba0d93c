/*
 * Decodes a frame whose config is a bare integer and hands that value to the callback as the new
 * storage status.
 */
package com.obrotro.modulewireless.Service;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obrotro.modulenetwork.Beans.webSocket.WebSocketBaseData;

import java.lang.reflect.Type;

public class SdStatusParse implements WebSocketParse {
    @Override
    public void dataParse(String string, WebSocketService.WebSocketCallback callback) {
        Gson gson = new Gson();
        Type type =  new TypeToken<WebSocketBaseData<Integer>>(){}.getType();
        WebSocketBaseData<Integer> webSocketBaseData = gson.fromJson(string,type);
        // The Integer is unboxed to int, so a frame with no config throws instead of reporting a
        // status.
        callback.onSdStatusChange(webSocketBaseData.getConfig());
    }
}
