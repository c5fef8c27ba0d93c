/*
 * Process-wide, mutable connection settings, with apiBaseUrl read by RetrofitClient, plus helpers
 * to encrypt a fixed password and to map device paths to server URLs.
 */
package com.obrotro.modulenetwork.config;

import android.util.Log;

import com.obrotro.modulenetwork.crypto.PasswordEncryptor;

import java.nio.charset.StandardCharsets;

public class AppConfig {
    public static String apiBaseUrl = "http://192.168.2.123/v1/";
    public static String serverHost = "http://192.168.2.123";
    public static String mountPath = "/mnt";
    public static String token = "";
    public static String rtspUrl = "rtsp://192.168.2.123:554/cam/realmonitor?channel=1&subtype=0";
    public static String webSocketUrl = "ws://192.168.2.123/v1/app/ws/data";

    public static int reserved = 0;

    /**
     * 加密后的密码
     */
    public static String encryptAdminPassword() {
        PasswordEncryptor passwordEncryptor = new PasswordEncryptor();
        String encryptPassword = "";
        try {
            // If encrypt throws, the exception is only logged and an empty string is returned.
            encryptPassword = passwordEncryptor.encrypt("admin".getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            Log.i("lan","MainActivity----catch");
        }
        return encryptPassword;
    }

    public static String replaceMountPath(String path){
        // Replaces every occurrence, not just a prefix: "/mnt/sd/a.jpg" becomes serverHost
        // followed by "/sd/a.jpg".
        return path.replace(mountPath,serverHost);
    }
}
