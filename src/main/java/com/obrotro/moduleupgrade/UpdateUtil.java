/*
 * Checks a remote server for an app update and manages downloading the package. checkUpdateAsync
 * runs checkUpdate on the application's pool thread. checkUpdate builds a query URL, fetches it
 * through HttpUtils and parses the JSON reply into an UpgradeBeans for the listener's onComplete,
 * sending every failure to onFailed. startUpdate then either enqueues the download with the system
 * DownloadManager at once or first shows a dialog when a mobile connection is active. findLocalApk
 * and findDownloadedFile look in the public Downloads folder for existing files whose
 * name-embedded version passes isVersionCompatible.
 */
package com.obrotro.moduleupgrade;

import android.app.DownloadManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.obrotro.modulebase.AppConstants;
import com.obrotro.modulebase.AppExitHelper;
import com.obrotro.modulebase.PreferenceKeys;
import com.obrotro.modulebase.base.ModuleBaseApplication;
import com.obrotro.modulebase.media.FileUtil;
import com.obrotro.modulebasetool.Util.PreferenceUtil;
import com.obrotro.modulebasetool.Util.VersionUtil;
import com.obrotro.moduleupgrade.beans.UpgradeBeans;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogBuilder;

import java.io.File;
import java.net.NetworkInterface;
import java.text.DecimalFormat;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

import com.yc.ycthreadpoollib.PoolThread;

public class UpdateUtil {

    static String logTag = "updateUtil";
    /**
     * Built once per instance from the public Downloads folder with a trailing separator, so file
     * names are simply appended to it.
     */
    String downloadDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + File.separator;
    /**
     * Keyword used to find an existing package in downloadDir; it can be replaced with
     * setApkFileName before findLocalApk or enqueueDownload use it.
     */
    String apkFileName = "update.apk";
    private static UpdateUtil instance = null;

    /**
     * Shared by checkUpdateAsync, which reads it only when the pool task runs, and by
     * enqueueDownload for reporting failures; it may be null.
     */
    onCheckUpdateComplete updateListener;

    /**
     * Callback for checkUpdate's result: onComplete receives the bean after its text and version
     * are normalized, onFailed receives the null-response message, the server's response code or
     * the exception text.
     */
    public interface onCheckUpdateComplete {

        public void onComplete(UpgradeBeans bean);

        public void onFailed(String errorMsg);

    }




