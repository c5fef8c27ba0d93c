/*
 * View binding for the core upgrade layout: inflate or bind looks up each child view by id once
 * and keeps it in a public final field, so the activity can use the views without findViewById.
 * The layout root must be a LinearLayout. If any required view is absent, binding fails at once
 * with that view's resource name.
 */
package com.obrotro.modulesetting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.baoyachi.stepview.HorizontalStepView;
import com.obrotro.modulecommon.view.CircleProgressView;
import com.obrotro.modulesetting.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public final class ActivityCoreUpgradeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnUpdate;

  @NonNull
  public final CircleProgressView circleProgressView;

  @NonNull
  public final HorizontalStepView stepView;

  @NonNull
  public final QMUITopBarLayout topbar;

  @NonNull
  public final TextView tvStep;

  @NonNull
  public final TextView tvUpdateFile;

  private ActivityCoreUpgradeBinding(@NonNull LinearLayout rootView, @NonNull Button btnUpdate,
      @NonNull CircleProgressView circleProgressView, @NonNull HorizontalStepView stepView,
      @NonNull QMUITopBarLayout topbar, @NonNull TextView tvStep, @NonNull TextView tvUpdateFile) {
    this.rootView = rootView;
    this.btnUpdate = btnUpdate;
    this.circleProgressView = circleProgressView;
    this.stepView = stepView;
    this.topbar = topbar;
    this.tvStep = tvStep;
    this.tvUpdateFile = tvUpdateFile;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCoreUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes from XML are not applied when
    // inflating.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCoreUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and adds the view itself, so bind receives the layout root rather
    // than the parent; parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_core_upgrade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCoreUpgradeBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: the first failed lookup breaks out with id still holding that view's id, so a
    // single error path reports whichever view was missing first.
    missingId: {
      id = R.id.btn_update;
      Button btnUpdate = rootView.findViewById(id);
      if (btnUpdate == null) {
        break missingId;
      }

      id = R.id.circle_progress_view;
      CircleProgressView circleProgressView = rootView.findViewById(id);
      if (circleProgressView == null) {
        break missingId;
      }

      id = R.id.step_view;
      HorizontalStepView stepView = rootView.findViewById(id);
      if (stepView == null) {
        break missingId;
      }

      id = R.id.topbar;
      QMUITopBarLayout topbar = rootView.findViewById(id);
      if (topbar == null) {
        break missingId;
      }

      id = R.id.tv_step;
      TextView tvStep = rootView.findViewById(id);
      if (tvStep == null) {
        break missingId;
      }

      id = R.id.tv_update_file;
      TextView tvUpdateFile = rootView.findViewById(id);
      if (tvUpdateFile == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ActivityCoreUpgradeBinding((LinearLayout) rootView, btnUpdate, circleProgressView,
          stepView, topbar, tvStep, tvUpdateFile);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The name has the form package:id/name, so a missing tv_step is reported as "Missing required
    // view with ID: <package>:id/tv_step".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
