/*
 * Holds typed references to the views of the activity_display_setting layout: a LinearLayout root,
 * the second_preferenceScreen LinearLayout and a QMUITopBar. Callers either inflate the layout
 * through one of the inflate overloads, which both end in bind, or pass an already inflated root
 * to bind directly. bind looks up each required child by id and then either returns a binding
 * holding all of them or throws. Since the constructor is private and only bind calls it, a
 * binding instance never holds a null view.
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
import com.qmuiteam.qmui.widget.QMUITopBar;

public final class ActivityDisplaySettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout secondPreferenceScreen;

  @NonNull
  public final QMUITopBar topbar;

  private ActivityDisplaySettingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout secondPreferenceScreen, @NonNull QMUITopBar topbar) {
    this.rootView = rootView;
    this.secondPreferenceScreen = secondPreferenceScreen;
    this.topbar = topbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDisplaySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDisplaySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false means the parent only supplies layout params. Attaching
    // is done by addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_display_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDisplaySettingBinding bind(@NonNull View rootView) {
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

      return new ActivityDisplaySettingBinding((LinearLayout) rootView, secondPreferenceScreen,
          topbar);
    }
    // id still holds the last id tried, so the message names the first view that was absent. For
    // example, it names topbar when second_preferenceScreen was found but topbar was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
