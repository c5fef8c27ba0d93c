/*
 * Reads an installed package's version name through the PackageManager.
 */
package com.obrotro.modulebasetool.Util;

import android.content.Context;

/**
 * 应用工具类
 */
public class AppUtil {
    /**
     * 获取软件版本名称
     */
    public static String getVersionName(Context context,String packageName) {
        // Stays null when the lookup throws, for example when the package is not installed, so
        // callers get null back.
        String versionName = null;
        try {
            versionName = context.getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }
}
