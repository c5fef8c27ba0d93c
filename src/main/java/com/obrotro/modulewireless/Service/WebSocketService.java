/*
 * Service that holds an OkHttp WebSocket to AppConfig.webSocketUrl. A client that binds gets the
 * instance through LocalBinder and calls connect with its callback. The listener reads each
 * frame's event number and either forwards it directly or hands the text to a matching
 * WebSocketParse, which reports back through the same callback. closeWebSocket or onDestroy ends
 * the connection.
 */
package com.obrotro.modulewireless.Service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.obrotro.modulenetwork.Beans.webSocket.WebSocketBaseData;
import com.obrotro.modulenetwork.config.AppConfig;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

public class WebSocketService extends Service {
    Handler mainThreadHandler = new Handler(Looper.getMainLooper());
    /**
     * Set by connect before the socket is created, so listener events that arrive early already
     * see it; while it is null, frames are logged but not parsed.
     */
    private WebSocketCallback callback;
    /**
     * Updated by the listener: true after onOpen, false after onClosed or onFailure.
     */
    private boolean connected;
    private WebSocket webSocket;
    public class LocalBinder extends Binder {
        public WebSocketService getService() {
            return WebSocketService.this;
        }
    }

    public interface WebSocketCallback{
        void onEvent(int event);
        void onMessage(String action, String param);
        default void onOpen(){

        }
        default void onClosed(){

        }
        void onSdStatusChange(int status);
    }


    /**
     * OkHttp calls these methods on its own background thread, not the main thread.
     */
    private class SocketEventListener extends WebSocketListener {

        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            Log.d("websocket", "onClosed");
            if (callback != null)
                callback.onClosed();
            connected=false;
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            Log.d("websocket", "onFailure " + t.getMessage()) ;
            // A failure only clears the flag; the callback is not told, and onClosed is not called
            // either.
            connected=false;

        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            Log.d("websocket", "onMessage " + text);
            if (callback!=null){
                WebSocketParse parse = null;
                Gson gson = new Gson();
                // The frame is first decoded against the raw base type only to read its event; the
                // chosen parser then decodes the full text again with its own payload type.
                WebSocketBaseData data = gson.fromJson(text,WebSocketBaseData.class);
                int event = data.getEvent();
                // The power-off event is passed on as just its event number, with no payload
                // parsed. Event numbers with no case are ignored.
                switch (event){
                    case WebSocketBaseData.WebSocketEvent.APP_EVENT_BATTERY_POWER_OFF:
                        callback.onEvent(data.getEvent());
                        break;
                    case WebSocketBaseData.WebSocketEvent.APP_EVENT_MODULE:
                        parse = new NetLinkParse();//平台连接更新
                        break;
                    case WebSocketBaseData.WebSocketEvent.APP_EVENT_KEY:
                        parse = new KeyResultParse();//拍照和录像快捷键事件回调
                        break;
                    case WebSocketBaseData.WebSocketEvent.APP_EVENT_SD_STATUS:
                        parse = new SdStatusParse();//存储设备状态信息
                        break;
                }
                if (parse!=null)
                    parse.dataParse(text,callback);
            }
        }

        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            Log.d("websocket", "onOpen");
            if (callback != null)
                callback.onOpen();
            connected=true;
        }
    }

    /**
     * Builds a fresh client on each call. newWebSocket starts connecting in the background and
     * returns at once, and results arrive through SocketEventListener.
     */
    private WebSocket createWebSocket(){
        Log.d("websocket", "connect " + AppConfig.webSocketUrl);
        OkHttpClient client = new OkHttpClient.Builder().build();
        Request.Builder req  = new Request.Builder();
        req.url(AppConfig.webSocketUrl);
        WebSocket webSocket = client.newWebSocket(req.build(), new SocketEventListener());
        return webSocket;
    }

    public void connect(WebSocketCallback callback){
        this.callback = callback;

        webSocket = createWebSocket();
    }
    public void closeWebSocket(){
        if (webSocket!=null) {
            // Code 1000 is a normal closure. close returns false when the socket is already
            // closing or closed, and that result is only logged.
            boolean shutDownFlag = webSocket.close(1000, "manual close");
            Log.d("websocket", "shutDownFlag " + shutDownFlag);
            // Clearing the reference makes further calls no-ops until connect runs again.
            webSocket = null;
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return new LocalBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed.
        return START_STICKY;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (webSocket!=null){
            closeWebSocket();
        }

    }

}
