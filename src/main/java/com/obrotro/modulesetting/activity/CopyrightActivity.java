package com.obrotro.modulesetting.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obrotro.modulebase.base.UVCBaseActivity;
import com.obrotro.modulesetting.R;
import com.obrotro.modulesetting.CopyrightAdapter;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class CopyrightActivity extends UVCBaseActivity {
    RecyclerView listView;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_copyright;
    }

    @Override
    protected void initViews() {
        super.initViews();
        QMUITopBarLayout topBar=findViewById(R.id.topbar);
        topBar.setTitle(R.string.copy_right);
        topBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        listView=findViewById(R.id.listview);
        // The adapter takes this activity only for its LayoutInflater; no row data is passed in.
        listView.setAdapter(new CopyrightAdapter(this));
        // A RecyclerView lays out no rows until it has a layout manager; LinearLayoutManager built
        // this way stacks rows vertically.
        listView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(com.obrotro.modulebase.R.color.white);
    }
}
