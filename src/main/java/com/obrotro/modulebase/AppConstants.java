/*
 * Static, non-final values: an update port number, file name prefixes and the apk extension.
 */
package com.obrotro.modulebase;

public class AppConstants {

    public static int UPDATE_PORT = 8002;

    public static String APK_NAME_PREFIX ="Night_Vision_GO_V";

    public static String APK_EXTENSION =".apk";

    public static String GOPRO_NAME_PREFIX = "GoPro_V";
}
