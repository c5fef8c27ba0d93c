/*
 * Application subclass that acts as process-wide state. onCreate stores the application context,
 * sets up Logger with disk and logcat output, and initializes ARouter and OpenCV. The instance
 * keeps plain fields for connection type, model label, frame size, and sensor, streaming and
 * night-mode flags, which activities read and write through getters and setters. A six-thread
 * PoolThread request queue is built lazily on the first getRequestQueue call and stopped by
 * releaseRequestQueue or onTerminate.
 */
package com.obrotro.modulebase.base;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obrotro.modulebase.ConnectType;
import com.obrotro.modulebase.media.FileUtil;
import com.obrotro.modulebase.threadlog.ThreadLogCallback;
import com.obrotro.modulecommon.Bounds;
import com.obrotro.modulecommon.ModeConfig.ViewMode;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.CsvFormatStrategy;
import com.orhanobut.logger.DiskLogAdapter;
import com.orhanobut.logger.DiskLogStrategy;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.lang.reflect.Constructor;

import org.opencv.android.OpenCVLoader;

import com.yc.ycthreadpoollib.PoolThread;

public class ModuleBaseApplication extends Application {
    /**
     * Set in onCreate and null before it runs, so initLogger must run after the assignment.
     */
    private static Context appContext;//应用的全局上下文
    boolean sensorOpened=false;
    boolean deviceAttached=false;
    int cameraIndex=0;
    boolean streaming=false;
    private ViewMode sensorType = ViewMode.IR;
    private boolean calibrated =false;

    /**
     * Null until setConnectType is called; UVCBaseActivity sets CONNECT_TYPE_NONE when a UVC
     * device is detached away from the default page.
     */
    private ConnectType connectType;//uvc/wireless/none

    /**
     * Starts as MODEL_BLANK, which is a single space rather than an empty string or null.
     */
    private String modelLabel =MODEL_BLANK;//连接的型号的名字

    public Boolean enabledFlag = true;
    private Boolean pendingFlag=false;

    /**
     * Defaults to 1024x768 until the setters override them.
     */
    private int frameWidth=1024, frameHeight=768;//帧数据的宽与高

    private PoolThread requestQueue;//全局任务队列

    boolean nightMode=false;//是否进入夜视模式

    public Bounds commonSettings;


    public static Context getAppContext() {
        return appContext;
    }
    /**
     * UVCBaseActivity reports MODEL_GO_300 for every recognized UVC product ID.
     */
    public static String MODEL_P3 = "P3", MODEL_P2 = "P2",MODEL_BLANK=" ";
    public static String MODEL_GO_300 = "GO 300", MODEL_GO_600 = "GO 600";
    /**
     * 初始化logger，把日志存储在应用外部文件目录
     */
    private void initLogger() {
        // Logs go under a logger directory in the app's external files path; the HandlerThread is
        // named after that path and provides the looper for disk writes.
        String path=FileUtil.getExternalFilesPath(getAppContext())+ File.separatorChar+"logger";
        HandlerThread ht = new HandlerThread("AndroidFileLogger." + path);
        ht.start();
        try {

            // Logger's DiskLogStrategy.WriteHandler is not public, so it is built by reflection to
            // pass a custom folder and a maximum file size of 100*1024 = 102400 bytes.
            Class cls = Class.forName("com.orhanobut.logger.DiskLogStrategy$WriteHandler");
            Constructor constructor = cls.getDeclaredConstructor(Looper.class, String.class, int.class);
            constructor.setAccessible(true);
            Handler handler = (Handler) constructor.newInstance(ht.getLooper(), path, 100*1024);
            final CsvFormatStrategy.Builder formatStrategy = CsvFormatStrategy.newBuilder();
            formatStrategy.logStrategy(new DiskLogStrategy(handler));
            Logger.addLogAdapter(new DiskLogAdapter(formatStrategy.build()));
            Logger.addLogAdapter(new AndroidLogAdapter());
        }catch(Exception e){
            e.printStackTrace();
            ht.quit();
        }
    }

