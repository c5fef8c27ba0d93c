/*
 * Binds the sdcard list layout, which exposes no child views. inflate loads layout_sdcard_list and
 * optionally adds it to a parent. bind only null-checks the root and casts it to a
 * ConstraintLayout.
 */
package com.obrotro.modulewireless.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.obrotro.modulewireless.R;

public final class LayoutSdcardListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private LayoutSdcardListBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSdcardListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSdcardListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached; the root is added to the parent below only on request.
    View root = inflater.inflate(R.layout.layout_sdcard_list, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSdcardListBinding bind(@NonNull View rootView) {
    // No lookup touches rootView before the cast. Without this check, a null would cast without
    // error and yield a binding with a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a ConstraintLayout.
    return new LayoutSdcardListBinding((ConstraintLayout) rootView);
  }
}
