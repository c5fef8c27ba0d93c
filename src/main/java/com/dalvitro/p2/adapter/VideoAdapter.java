package com.dalvitro.p2.adapter;

import android.content.Context;

import com.dalvitro.p2.R;
import com.dalvitro.p2.activity.mine.PictrueActivity;

import java.io.File;
import java.util.ArrayList;

/**
 * The gallery's grid of videos, as picAdapter's for pictures: taps report the item view iv_video,
 * and checked videos go to PictrueActivity's VideFile and checkVideFile.
 */
public class VideoAdapter extends picAdapter {

    public VideoAdapter(Context context, ArrayList<File> files, OnItemOnclickListenter listener) {
        super(context, files, listener, R.layout.item_video, R.id.iv_video, PictrueActivity.VideFile, PictrueActivity.checkVideFile);
    }

    public interface OnItemOnclickListenter extends picAdapter.OnItemOnclickListenter {
    }
}
