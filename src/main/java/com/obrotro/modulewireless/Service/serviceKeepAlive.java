/*
 * Started service that keeps a session alive. Each start command fetches the firmware version,
 * sends the phone's local time through setSystemTime and records the current network name. It then
 * makes sure one background loop is running, which calls keepAlive every 30 seconds and stores
 * each successful token in AppConfig.token. The static running and loopActive flags, guarded by
 * loopLock, let onDestroy stop the loop and let a later start either revive it or launch a new
 * one. All network results are observed on the main thread.
 */
package com.obrotro.modulewireless.Service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.obrotro.modulebase.PreferenceKeys;
import com.obrotro.modulebase.base.ModuleBaseApplication;
import com.obrotro.modulebasetool.Util.PreferenceUtil;
import com.obrotro.modulenetwork.Beans.AliveToken;
import com.obrotro.modulenetwork.Beans.OnlyStringBaseData;
import com.obrotro.modulenetwork.Beans.SysTimeData;
import com.obrotro.modulenetwork.Beans.VersionData;
import com.obrotro.modulenetwork.config.AppConfig;
import com.obrotro.modulenetwork.config.ResultCodes;
import com.obrotro.modulenetwork.http.Api;
import com.obrotro.modulenetwork.http.RetrofitClient;
import com.obrotro.modulewireless.Util.WiFiAdmin;
import com.orhanobut.logger.Logger;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import com.yc.ycthreadpoollib.PoolThread;

public class serviceKeepAlive extends Service {