    /**
     * 检查手机网络连接状态
     */
    public static int isNetworkConnected(Context context) {
        // Only the mobile network type is inspected: 1 means a mobile connection is up, and 0
        // covers both other networks and no connection at all.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mobNetInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if (mobNetInfo != null && mobNetInfo.getState() == NetworkInfo.State.CONNECTED) {
            return 1;
        }
        //未连接网络
        return 0;
    }

    /**
     * 比较两个版本号。
     *
     * @param fileVersion 本地文件的版本
     * @param sdkVersion  当前版本
     * @return 版本比较结果。
     */
    public static boolean isVersionCompatible(String fileVersion, String sdkVersion) {
        // Both strings are split on literal dots, e.g. "1.2.3" becomes ["1","2","3"], and the
        // current version's parts go first to VersionUtil.isLowerVersion, whose result is returned
        // unchanged.
        String[] moduleVersions = fileVersion.split("\\.");
        String[] sourceVersions = sdkVersion.split("\\.");
        return VersionUtil.isLowerVersion(sourceVersions, moduleVersions);
    }

    /**
     * 在一个字符串中，找到几个首发现的数字的角标。
     *
     * @param letterNum 要检查的字符串
     * @return 首次出现数字的角标index。
     */
    public static int indexOfFirstDigit(String letterNum) {
        // Matches a single ASCII digit; e.g. "abc12" gives 3, and a string with no digit gives -1.
        Pattern pattern = Pattern.compile("[0-9]");
        Matcher matcher = pattern.matcher(letterNum);
        if (matcher.find()) {
            return matcher.start();
        } else {
            return -1;
        }
    }


    /**
     * Lazy singleton; synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized UpdateUtil getInstance() {
        if (instance == null) {
            instance = new UpdateUtil();
        }
        return instance;

    }

    /**
     * 获取 WLAN MAC 地址
     *
     * @return WLAN MAC 地址
     */
    public static String getWlanMacAddress() {
        String wlanMacAddress = null;
        try {
            // Scans every interface and keeps the address of the one named wlan0, compared without
            // regard to case.
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface networkInterface : interfaces) {
                // 检查接口名称是否为 WLAN
                if ("wlan0".equalsIgnoreCase(networkInterface.getName())) {
                    byte[] mac = networkInterface.getHardwareAddress();
                    if (mac == null) {
                        // An interface without a hardware address ends the scan, leaving the
                        // fallback below.
                        break;
                    }
                    StringBuilder buf = new StringBuilder();
                    for (byte b : mac) {
                        // Each byte becomes two uppercase hex digits plus a colon, e.g. bytes 0x1A
                        // and 0x2B give "1A:2B:" before the trailing colon is removed.
                        buf.append(String.format("%02X:", b));
                    }
                    if (buf.length() > 0) {
                        buf.deleteCharAt(buf.length() - 1);
                    }
                    wlanMacAddress = buf.toString();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Errors, a missing wlan0 or a null address all lead to this fixed fallback, so the URL
        // parameter is never null.
        if (null == wlanMacAddress) {
            wlanMacAddress = "00:00:00:00:00:00";
        }
        return wlanMacAddress;
    }

    /**
     * 检查更新固件包
     */
    public static void checkUpdate(String version, String productNumber, Context context, onCheckUpdateComplete updateListener) {

        // Without a listener there is nowhere to deliver the result, so no request is made.
        if (updateListener == null)
            return;

        // The base URL already ends with '?', so the parameters are appended directly; the values
        // are concatenated without URL encoding.
        String upgradeUrl = UpgradeConfig.upgradeApiUrl +
                "current_version=" + version +
                "&product_number=" + productNumber +
                "&unique_address=" + getWlanMacAddress();
        try {
            String response = HttpUtils.fetchResponse(upgradeUrl,context);
            if (response == null) {
                Log.i(logTag, "updateCheck: onFailed=" + context.getString(R.string.response_is_null));
                updateListener.onFailed(context.getString(R.string.response_is_null));
                return;
            } else {
                JSONObject jsonObject = new JSONObject(response);
                // A resp_code of "0" is the only success case; any other value is passed to
                // onFailed as the error message.
                if ("0".equals(jsonObject.getString(UpgradeConfig.responseCodeKey))) {
                    UpgradeBeans bean = JSON.parseObject(jsonObject.getString(UpgradeConfig.dataKey), UpgradeBeans.class);
                    String content = bean.getUpdateContent();
                    if (content != null) {
                        if (content.startsWith("\uFEFF")) //UTF-8标签
                            content = content.substring(1);

                        // For any language other than Chinese, the content is replaced by the list
                        // entry for that language, which is null if no entry matches.
                        if (!"zh".equals(Locale.getDefault().getLanguage())) {
                            if (bean.getList() != null) {
                                content = bean.getMutilLanguageContent(Locale.getDefault().getLanguage());
                                Log.i(logTag, "updateCheck: " + Locale.getDefault().getLanguage() + " " + content);
                            }
                        }
                        bean.setUpdateContent(content);
                    }

                    // 去掉版本号中的“V”
                    bean.setLatestVersion(bean.getLatestVersion().replace("V", ""));
                    Log.i(logTag, "updateCheck: bean=" + bean);
                    // onComplete runs on the thread that called checkUpdate, which is the pool
                    // thread when the call starts from checkUpdateAsync.
                    updateListener.onComplete(bean);

                } else {
                    Log.i(logTag, "updateCheck: onFailed=" + jsonObject.getString(UpgradeConfig.responseCodeKey));
                    updateListener.onFailed(jsonObject.getString(UpgradeConfig.responseCodeKey));
                }
            }
        } catch (Exception e) {
            // JSON errors, missing keys or a null latest version end here and are reported through
            // onFailed with the exception text.
            if (updateListener != null) {
                Log.i(logTag, "updateCheck: onFailed=" + e.toString());
                updateListener.onFailed(e.toString());
            }
        }
    }


    /**
     * 查找本地存储的apk，比较版本号。
     *
     * @return 可升级的apk路径，否则为null
     */
    public String findLocalApk(Context context) {

        // The name returned by FileUtil is treated as relative to downloadDir and must end in
        // .apk.
        String localFileName = FileUtil.findFileByKeyword(apkFileName, downloadDir);
        if (localFileName == null || !localFileName.endsWith(".apk")) {
            return null;
        }
        // The version is read from the fourth underscore-separated part, e.g. "a_b_c_v1.2.3_d.apk"
        // gives "v1.2.3", and dropping its first character leaves "1.2.3".
        String[] fileNameParts = localFileName.split("_");
        if (fileNameParts.length < 4)
            return null;

        String fileNameVersion = fileNameParts[3].substring(1);//去掉v
        String[] fileVersionSplit = fileNameVersion.split("\\.");
        if (fileVersionSplit.length < 3)
            return null;

        String prifix = fileVersionSplit[0];
        for (int index = 1; index < 3; index++) {
            prifix += "." + fileVersionSplit[index];
        }
        // The installed app's version name is the reference; a passing check returns the full
        // path, not just the name.
        String configVersion = AppExitHelper.getVersionName(context);
        boolean canUpdate = isVersionCompatible(prifix, configVersion);
        if (canUpdate) {
            return downloadDir + localFileName;
        }

        return null;
    }

    public String findDownloadedFile(Context context) {
        // Looks up a firmware file by name prefix; unlike findLocalApk, it returns the bare file
        // name rather than a full path.
        String localFileName = FileUtil.findFileByKeyword(AppConstants.GOPRO_NAME_PREFIX, downloadDir);
        if (localFileName == null) { //没有下载到本地
            return null;
        }

        int firstDigitIndex = indexOfFirstDigit(localFileName);
        // A result of 0 is also rejected, so a name that starts with a digit counts as having no
        // version.
        if (firstDigitIndex <= 0) { // 文件名中没有版本号
            return null;
        }

        // The stored wireless firmware version is the reference; the empty default means none is
        // known yet.
        String wlanFirmwareVer = (String) PreferenceUtil.getPreference(context, PreferenceKeys.PREF_FIRMWARE_VERSION_WIRELESS, "");
        if (wlanFirmwareVer.isEmpty()) {
            return null;
        }
        // Exactly four characters from the first digit are taken, e.g. "abc1.23x" gives "1.23"; if
        // fewer than four characters remain, substring throws.
        String localVersion = localFileName.substring(firstDigitIndex, firstDigitIndex + 4);
        boolean canUpdate = isVersionCompatible(localVersion, wlanFirmwareVer);
        if (canUpdate) {
            return localFileName;
        }

        return null;
    }


    public void checkUpdateAsync(String version, String productNumber, Context context) {
        // The version is sent with a lowercase v prefix, e.g. "1.2.3" goes out as "v1.2.3".
        String finalVersion = "v" + version;

        // The application context must be a ModuleBaseApplication, whose request queue runs the
        // blocking check off the caller's thread.
        ModuleBaseApplication app = (ModuleBaseApplication) ModuleBaseApplication.getAppContext();
        PoolThread executor = app.getRequestQueue();
        executor.setName("updateCheck");

        executor.execute(new Runnable() {
            @Override
            public void run() {
                // updateListener is read when the task runs, so clearing it before then makes
                // checkUpdate return without a request.
                checkUpdate(finalVersion, productNumber, context, updateListener);
            }
        });
    }

    /**
     * 下载OTA升级包
     */
    public void downloadApk(String downloadUrl, Context context, String downloadVersion) {

        enqueueDownload(downloadUrl, context, downloadVersion);
    }

    /**
     * 下载OTA升级包
     */
    public void enqueueDownload(String downloadUrl, Context context, String downloadVersion) {

        // Failures while building or enqueuing the request are reported through
        // updateListener.onFailed when a listener is set.
        try {
            DownloadManager dowanloadmanager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downloadUrl));

            request.setTitle(UpgradeConfig.appName);//设置显示的名称

            //删除旧的安装包
            FileUtil.deleteFile(downloadDir + FileUtil.findFileByKeyword(apkFileName, downloadDir));

            //设置下载的路径
            request.setDestinationUri(Uri.fromFile(new File(downloadDir, downloadVersion)));
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_ONLY_COMPLETION);
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            //开始下载
            dowanloadmanager.enqueue(request);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(logTag, "enqueueDownload: onFailed=" + e.toString());
            if (updateListener != null) {
                updateListener.onFailed(e.toString());
            }
        }
    }

    /**
     * 开始升级，使用移动网络时先弹出流量提示。
     *
     * @param pUrl 下载保存的文件名
     */
    public void startUpdate(Context context, UpgradeBeans updateBean, String pUrl) {
        // A result of 0 starts the download at once; only an active mobile connection shows the
        // data-usage dialog first.
        if (isNetworkConnected(context) == 0) {
            //未使用移动网络，直接下载
            downloadApk(updateBean.getFilePath(), context, pUrl);
        } else {
            //使用移动网络，弹出流量提示
            showUpdateDialog(context, updateBean, pUrl);
        }
    }

    public void clearUpdateListener() {
        updateListener = null;
    }

    public void setUpdateListener(onCheckUpdateComplete updateListener) {
        this.updateListener = updateListener;
    }

    public void setApkFileName(String apkFileName) {
        this.apkFileName = apkFileName;
    }

    public void showUpdateDialog(Context context, UpgradeBeans updateBean, String downloadFileName) {
        QMUIDialogBuilder<QMUIDialog.MessageDialogBuilder> builder = new QMUIDialog.MessageDialogBuilder(context);
        if (updateBean == null) {
            return;
        }
        // 换算为 MB
        double downloadSize = FileUtil.convertSize(updateBean.getFileSize(), 3);
        // One decimal place is kept, e.g. 12.34 becomes "12.3 MB".
        String size = new DecimalFormat("0.0").format(downloadSize) + " MB";
        builder.setTitle(context.getString(R.string.gprs_prompt, size));
        builder.addAction(context.getString(R.string.cancle_update), new QMUIDialogAction.ActionListener() {
            public void onClick(QMUIDialog dialog, int index) {
                dialog.dismiss();
            }
        });
        // Confirming starts the same download that startUpdate would, with the file name passed
        // through from the caller.
        builder.addAction(context.getString(R.string.update), new QMUIDialogAction.ActionListener() {
            public void onClick(QMUIDialog dialog, int index) {
                downloadApk(updateBean.getFilePath(), context, downloadFileName);
                dialog.dismiss();
            }
        });
        builder.create(R.style.QMUI_Dialog).show();
    }


}
