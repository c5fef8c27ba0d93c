/*
 * Binds the menu_fusion_mode tree, rooted in a ConstraintLayout, to its one required ImageButton.
 * Inflation goes through inflate, which delegates to bind. bind can also wrap a view inflated
 * elsewhere, provided that view is the root of this layout.
 */
package com.obrotro.px1.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalvitro.usbCamera.R;

public final class MenuFusionModeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnFusionBack;

  private MenuFusionModeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnFusionBack) {
    this.rootView = rootView;
    this.btnFusionBack = btnFusionBack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuFusionModeBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates without a parent, so the root gets no parent-derived layout
    // params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuFusionModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.menu_fusion_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuFusionModeBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception.
    int id;
    missingId: {
      id = R.id.btn_fusion_back;
      ImageButton btnFusionBack = rootView.findViewById(id);
      if (btnFusionBack == null) {
        break missingId;
      }

      return new MenuFusionModeBinding((ConstraintLayout) rootView, btnFusionBack);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message. This
    // line is reached only after a break, so id always holds the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
