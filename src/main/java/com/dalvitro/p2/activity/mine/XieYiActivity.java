/*
 * Shows a titled screen that loads a page bundled in the app's assets into a web view and closes
 * when the back area is tapped. ButterKnife fills the view fields and wires the back click through
 * the generated XieYiActivity_ViewBinding.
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

public class XieYiActivity extends BaseActivity {


    @BindView(R.id.tv_sure)
    TextView tvSure;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.header)
    RelativeLayout header;
    @BindView(R.id.wb)
    LollipopFixedWebView wb;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.layout_back)
    RelativeLayout layoutBack;

    @Override
    public void initview() {

    }

    @Override
    protected void init(Bundle savedInstanceState) {
        tvTitle.setText(getResources().getString(R.string.user_xieyi));
        wb.loadUrl("file:////android_asset/Agreement_Policy");
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_xieyi;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs the generated binding, which searches the window's decor view for every bound id,
        // so the layout must already be inflated by this point.
        ButterKnife.bind(this);
    }

    /**
     * Reaches this method through the debouncing listener that the generated binding attaches to
     * layout_back.
     */
    @OnClick(R.id.layout_back)
    public void onViewClicked() {
        finish();
    }

}
