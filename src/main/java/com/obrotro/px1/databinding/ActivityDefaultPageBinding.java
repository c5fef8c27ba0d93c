/*
 * View binding for the activity_default_page layout. inflate builds the view tree and hands it to
 * bind, which looks up each child by id, wraps the included no_data view in its own
 * LayoutNoDataBinding and returns an object that holds the references. Every lookup except
 * linearLayout5 is required, and a missing one makes bind throw a NullPointerException that names
 * the resource id.
 */
package com.obrotro.px1.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalvitro.usbCamera.R;
import com.obrotro.p2.databinding.LayoutNoDataBinding;
import com.obrotro.px1.view.CircularImageView;

public final class ActivityDefaultPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnSetting;

  @NonNull
  public final CircularImageView circularImageView;

  /**
   * Nullable because bind stores whatever findViewById returns for linearLayout5 without a check,
   * so callers must test it before use.
   */
  @Nullable
  public final LinearLayout linearLayout5;

  @NonNull
  public final LayoutNoDataBinding noData;

  private ActivityDefaultPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnSetting, @NonNull CircularImageView circularImageView,
      @Nullable LinearLayout linearLayout5, @NonNull LayoutNoDataBinding noData) {
    this.rootView = rootView;
    this.btnSetting = btnSetting;
    this.circularImageView = circularImageView;
    this.linearLayout5 = linearLayout5;
    this.noData = noData;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDefaultPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDefaultPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_default_page, parent, false);
    if (attachToParent) {
      // The view is inflated unattached and added here instead, so parent must be non-null
      // whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDefaultPageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step first stores the id it is about to look up, so breaking out of this block leaves
    // id pointing at the view that was missing.
    missingId: {
      id = R.id.btn_setting;
      ImageButton btnSetting = rootView.findViewById(id);
      if (btnSetting == null) {
        break missingId;
      }

      id = R.id.circularImageView;
      CircularImageView circularImageView = rootView.findViewById(id);
      if (circularImageView == null) {
        break missingId;
      }

      id = R.id.linearLayout5;
      LinearLayout linearLayout5 = rootView.findViewById(id);

      id = R.id.no_data;
      View noData = rootView.findViewById(id);
      if (noData == null) {
        break missingId;
      }
      // no_data is an included layout, so it is wrapped by its own binding rather than stored as a
      // plain view.
      LayoutNoDataBinding binding_noData = LayoutNoDataBinding.bind(noData);

      return new ActivityDefaultPageBinding((ConstraintLayout) rootView, btnSetting,
          circularImageView, linearLayout5, binding_noData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
