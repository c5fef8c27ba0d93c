/*
 * Recording settings screen: the base activity inflates the layout that getLayoutId returns, then
 * initViews sets the title and adds a back button that closes the screen.
 */
package com.obrotro.modulesetting.activity;

import android.view.View;

import com.obrotro.modulebase.base.UVCBaseActivity;
import com.obrotro.modulesetting.R;
import com.qmuiteam.qmui.widget.QMUITopBar;

/**
 * 录制设置：layout activity_record_setting hosts RecordPrefFragment.
 */
public class RecordSettingActivity extends UVCBaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_record_setting;
    }

    @Override
    protected void initViews() {
        // The layout must contain a view with the id topbar, or setTitle throws.
        QMUITopBar topbar = findViewById(R.id.topbar);
        topbar.setTitle(R.string.video_setting);
        topbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
