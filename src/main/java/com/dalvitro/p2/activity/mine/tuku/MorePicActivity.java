/*
 * Reads the gallery folder into files on every onStart, ordered by modification time, and hands
 * that list to a fresh adapter in a four-column grid. A subclass changes title(), suffix() and
 * adapter() to list another kind of file through the same flow. onClick resolves a tap by indexing
 * files with the adapter's position.
 */
package com.dalvitro.p2.activity.mine.tuku;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvitro.p2.R;
import com.dalvitro.p2.adapter.picAdapter;
import com.dalvitro.p2.base.BaseActivity;
import com.dalvitro.p2.view.File2Gallery;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Every picture in the gallery folder, newest first (the gallery screen shows only 8); a tap opens
 * it in PictureTuKuActivity.
 */
public class MorePicActivity extends BaseActivity implements picAdapter.OnItemOnclickListenter {
    /**
     * Shared with the adapter, which receives this same list; refilling it in onStart is what the
     * new adapter then shows.
     */
    protected final ArrayList<File> files = new ArrayList<>();
    private RecyclerView recyclerView;

    @Override
    protected int getContentView() {
        return R.layout.activity_more;
    }

    @Override
    public void initview() {
        findViewById(R.id.layout_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_title)).setText(title());
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
    }

    @Override
    protected void init(Bundle savedInstanceState) {
    }

    /** Lists the files again each time, as a picture may have been edited meanwhile. */
    @Override
    protected void onStart() {
        super.onStart();
        files.clear();
        // listFiles returns null when the folder is missing or unreadable, and the grid then shows
        // nothing.
        File[] found = File2Gallery.galleryDir().listFiles((dir, name) -> name.endsWith(suffix()));
        if (found != null) {
            // Compares f2 to f1 so later times come first: files modified at 200 and 100 come out
            // as 200, then 100.
            Arrays.sort(found, (f1, f2) -> Long.compare(f2.lastModified(), f1.lastModified()));
            files.addAll(Arrays.asList(found));
        }
        recyclerView.setAdapter(adapter());
    }

    protected int title() {
        return R.string.pic;
    }

    protected String suffix() {
        return "jpg";
    }

    protected picAdapter adapter() {
        return new picAdapter(this, files, this);
    }

    @Override
    public void onClick(View v, int position) {
        startActivity(new Intent(this, PictureTuKuActivity.class).putExtra("filePic", files.get(position)));
    }

    @Override
    public void onLongClick(View v, int position) {
    }
}
