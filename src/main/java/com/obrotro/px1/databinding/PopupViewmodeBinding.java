/*
 * Binds the popup_viewmode tree, rooted in a ConstraintLayout, to one required ViewModeLayout
 * child. The inflate overloads inflate the resource and delegate to bind, so both paths enforce
 * the same presence check before a binding exists.
 */
package com.obrotro.px1.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalvitro.usbCamera.R;
import com.obrotro.px1.view.ViewModeLayout;

public final class PopupViewmodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewModeLayout imageModeRecycleView;

  private PopupViewmodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewModeLayout imageModeRecycleView) {
    this.rootView = rootView;
    this.imageModeRecycleView = imageModeRecycleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupViewmodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupViewmodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater size the root from the parent's
    // layout params while still returning the root rather than the parent.
    View root = inflater.inflate(R.layout.popup_viewmode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupViewmodeBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception.
    int id;
    missingId: {
      id = R.id.image_mode_recycle_view;
      // findViewById is generic, so its result is cast to ViewModeLayout on assignment. A view
      // with this id but of another type throws ClassCastException here rather than taking the
      // missing-view path.
      ViewModeLayout imageModeRecycleView = rootView.findViewById(id);
      if (imageModeRecycleView == null) {
        break missingId;
      }

      return new PopupViewmodeBinding((ConstraintLayout) rootView, imageModeRecycleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
