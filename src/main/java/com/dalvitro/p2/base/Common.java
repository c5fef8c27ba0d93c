package com.dalvitro.p2.base;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;

/**
 * State and settings shared by P2's screens.
 */
public class Common {
    /** Cleared when the main screen exits; while set, an attached camera still shows "no device". */
    public static boolean usbdevice_attach;

    /**
     * The upgrade server's query address; the about screen appends current_version and
     * product_number. A placeholder host: point it at a server before the check can succeed.
     */
    public static String UPDATE_URL = "http://upgrade.example/api/api/app/upgradeAndFileInfo?";
    /** The server's answer: {"resp_code":"0","data":{"latestVersion":..,"filePath":..,"updateContent":..}}. */
    public static final String UPDATE_MSG_CODE = "resp_code";
    public static final String UPDATE_MSG_DATA = "data";
    public static final String UPDATE_MSG_LATESTVERSION = "latestVersion";
    public static final String UPDATE_MSG_FILEPATH = "filePath";
    public static final String UPDATE_MSG_UPDATECONTENT = "updateContent";
    /** P2's product number on the upgrade server. */
    public static final String P2_PN = "P2";
    /** Where the new version's apk is downloaded: the public Downloads folder. */
    public static final String FILE_ROOT = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath() + "/";
    public static final String apk_name = "P2.apk";

    public static String getAppVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
