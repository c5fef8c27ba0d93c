/*
 * Shows the about screen: the version name and four rows that either open PDF documents by file
 * name through an ARouter route or check for updates. onCreate registers the download receiver,
 * installs an update listener on UpdateUtil.getInstance() and starts an async check. The listener
 * stores the result in fields; on the UI thread it then marks the update row or shows toasts. A
 * tap on the update row reads those fields, opening the update dialog if a result has arrived and
 * starting another check if not. onDestroy unregisters the receiver and clears the listener.
 */
package com.obrotro.modulesetting.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obrotro.modulebase.AppExitHelper;
import com.obrotro.modulebase.base.ModuleBaseApplication;
import com.obrotro.modulebase.base.UVCBaseActivity;
import com.obrotro.modulebasetool.Util.AppUtil;
import com.obrotro.modulesetting.R;
import com.obrotro.moduleupgrade.AppUpdateDialogFragment;
import com.obrotro.moduleupgrade.UpdateUtil;
import com.obrotro.moduleupgrade.UpgradeConfig;
import com.obrotro.moduleupgrade.beans.UpgradeBeans;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.grouplist.QMUICommonListItemView;
import com.qmuiteam.qmui.widget.grouplist.QMUIGroupListView;

public class AboutActivity extends UVCBaseActivity {
    QMUIGroupListView groupListView;
    /**
     * Holds exactly four slots, filled in initViews in display order: privacy policy, disclaimer,
     * update check, licenses. Index 2 is the update row that onComplete marks.
     */
    QMUICommonListItemView[] itemViews = new QMUICommonListItemView[4];
    UpdateUtil updateUtil;
    /**
     * Assigned directly inside the update callbacks, not inside their runOnUiThread blocks. The
     * click handler reads it to choose between opening the dialog and starting a new check.
     */
    boolean hasNewVersion = false;
    String latestVersion;
    String apkPath;
    String updateContent;
    UpgradeBeans upgradeInfo;
    @Override
    protected void initData() {
        TextView tv = findViewById(R.id.tv_version);
        tv.setText("v" + AppExitHelper.getVersionName(this));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initViews() {
        groupListView = (QMUIGroupListView) findViewById(R.id.grouplistview);
        itemViews[0] = groupListView.createItemView(getString(R.string.user_xieyi_private));
        itemViews[0].setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
        // Each row gets an id so the shared itemClickListener can tell rows apart. The ids do not
        // follow display order: qliv_2 is the first row and qliv_1 the last.
        itemViews[0].setId(R.id.qliv_2);

        itemViews[1] = groupListView.createItemView(getString(R.string.user_xieyi_disclaimer));
        itemViews[1].setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
        itemViews[1].setId(R.id.qliv_4);


        itemViews[2] = groupListView.createItemView(getString(R.string.update_check));
        itemViews[2].setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
        itemViews[2].setId(R.id.qliv_3);

        itemViews[3] = groupListView.createItemView(getString(R.string.copy_right));
        itemViews[3].setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
        itemViews[3].setId(R.id.qliv_1);
        QMUIGroupListView.Section newSection = QMUIGroupListView.newSection(activityContext);

        // The null check skips empty slots, although initViews fills all four.
        for (QMUICommonListItemView item : itemViews) {
            if (item != null) {
                newSection.addItemView(item, itemClickListener);
            }
        }
        newSection.addTo(groupListView);


        QMUITopBarLayout topBar = findViewById(R.id.topbar);
        topBar.setTitle(R.string.camera_about);
        topBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    /**
     * One listener serves all rows and dispatches on the view id set in initViews.
     */
    View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.qliv_2) {
                String file;
                // A device whose language is zh gets the Chinese file and any other language gets
                // the _en file; for example, a language of fr opens private_policy_en.pdf.
                if ("zh".equals(getResources().getConfiguration().locale.getLanguage())) {
                    file = "private_policy.pdf";
                } else {
                    file = "private_policy_en.pdf";
                }
                ARouter.getInstance().build("/moduleResourceLibrary/activity/pdfBrowser")
                        .withString("fileName",file)
                        .navigation();
            } else if (v.getId() == R.id.qliv_4) {
                String file;
                if ("zh".equals(getResources().getConfiguration().locale.getLanguage())) {
                    file = "disclaimer.pdf";
                } else {
                    file = "disclaimer_en.pdf";
                }
                ARouter.getInstance().build("/moduleResourceLibrary/activity/pdfBrowser")
                        .withString("fileName",file)
                        .navigation();
            } else if (v.getId() == R.id.qliv_3) {//软件更新
                // hasNewVersion only records that a check returned a result. The stored
                // latestVersion and the installed version name then go through
                // isVersionCompatible: true opens AppUpdateDialogFragment with the whole
                // UpgradeBeans, and false shows the latest-version toast.
                if (hasNewVersion) {
                    if (UpdateUtil.isVersionCompatible(latestVersion, AppExitHelper.getVersionName(ModuleBaseApplication.getAppContext()))) {

                        Bundle boudle =new Bundle();
                        boudle.putSerializable("update_dialog_values", upgradeInfo);
                        AppUpdateDialogFragment.newInstance(boudle).show(getSupportFragmentManager(), "dialog");
                    } else {
                        showToast(getString(R.string.latest_version));
                    }
                } else {
                    // Runs when no result has arrived yet or the last check failed. The outcome
                    // comes back through the listener set in onCreate, not here.
                    updateUtil.checkUpdateAsync(AppUtil.getVersionName(activityContext, activityContext.getPackageName()), UpgradeConfig.productKey, getApplicationContext());
                }

            }else if(v.getId() == R.id.qliv_1){//用户版权
                ARouter.getInstance().build("/moduleResourceLibrary/activity/pdfBrowser")
                        .withString("fileName","licenses.pdf")
                        .navigation();
            }
        }
    };



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Paired with unregisterReceiver in onDestroy.
        registerDownloadReceiver();
        updateUtil = UpdateUtil.getInstance();
        updateUtil.setUpdateListener(new UpdateUtil.onCheckUpdateComplete() {
            @Override
            public void onComplete(UpgradeBeans info) {
                // Every successful callback sets hasNewVersion to true whatever version it
                // carries; the version comparison happens later, both here and on click.
                upgradeInfo=info;
                hasNewVersion = true;
                latestVersion = info.getLatestVersion();
                apkPath = info.getFilePath();
                updateContent = info.getUpdateContent();
                // View changes must run on the UI thread, so the row update is posted there.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The update row gets red detail text only when this check passes;
                        // otherwise it stays unmarked.
                        if (UpdateUtil.isVersionCompatible(latestVersion, AppExitHelper.getVersionName(ModuleBaseApplication.getAppContext()))) {
                            String text = getString(R.string.new_version);
                            SpannableString spannableString = new SpannableString(text);
                            ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.RED);
                            // The span covers the whole string, from index 0 to text.length().
                            spannableString.setSpan(redSpan, 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            itemViews[2].setDetailText(spannableString);
                        }
                    }
                });
            }

            @Override
            public void onFailed(String msg) {
                // Reset to false so the next tap on the update row starts a new check instead of
                // opening the dialog with an older upgradeInfo.
                hasNewVersion = false;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Two toasts in turn: the checker's own message, then the generic failure
                        // text.
                        showToast(msg);
                        showToast(getString(R.string.check_update_failure));
                    }
                });
            }
        });
        // The check reads the listener when it runs, so the listener is set first.
        updateUtil.checkUpdateAsync(AppUtil.getVersionName(activityContext, activityContext.getPackageName()), UpgradeConfig.productKey, getApplicationContext());

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(downloadReceiver);
        // Paired with setUpdateListener in onCreate, so the listener installed by this activity is
        // removed when it ends.
        updateUtil.clearUpdateListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
