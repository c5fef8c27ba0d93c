/*
 * Lets the user switch a high and a low temperature alarm on or off and enter a threshold for
 * each, stored in shared preferences. init reads the two flags, any saved thresholds and the unit
 * code ("1", "2" or "3") and uses them to set the hints, the toggle states and the row visibility.
 * Toggle clicks change only the in-memory flags and the UI. Tapping tv_sure picks numeric bounds
 * for the current unit and calls setValue, which writes nothing unless every check passes.
 */
package com.dalvitro.p2.activity.mine.setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvitro.p2.R;
import com.dalvitro.p2.base.BaseActivity;
import com.dalvitro.p2.utils.SharedPreferencesUtils;
import com.dalvitro.p2.utils.SystemUtils;

public class AlarmActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.layout_back)
    RelativeLayout layoutBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    @BindView(R.id.header)
    RelativeLayout header;
    @BindView(R.id.iv_alarm_high)
    ImageButton ivAlarmHigh;
    @BindView(R.id.rl_heart)
    RelativeLayout rlHeart;
    @BindView(R.id.et_high)
    EditText etHigh;
    @BindView(R.id.ll_high)
    LinearLayout llHigh;
    @BindView(R.id.iv_alarm_low)
    ImageButton ivAlarmLow;
    @BindView(R.id.et_low)
    EditText etLow;
    @BindView(R.id.ll_low)
    LinearLayout llLow;

    @Override
    public void initview() {

    }


    /**
     * Track the selected state of ivAlarmHigh and ivAlarmLow and are written to preferences only
     * by a successful setValue.
     */
    boolean isAlarmHigh;
    boolean isAlarmLow;
    /**
     * Read once in init and used again on save; a value other than "1", "2" or "3" matches no
     * branch in either place.
     */
    private String temperatureUnit;

    @Override
    protected void init(Bundle savedInstanceState) {
        tvTitle.setText(getResources().getString(R.string.alarm));
        tvSure.setText(getResources().getString(R.string.save));
        isAlarmHigh = SharedPreferencesUtils.getBoolean(AlarmActivity.this, "isAlarmHigh", false);
        isAlarmLow = SharedPreferencesUtils.getBoolean(AlarmActivity.this, "isAlarmLow", false);
        // Falls back to "1" when no unit has been stored yet.
        temperatureUnit = SharedPreferencesUtils.getString(this, "temperatureUnit", "1");

        if (temperatureUnit.equals("1")) {
            etHigh.setHint(getResources().getString(R.string.input_high));
            etLow.setHint(getResources().getString(R.string.input_low));
        } else if (temperatureUnit.equals("2")) {
            etHigh.setHint(getResources().getString(R.string.input_high_F));
            etLow.setHint(getResources().getString(R.string.input_low_F));
        } else if (temperatureUnit.equals("3")) {
            etHigh.setHint(getResources().getString(R.string.input_high_K));
            etLow.setHint(getResources().getString(R.string.input_low_K));
        }
        // Only the enabled case changes the row's visibility; when disabled, llHigh keeps the
        // visibility the layout gives it.
        if (isAlarmHigh) {
            llHigh.setVisibility(View.VISIBLE);
            ivAlarmHigh.setSelected(true);
            // Shows the trimmed text that the last successful save wrote, if any; a null result
            // leaves the field empty, so the hint shows.
            String highTem = SharedPreferencesUtils.getString(this, "highTem", null);
            if (highTem != null) {
                etHigh.setText(highTem);
            }
        } else {
            ivAlarmHigh.setSelected(false);
        }
        if (isAlarmLow) {
            ivAlarmLow.setSelected(true);
            llLow.setVisibility(View.VISIBLE);
            String lowTem = SharedPreferencesUtils.getString(this, "lowTem", null);
            if (lowTem != null) {
                etLow.setText(lowTem);
            }
        } else {
            ivAlarmLow.setSelected(false);
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_alarm;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.layout_back, R.id.tv_sure, R.id.iv_alarm_high, R.id.iv_alarm_low})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_back:
                finish();
                break;
            case R.id.iv_alarm_high:
                // Uses the button's selected state as the truth for the toggle, keeping the flag,
                // the selection and the row visibility in step.
                if (ivAlarmHigh.isSelected()) {
                    ivAlarmHigh.setSelected(false);
                    llHigh.setVisibility(View.GONE);
                    isAlarmHigh = false;
                } else {
                    ivAlarmHigh.setSelected(true);
                    llHigh.setVisibility(View.VISIBLE);
                    isAlarmHigh = true;
                }
                break;
            case R.id.iv_alarm_low:
                if (ivAlarmLow.isSelected()) {
                    ivAlarmLow.setSelected(false);
                    llLow.setVisibility(View.GONE);
                    isAlarmLow = false;
                } else {
                    ivAlarmLow.setSelected(true);
                    llLow.setVisibility(View.VISIBLE);
                    isAlarmLow = true;
                }
                break;
            case R.id.tv_sure:
                // Both fields are read and trimmed even when their alarm is off; setValue ignores
                // the text for a disabled alarm.
                String lowText = etLow.getText().toString().trim();
                String highText = etHigh.getText().toString().trim();
                // The three pairs describe one span in each unit: -10 °C is 14 °F and 263.15 K,
                // and 170 °C is 338 °F and 443.15 K.
                if (temperatureUnit.equals("1")) {
                    setValue(lowText, highText, -10, 170);
                } else if (temperatureUnit.equals("2")) {
                    setValue(lowText, highText, 14, 338);
                } else if (temperatureUnit.equals("3")) {
                    setValue(lowText, highText, 263.15, 443.15);
                }
                break;
        }
    }

    /**
     * Validates every enabled threshold first, then stores them and the flags and closes. A failed
     * check shows a toast and returns, leaving the stored values as they were. Text for a disabled
     * alarm is ignored.
     */
    private void setValue(String lowText, String highText, double minStr, double maxStr) {
        if (isAlarmHigh) {
            // Empty or non-numeric text shows the same unit-specific prompt that init used as the
            // hint.
            if (TextUtils.isEmpty(highText) || !SystemUtils.isNumeric(highText)) {
                if (temperatureUnit.equals("1")) {
                    showToast((getResources().getString(R.string.input_high)));
                } else if (temperatureUnit.equals("2")) {
                    showToast((getResources().getString(R.string.input_high_F)));
                } else if (temperatureUnit.equals("3")) {
                    showToast((getResources().getString(R.string.input_high_K)));
                }
                return;
            }
            // highTem is written only after every check below has passed.
            if (!(Double.parseDouble(highText) >= minStr && Double.parseDouble(highText) <= maxStr && SystemUtils.digitalLength(highText))) {
                // Passes the maximum first and then the minimum, each turned into text from a
                // double, so unit "1" gives "170.0" and "-10.0".
                showToast(getResources().getString(R.string.setting_alarm_range, maxStr+"", minStr+""));
                return;
            }
        }
        if (isAlarmLow) {
            if (TextUtils.isEmpty(lowText) || !SystemUtils.isNumeric(lowText)) {
                if (temperatureUnit.equals("1")) {
                    showToast((getResources().getString(R.string.input_low)));
                } else if (temperatureUnit.equals("2")) {
                    showToast((getResources().getString(R.string.input_low_F)));
                } else if (temperatureUnit.equals("3")) {
                    showToast((getResources().getString(R.string.input_low_K)));
                }
                return;
            }
            if (!(Double.parseDouble(lowText) >= minStr && Double.parseDouble(lowText) <= maxStr && SystemUtils.digitalLength(lowText))) {
                showToast(getResources().getString(R.string.setting_alarm_range, maxStr+"", minStr+""));
                return;
            }
        }
        // When both alarms are on, low must be strictly below high; 36 and 36 is rejected.
        if (isAlarmHigh && isAlarmLow && !TextUtils.isEmpty(highText) && !TextUtils.isEmpty(lowText) && (Double.parseDouble(lowText) >= Double.parseDouble(highText))) {
            showToast(getResources().getString(R.string.setting_alarm_error));
            return;
        }
        // A disabled alarm's earlier threshold stays in preferences untouched and reappears in
        // init if the alarm is switched on again.
        if (isAlarmHigh) {
            SharedPreferencesUtils.saveString(AlarmActivity.this, "highTem", highText);
        }
        if (isAlarmLow) {
            SharedPreferencesUtils.saveString(AlarmActivity.this, "lowTem", lowText);
        }
        // Both flags are always written, so turning both alarms off and saving stores false for
        // each.
        SharedPreferencesUtils.saveBoolean(AlarmActivity.this, "isAlarmHigh", isAlarmHigh);
        SharedPreferencesUtils.saveBoolean(AlarmActivity.this, "isAlarmLow", isAlarmLow);
        showToast(getResources().getString(R.string.save_success));
        finish();
    }
}
