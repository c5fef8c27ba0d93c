/*
 * Walks the user through a firmware update shown as three steps: download, transfer and install.
 * The file path comes from the launching intent. The single button first starts the upload and,
 * once its label has changed, navigates to the default page. The upload callbacks drive the
 * circular progress view, the step view and the button, so what the screen shows at any moment
 * follows the last callback that ran.
 */
package com.obrotro.modulewireless.Activity;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baoyachi.stepview.HorizontalStepView;
import com.baoyachi.stepview.bean.StepBean;
import com.obrotro.modulebase.ConnectType;
import com.obrotro.modulebase.base.ModuleBaseApplication;
import com.obrotro.modulebase.base.ViewBindingBaseActivity;
import com.obrotro.modulewireless.R;
import com.obrotro.modulewireless.Util.UploadFileUtils;
import com.obrotro.modulewireless.databinding.ActivityKernelVersionBinding;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows firmware update progress as three steps; its button uploads the downloaded firmware to
 * the device, then leads back to the default page.
 */
public class KernelVersionActivity extends ViewBindingBaseActivity<ActivityKernelVersionBinding> {

    /**
     * Application instance cast in initViews. resetToDefaultPage depends on it, so initViews must
     * run before the button can be tapped.
     */
    ModuleBaseApplication moduleApp;
    /**
     * Path of the firmware file, read from the intent's localFileName extra after initViews. Only
     * a button tap reads it, so that order works. The extra must be present, because new
     * File(null) throws NullPointerException.
     */
    String localFileName;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();

        //保持屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        localFileName = getIntent().getStringExtra("localFileName");
    }

    @Override
    protected void initViews() {
        //返回
        binding.topbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.btnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Once the upgrade is done the button's label is return_default_page.
                if (binding.btnUpdate.getText().equals(getString(R.string.return_default_page))) {
                    resetToDefaultPage();
                } else {
                    // Any other label starts a new upload, including the unchanged label left
                    // after a failed one.
                    uploadFirmware();
                }
            }
        });

        // 设置标题
        binding.topbar.setTitle(R.string.kernel_version);

        // 设置进度条
        binding.circleProgressView.setState(2);

        moduleApp = (ModuleBaseApplication) getApplication();
        moduleApp.getRequestQueue();

        // Initial step view: download complete, transfer and install both at -1. uploadFirmware
        // later raises transfer to 0, and uploadComplete raises both to 1.
        setupSteps(-1, -1);
    }

    /**
     * Sends the firmware file to the device in blocks; the device installs it once the last block
     * is in.
     */
    private void uploadFirmware() {
        // Hiding the button during the transfer stops a second tap from starting a parallel
        // upload. Only uploadComplete and errorResult show it again.
        binding.btnUpdate.setVisibility(View.INVISIBLE);
        binding.circleProgressView.setState(1);
        binding.tvStep.setText(R.string.transferring);
        // Transfer step moves to 0 while install stays at -1.
        setupSteps(0, -1);
        UploadFileUtils.uploadFile("file", new File(localFileName), new UploadFileUtils.IOUploadFileListener() {
            @Override
            public void updateProgress(double progress) {
                // The double progress is narrowed to float for the view. Its range is whatever
                // UploadFileUtils reports.
                binding.circleProgressView.setProgress((float) progress);
            }

            @Override
            public void uploadComplete() {
                // Transfer and install are both set to 1 here, since there is no separate install
                // callback.
                setupSteps(1, 1);
                binding.circleProgressView.setState(2);
                binding.tvStep.setText("");
                // The click handler compares against this label to switch the button from
                // uploading to navigating.
                binding.btnUpdate.setText(R.string.return_default_page);
                binding.btnUpdate.setVisibility(View.VISIBLE);
            }

            @Override
            public void errorResult(int code, String message) {
                // The step view and the button label stay as they were, so the next tap calls
                // uploadFirmware again with the same file.
                showToast(message);
                binding.circleProgressView.setState(3);
                binding.btnUpdate.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * 配置步骤视图
     */
    private void setupSteps(int transport, int install) {
        List<StepBean> stepList = new ArrayList<>();

        // The download step is done (state 1); transport and install start at -1.
        StepBean step1 = new StepBean(getString(R.string.download_firm), 1);
        StepBean step2 = new StepBean(getString(R.string.transport_firm), transport);
        StepBean step3 = new StepBean(getString(R.string.install_firm), install);

        stepList.add(step1);
        stepList.add(step2);
        stepList.add(step3);

        binding.stepView.setStepViewTexts(stepList);

        // 设置 StepView 样式
        styleStepView();
    }

    /**
     * 设置 StepView 的样式
     */
    private void styleStepView() {
        HorizontalStepView stepView = binding.stepView;
        stepView.setTextSize(12);
        stepView.setStepsViewIndicatorCompletedLineColor(ContextCompat.getColor(activityContext, android.R.color.white));
        stepView.setStepsViewIndicatorUnCompletedLineColor(ContextCompat.getColor(activityContext, R.color.uncompleted_text_color));
        stepView.setStepViewComplectedTextColor(ContextCompat.getColor(activityContext, android.R.color.white));
        stepView.setStepViewUnComplectedTextColor(ContextCompat.getColor(activityContext, R.color.uncompleted_text_color));
        stepView.setStepsViewIndicatorCompleteIcon(ContextCompat.getDrawable(activityContext, R.drawable.complted));
        stepView.setStepsViewIndicatorDefaultIcon(ContextCompat.getDrawable(activityContext, R.drawable.default_icon));
        stepView.setStepsViewIndicatorAttentionIcon(ContextCompat.getDrawable(activityContext, R.drawable.attention));
        //绘制指示符
        binding.stepView.ondrawIndicator();
    }


    /**
     * Opens the default page by its ARouter path and clears the connection type to none. This
     * activity itself is not finished here.
     */
    private void resetToDefaultPage() {
        // 导航到默认页并重置连接类型
        ARouter.getInstance().build("/app/activity/delfaultpage").navigation();
        moduleApp.setConnectType(ConnectType.CONNECT_TYPE_NONE);

    }

}
