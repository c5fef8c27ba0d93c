package com.obrotro.modulebase;

import android.content.Context;
import android.os.Process;

import com.obrotro.modulebasetool.Util.AppUtil;

/**
 * 应用退出及版本信息
 */
public class AppExitHelper {

    /**
     * The versionName of this app's manifest; null when it can't be read.
     */
    public static String getVersionName(Context context) {
        return AppUtil.getVersionName(context, context.getPackageName());
    }

    /**
     * Finishes every activity of the app and then ends its process.
     */
    public static void exitApp(Context context) {
        UserSession.finishAll();
        Process.killProcess(Process.myPid());
    }
}
