/*
 * Starts the download of an app update described by an UpgradeBeans and plugs into the upgrade
 * flow through the startDownload override. A network check decides the path. Either the file goes
 * straight to the system DownloadManager, or a QMUI dialog first shows the download size and asks
 * the user. Both paths end in enqueueDownload, which saves the file in the public Downloads
 * directory under the bean's file name. The dialog path queues it only if the user taps the update
 * action.
 */
package com.obrotro.modulesetting.fragment;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;

import com.obrotro.modulebase.media.FileUtil;
import com.obrotro.moduleupgrade.AbstractUpdateDialogFragment;
import com.obrotro.moduleupgrade.UpdateUtil;
import com.obrotro.moduleupgrade.UpgradeConfig;
import com.obrotro.moduleupgrade.beans.UpgradeBeans;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import java.io.File;
import java.text.DecimalFormat;

public class CoreUpdateDialogFragment extends AbstractUpdateDialogFragment {


    /**
     * Arguments are attached only when the bundle is non-null, so a null bundle leaves the
     * fragment with no arguments.
     */
    public static CoreUpdateDialogFragment newInstance(Bundle args) {
        CoreUpdateDialogFragment fragment = new CoreUpdateDialogFragment();
        if (args != null) {
            fragment.setArguments(args);
        }
        return fragment;
    }

    @Override
    protected void startDownload(UpgradeBeans upgradeBeans) {
        // A result of 0 starts the download at once; every other result shows the confirmation
        // dialog with the file size first.
        if (UpdateUtil.isNetworkConnected(getContext())==0) {
            enqueueDownload(upgradeBeans.getFilePath(), getContext(), upgradeBeans.getFileName());
        } else {
            showGprsDialog(getContext(), upgradeBeans);
        }
    }

    /**
     * Resolved once, when the fragment instance is created, and ends with a separator;
     * enqueueDownload puts each file directly inside it.
     */
    String downloadDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + File.separator;

    public void enqueueDownload(String downloadurl, Context context, String filename) {
        // Any failure is printed and swallowed, such as a malformed URL or a null download
        // service. Callers get no signal that nothing was queued.
        try {
            DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downloadurl));
            request.setTitle(UpgradeConfig.appName);
            request.setDestinationUri(Uri.fromFile(new File(downloadDir, filename)));

            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_ONLY_COMPLETION);
            // Each call replaces the previous visibility. The request ends up showing the
            // notification during the download and keeping it after completion.
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            downloadManager.enqueue(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showGprsDialog(final Context context, final UpgradeBeans bean) {
        QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
        // With a null bean the method returns before any dialog is shown, so nothing is
        // downloaded.
        if (bean == null) return;
        // The converted size is formatted with one decimal and an MB suffix, for example 12.34
        // becomes "12.3 MB", and inserted into the prompt title.
        double upSize = FileUtil.convertSize(bean.getFileSize(), 3);
        DecimalFormat decimalFormat = new DecimalFormat("0.0");
        String showSize = decimalFormat.format(upSize) + " MB";
        String tips = context.getString(com.obrotro.moduleupgrade.R.string.gprs_prompt, showSize);
        builder.setTitle(tips);
        builder.addAction(context.getString(com.obrotro.moduleupgrade.R.string.cancle_update), new QMUIDialogAction.ActionListener() {
            @Override
            public void onClick(QMUIDialog dialog, int index) {
                dialog.dismiss();
            }
        });
        builder.addAction(context.getString(com.obrotro.moduleupgrade.R.string.update), new QMUIDialogAction.ActionListener() {
            @Override
            public void onClick(QMUIDialog dialog, int index) {
                // Only this action queues the download; the cancel action just dismisses the
                // dialog.
                enqueueDownload(bean.getFilePath(), context, bean.getFileName());
                dialog.dismiss();
            }
        });

        builder.create(com.obrotro.moduleupgrade.R.style.QMUI_Dialog).show();
    }

}
