/*
 * Sets up disk logging when the application starts: onCreate calls initLogger while loggerEnabled
 * is true. initLogger builds a CSV-formatted disk log adapter and registers it with Logger. Writes
 * go through a handler that runs on a dedicated HandlerThread. That handler is constructed
 * reflectively from the thread's looper, the log folder path and the integer 8192. If any step
 * throws, the stack trace is printed and the thread is quit, so no idle looper stays running.
 */
package com.obrotro;

import android.app.Application;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.orhanobut.logger.CsvFormatStrategy;
import com.orhanobut.logger.DiskLogAdapter;
import com.orhanobut.logger.DiskLogStrategy;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.lang.reflect.Constructor;

public class BaseApplication extends Application {
    boolean loggerEnabled = true;

    private void initLogger() {
        // The log folder is a "logger" subfolder of the app's external files directory.
        String loggerPath = getExternalFilesDir(null).toString() + File.separatorChar + "logger";

        // The thread name includes the log path, so several loggers writing to different folders
        // get distinct thread names.
        HandlerThread ht = new HandlerThread("AndroidFileLogger." + loggerPath);
        ht.start();

        try {
            // The logger's file-writing handler is not accessible, so it is created reflectively
            Class<?> cl = Class.forName("com.orhanobut.logger.DiskLogStrategy$WriteHandler");
            Constructor<?> m = cl.getDeclaredConstructor(new Class[]{Looper.class, String.class, int.class});
            m.setAccessible(true);
            Handler handler = (Handler) m.newInstance(new Object[]{ht.getLooper(), loggerPath, Integer.valueOf(8192)});
            CsvFormatStrategy.Builder builder = CsvFormatStrategy.newBuilder();
            builder.logStrategy(new DiskLogStrategy(handler));
            CsvFormatStrategy logger = builder.build();
            Logger.addLogAdapter(new DiskLogAdapter(logger));
        } catch (Exception e) {
            e.printStackTrace();
            ht.quit();
        }
    }

    @Override
    public void onCreate() {
        // The framework's onCreate runs first, so the context is ready before getExternalFilesDir
        // is used.
        super.onCreate();

        if (loggerEnabled)
            initLogger();
    }
}
