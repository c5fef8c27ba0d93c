package com.dalvitro.p2.activity.mine;

import android.content.Intent;
import android.os.Bundle;

import com.dalvitro.p2.R;
import com.dalvitro.p2.activity.mine.setting.SettingActivity;
import com.dalvitro.p2.base.BaseActivity;

/**
 * The "mine" page the main screen opens for a result: it leads to the gallery, the settings and
 * the about screen. Back closes it without RESULT_OK.
 */
public class HomeMineActivity extends BaseActivity {

    @Override
    protected int getContentView() {
        return R.layout.activity_home_mine;
    }

    @Override
    public void initview() {
        findViewById(R.id.layout_back).setOnClickListener(v -> finish());
        findViewById(R.id.rl_tuku).setOnClickListener(v -> startActivity(new Intent(this, PictrueActivity.class)));
        findViewById(R.id.rl_setting).setOnClickListener(v -> startActivity(new Intent(this, SettingActivity.class)));
        findViewById(R.id.rl_about).setOnClickListener(v -> startActivity(new Intent(this, AboutActivity.class)));
    }

    @Override
    protected void init(Bundle savedInstanceState) {
    }
}
