/*
 * Runs a core firmware upgrade for a USB-attached thermal core from a zip package whose path
 * arrives in the "filePath" intent extra. On start it reuses an already extracted folder beside
 * the zip, or extracts the zip into the public Downloads folder on the application's request
 * queue. The USBMonitor listener opens the serial link and records whether the device is connected
 * and matches the package. The update button sends the "SOFT" file. The upgrade callback then
 * sends the "LOGIC" file on state 2, and deletes the package and shows completion on state 3.
 * Progress, step view and error dialog are updated through runOnUiThread.
 */
package com.obrotro.modulesetting.activity;

import android.hardware.usb.UsbDevice;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.baoyachi.stepview.HorizontalStepView;
import com.baoyachi.stepview.bean.StepBean;
import com.obrotro.ircmd.U2SerialportUtil;
import com.obrotro.ircmd.callback.UpgradeCallBack;
import com.obrotro.modulebase.ConnectType;
import com.obrotro.modulebase.base.ModuleBaseApplication;
import com.obrotro.modulebase.base.ViewBindingBaseActivity;
import com.obrotro.modulebase.media.FileUtil;
import com.obrotro.modulesetting.R;
import com.obrotro.modulesetting.databinding.ActivityCoreUpgradeBinding;
import com.obrotro.usb.USBMonitor;
import com.orhanobut.logger.Logger;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@Route(path = "/moduleSetting/activity/CoreUpgradeActivity")
/**
 * 芯片固件升级
 */
public class CoreUpgradeActivity extends ViewBindingBaseActivity<ActivityCoreUpgradeBinding> {
    /**
     * Path of the upgrade zip; the extracted folder is this path with ".zip" removed.
     */
    String upgradeFilePath;

    private U2SerialportUtil serialUtil;


    /**
     * Used after completion and from the error dialog; resets the app's connect type to none so
     * the default page starts without a device link.
     */
    private void goToDefaultPage() {
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/app/activity/delfaultpage").navigation();
        app.setConnectType(ConnectType.CONNECT_TYPE_NONE);
        finish();
    }

    /**
     * Most recent error dialog, kept so onDestroy can dismiss it.
     */
    QMUIDialog dialog;
    /**
     * deviceConnected and versionMatched are both set by the USB listener and must both be true
     * before the update button starts a transfer.
     */
    boolean deviceConnected;
    boolean versionMatched;

    /**
     * Returns true when an extracted folder already exists, so onCreate skips unzipping; listFiles
     * may return null if the folder cannot be read, which the button's null check then reports as
     * a missing package.
     */
    private boolean loadExistingFiles() {
        String unzipDirPath = upgradeFilePath.replace(".zip", "");
        File checkFile = new File(unzipDirPath);
        Log.i(logTag, "checkDir: " + checkFile.exists() + " " + checkFile.isDirectory() + " " + unzipDirPath);
        if (checkFile.exists() && checkFile.isDirectory()) {
            upgradeFiles = checkFile.listFiles();
            showTransferStep();
            return true;
        }
        return false;
    }

    // The package name tells which USB product id the connected core must have
    private boolean checkVersionMatch(int productId) {
        // A path that contains neither keyword returns false without a dialog, so the button only
        // shows a "no device" toast.
        if (upgradeFilePath.contains("M3L640")) {
            if (productId != 0x2030) {
                showErrorDialog(activityContext.getString(R.string.version_mismatch));
                return false;
            }
        } else if (upgradeFilePath.contains("M3L_384")) {
            if (productId != 0x20A0) {
                showErrorDialog(activityContext.getString(R.string.version_mismatch));
                return false;
            }
        } else {
            return false;
        }
        return true;
    }

    private USBMonitor usbMonitor;

