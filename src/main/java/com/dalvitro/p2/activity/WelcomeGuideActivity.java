package com.dalvitro.p2.activity;

import android.content.Intent;
import android.os.Bundle;

import com.dalvitro.p2.R;
import com.dalvitro.p2.base.BaseActivity;
import com.dalvitro.p2.utils.SharedPreferencesUtils;

/**
 * The first-use guide: its button marks the guide seen ("first_open" false) and opens the main
 * screen again.
 */
public class WelcomeGuideActivity extends BaseActivity {

    @Override
    protected int getContentView() {
        return R.layout.activity_welcome_guide;
    }

    @Override
    public void initview() {
        findViewById(R.id.tv_start).setOnClickListener(v -> {
            SharedPreferencesUtils.saveBoolean(this, "first_open", false);
            startActivity(new Intent(this, MainActivity.class));
            finish();
        });
    }

    @Override
    protected void init(Bundle savedInstanceState) {
    }
}
