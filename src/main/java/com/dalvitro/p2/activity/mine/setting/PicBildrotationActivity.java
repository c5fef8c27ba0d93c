package com.dalvitro.p2.activity.mine.setting;

import android.os.Bundle;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dalvitro.p2.R;
import com.dalvitro.p2.base.BaseActivity;
import com.dalvitro.p2.utils.SharedPreferencesUtils;

/**
 * How the main screen turns the phone camera's picture-in-picture: upright or upside down, stored
 * as "PicBildrotationTopBack" (true for upright). The chosen entry shows red.
 */
public class PicBildrotationActivity extends BaseActivity {
    private TextView tvTop;
    private TextView tvBack;

    @Override
    protected int getContentView() {
        return R.layout.activity_pic_bildrotation;
    }

    @Override
    public void initview() {
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.pic_rotation);
        findViewById(R.id.layout_back).setOnClickListener(v -> finish());
        tvTop = findViewById(R.id.tv_top);
        tvBack = findViewById(R.id.tv_back);
        tvTop.setOnClickListener(v -> choose(true));
        tvBack.setOnClickListener(v -> choose(false));
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        show(SharedPreferencesUtils.getBoolean(this, "PicBildrotationTopBack", true));
    }

    private void choose(boolean topBack) {
        SharedPreferencesUtils.saveBoolean(this, "PicBildrotationTopBack", topBack);
        show(topBack);
    }

    private void show(boolean topBack) {
        tvTop.setTextColor(ContextCompat.getColor(this, topBack ? R.color.red : R.color.white));
        tvBack.setTextColor(ContextCompat.getColor(this, topBack ? R.color.white : R.color.red));
    }
}
