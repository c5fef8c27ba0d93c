/*
 * Binds the checkbox_preference_widget layout, which exposes no child views, so the binding holds
 * just its LinearLayout root. Both inflate overloads end in bind, which checks only for a null
 * argument and then casts the view to LinearLayout.
 */
package com.obrotro.modulesetting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obrotro.modulesetting.R;

public final class CheckboxPreferenceWidgetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private CheckboxPreferenceWidgetBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckboxPreferenceWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckboxPreferenceWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.checkbox_preference_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckboxPreferenceWidgetBinding bind(@NonNull View rootView) {
    // With no children to look up, this null check is the only validation. A null root throws a
    // NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new CheckboxPreferenceWidgetBinding((LinearLayout) rootView);
  }
}
