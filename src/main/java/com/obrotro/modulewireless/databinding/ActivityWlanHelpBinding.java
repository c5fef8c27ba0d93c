/*
 * Binds the WLAN help layout's two text views and QMUI top bar into final fields. The inflate
 * overloads read the layout and pass the root to bind. bind finds the three views by id and builds
 * the binding, or throws with the name of the first id it cannot find.
 */
package com.obrotro.modulewireless.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.obrotro.modulewireless.R;
import com.qmuiteam.qmui.widget.QMUITopBar;

public final class ActivityWlanHelpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final QMUITopBar topbar;

  private ActivityWlanHelpBinding(@NonNull ConstraintLayout rootView, @NonNull TextView textView,
      @NonNull TextView textView2, @NonNull QMUITopBar topbar) {
    this.rootView = rootView;
    this.textView = textView;
    this.textView2 = textView2;
    this.topbar = topbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWlanHelpBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false), leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWlanHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching so bind gets the layout's own root view.
    View root = inflater.inflate(R.layout.activity_wlan_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWlanHelpBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the exception.
    int id;
    // A null from any lookup breaks out here with id naming the view that was not found.
    missingId: {
      id = R.id.textView;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.topbar;
      // This layout's topbar is typed as QMUITopBar, not QMUITopBarLayout as in the other
      // bindings; if the view under that id were of another class, the assignment would throw
      // ClassCastException.
      QMUITopBar topbar = rootView.findViewById(id);
      if (topbar == null) {
        break missingId;
      }

      // Runs only when all three views were found; the root is cast to match getRoot's return
      // type.
      return new ActivityWlanHelpBinding((ConstraintLayout) rootView, textView, textView2, topbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
