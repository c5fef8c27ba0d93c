/*
 * Reacts to the system's download-complete broadcast by looking up the finished download's local
 * file and routing on its extension. A path ending in .zip opens the core upgrade screen with the
 * path passed as "filePath", and a path ending in .apk opens the default page. The static helper
 * installApk first checks whether the app may request package installs. If it may not, it sends
 * the user to the unknown-sources settings screen; if it may, it hands a FileProvider content URI
 * of the APK to the package installer.
 */
package com.obrotro.modulebase.broadcastReceiver;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.Settings;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.alibaba.android.arouter.launcher.ARouter;

import java.io.File;

public class DownLoadBroadcastReceiver extends BroadcastReceiver {

    @Override
    @SuppressLint("NewApi")
    public void onReceive(Context context, Intent intent) {

        // This runs before the action check, so it applies to every broadcast delivered to this
        // receiver, not only download-complete ones.
        abortBroadcast();
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);

        if (intent.getAction() != null && intent.getAction().equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {

            // 从intent获取下载任务ID
            DownloadManager.Query query = new DownloadManager.Query();
            // A missing id extra defaults to 0, so the query then filters on id 0.
            query.setFilterById(intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0));

            // 获取下载的文件path
            Cursor cursor = downloadManager.query(query);
            // If no download matches the id, the cursor is empty and nothing is routed.
            if (cursor.moveToFirst()) {
                String localUri = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                // A null local URI becomes an empty path, which matches neither extension below,
                // so no screen opens.
                String path = localUri == null ? "" : Uri.parse(localUri).getPath();
                Log.i("DownLoadBroadcastReceiver", "onReceive: " + path);
                if (path.endsWith(".zip")) {
                    ARouter.getInstance().build("/moduleSetting/activity/CoreUpgradeActivity").withString("filePath", path).navigation();
                } else if (path.endsWith(".apk")) {
                    ARouter.getInstance().build("/app/activity/delfaultpage").navigation();
                }

            }
            // The cursor is closed whether or not a row was found.
            cursor.close();
        }

    }

    public static void installApk(Activity activity, String filePath) {
        boolean installAllowed = activity.getPackageManager().canRequestPackageInstalls();

        if (!installAllowed) {
            Intent intentInstall = new Intent().setAction(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES).setData(
                    Uri.parse(String.format("package:%s", activity.getPackageName())));
            // The result arrives in the activity's onActivityResult under request code 1100.
            // Nothing is installed on this path, so the caller has to call installApk again once
            // the user grants the permission.
            activity.startActivityForResult(intentInstall, 1100);
        } else {

            try {
                File file = new File(filePath);
                // The authority is the package name plus ".fileprovider" and must match the
                // provider declared by the app. A file outside the provider's configured paths
                // makes this throw, and the exception is only printed below.
                Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
                Intent install = new Intent();
                install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//授权给安装器读的权限，使其能够找到目标文件
                install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);           //为这个新apk开启一个新的activity栈
                install.setAction(Intent.ACTION_VIEW);
                install.setDataAndType(uri, "application/vnd.android.package-archive");
                activity.startActivity(install);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
