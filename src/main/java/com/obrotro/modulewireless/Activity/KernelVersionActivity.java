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
import com.obrotro.modulewireless.databinding.ActivityKernelVersionBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows firmware update progress as three steps; its one button only leads back to the default
 * page.
 */
public class KernelVersionActivity extends ViewBindingBaseActivity<ActivityKernelVersionBinding> {

    ModuleBaseApplication moduleApp;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();

        //保持屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getIntent().getStringExtra("localFileName");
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
                // The click does something only while the button's label equals
                // return_default_page; any other label makes it a no-op.
                if (binding.btnUpdate.getText().equals(getString(R.string.return_default_page))) {
                    resetToDefaultPage();
                }
            }
        });

        // 设置标题
        binding.topbar.setTitle(R.string.kernel_version);

        // 设置进度条
        binding.circleProgressView.setState(2);

        // Requires the app's Application class to be ModuleBaseApplication, otherwise this cast
        // throws ClassCastException.
        moduleApp = (ModuleBaseApplication) getApplication();
        moduleApp.getRequestQueue();

        setupSteps();
    }

    /**
     * 配置步骤视图
     */
    private void setupSteps() {
        List<StepBean> stepList = new ArrayList<>();

        // Only the download step starts with state 1; transport and install both start at -1.
        StepBean step1 = new StepBean(getString(R.string.download_firm), 1);
        StepBean step2 = new StepBean(getString(R.string.transport_firm), -1);
        StepBean step3 = new StepBean(getString(R.string.install_firm), -1);

        stepList.add(step1);
        stepList.add(step2);
        stepList.add(step3);

        // List order is display order: download, transport, install.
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


    private void resetToDefaultPage() {
        // 导航到默认页并重置连接类型
        ARouter.getInstance().build("/app/activity/delfaultpage").navigation();
        // Clears the connection type to CONNECT_TYPE_NONE as part of leaving this page.
        moduleApp.setConnectType(ConnectType.CONNECT_TYPE_NONE);

    }

}
