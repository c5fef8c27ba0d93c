/*
 * Shows and edits a stored ambient temperature value, whose unit label and description text follow
 * the stored unit code. init reads the value (default "27") and the unit (default "1") and falls
 * back to the Celsius texts for an unknown code. Saving requires numeric input, rounds it to a
 * whole number and checks it against a range for the unit. An in-range value is stored and the
 * screen closes, while an out-of-range value shows the unit's description as a toast and keeps the
 * screen open.
 */
package com.dalvitro.p2.activity.mine.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvitro.p2.R;
import com.dalvitro.p2.base.BaseActivity;
import com.dalvitro.p2.utils.SharedPreferencesUtils;
import com.dalvitro.p2.utils.SystemUtils;

public class AmbientTemperatureActivity extends BaseActivity {


    private static final String TAG = "AmbientTemperature";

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
    @BindView(R.id.et_temperature)
    EditText etTemperature;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_unit)
    TextView tvUnit;
    @BindView(R.id.tem_correct)
    TextView temCorrect;

    @Override
    public void initview() {
        // Sets only the title; the unit-dependent texts are set in init.
        tvTitle.setText(getResources().getString(R.string.Ambient_temperature));
    }
    /**
     * Read in init and used to pick the range on save.
     */
    String temUnit;
    @Override
    protected void init(Bundle savedInstanceState) {
        String temperature = SharedPreferencesUtils.getString(AmbientTemperatureActivity.this, "AmbientTemperature", "27");
        temUnit = SharedPreferencesUtils.getString(this, "temperatureUnit", "1");
        if (temUnit.equals("1")) {
            tvUnit.setText(getString(R.string.Celsius));
            temCorrect.setText(getString(R.string.c_temperature_correction_description));
        } else if (temUnit.equals("2")) {
            tvUnit.setText(getString(R.string.Felsius));
            temCorrect.setText(getString(R.string.f_temperature_correction_description));
        } else if (temUnit.equals("3")) {
            tvUnit.setText(getString(R.string.Kelsius));
            temCorrect.setText(getString(R.string.temperature_correction_description));
        }else{
            tvUnit.setText(getString(R.string.Celsius));
            temCorrect.setText(getString(R.string.c_temperature_correction_description));
        }
        // Shows the stored text as it is, with no conversion between units.
        etTemperature.setText(temperature);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_ambient_temperature;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.layout_back, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_back:
                finish();
                break;
            case R.id.tv_save:
                // The input must pass the numeric check and is then rounded to a whole degree. It
                // is stored as temInt + "", so input "07" is saved as "7" and "25.5" as "26".
                if (!SystemUtils.isNumeric(etTemperature.getText().toString().trim())) {
                    showToast(getString(R.string.ivalid_message));
                    return;
                } else {
                    // Math.round on a float rounds halves upward, so 25.5 becomes 26 and -10.5
                    // becomes -10, which still passes the Celsius lower bound.
                    Integer temInt = Math.round(Float.valueOf(etTemperature.getText().toString().trim()));
                    // A unit code other than "1", "2" or "3" matches no branch, so nothing is
                    // saved and the screen stays open.
                    if(temUnit.equals("1")){
                        // Both bounds are inclusive and apply to the rounded value, so 65.4 is
                        // saved as 65 while 65.5 rounds to 66 and is rejected.
                        if (temInt >= -10 && temInt <= 65) {
                            SharedPreferencesUtils.saveString(AmbientTemperatureActivity.this, "AmbientTemperature", temInt + "");
                            finish();
                        } else {
                            showToast(getString(R.string.c_temperature_correction_description));
                        }
                    }else if(temUnit.equals("2")) {
                        // Sets the same label and description that init already chose for unit
                        // "2".
                        tvUnit.setText(getString(R.string.Felsius));
                        temCorrect.setText(getString(R.string.f_temperature_correction_description));
                        // Unit "2" accepts 0 through 100 inclusive.
                        if (temInt >= 0 && temInt <= 100) {
                            SharedPreferencesUtils.saveString(AmbientTemperatureActivity.this, "AmbientTemperature", temInt + "");
                            finish();
                        } else {
                            showToast(getString(R.string.f_temperature_correction_description));
                        }
                    }else if(temUnit.equals("3")){
                        tvUnit.setText(getString(R.string.Kelsius));
                        temCorrect.setText(getString(R.string.temperature_correction_description));
                        // Unit "3" accepts 0 through 1024 inclusive.
                        if (temInt >= 0 && temInt <= 1024) {
                            SharedPreferencesUtils.saveString(AmbientTemperatureActivity.this, "AmbientTemperature", temInt + "");
                            finish();
                        } else {
                            showToast(getString(R.string.temperature_correction_description));
                        }
                    }
                }
                break;
        }
    }
}
