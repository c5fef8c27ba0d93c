/*
 * Shows the About Us page. init sets the header title and loads a file from the app's assets into
 * the web view, and tapping the back row closes the screen. Views are bound with ButterKnife in
 * onCreate, after the base class has run its own onCreate.
 */
package com.dalvitro.p2.activity.mine;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvitro.p2.R;
import com.dalvitro.p2.base.BaseActivity;
import com.zz.dalvitro.view.LollipopFixedWebView;

public class AboutUsActivity extends BaseActivity {
    @BindView(R.id.layout_back)
    RelativeLayout layoutBack;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    @BindView(R.id.wb)
    LollipopFixedWebView wb;
    @BindView(R.id.header)
    RelativeLayout header;

    @Override
    public void initview() {

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        tvTitle.setText(getResources().getString(R.string.about_us1));
        // Points the web view at the About_us asset through a file URL.
        String url = "file:////android_asset/About_us";
        wb.loadUrl(url);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.layout_back)
    public void onViewClicked() {
        finish();
    }
}
