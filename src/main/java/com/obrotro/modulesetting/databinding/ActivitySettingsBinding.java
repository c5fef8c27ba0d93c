/*
 * Gives typed access to the activity_settings layout: a LinearLayout root with a QMUITopBar and
 * four LinearLayout containers, three of them named as first, second and third preference screens.
 * The inflate overloads inflate that layout and hand the root to bind, which searches the tree for
 * each of the five ids in declaration order. bind builds the binding only when all five are
 * present. The first absent one ends the search and becomes the reported id.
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

public final class ActivitySettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final QMUITopBar compassTopbar;

  @NonNull
  public final LinearLayout firstPreferenceScreen;

  @NonNull
  public final LinearLayout linearLayout4;

  @NonNull
  public final LinearLayout secondPreferenceScreen;

  @NonNull
  public final LinearLayout thirdPreferenceScreen;

  private ActivitySettingsBinding(@NonNull LinearLayout rootView,
      @NonNull QMUITopBar compassTopbar, @NonNull LinearLayout firstPreferenceScreen,
      @NonNull LinearLayout linearLayout4, @NonNull LinearLayout secondPreferenceScreen,
      @NonNull LinearLayout thirdPreferenceScreen) {
    this.rootView = rootView;
    this.compassTopbar = compassTopbar;
    this.firstPreferenceScreen = firstPreferenceScreen;
    this.linearLayout4 = linearLayout4;
    this.secondPreferenceScreen = secondPreferenceScreen;
    this.thirdPreferenceScreen = thirdPreferenceScreen;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Even when a parent is given, inflation does not attach; the parent only informs layout
    // params. Attachment happens through addView, and only when requested.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block and report that view's id.
    int id;
    // Each lookup overwrites id before searching. So a failure at linearLayout4, for example,
    // reports linearLayout4 even though compass_topbar and first_preferenceScreen were already
    // found.
    missingId: {
      id = R.id.compass_topbar;
      QMUITopBar compassTopbar = rootView.findViewById(id);
      if (compassTopbar == null) {
        break missingId;
      }

      id = R.id.first_preferenceScreen;
      LinearLayout firstPreferenceScreen = rootView.findViewById(id);
      if (firstPreferenceScreen == null) {
        break missingId;
      }

      id = R.id.linearLayout4;
      LinearLayout linearLayout4 = rootView.findViewById(id);
      if (linearLayout4 == null) {
        break missingId;
      }

      id = R.id.second_preferenceScreen;
      LinearLayout secondPreferenceScreen = rootView.findViewById(id);
      if (secondPreferenceScreen == null) {
        break missingId;
      }

      id = R.id.third_preferenceScreen;
      LinearLayout thirdPreferenceScreen = rootView.findViewById(id);
      if (thirdPreferenceScreen == null) {
        break missingId;
      }

      return new ActivitySettingsBinding((LinearLayout) rootView, compassTopbar,
          firstPreferenceScreen, linearLayout4, secondPreferenceScreen, thirdPreferenceScreen);
    }
    // getResourceName turns the numeric id into its full resource name (package:type/entry) for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
