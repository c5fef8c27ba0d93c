package com.obrotro.modulecommon.e;

import android.content.Context;
import android.graphics.Color;

import com.obrotro.modulecommon.R;
import com.obrotro.modulecommon.view.Video_Play_Dialog;
import com.zyao89.view.zloading.b_2;
import com.zyao89.view.zloading.d;

public class LoadingDialogManager {

    /**
     * Back and outside touches can't close this dialog. No reference to it is kept here.
     */
    public static void showVideoDialog(Context context, Video_Play_Dialog.OnDismissListener listener) {
        final Video_Play_Dialog dialog = new Video_Play_Dialog(context, R.style.Dialog_Fullscreen);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setDismissListener(listener);
        // 显示对话框
        dialog.show();
    }


    private static LoadingDialogManager instance;
    private b_2 loadingView;


    /**
     * Synchronized so concurrent first calls still create only one instance.
     */
    public static synchronized LoadingDialogManager getInstance() {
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
            loadingView.d();
            loadingView = null;
        }

        // 创建新的加载对话框
        loadingView = new b_2(context);
        loadingView.f(false);
        // 配置加载对话框样式
        loadingView.l(d.CIRCLE);
        loadingView.m(Color.WHITE);
        loadingView.i(context.getString(R.string.picture_loading));
        loadingView.k(16);
        loadingView.j(Color.GRAY);
        loadingView.h(0.5);
        loadingView.g(context.getResources().getColor(R.color.bg));
        loadingView.n();
    }

    /**
     * This is the same as showLoading except for the STAR_LOADING style and the caller's text.
     */
    public void showLoadingMessage(Context context, String message) {
        // 如果已经在显示，先关闭上一个对话框
        if (loadingView != null) {
            loadingView.d();
            loadingView = null;
        }

        // 创建新的加载对话框
        loadingView = new b_2(context);
        loadingView.f(false);
        // 配置加载对话框样式
        loadingView.l(d.STAR_LOADING);
        loadingView.m(Color.WHITE);
        loadingView.i(message);
        loadingView.k(16);
        loadingView.j(Color.GRAY);
        loadingView.h(0.5);
        loadingView.g(context.getResources().getColor(R.color.bg));
        loadingView.n();
    }

    /**
     * 关闭加载对话框
     */
    public void dismissLoading() {
        // Calling this with nothing held does nothing, so it is harmless to call repeatedly.
        if (loadingView != null) {
            loadingView.d();
            loadingView = null;
        }
    }

}
