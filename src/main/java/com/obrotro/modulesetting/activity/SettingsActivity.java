/*
 * Main settings screen, reached through the router path in @Route. The base activity inflates the
 * layout from getLayoutId, and initViews sets the title and adds a back button that finishes the
 * activity.
 */
package com.obrotro.modulesetting.activity;

import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.obrotro.modulebase.base.UVCBaseActivity;
import com.obrotro.modulesetting.R;
import com.qmuiteam.qmui.widget.QMUITopBar;

/**
 * 设置主界面：layout activity_settings hosts FirstPrefFragment, SecondPrefFragment and
 * ThirdPrefFragment, one in each preference screen.
 */
@Route(path = "/moduleSetting/activity/SettingsActivity")
public class SettingsActivity extends UVCBaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_settings;
    }

    @Override
    protected void initViews() {
        // This screen's top bar has the id compass_topbar, unlike the topbar id that the record
        // settings screen uses.
        QMUITopBar topbar = findViewById(R.id.compass_topbar);
        topbar.setTitle(R.string.camera_set);
        topbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
