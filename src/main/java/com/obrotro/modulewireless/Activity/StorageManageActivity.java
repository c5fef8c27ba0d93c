/*
 * Shows SD card usage from a status object passed in the intent, and lets the user format the card
 * after a confirmation dialog. The used share is drawn as one arc of a circular progress view,
 * with the used and total sizes shown as text. Formatting runs as a network request on an IO
 * thread, and its results arrive on the main thread. A success code disconnects from the device
 * and opens the WLAN connection page.
 */
package com.obrotro.modulewireless.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.obrotro.modulebase.base.ViewBindingBaseActivity;
import com.obrotro.modulecommon.e.LoadingDialogManager;
import com.obrotro.modulenetwork.ApiErrorObserver;
import com.obrotro.modulenetwork.Beans.OnlyStringBaseData;
import com.obrotro.modulenetwork.Beans.sdcard.SdcardStatusData;
import com.obrotro.modulenetwork.config.AppConfig;
import com.obrotro.modulenetwork.config.ResultCodes;
import com.obrotro.modulenetwork.http.RetrofitClient;
import com.obrotro.modulewireless.R;
import com.obrotro.modulewireless.Service.ConnectionHelper;
import com.obrotro.modulewireless.databinding.ActivityStorageManageBinding;
import com.orhanobut.logger.Logger;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogBuilder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.DecimalFormat;

public class StorageManageActivity extends ViewBindingBaseActivity<ActivityStorageManageBinding> {

    /**
     * Status taken from the intent's sdcardStatus extra. initViews reads it without a null check,
     * so the extra must be present.
     */
    SdcardStatusData sdcardStatus;

    @Override
    protected void initData() {
        sdcardStatus = getIntent().getParcelableExtra("sdcardStatus");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData must run before initViews, which reads sdcardStatus.
        initData();
        initViews();
    }

    @Override
    protected void initViews() {
        // 返回
        binding.topbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        binding.btnReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showConfirmDialog(getString(R.string.confirm_reset));
            }
        });

        // 设置标题
        binding.topbar.setTitle(R.string.storage_manage);

        // 存储空间
        float section1 = sdcardStatus.getTotalCap() - sdcardStatus.getRemainCap();
        // Used share as degrees of a circle. For example, total 32768 and remain 8192 give used
        // 24576, which is 0.75 of the total, so 270. A total of 0 does not throw in float
        // division: with nothing used it yields NaN, which the int cast below turns into 0.
        float section1Degree = (section1 / sdcardStatus.getTotalCap()) * 360;
        Logger.d("section1=" + section1Degree);
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        // 进度条
        binding.circleProgress.setState(0);
        // The degree is truncated to a whole int, so 270.9 becomes 270. It is set between the two
        // state calls, and that order is kept.
        binding.circleProgress.setSectionDegree(new int[]{(int) section1Degree});
        binding.circleProgress.setState(4);
        // 已用空间
        binding.dtUsed.setBottomText(decimalFormat.format(section1 / 1024) + "GB");

        // The used size is the float difference divided by 1024, printed with two decimals, so
        // 24576 shows as 24.00GB. The total uses the status object's own preformatted text
        // instead.
        binding.dtTotal.setBottomText(sdcardStatus.getTotalCapGb());
    }

    private void showConfirmDialog(String tip) {

        // Message dialog with two actions. Only confirm triggers formatting, and both close the
        // dialog.
        QMUIDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(activityContext);

        builder.setTitle(tip)
                .addAction(getString(R.string.confirm), new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        // The request starts before the dialog closes, and its loading message
                        // appears as soon as it is subscribed.
                        formatSdcard();
                        dialog.dismiss();

                    }
                })
                .addAction(getString(R.string.cancel), new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                })
                .create(R.style.QDialog)
                .show();
    }

    private void formatSdcard() {

        // Sends the format request with the current token and a fixed argument of 0. The loading
        // message stays up until onNext dismisses it.
        RetrofitClient.getInstance().createApi().sdcardFormat(AppConfig.token, 0).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiErrorObserver<OnlyStringBaseData>(activityContext) {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        LoadingDialogManager.getInstance().showLoadingMessage(activityContext, getString(R.string.restart_waiting));
                    }

                    @Override
                    public void onNext(OnlyStringBaseData data) {
                        Log.i(logTag, "onNext: " + data.toString());
                        LoadingDialogManager.getInstance().dismissLoading();
                        // Only CODE_200000 drops the connection and opens the WLAN connect page;
                        // any other code shows the device's answer and stays here.
                        if (data.getCode() == ResultCodes.CODE_200000) {
                            // Keep-alive is stopped and the connection dropped before the WLAN
                            // page opens. This activity is not finished.
                            ConnectionHelper.stopKeepAliveAndDisconnect(activityContext);
                            startActivity(new Intent(activityContext, WlanConnectActivity.class));
                        } else {
                            super.onNext(data);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Delegates error handling entirely to ApiErrorObserver.
                        super.onError(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }
}
