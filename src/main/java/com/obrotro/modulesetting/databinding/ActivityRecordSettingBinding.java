/*
 * Wraps the activity_record_setting layout: its ConstraintLayout root plus the
 * second_preferenceScreen LinearLayout and a QMUITopBar. inflate without a parent delegates to the
 * three-argument inflate, which inflates, optionally attaches, and then calls bind. bind can also
 * be used on its own with an already inflated view. The lookup in bind either yields both children
 * or throws, so a returned binding has no null fields.
 */
package com.obrotro.modulesetting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.obrotro.modulesetting.R;
import com.qmuiteam.qmui.widget.QMUITopBar;

public final class ActivityRecordSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout secondPreferenceScreen;

  @NonNull
  public final QMUITopBar topbar;

  private ActivityRecordSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout secondPreferenceScreen, @NonNull QMUITopBar topbar) {
    this.rootView = rootView;
    this.secondPreferenceScreen = secondPreferenceScreen;
    this.topbar = topbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecordSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecordSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the layout itself. When attachToParent is true, the later
    // addView does it, and parent must then not be null.
    View root = inflater.inflate(R.layout.activity_record_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecordSettingBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block and report that view's id.
    int id;
    missingId: {
      id = R.id.second_preferenceScreen;
      LinearLayout secondPreferenceScreen = rootView.findViewById(id);
      if (secondPreferenceScreen == null) {
        break missingId;
      }

      id = R.id.topbar;
      QMUITopBar topbar = rootView.findViewById(id);
      if (topbar == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout, so bind expects the root of this layout, not just
      // any view that contains these ids.
      return new ActivityRecordSettingBinding((ConstraintLayout) rootView, secondPreferenceScreen,
          topbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
