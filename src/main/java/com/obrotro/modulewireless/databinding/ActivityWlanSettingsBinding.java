/*
 * Binds the WLAN settings screen. inflate loads the activity_wlan_settings layout, optionally adds
 * it to a parent, and passes the root to bind. bind looks up eight child views by id and stores
 * them in final fields beside the root. The result is either a binding with every field set or a
 * NullPointerException naming the first id that could not be found.
 */
package com.obrotro.modulewireless.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.obrotro.modulecommon.view.SpreadView;
import com.obrotro.modulewireless.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public final class ActivityWlanSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final RecyclerView recycleViewOld;

  @NonNull
  public final SpreadView spreadView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final QMUITopBarLayout topbar;

  @NonNull
  public final TextView tvHelp;

  @NonNull
  public final TextView tvOldList;

  /**
   * Private, so instances come only from bind, and only after every lookup has found its view.
   */
  private ActivityWlanSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llBottom, @NonNull RecyclerView recycleView,
      @NonNull RecyclerView recycleViewOld, @NonNull SpreadView spreadView,
      @NonNull TextView textView, @NonNull QMUITopBarLayout topbar, @NonNull TextView tvHelp,
      @NonNull TextView tvOldList) {
    this.rootView = rootView;
    this.llBottom = llBottom;
    this.recycleView = recycleView;
    this.recycleViewOld = recycleViewOld;
    this.spreadView = spreadView;
    this.textView = textView;
    this.topbar = topbar;
    this.tvHelp = tvHelp;
    this.tvOldList = tvOldList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWlanSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWlanSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view. A non-null parent still supplies
    // layout params, and the view is added below only when asked.
    View root = inflater.inflate(R.layout.activity_wlan_settings, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWlanSettingsBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first missing view.
    int id;
    // Lookups run in a fixed order and search the root and its descendants. If both ll_bottom and
    // tv_help are absent, the exception names ll_bottom, because it is checked first.
    missingId: {
      id = R.id.ll_bottom;
      LinearLayout llBottom = rootView.findViewById(id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.recycle_view;
      RecyclerView recycleView = rootView.findViewById(id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.recycle_view_old;
      RecyclerView recycleViewOld = rootView.findViewById(id);
      if (recycleViewOld == null) {
        break missingId;
      }

      id = R.id.spreadView;
      SpreadView spreadView = rootView.findViewById(id);
      if (spreadView == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.topbar;
      QMUITopBarLayout topbar = rootView.findViewById(id);
      if (topbar == null) {
        break missingId;
      }

      id = R.id.tv_help;
      TextView tvHelp = rootView.findViewById(id);
      if (tvHelp == null) {
        break missingId;
      }

      id = R.id.tv_old_list;
      TextView tvOldList = rootView.findViewById(id);
      if (tvOldList == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout; any other root type throws ClassCastException
      // here.
      return new ActivityWlanSettingsBinding((ConstraintLayout) rootView, llBottom, recycleView,
          recycleViewOld, spreadView, textView, topbar, tvHelp, tvOldList);
    }
    // Turns the numeric id into its resource name, so the message shows the id as written in the
    // layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
