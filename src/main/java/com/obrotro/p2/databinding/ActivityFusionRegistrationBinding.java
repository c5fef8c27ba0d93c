/*
 * Inflates or wraps the fusion registration layout and returns one object holding its root
 * ConstraintLayout, an ImageView, a PhotoView and a QMUITopBarLayout. Both inflate overloads end
 * in bind, the only place the views are looked up. The constructor only stores what bind found, so
 * every public field is non-null once an instance exists.
 */
package com.obrotro.p2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bm.library.PhotoView;
import com.obrotro.preview.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public final class ActivityFusionRegistrationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;


  @NonNull public final ImageView ivIr;

  @NonNull
  public final PhotoView ivVis;

  @NonNull
  public final QMUITopBarLayout topbarFusionRegistration;

  private ActivityFusionRegistrationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivIr, @NonNull PhotoView ivVis,
      @NonNull QMUITopBarLayout topbarFusionRegistration) {
    this.rootView = rootView;
    this.ivIr = ivIr;
    this.ivVis = ivVis;
    this.topbarFusionRegistration = topbarFusionRegistration;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFusionRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFusionRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so that inflate returns the layout's own root. Attaching is
    // done by the addView below, so a true attachToParent with a null parent throws
    // NullPointerException there.
    View root = inflater.inflate(R.layout.activity_fusion_registration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFusionRegistrationBinding bind(@NonNull View rootView) {

      int id;
    // Each step stores its ID in id before searching. A break out of this block therefore leaves
    // id naming the first view not found, and the views after it are never searched.
    missingId: {
      id = R.id.iv_ir;
      ImageView ivIr = rootView.findViewById(id);
      if (ivIr == null) {
        break missingId;
      }

      id = R.id.iv_vis;
      PhotoView ivVis = rootView.findViewById(id);
      if (ivVis == null) {
        break missingId;
      }

      id = R.id.topbar_fusion_registration;
      QMUITopBarLayout topbarFusionRegistration = rootView.findViewById(id);
      if (topbarFusionRegistration == null) {
        break missingId;
      }

          return new ActivityFusionRegistrationBinding((ConstraintLayout) rootView, ivIr, ivVis,
              topbarFusionRegistration);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
