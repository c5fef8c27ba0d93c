package com.dalvitro.p2.activity;

import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalvitro.p2.R;
import com.dalvitro.p2.base.BaseActivity;
import com.github.barteksc.pdfviewer.PDFView;

/**
 * Shows one of the about screen's documents from the assets, chosen by the "FILENAME" extra: 1 about
 * us, 2 the user agreement, 4 the privacy policy.
 */
public class PDFViewActivity extends BaseActivity {
    @BindView(R.id.pdfView)
    PDFView pdfView;
    @BindView(R.id.layout_back)
    RelativeLayout layoutBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected int getContentView() {
        return R.layout.activity_pdf_view;
    }

    @Override
    public void initview() {
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        int fileName = getIntent().getIntExtra("FILENAME", 1);
        if (fileName == 2) {
            tvTitle.setText(R.string.user_xieyi);
            pdfView.fromAsset("user_agreement.pdf").load();
        } else if (fileName == 4) {
            tvTitle.setText(R.string.privacy_policy);
            pdfView.fromAsset("privacy_policy.pdf").load();
        } else {
            tvTitle.setText(R.string.about_us);
            pdfView.fromAsset("about_us.pdf").load();
        }
    }

    @OnClick(R.id.layout_back)
    public void onViewClicked() {
        finish();
    }
}