    private USBMonitor.OnDeviceConnectListener connectListener = new USBMonitor.OnDeviceConnectListener() {
        @Override
        public void onAttach(UsbDevice usbDevice) {
            // The toast is shown only when requestPermission returns true.
            if (usbMonitor.requestPermission(usbDevice)) {
                Toast.makeText(activityContext, "获取usb访问权限失败！", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onDettach(UsbDevice usbDevice) {
            deviceConnected = false;
            // Losing the device closes the whole upgrade screen.
            finish();
        }

        @Override
        public void onConnect(UsbDevice usbDevice, USBMonitor.UsbControlBlock controlBlock, boolean createNew) {
            // The serial link must be open before the button can send files; the product name is
            // stored as the app's model label.
            serialUtil.open(usbDevice, controlBlock);
            app.setModelLabel(usbDevice.getProductName());
            deviceConnected = true;
            versionMatched = checkVersionMatch(usbDevice.getProductId());

        }

        @Override
        public void onDisconnect(UsbDevice usbDevice, USBMonitor.UsbControlBlock controlBlock) {
            Log.i(logTag, "onDisconnect: ");
            deviceConnected = false;
        }

        @Override
        public void onCancel(UsbDevice usbDevice) {
            Logger.d("onCancel=" + usbDevice.getProductId());
        }
    };
    /**
     * sendProgress is the send callback's length divided by 10, and logicStage is set to 1 once
     * the second file starts; together they drive updateProgress.
     */
    int sendProgress = 0;
    int logicStage = 0;

    /**
     * Each file gets an equal share of the dial, and the current file's sendProgress is divided by
     * the file count. For example, with 2 files and a reported length of 800, sendProgress is 80:
     * the first file shows 0 + 80/2 = 40, and the second shows 50 + 40 = 90. The value is capped
     * at 99, so only showUpgradeComplete marks the end.
     */
    private void updateProgress() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                float step = (float) 100 / upgradeFiles.length;
                int progress = (int) (step * logicStage + sendProgress / upgradeFiles.length);
                if (progress > 99) progress = 99;
                binding.circleProgressView.setProgress(progress);
            }
        });
    }

    /**
     * Initial four-step layout. State 1 marks finished steps, 0 the current step and -1 steps not
     * reached; here extraction is current.
     */
    private void setupUnzipSteps() {
        List<StepBean> steplist = new ArrayList<>();
        StepBean step1 = new StepBean(getString(R.string.unzip_file), 0);
        StepBean step2 = new StepBean(getString(R.string.transport_firm) + "1", -1);
        StepBean step3 = new StepBean(getString(R.string.transport_firm) + "2", -1);
        StepBean step4 = new StepBean(getString(R.string.install_firm), -1);

        steplist.add(step1);
        steplist.add(step2);
        steplist.add(step3);
        steplist.add(step4);
        binding.stepView.setStepViewTexts(steplist);
        styleStepView();
    }

    /**
     * Called once the upgrade files are known and again when sending starts; it marks extraction
     * done and transfer current.
     */
    private void showTransferStep() {
        List<StepBean> steplist = new ArrayList<>();
        StepBean step1 = new StepBean(getString(R.string.unzip_file), 1);
        StepBean step2 = new StepBean(getString(R.string.transport_firm), 0);
        StepBean step3 = new StepBean(getString(R.string.install_firm), -1);
        steplist.add(step1);
        steplist.add(step2);
        steplist.add(step3);
        binding.stepView.setStepViewTexts(steplist);
        styleStepView();
        binding.circleProgressView.setState(1);
        binding.tvStep.setText(getString(R.string.transferring));
    }

    /**
     * Marks every step finished and turns the button into "return to default page"; the button's
     * click handler recognises that mode by this text.
     */
    private void showUpgradeComplete() {
        List<StepBean> steplist = new ArrayList<>();
        StepBean step1 = new StepBean(getString(R.string.unzip_file), 1);
        StepBean step2 = new StepBean(getString(R.string.transport_firm), 1);
        StepBean step3 = new StepBean(getString(R.string.install_firm), 1);
        steplist.add(step1);
        steplist.add(step2);
        steplist.add(step3);
        binding.stepView.setStepViewTexts(steplist);
        binding.circleProgressView.setState(2);
        styleStepView();
        binding.tvStep.setText(getString(R.string.core_upgrade_complete));
        binding.btnUpdate.setVisibility(View.VISIBLE);
        binding.btnUpdate.setText(getString(R.string.return_default_page));
    }

    /**
     * Must run after each setStepViewTexts call so the new steps pick up these colours and icons
     * before ondrawIndicator redraws them.
     */
    private void styleStepView() {
        HorizontalStepView view = binding.stepView;
        view.setTextSize(12);

        view.setStepsViewIndicatorCompletedLineColor(ContextCompat.getColor(activityContext, android.R.color.white));
        view.setStepsViewIndicatorUnCompletedLineColor(ContextCompat.getColor(activityContext, R.color.uncompleted_text_color));
        view.setStepViewComplectedTextColor(ContextCompat.getColor(activityContext, android.R.color.white));
        view.setStepViewUnComplectedTextColor(ContextCompat.getColor(activityContext, R.color.uncompleted_text_color));

        view.setStepsViewIndicatorCompleteIcon(ContextCompat.getDrawable(activityContext, R.drawable.complted));
        view.setStepsViewIndicatorDefaultIcon(ContextCompat.getDrawable(activityContext, R.drawable.default_icon));
        view.setStepsViewIndicatorAttentionIcon(ContextCompat.getDrawable(activityContext, R.drawable.attention));
        binding.stepView.ondrawIndicator();
    }

    /**
     * A non-cancelable dialog whose only action leaves for the default page, so any error ends the
     * upgrade screen.
     */
    private void showErrorDialog(String errMsg) {
        QMUIDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(activityContext);

        ((QMUIDialog.MessageDialogBuilder) builder).setTitle(errMsg).setCancelable(false);
        ((QMUIDialog.MessageDialogBuilder) builder).addAction(activityContext.getString(R.string.confirm),
                new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                        goToDefaultPage();
                    }
                });

        dialog = builder.create(R.style.QMUI_Dialog);
        dialog.show();
    }

    ModuleBaseApplication app;
    private net.lingala.zip4j.ZipFile unzipper;
    private File[] upgradeFiles;

    /**
     * Runs off the UI thread. If extraction fails, upgradeFiles stays null and the button later
     * reports a missing package. The extracted folder is expected at the zip path without ".zip",
     * directly under Downloads.
     */
    private void unzipPackage() {
        app.getRequestQueue().execute(new Runnable() {
            @Override
            public void run() {

                unzipper = new net.lingala.zip4j.ZipFile(upgradeFilePath);
                try {
                    unzipper.extractAll(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + File.separator);
                } catch (net.lingala.zip4j.exception.ZipException e) {
                    showToast("Unzip error!");
                    return;
                }
                Log.i(logTag, "run: " + unzipper.getFile());

                File unzipDirectory = new File(upgradeFilePath.replace(".zip", ""));
                upgradeFiles = unzipDirectory.listFiles();

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showTransferStep();
                    }
                });
            }
        });
    }

    /**
     * Called from onCreate after upgradeFilePath is read, because the path is shown here; it also
     * sets app, which unzipPackage needs.
     */
    @Override
    protected void initViews() {

        binding.topbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        binding.btnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (binding.btnUpdate.getText().equals(getString(R.string.return_default_page))) {
                    goToDefaultPage();
                    return;
                }
                // Checks run in this order: device link, then package contents; at least 2 files
                // are needed, one for the SOFT stage and one for the LOGIC stage.
                if (!deviceConnected || !versionMatched) {
                    showToast(getString(R.string.home_no_device_connect));
                    return;
                }
                if (upgradeFiles == null || upgradeFiles.length < 2) {
                    showToast(getString(R.string.upgrade_package_not_found));
                    return;
                }
                // Pseudo colour is switched off and the button disabled before the 2 second delay
                // thread starts the load.
                serialUtil.setPseudoColorEnabled(false);
                binding.btnUpdate.setEnabled(false);
                final Runnable startLoad = new Runnable() {
                    @Override
                    public void run() {
                        binding.btnUpdate.setEnabled(true);
                        // Starts a load for each file whose name contains "SOFT"; the LOGIC file
                        // follows only when the upgrade callback reports state 2.
                        for (File file : upgradeFiles) {
                            if (file.getName().contains("SOFT")) {
                                serialUtil.startFileLoad(file.toString());
                                binding.btnUpdate.setVisibility(View.INVISIBLE);
                                showTransferStep();
                                binding.tvUpdateFile.setText(file.toString());
                            }
                        }
                    }
                };
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        SystemClock.sleep(2000);
                        runOnUiThread(startLoad);
                    }
                }).start();

            }
        });
        binding.topbar.setTitle(R.string.kernel_version);
        app = (ModuleBaseApplication) getApplication();
        app.getRequestQueue();
        setupUnzipSteps();
        binding.tvUpdateFile.setText(upgradeFilePath);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be read before initViews, which displays it and builds steps around it.
        upgradeFilePath = getIntent().getStringExtra("filePath");
        initViews();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The connect listener refers to usbMonitor and serialUtil through these fields.
        usbMonitor = new USBMonitor(activityContext, connectListener);
        usbMonitor.register();
        serialUtil = new U2SerialportUtil();
        serialUtil.setParamCallBack(new U2SerialportUtil.ParamCallBack() {
            @Override
            public void onReceiveData(byte[] bytes) {
                Log.i(logTag, "onReceiveData: " + bytes);
            }

            @Override
            public void onWriteComplete(int i) {
                Log.i(logTag, "onWriteComplete: " + i);
            }

            @Override
            public void onTimeout(int command) {
                // Only timeouts for commands 0xBB and 0x8F end the upgrade with the failure
                // dialog; other timeouts are ignored.
                if (command == 0XBB || command == 0X8F) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showErrorDialog(getString(R.string.core_upgrade_failed));
                        }
                    });
                }
            }
        });
        serialUtil.setUpgradeCallBack(new UpgradeCallBack() {

            @Override
            public void onDataSendSize(int len) {
                // Progress reports that arrive after the device is disconnected are dropped.
                if (!deviceConnected) return;
                Log.i(logTag, "onDataSendSize: " + len);
                sendProgress = len / 10;
                updateProgress();
            }

            @Override
            public void onStateChange(int code) {
                Log.i(logTag, "onStateChange: " + code);
                // Same guard as the button, since this callback reads upgradeFiles.
                if (upgradeFiles == null || upgradeFiles.length < 2) {
                    showToast(getString(R.string.upgrade_package_not_found));
                    return;
                }
                // 2: send the LOGIC file next; 3: remove the package and show completion
                if (code == 2) {
                    for (File file : upgradeFiles) {
                        if (file.getName().contains("LOGIC")) {
                            // Setting logicStage first makes updateProgress add one file's share
                            // for the second transfer.
                            logicStage = 1;
                            SystemClock.sleep(5000);
                            serialUtil.startFileLoad(file.toString());
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    binding.tvUpdateFile.setText(file.toString());
                                }
                            });
                        }
                    }
                } else if (code == 3) {
                    // The zip and its extracted folder are removed before completion is shown, so
                    // reopening the screen finds no package.
                    FileUtil.deleteFile(upgradeFilePath);
                    FileUtil.deleteDirectory(upgradeFilePath.replace(".zip", ""));
                    SystemClock.sleep(5000);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            binding.tvUpdateFile.setText("");
                            showUpgradeComplete();
                        }
                    });
                }
            }
        });
        if (!loadExistingFiles()) {
            unzipPackage();
        }
    }

    /**
     * The dialog is dismissed before super.onDestroy so its window does not outlive the activity;
     * the USB monitor is released last.
     */
    @Override
    protected void onDestroy() {
        if (dialog != null) {
            dialog.dismiss();
        }
        super.onDestroy();
        usbMonitor.destroy();
    }
}
