/*
 * Display settings screen: it loads its layout, sets the top bar title, and closes itself with the
 * top bar's back button.
 */
package com.obrotro.modulesetting.activity;

import android.os.Bundle;
import android.view.View;

import com.obrotro.modulebase.base.UVCBaseActivity;
import com.obrotro.modulesetting.R;
import com.qmuiteam.qmui.widget.QMUITopBar;

public class DisplaySettingActivity extends UVCBaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_display_setting;
    }

    @Override
    protected void initViews() {
        QMUITopBar topbar = findViewById(R.id.topbar);
        topbar.setTitle(R.string.display_setting);
        // The back button only finishes this activity.
        topbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
