/*
 * Binds the preference_item_about layout, which has no id-bearing children to expose, so the
 * binding wraps only the LinearLayout root that getRoot returns.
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

public final class PreferenceItemAboutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private PreferenceItemAboutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreferenceItemAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreferenceItemAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. With attachToParent true, addView does so, and parent must be
    // non-null.
    View root = inflater.inflate(R.layout.preference_item_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreferenceItemAboutBinding bind(@NonNull View rootView) {
    // bind checks only for a null view, which throws with the message rootView, and then casts the
    // view without looking up any children.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PreferenceItemAboutBinding((LinearLayout) rootView);
  }
}
