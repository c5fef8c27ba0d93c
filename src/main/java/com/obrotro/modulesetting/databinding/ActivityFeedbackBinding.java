/*
 * Binds the activity_feedback layout, whose ConstraintLayout root holds a ProgressBar, a
 * QMUITopBarLayout and a WebView, to final typed fields. Both inflate overloads funnel into bind.
 * bind resolves the three children by id in a fixed order and builds the binding only when all are
 * found; otherwise it throws, so every field of a returned instance is non-null. getRoot returns
 * the same ConstraintLayout that was passed to bind.
 */
package com.obrotro.modulesetting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.obrotro.modulesetting.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public final class ActivityFeedbackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar sysProgress;

  @NonNull
  public final QMUITopBarLayout topbar;

  @NonNull
  public final WebView webview;

  private ActivityFeedbackBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar sysProgress, @NonNull QMUITopBarLayout topbar,
      @NonNull WebView webview) {
    this.rootView = rootView;
    this.sysProgress = sysProgress;
    this.topbar = topbar;
    this.webview = webview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView separately keeps inflation and attachment as two
    // steps. A null parent is fine unless attachToParent is true.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block and report that view's id.
    int id;
    missingId: {
      id = R.id.sys_progress;
      ProgressBar sysProgress = rootView.findViewById(id);
      if (sysProgress == null) {
        break missingId;
      }

      id = R.id.topbar;
      QMUITopBarLayout topbar = rootView.findViewById(id);
      if (topbar == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = rootView.findViewById(id);
      if (webview == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout; any other root type
      // fails here with a ClassCastException.
      return new ActivityFeedbackBinding((ConstraintLayout) rootView, sysProgress, topbar, webview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
