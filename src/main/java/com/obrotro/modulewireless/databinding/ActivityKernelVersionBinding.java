/*
 * Holds typed references to the views of the kernel version layout so a screen can reach them
 * without repeated lookups. Either inflate overload reads the layout and hands its root to bind.
 * bind finds each required child by id in a fixed order and builds the instance only when every
 * one is found; otherwise it throws an exception naming the first id it could not find. The fields
 * are final and set once, so an instance reflects the view tree as it was when bound. getRoot
 * returns the layout's top-level ConstraintLayout for use as a content view.
 */
package com.obrotro.modulewireless.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.baoyachi.stepview.HorizontalStepView;
import com.obrotro.modulecommon.view.CircleProgressView;
import com.obrotro.modulewireless.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public final class ActivityKernelVersionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnUpdate;

  @NonNull
  public final CircleProgressView circleProgressView;

  @NonNull
  public final LinearLayout llProgress;

  @NonNull
  public final HorizontalStepView stepView;

  @NonNull
  public final QMUITopBarLayout topbar;

  @NonNull
  public final TextView tvStep;

  @NonNull
  public final TextView tvUpdateInfo;

  /**
   * Private so instances only come from bind, which has already checked each argument for null
   * before calling it.
   */
  private ActivityKernelVersionBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnUpdate,
      @NonNull CircleProgressView circleProgressView, @NonNull LinearLayout llProgress,
      @NonNull HorizontalStepView stepView, @NonNull QMUITopBarLayout topbar,
      @NonNull TextView tvStep, @NonNull TextView tvUpdateInfo) {
    this.rootView = rootView;
    this.btnUpdate = btnUpdate;
    this.circleProgressView = circleProgressView;
    this.llProgress = llProgress;
    this.stepView = stepView;
    this.topbar = topbar;
    this.tvStep = tvStep;
    this.tvUpdateInfo = tvUpdateInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKernelVersionBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root gets no layout params from a container and
    // is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKernelVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater and attaches by hand afterwards, so the layout root, not
    // the parent, is what bind receives; the parent is still used to build the root's layout
    // params.
    View root = inflater.inflate(R.layout.activity_kernel_version, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKernelVersionBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the exception.
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the id that
    // failed, so the code after the block runs only when a view is missing.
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

      id = R.id.ll_progress;
      LinearLayout llProgress = rootView.findViewById(id);
      if (llProgress == null) {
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

      id = R.id.tv_update_info;
      TextView tvUpdateInfo = rootView.findViewById(id);
      if (tvUpdateInfo == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ConstraintLayout; a root of another type
      // would throw ClassCastException here.
      return new ActivityKernelVersionBinding((ConstraintLayout) rootView, btnUpdate,
          circleProgressView, llProgress, stepView, topbar, tvStep, tvUpdateInfo);
    }
    // getResourceName turns the numeric id into its full name in the form package:id/entry, for
    // example ending in id/btn_update, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means a layout without a required id is caught when binding, not later when a
    // field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
