/*
 * Settings screen with a top bar and back button, and rows that open other setting screens. It
 * also has a value in tvData that the minus and plus buttons step by 0.1, and two switches saved
 * as the "watermark" and "denose" preferences. init restores both switch states when the screen
 * starts, and every bound click goes through onViewClicked. The reset row asks for confirmation,
 * then clears the stored preferences and closes the screen.
 */
package com.dalvitro.p2.activity.mine.setting;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvitro.p2.R;
import com.dalvitro.p2.base.BaseActivity;
import com.dalvitro.p2.utils.SharedPreferencesUtils;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.text.DecimalFormat;

public class SettingActivity extends BaseActivity {
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.tv_data)
    TextView tvData;
    @BindView(R.id.rl_temperature)
    RelativeLayout rlTemperature;
    @BindView(R.id.tv_jian)
    TextView tvJian;
    @BindView(R.id.tv_jia)
    TextView tvJia;
    @BindView(R.id.rl_handle_level)
    RelativeLayout rlHandleLevel;
    @BindView(R.id.rl_alarm)
    RelativeLayout rlAlarm;
    @BindView(R.id.iv_open)
    ImageView ivOpen;
    @BindView(R.id.rl_pic)
    RelativeLayout rlPic;
    private boolean isOpen; // 项目水印开关
    /**
     * State of the second switch, mirrored in the "denose" preference and in its icon.
     */
    private boolean isDenoseOpen;
    @BindView(R.id.iv_denose_open)
    ImageView iv_denose_open;

    /**
     * One decimal place, used when showing the stepped tvData value.
     */
    DecimalFormat df = new DecimalFormat("0.0");
    @BindView(R.id.rl_tem_unit)
    RelativeLayout rlTemUnit;
    @BindView(R.id.rl_langwage)
    RelativeLayout rlLangwage;
    @BindView(R.id.rl_reset)
    RelativeLayout rlReset;


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void init(Bundle savedInstanceState) {


        topbar.setTitle(getString(R.string.setting)).setTextColor(ContextCompat.getColor(this, R.color.white));
        topbar.setBackgroundColor(ContextCompat.getColor(this, R.color.app_color_transparent));
        topbar.updateBottomDivider(0, 0, 2, ContextCompat.getColor(this, R.color.gray));
        // The back arrow in the top bar closes this screen.
        topbar.addLeftImageButton(R.mipmap.back, R.mipmap.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        // Stores the text tvData holds when init runs under the "temperatureAdjustment" key.
        SharedPreferencesUtils.saveString(SettingActivity.this,
                "temperatureAdjustment", tvData.getText().toString().trim());
        // Both switches default to off when nothing is stored, and both use the same selected and
        // unselected images.
        isOpen = SharedPreferencesUtils.getBoolean(this, "watermark", false);
        if (isOpen)
            ivOpen.setBackgroundResource(R.mipmap.watermark_select);
        else
            ivOpen.setBackgroundResource(R.mipmap.watermark_unselect);

        isDenoseOpen = SharedPreferencesUtils.getBoolean(this, "denose", false);
        if (isDenoseOpen)
            iv_denose_open.setBackgroundResource(R.mipmap.watermark_select);
        else
            iv_denose_open.setBackgroundResource(R.mipmap.watermark_unselect);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_setting;
    }

    @Override
    public void initview() {

    }


    @OnClick({R.id.rl_temperature, R.id.tv_jian, R.id.tv_jia, R.id.rl_alarm, R.id.iv_open, R.id.rl_pic, R.id.rl_tem_unit, R.id.rl_langwage, R.id.rl_reset, R.id.iv_denose_open})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_reset:
                showReset();
                break;
            case R.id.rl_langwage:
                startActivity(new Intent(SettingActivity.this, LanguageActivity.class));
                break;
            case R.id.rl_tem_unit:
                startActivity(new Intent(SettingActivity.this, TemUnitActivity.class));
                break;
            case R.id.rl_temperature:
                startActivity(new Intent(SettingActivity.this, TemperatureCorrectionActivity.class));
                break;
            case R.id.rl_alarm:
                startActivity(new Intent(SettingActivity.this, AlarmActivity.class));
                break;
            case R.id.rl_pic:
                startActivity(new Intent(SettingActivity.this, PicBildrotationActivity.class));
                break;
            case R.id.tv_jian:
                // Stops stepping below zero: a value under 0.1 shows a toast and leaves the text
                // unchanged. Read as a float, "0.1" is slightly above the double 0.1, so it passes
                // and steps down to "0.0".
                if (Float.valueOf(tvData.getText().toString().trim()) < 0.1) {
                    showToast(getResources().getString(R.string.min_error));
                    return;
                }
                // The float subtraction has rounding error, which the one-decimal format hides;
                // for example, 0.5 minus 0.1 shows as "0.4".
                tvData.setText(df.format(Float.valueOf(tvData.getText().toString().trim()) - 0.1f) + "");
                break;
            case R.id.tv_jia:
                // Stepping up checks no upper bound.
                tvData.setText(df.format(Float.valueOf(tvData.getText().toString().trim()) + 0.1f) + "");
                break;
            case R.id.iv_open:
                // Each switch flips its flag, swaps its icon and saves at once, so the stored
                // value matches what is shown.
                if (isOpen) {
                    isOpen = false;
                    ivOpen.setBackgroundResource(R.mipmap.watermark_unselect);
                } else {
                    isOpen = true;
                    ivOpen.setBackgroundResource(R.mipmap.watermark_select);
                }
                SharedPreferencesUtils.saveBoolean(this, "watermark", isOpen);
                break;
            case R.id.iv_denose_open:
                if (isDenoseOpen) {
                    isDenoseOpen = false;
                    iv_denose_open.setBackgroundResource(R.mipmap.watermark_unselect);
                } else {
                    isDenoseOpen = true;
                    iv_denose_open.setBackgroundResource(R.mipmap.watermark_select);
                }
                SharedPreferencesUtils.saveBoolean(this, "denose", isDenoseOpen);
                break;
        }
    }

    /**
     * Confirmation dialog built from the shared reset layout; it opens centred and can be
     * dismissed by tapping outside it or pressing back.
     */
    private void showReset() {
        final Dialog dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        View inflate = LayoutInflater.from(this).inflate(R.layout.layout_reset, null);
        TextView tvOk = inflate.findViewById(R.id.tv_ok);
        TextView tvCancel = inflate.findViewById(R.id.tv_cancel);
        //将布局设置给Dialog
        dialog.setContentView(inflate);
        //获取Dialog所在的窗体
        Window dialogWindow = dialog.getWindow();
        //设置Dialog在窗体中间弹出
        dialogWindow.setGravity(Gravity.CENTER);
        //获得窗体的属性
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        getResources().getDisplayMetrics();
        //将属性设置给窗体
        dialogWindow.setAttributes(lp);
        dialog.setCanceledOnTouchOutside(true);//使dialog的外部点击取消
        dialog.setCancelable(true);//使dialog可取消
        dialog.show();//显示dialog
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears preferences through SharedPreferencesUtils.clear, then closes the dialog
                // and this screen, so nothing here saves again after the clear.
                SharedPreferencesUtils.clear(SettingActivity.this);
                dialog.dismiss();
                finish();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

}
