/*
 * Supplies a WebView whose constructors all pass the caller's context through getFixedContext
 * first, which on API 21 and 22 replaces it with a context built from a fresh Configuration.
 */
package com.zz.dalvitro.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebView;

public class LollipopFixedWebView extends WebView {
    public LollipopFixedWebView(Context context) {
        super(getFixedContext(context));
    }

    public LollipopFixedWebView(Context context, AttributeSet attrs) {
        super(getFixedContext(context), attrs);
    }

    public LollipopFixedWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(getFixedContext(context), attrs, defStyleAttr);
    }

    /**
     * The four-argument WebView constructor with defStyleRes exists only from API 21.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public LollipopFixedWebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(getFixedContext(context), attrs, defStyleAttr, defStyleRes);
    }


    // on API 21 and 22 the WebView gets a context built from a fresh configuration
    public static Context getFixedContext(Context context) {
        // For example, SDK 22 satisfies both bounds and gets the new context, while SDK 23 fails
        // the upper bound and keeps the caller's context.
        return Build.VERSION.SDK_INT >= 21 && Build.VERSION.SDK_INT < 23
                ? context.createConfigurationContext(new Configuration()) : context;
    }
}