    private void ensureRequestQueue(){
        if(requestQueue==null) {
            // A fixed pool of 6 threads at priority 10, with ThreadLogCallback as its callback; it
            // is built only when no queue exists yet.
            PoolThread.ThreadBuilder b=PoolThread.ThreadBuilder.createFixed(6);
            b.setPriority(10);
            b.setCallback(new ThreadLogCallback());
            requestQueue=b.build();
        }
    }

    public void setPendingFlag(Boolean pendingFlag) {
        this.pendingFlag = pendingFlag;
    }

    public void setNightMode(boolean nightMode) {
        this.nightMode = nightMode;
    }

    public void setSensorOpened(boolean sensorOpened) {
        this.sensorOpened = sensorOpened;
    }

    public void setCalibrated(boolean calibrated) {
        this.calibrated = calibrated;
    }

    public void setSensorType(ViewMode sensorType) {
        this.sensorType = sensorType;
    }

    /**
     * Stops the queue and nulls it, so the next getRequestQueue call builds a new one.
     */
    public void releaseRequestQueue(){
        if(requestQueue!=null){
            requestQueue.stop();
            requestQueue=null;
        }
    }

    public int getCameraIndex() {
        return cameraIndex;
    }

    public ConnectType getConnectType() {
        return connectType;
    }

    public String getModelLabel() {
        return modelLabel;
    }

    public int getFrameHeight() {
        return frameHeight;
    }

    public int getFrameWidth() {
        return frameWidth;
    }

    /**
     * Never returns null, because the queue is built on demand.
     */
    public PoolThread getRequestQueue() {
        ensureRequestQueue();
        return requestQueue;
    }

    public Boolean getPendingFlag() {
        return pendingFlag;
    }

    public Boolean getEnabledFlag() {
        return enabledFlag;
    }

    public ViewMode getSensorType() {
        return sensorType;
    }

    public boolean isDeviceAttached() {
        return deviceAttached;
    }

    public boolean isStreaming() {
        return streaming;
    }



    @Override
    public void onCreate() {
        super.onCreate();
        appContext=getApplicationContext();//获取全局上下文
        // initLogger reads appContext, so it must follow the assignment above.
        initLogger();//初始化日志logger
        //arouter初始化，用于跨组件、模块通信调用
        ARouter.openLog();
        ARouter.openDebug();
        ARouter.init(this);
        //init opencv
        OpenCVLoader.initDebug();
    }

    @Override
    public void onTerminate() {
        // Android calls onTerminate only in emulated environments, never on production devices.
        super.onTerminate();
        releaseRequestQueue();
    }

    public boolean isNightMode() {
        return nightMode;
    }

    public boolean isSensorOpened() {
        return sensorOpened;
    }

    public boolean isCalibrated() {
        return calibrated;
    }

    /**
     * Clears the pending, streaming, attached and sensor-open flags; the connection type, model
     * label, camera index, calibration, night mode and frame size keep their values.
     */
    public void resetFlags(){
        pendingFlag=false;
        streaming=false;
        deviceAttached=false;
        sensorOpened=false;
    }

    public void setCameraIndex(int cameraIndex) {
        this.cameraIndex = cameraIndex;
    }

    public void setDeviceAttached(boolean deviceAttached) {
        this.deviceAttached = deviceAttached;
    }

    public void setConnectType(ConnectType connectType) {
        this.connectType = connectType;
    }

    public void setModelLabel(String modelLabel) {
        this.modelLabel = modelLabel;
    }

    public void setFrameHeight(int frameHeight) {
        this.frameHeight = frameHeight;
    }

    public void setFrameWidth(int frameWidth) {
        this.frameWidth = frameWidth;
    }

    public void setStreaming(boolean streaming) {
        this.streaming = streaming;
    }


}
