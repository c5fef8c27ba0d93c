package com.dalvitro.p2.activity.mine.tuku;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.ObjectKey;
import com.dalvitro.p2.R;
import com.dalvitro.p2.base.BaseActivity;

import java.io.File;
import java.text.DecimalFormat;

/**
 * Shows one saved picture, the File in the "filePic" extra; the edit button opens it in
 * EditPicActivity. Once an edit is saved this screen shows the new picture and answers 22, on
 * which the gallery lists its files again.
 */
public class PictureTuKuActivity extends BaseActivity {
    private static final int REQUEST_EDIT = 12;
    private File filePic;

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
        filePic = (File) getIntent().getSerializableExtra("filePic");
        findViewById(R.id.iv_edite).setOnClickListener(v ->
                startActivityForResult(new Intent(this, EditPicActivity.class).putExtra("filePic", filePic), REQUEST_EDIT));
        show();
    }

    private void show() {
        Glide.with(this).load(filePic).signature(new ObjectKey(filePic.lastModified())).into((ImageView) findViewById(R.id.iv_pic));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_EDIT && resultCode == RESULT_OK) {
            setResult(22);
            show();
        }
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
