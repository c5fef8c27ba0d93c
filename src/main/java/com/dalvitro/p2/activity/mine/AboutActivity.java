/*
 * Shows app, firmware and serial-number details, opens document screens, and offers an in-app
 * update. init fills the version fields from SharedPreferences and PackageManager and starts a
 * background thread that runs updateCheck. That thread hands its result to infoHandle, which
 * stores the version, notes and download URL in fields and reveals tvNew. Tapping tvNew opens
 * showDialog with those stored fields, and confirming there queues the APK download through
 * DownloadManager.
 */
package com.dalvitro.p2.activity.mine;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalvitro.p2.R;
import com.dalvitro.p2.activity.PDFViewActivity;
import com.dalvitro.p2.base.BaseActivity;
import com.dalvitro.p2.base.Common;
import com.dalvitro.p2.base.HttpUtils;
import com.dalvitro.p2.encoder.FileUtils;
import com.dalvitro.p2.utils.SharedPreferencesUtils;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import org.json.JSONObject;

public class AboutActivity extends BaseActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.tv_new)
    TextView tvNew;
    @BindView(R.id.rl_about_us)
    RelativeLayout rlAboutUs;
    @BindView(R.id.rl_xieyi)
    RelativeLayout rlXieyi;
    @BindView(R.id.rl_tiaokuan)
    RelativeLayout rlTiaokuan;
    @BindView(R.id.tv_firmwareVersion)
    TextView tvFirmwareVersion;
    @BindView(R.id.tv_snCode)
    TextView tvSnCode;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    /**
     * These three fields stay null until infoHandle receives a state-1 message, so before then
     * tvNew's click passes nulls to showDialog.
     */
    String new_version;
    String updateContent;
    String download_url;
    private static final int NOTIFICATION_ID = 1;
    Context mContext;
    String TAG = "aboutActivity";

    /**
     * The handler is created during activity construction, so it is tied to the main thread's
     * looper. This lets results from the update thread reach views on the thread that owns them.
     */
    @SuppressLint("HandlerLeak")
    public Handler infoHandle = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            Bundle data = msg.getData();
            int state = data.getInt("state");
            // Only state 1 is handled. msgInfo holds the latest version, current version, update
            // notes and download URL in that order, as built in updateCheck.
            if (state == 1) {
                String[] msginfo = data.getStringArray("msgInfo");
                new_version = msginfo[0];
                String current_version = msginfo[1];
                updateContent = msginfo[2];
                download_url = msginfo[3];
                // This is a plain string comparison. Any difference shows the badge, for example
                // "1.10" from the server against "1.9" installed, or even an older server version.
                if (!new_version.equals(current_version)) {
                    set_updat_tv();

                }
            }
            // Returning false lets Handler.handleMessage run as well, and by default that does
            // nothing.
            return false;
        }
    });

    @Override
    public void initview() {
        mContext = this;
        topbar.setTitle(getString(R.string.about_us)).setTextColor(ContextCompat.getColor(this, R.color.white));
        topbar.setBackgroundColor(ContextCompat.getColor(this, R.color.app_color_transparent));
        topbar.updateBottomDivider(0, 0, 2, ContextCompat.getColor(this, R.color.gray));
        topbar.addLeftImageButton(R.mipmap.back, R.mipmap.back)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        tvNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(updateContent, new_version, download_url);
            }
        });
    }


    /**
     * Runs on the worker thread started in init. The request URL appends the current version and
     * product number as query parameters. A null response, a code other than "0", a missing JSON
     * key or any other exception ends the check with no message, leaving tvNew unchanged.
     */
    public void updateCheck(String current_version, String product_num) {
        //网络请求获取升级信息
        String url = Common.UPDATE_URL + "current_version=" + current_version
                + "&product_number=" + product_num;
        try {
            String cloudString = HttpUtils.getCloudString(url, mContext);
            //网络请求成功，返回升级信息
            if (cloudString != null) {
                JSONObject obj = new JSONObject(cloudString);
                if (obj.getString(Common.UPDATE_MSG_CODE).equals("0")) {
                    JSONObject msgObj = obj.getJSONObject(Common.UPDATE_MSG_DATA);
                    String latestVersion = msgObj.getString(Common.UPDATE_MSG_LATESTVERSION);
                    String filePath = msgObj.getString(Common.UPDATE_MSG_FILEPATH);
                    String updateContent = msgObj.getString(Common.UPDATE_MSG_UPDATECONTENT);
                    // The current version travels along so the handler can compare it with the
                    // latest one.
                    sendMessage(1, new String[]{latestVersion, current_version, updateContent, filePath});

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Packs the state and the string array into a Bundle and posts it to infoHandle, which handles
     * it on the main thread.
     */
    private void sendMessage(int index, String[] msgInfo) {
        Message message = new Message();
        Bundle bundle = new Bundle();
        bundle.putInt("state", index);
        bundle.putStringArray("msgInfo", msgInfo);
        message.setData(bundle);
        infoHandle.sendMessage(message);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_about;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Both values default to null when absent, and then their text views keep the layout's
        // text.
        String firmwareVersion = SharedPreferencesUtils.getString(this, "firmwareVersion", null);
        String snCode = SharedPreferencesUtils.getString(this, "snCode", null);
        PackageManager pm = this.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = pm.getPackageInfo(this.getPackageName(), 0);
            tvVersion.setText(packageInfo.versionName);
            // The check runs off the main thread. It is skipped if the package lookup fails,
            // because the thread is started inside the try.
            Thread thread = new Thread() {
                @Override
                public void run() {
                    updateCheck(Common.getAppVersionName(mContext), Common.P2_PN);
                }
            };
            thread.start();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        if (firmwareVersion != null) {
            tvFirmwareVersion.setText(firmwareVersion);
        }
        if (snCode != null) {
            tvSnCode.setText(snCode);
        }
    }

    @OnClick({R.id.rl_about_us, R.id.rl_xieyi, R.id.rl_tiaokuan})
    public void onViewClicked(View view) {
        // All three rows open PDFViewActivity and differ only in the integer FILENAME extra: 1, 2
        // or 4.
        Intent intent = new Intent(this, PDFViewActivity.class);
        switch (view.getId()) {
            case R.id.rl_about_us:
                intent.putExtra("FILENAME", 1);
                startActivity(intent);

                break;
            case R.id.rl_xieyi:
                intent.putExtra("FILENAME", 2);
                startActivity(intent);
                break;
            case R.id.rl_tiaokuan:
                intent.putExtra("FILENAME", 4);
                startActivity(intent);
                break;
        }
    }


    /**
     * Reveals the new-version label, which is also the control that opens the update dialog.
     */
    private void set_updat_tv() {
        tvNew.setVisibility(View.VISIBLE);
    }

    /**
     * 显示升级确认对话框
     */
    private void showDialog(String updateContent, String newVersion, String download_url) {
        AlertDialog.Builder builder = null;
        builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.find_new_version) + newVersion)
                .setMessage(updateContent)
                .setPositiveButton(getString(R.string.update_right_now), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // First the old APK at Common.FILE_ROOT plus the APK name is deleted, then
                        // FileUtils.exportDB runs, then the new download is queued.
                        FileUtils.deleteSingleFile(Common.FILE_ROOT + Common.apk_name);
                        FileUtils.exportDB(mContext);
                        downLoad(download_url, Common.apk_name);
                    }
                })
                .setNegativeButton(getString(R.string.update_cancel), new DialogInterface.OnClickListener() {
                    // Cancelling only closes the dialog; nothing is deleted or downloaded.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .show();
    }

    /**
     * 下载新版本
     */
    public void downLoad(String url, String fileName) {
        // Any failure, such as a null URL or one the Request rejects, is printed and no download
        // is queued.
        try {
            DownloadManager dm = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
            Uri resource = Uri.parse(url);
            DownloadManager.Request request = new DownloadManager.Request(resource);
            request.setTitle(getString(R.string.app_name));
            // 设置下载后文件存放的位置: the public Downloads folder (Common.FILE_ROOT), as the
            // download provider takes only the standard public folders.
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_ONLY_COMPLETION);
            // This second call replaces the first, so the notification shows during the download
            // and stays after it completes.
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            // 将下载请求放入队列
            dm.enqueue(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
