/*
 * Changes only the hooks of MorePicActivity's listing: files ending in "mp4", the video title, a
 * VideoAdapter over the same files list, and a tap that passes the File as "fileVideo".
 */
package com.dalvitro.p2.activity.mine.tuku;

import android.content.Intent;
import android.view.View;

import com.dalvitro.p2.R;
import com.dalvitro.p2.adapter.VideoAdapter;
import com.dalvitro.p2.adapter.picAdapter;

/**
 * Every video in the gallery folder, newest first; a tap plays it in VideoActivity.
 */
public class MoreVideoActivity extends MorePicActivity implements VideoAdapter.OnItemOnclickListenter {

    @Override
    protected int title() {
        return R.string.video;
    }

    @Override
    protected String suffix() {
        return "mp4";
    }

    @Override
    protected picAdapter adapter() {
        // This fits the return type because VideoAdapter extends picAdapter.
        return new VideoAdapter(this, files, this);
    }

    @Override
    public void onClick(View v, int position) {
        startActivity(new Intent(this, VideoActivity.class).putExtra("fileVideo", files.get(position)));
    }
}
