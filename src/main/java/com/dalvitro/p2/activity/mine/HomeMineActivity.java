package com.dalvitro.p2.activity.mine;

import android.os.Bundle;

import com.dalvitro.p2.R;
import com.dalvitro.p2.base.BaseActivity;

/**
 * The "mine" page the main screen opens for a result; Back closes it without RESULT_OK.
 */
public class HomeMineActivity extends BaseActivity {

    @Override
    protected int getContentView() {
        return R.layout.activity_home_mine;
    }

    @Override
    public void initview() {
        findViewById(R.id.layout_back).setOnClickListener(v -> finish());
    }

    @Override
    protected void init(Bundle savedInstanceState) {
    }
}
