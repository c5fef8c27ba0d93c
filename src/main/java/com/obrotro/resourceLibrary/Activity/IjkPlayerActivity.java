/*
 * Sets up the top bar of a video screen from the "videoPath" intent extra: when the extra is
 * present it adds a back button that finishes the activity and a white, centered text button
 * holding the file's name.
 */
package com.obrotro.resourceLibrary.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.obrotro.modulebase.base.UVCBaseActivity;
import com.obrotro.resourceLibrary.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.io.File;

public class IjkPlayerActivity extends UVCBaseActivity {

    @Override
    protected int getLayoutId() {
        // The screen's views come from this layout resource.
        return R.layout.activity_ijk_player;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews() {
        super.initViews();
        File file;
        Intent intent = getIntent();
        String path = intent.getStringExtra("videoPath");
        // Without a path the method returns before touching the top bar, so no back button or
        // title is added.
        if (path == null) {
            return;
        }
        file = new File(path);
        QMUITopBarLayout topBarLayout = findViewById(R.id.topbar_video_view);
        topBarLayout.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IjkPlayerActivity.this.finish();
            }
        });
        // File.getName keeps only the last path segment, so "/dir/clip.mp4" shows as "clip.mp4";
        // the button doubles as the title.
        Button button = topBarLayout.addLeftTextButton(file.getName(), R.id.tv_videoview_name);
        button.setTextColor(getColor(R.color.white));
        button.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
