package com.obrotro.px1;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.obrotro.moduleupgrade.HttpUtils;
import com.obrotro.moduleupgrade.UpdateUtil;
import com.obrotro.moduleupgrade.UpgradeConfig;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Collections;

import javax.net.ssl.HttpsURLConnection;

/**
 * What Android's system does around the program, where Robolectric leaves it to the test: the
 * running task the activity manager reports, the external storage's layout and DownloadManager
 * fetching a queued file (USB devices come and go through stubs.camera.ThermalUsbDevice).
 */
public final class SystemSide {
    private SystemSide() {
    }

    /** The activity manager reports the activity as the top of the running task. */
    public static void onTop(Activity activity) {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = activity.getComponentName();
        shadowOf(activity.getSystemService(ActivityManager.class)).setTasks(Collections.singletonList(task));
    }

    /**
     * Lays external storage out as a device does: one storage for the process, holding the public
     * folders, so the Downloads folder stays where UpdateUtil found it when it was made
     * (Robolectric gives each test a new storage and keeps the public folders beside it). Returns
     * that Downloads folder, emptied.
     */
    public static File downloads() {
        File downloads = new File(ReflectionHelpers.<String>getField(UpdateUtil.getInstance(), "downloadDir"));
        ShadowEnvironment.setExternalStorageDirectory(downloads.getParentFile().toPath());
        ShadowEnvironment.setExternalStoragePublicDirectory(downloads.getParentFile().toPath());
        downloads.mkdirs();
        for (File file : downloads.listFiles()) {
            file.delete();
        }
        return downloads;
    }

    /**
     * DownloadManager fetches each queued file to its destination, then broadcasts its completion.
     * The stand-in upgrade server is trusted through the app's ca.crt.
     */
    public static void finishDownloads(Context context) throws Exception {
        ShadowDownloadManager manager = shadowOf(context.getSystemService(DownloadManager.class));
        for (long id = 0; id < manager.getRequestCount(); id++) {
            ShadowDownloadManager.ShadowRequest request = Shadow.extract(manager.getRequest(id));
            if (request.getStatus() == DownloadManager.STATUS_SUCCESSFUL) continue;
            HttpsURLConnection connection = (HttpsURLConnection) new URL(request.getUri().toString()).openConnection();
            connection.setSSLSocketFactory(HttpUtils.createSslSocketFactory(UpgradeConfig.openCaCertificate(context), "ca"));
            try (InputStream in = connection.getInputStream()) {
                Files.copy(in, new File(request.getDestination().getPath()).toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
            request.setStatus(DownloadManager.STATUS_SUCCESSFUL);
            context.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
