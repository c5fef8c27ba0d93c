/*
 * Shows dialogs: a static helper opens a full-screen video dialog, and a lazily created singleton
 * keeps at most one loading dialog at a time. Each show method dismisses and drops the current
 * loading dialog before building a new one, and dismissLoading closes it and clears the field. The
 * two show methods differ only in animation style and hint text.
 */
package com.obrotro.modulecommon.e;

import android.content.Context;
import android.graphics.Color;

import com.obrotro.modulecommon.R;
import com.obrotro.modulecommon.view.Video_Play_Dialog;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

public class LoadingDialogManager {

    public static void showVideoDialog(Context context, Video_Play_Dialog.OnDismissListener listener) {
        final Video_Play_Dialog dialog = new Video_Play_Dialog(context, R.style.Dialog_Fullscreen);
        // Back and taps outside do not close this dialog.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setDismissListener(listener);
        // 显示对话框
        dialog.show();
    }


    private static LoadingDialogManager instance;
    private ZLoadingDialog loadingView;


    public static synchronized LoadingDialogManager getInstance() {
        // Synchronized so two threads cannot each create an instance on first use.
        if (instance == null) {
            instance = new LoadingDialogManager();
        }
        return instance;
    }

    /**
     * 显示加载对话框
     *
     * @param context 上下文
     */
    public void showLoading(Context context) {
        // 如果已经在显示，先关闭上一个对话框
        if (loadingView != null) {
            // Closing the old dialog first keeps only one on screen; loadingView also holds the
            // Context it was built with until it is dismissed here or in dismissLoading.
            loadingView.dismiss();
            loadingView = null;
        }

        // 创建新的加载对话框
        loadingView = new ZLoadingDialog(context);
        // Back cannot close it, so only dismissLoading or a later show call removes it.
        loadingView.setCancelable(false);
        // 配置加载对话框样式
        loadingView.setLoadingBuilder(Z_TYPE.CIRCLE);
        loadingView.setLoadingColor(Color.WHITE);
        loadingView.setHintText(context.getString(R.string.picture_loading));
        loadingView.setHintTextSize(16);
        loadingView.setHintTextColor(Color.GRAY);
        loadingView.setDurationTime(0.5);
        loadingView.setDialogBackgroundColor(context.getResources().getColor(R.color.bg));
        loadingView.show();
    }

    public void showLoadingMessage(Context context, String message) {
        // 如果已经在显示，先关闭上一个对话框
        if (loadingView != null) {
            loadingView.dismiss();
            loadingView = null;
        }

        // 创建新的加载对话框
        loadingView = new ZLoadingDialog(context);
        loadingView.setCancelable(false);
        // 配置加载对话框样式
        loadingView.setLoadingBuilder(Z_TYPE.STAR_LOADING);
        loadingView.setLoadingColor(Color.WHITE);
        loadingView.setHintText(message);
        loadingView.setHintTextSize(16);
        loadingView.setHintTextColor(Color.GRAY);
        loadingView.setDurationTime(0.5);
        loadingView.setDialogBackgroundColor(context.getResources().getColor(R.color.bg));
        loadingView.show();
    }

    /**
     * 关闭加载对话框
     */
    public void dismissLoading() {
        if (loadingView != null) {
            loadingView.dismiss();
            loadingView = null;
        }
    }

}
