package com.dalvitro.p2.activity.mine.tuku;

import android.os.Bundle;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dalvitro.p2.R;
import com.dalvitro.p2.base.BaseActivity;

import java.io.File;
import java.text.DecimalFormat;

/**
 * Shows one saved picture, the File in the "filePic" extra.
 */
public class PictureTuKuActivity extends BaseActivity {

    @Override
    protected int getContentView() {
        return R.layout.activity_picture_tuku;
    }

    @Override
    public void initview() {
        findViewById(R.id.layout_back).setOnClickListener(v -> finish());
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        File filePic = (File) getIntent().getSerializableExtra("filePic");
        Glide.with(this).load(filePic).into((ImageView) findViewById(R.id.iv_pic));
    }

    /** A size for people, for example 1536 as "1.5 KB". */
    public static String readableFileSize(long size) {
        if (size <= 0) {
            return "0 B";
        }
        String[] units = {"B", "KB", "MB", "GB"};
        int group = Math.min(units.length - 1, (int) (Math.log10(size) / Math.log10(1024)));
        return new DecimalFormat("#,##0.#").format(size / Math.pow(1024, group)) + " " + units[group];
    }
}