    /**
     * Pause between keep-alive requests, in milliseconds (30 seconds).
     */
    private final int keepAliveInterval = 30000;
    /**
     * Static and volatile, so the loop thread sees changes made in onStartCommand and onDestroy,
     * even across service instances.
     */
    private static volatile boolean running = true;
    private static final Object loopLock = new Object();
    /**
     * True from the start that launches a loop until that loop sees running as false and exits; it
     * stops a second start from launching a duplicate loop.
     */
    private static boolean loopActive = false;
    Handler mainThreadHandler = new Handler(Looper.getMainLooper());
    boolean receiverRegistered = false;
    /**
     * The stop flag is checked only after each 30-second sleep, so the loop can keep sending for
     * up to that long after onDestroy. An interrupt is printed and the loop goes on.
     */
    private final Runnable keepAliveTask = new Runnable() {
        @Override
        public void run() {
            while (keepLooping()) {
                sendKeepAlive();
                try {
                    Thread.sleep(keepAliveInterval);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    };
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Log.i("Service_keep_alive", "***s:" + action);
        }
    };

    private void requestVersion() {
        RetrofitClient.getInstance().createApi().getVersion(AppConfig.token).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<VersionData>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(VersionData versionData) {
                        Log.i("Service_keep_alive", "onNext:" + versionData.getData().getSoftware() + " " + versionData.getData().getCore());
                        // On success the software version and PDSN from the reply are saved. Any
                        // other code shows a toast, which works here because results are observed
                        // on the main thread.
                        if (versionData.getCode() == ResultCodes.CODE_SUCCESS) {
                            PreferenceUtil.putPreference(getApplicationContext(), PreferenceKeys.PREF_FIRMWARE_VERSION_WIRELESS, versionData.getData().getSoftware());
                            PreferenceUtil.putPreference(getApplicationContext(), PreferenceKeys.PREF_WIRELESS_SN, versionData.getData().getPDSN());
                        } else {
                            Toast.makeText(getApplicationContext(), "Get version error,code=" + versionData.getCode(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    // Network errors are ignored, so a failed version request leaves the saved
                    // values unchanged.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });


    }
    private void sendKeepAlive() {
        RetrofitClient.getInstance().createApi().keepAlive(AppConfig.token).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<AliveToken>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(AliveToken token) {
                        // Each successful reply replaces the shared token, so the next keep-alive
                        // and any other request use the new one. A failed code keeps the old token
                        // and shows a toast.
                        if (token.getCode() == ResultCodes.CODE_SUCCESS) {
                            AppConfig.token = token.getData().getToken();
                        } else {
                            Toast.makeText(getApplicationContext(), "Login Error,code=" + token.getCode(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    // Errors are dropped, so a failed call simply waits for the next cycle.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
    public void logReceiverState() {
        Log.i("Service_keep_alive", "initBroadCastReceiver: mReceiverTag=" + receiverRegistered);
    }
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void saveWifiInfo() {
        WiFiAdmin wiFiAdmin = WiFiAdmin.getInstance();

        // WifiInfo quotes the name; the saved device list is keyed by the bare SSID.
        String currentSSID = wiFiAdmin.getConnectionInfo().getSSID().replace("\"", "");
        Logger.d("currentSSID=" + currentSSID);
        PreferenceUtil.putPreference(getApplicationContext(), "wifi_latest_info", currentSSID);
        // The connect time is stored as epoch milliseconds.
        PreferenceUtil.putPreference(getApplicationContext(), "wifi_latest_connect_time", System.currentTimeMillis());

    }
    private void syncSystemTime() {
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int date = c.get(Calendar.DATE);
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);
        int second = c.get(Calendar.SECOND);
        // Calendar months start at zero, hence month + 1; a March date gives MONTH 2, which is
        // sent as 3.
        SysTimeData sysTimeData = new SysTimeData(date,hour,minute,month + 1,second,year);
        Api apiService = RetrofitClient.getInstance().createApi();
        apiService.setSystemTime(AppConfig.token, sysTimeData).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<OnlyStringBaseData>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(OnlyStringBaseData data) {
                        if (data.getCode() == ResultCodes.CODE_SUCCESS) {
                            // A successful time sync also returns a token, which replaces
                            // AppConfig.token.
                            AppConfig.token = data.getData();
                            Logger.d(" data=" + data.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("Service_keep_alive", "onError: ");
                    }

                    @Override
                    public void onComplete() {
                        Logger.d(" onComplete");
                    }
                });
    }
    /**
     * Reads running under loopLock and, when it is false, clears loopActive in the same step. The
     * exiting loop and a concurrent start therefore agree on whether a loop still exists.
     */
    private static boolean keepLooping() {
        synchronized (loopLock) {
            if (!running) {
                loopActive = false;
            }
            return running;
        }
    }
    private void startKeepAliveThread(){
        // Runs the loop on the application's shared PoolThread, with a 10-second delay before the
        // first keep-alive.
        PoolThread executor = ((ModuleBaseApplication) ModuleBaseApplication.getAppContext()).getRequestQueue();
        executor.setName("keepAlive");
        executor.setDelay(10L, TimeUnit.SECONDS);
        executor.execute(keepAliveTask);
    }

    @Override
    public void onDestroy() {
        Log.i("Service_keep_alive", "********onDestroy");
        // Only signals the loop; it exits at its next check, not at once.
        running = false;
        Log.i("Service_keep_alive", "onDestroy: mReceiverTag=" + receiverRegistered);
        // The receiver is unregistered only when the flag says it was registered, and the flag is
        // cleared first so this runs at most once.
        if (receiverRegistered) {
            receiverRegistered = false;
            unregisterReceiver(receiver);
        }
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i("Service_keep_alive", "**********Flag_keepalive:" + running + ";Flag_get_token_ok:" + false + ";onstartCommand");
        boolean startLoop;
        // Setting running and testing loopActive under one lock means at most one loop is started.
        // For example, onDestroy sets running to false, then a new start arrives before the
        // sleeping loop wakes. running is back to true and loopActive is still true, so startLoop
        // is false and the old loop simply keeps going.
        synchronized (loopLock) {
            running = true;
            startLoop = !loopActive;
            loopActive = true;
        }
        // These three calls run on every start command, even when a loop is already active.
        requestVersion();
        syncSystemTime();
        saveWifiInfo();
        if (startLoop) {
            startKeepAliveThread();
        }
        logReceiverState();

        return super.onStartCommand(intent, flags, startId);
    }


    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }
}
