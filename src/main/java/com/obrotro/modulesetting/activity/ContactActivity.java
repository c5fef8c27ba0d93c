/*
 * Shows the layout named by getLayoutId. In onCreate it gives the top bar the feedback title and a
 * back button that finishes the activity.
 */
package com.obrotro.modulesetting.activity;

import android.os.Bundle;
import android.view.View;

import com.obrotro.modulebase.base.UVCBaseActivity;
import com.obrotro.modulesetting.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class ContactActivity extends UVCBaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_contact;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        QMUITopBarLayout topBar=findViewById(R.id.topbar);
        topBar.setTitle(R.string.camera_feedback);
        // finish closes only this activity, returning to whichever screen opened it.
        topBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }
}
