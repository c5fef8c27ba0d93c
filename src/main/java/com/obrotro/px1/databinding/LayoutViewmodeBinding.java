/*
 * Binds the layout_viewmode tree, whose root is a ConstraintLayout, to a single required
 * RecyclerView. The inflate overloads inflate the resource and delegate to bind, which looks the
 * list up once so callers use the field instead of calling findViewById again.
 */
package com.obrotro.px1.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dalvitro.usbCamera.R;

public final class LayoutViewmodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvViewmode;

  private LayoutViewmodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvViewmode) {
    this.rootView = rootView;
    this.rvViewmode = rvViewmode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutViewmodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutViewmodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_viewmode, parent, false);
    // If attachToParent is true, parent must not be null or addView throws. The root is attached
    // before bind runs, so it stays attached even when bind then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutViewmodeBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception.
    int id;
    missingId: {
      id = R.id.rv_viewmode;
      RecyclerView rvViewmode = rootView.findViewById(id);
      if (rvViewmode == null) {
        break missingId;
      }

      // The root's type is not checked until this cast, so a root that is not a ConstraintLayout
      // throws ClassCastException only after the RecyclerView lookup has succeeded.
      return new LayoutViewmodeBinding((ConstraintLayout) rootView, rvViewmode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
