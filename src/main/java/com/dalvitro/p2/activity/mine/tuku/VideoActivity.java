/*
 * Reads the File back from the intent, turns it into a file Uri and hands it to a VideoView with a
 * MediaController attached.
 */
package com.dalvitro.p2.activity.mine.tuku;

import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import com.dalvitro.p2.R;
import com.dalvitro.p2.base.BaseActivity;

import java.io.File;

/**
 * Plays one recorded video, the File in the "fileVideo" extra, with the system's play controls.
 */
public class VideoActivity extends BaseActivity {

    @Override
    protected int getContentView() {
        return R.layout.activity_video;
    }

    @Override
    public void initview() {
        findViewById(R.id.layout_back).setOnClickListener(v -> finish());
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        File fileVideo = (File) getIntent().getSerializableExtra("fileVideo");
        VideoView videoView = findViewById(R.id.video_view);
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoURI(Uri.fromFile(fileVideo));
        // Called right after the Uri is set; VideoView keeps the request and starts playing once
        // the file is prepared.
        videoView.start();
    }
}
