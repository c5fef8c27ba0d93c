/*
 * Shows a feedback page bundled in the app's assets inside a WebView, with a back button in the
 * top bar and a progress bar while the page loads.
 */
package com.obrotro.modulesetting.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.obrotro.modulebase.base.ViewBindingBaseActivity;
import com.obrotro.modulesetting.R;
import com.obrotro.modulesetting.databinding.ActivityFeedbackBinding;

/**
 * 意见反馈：shows the feedback page in the WebView, with the progress bar while it loads.
 */
public class FeedBackActivity extends ViewBindingBaseActivity<ActivityFeedbackBinding> {
    static final String FEEDBACK_PAGE = "file:///android_asset/feedback.html";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding.topbar.setTitle(R.string.camera_feedback);
        binding.topbar.addLeftBackImageButton().setOnClickListener(v -> finish());
        // A plain WebViewClient keeps links opening inside this WebView instead of handing them to
        // another app.
        binding.webview.setWebViewClient(new WebViewClient());
        binding.webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                binding.sysProgress.setProgress(newProgress);
                // Visible below 100 and hidden at 100; for example, 60 shows the bar at 60.
                binding.sysProgress.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
            }
        });
        binding.webview.loadUrl(FEEDBACK_PAGE);
    }
}
