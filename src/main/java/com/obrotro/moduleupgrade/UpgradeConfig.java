/*
 * Holds static settings for the upgrade check: the API base URL, the JSON keys read from its
 * reply, the download title and the bundled CA certificate.
 */
package com.obrotro.moduleupgrade;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

public class UpgradeConfig {

    public static String productType = "WIRELESS";
    public static String productKey = "YOUR_PRODUCT_KEY";
    public static String upgradeApiUrl = "https://upgrade.example/api/api/app/upgradeAndFileInfo?";

    public static String responseCodeKey = "resp_code";
    public static String dataKey = "data";
    public static String appName = "ThermalViewer";

    /**
     * 获取CA证书输入流。
     *
     * @param context 上下文。
     * @return 证书输入流。
     */
    public static InputStream openCaCertificate(Context context) {
        try {
            // The caller owns and must close the stream; a read error gives null.
            return context.getAssets().open("ca.crt");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

}
