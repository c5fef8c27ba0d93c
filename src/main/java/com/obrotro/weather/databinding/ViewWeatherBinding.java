/*
 * Wraps the view_weather layout, a ConstraintLayout root with one LinearLayout and two TextViews
 * found by id. The inflate overloads inflate the layout and pass its root to bind, which checks
 * ll, tv_speed and tv_topbar_time in that order and throws a NullPointerException naming the first
 * one missing.
 */
package com.obrotro.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.obrotro.weather.R;

public final class ViewWeatherBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final TextView tvSpeed;

  @NonNull
  public final TextView tvTopbarTime;

  private ViewWeatherBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout ll,
      @NonNull TextView tvSpeed, @NonNull TextView tvTopbarTime) {
    this.rootView = rootView;
    this.ll = ll;
    this.tvSpeed = tvSpeed;
    this.tvTopbarTime = tvTopbarTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWeatherBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the root itself; attaching happens below if
    // asked for.
    View root = inflater.inflate(R.layout.view_weather, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWeatherBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one ends in an exception naming its id.
    int id;
    // A break skips the return and reaches the throw, with id naming the view that was not found.
    missingId: {
      id = R.id.ll;
      LinearLayout ll = rootView.findViewById(id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.tv_speed;
      TextView tvSpeed = rootView.findViewById(id);
      if (tvSpeed == null) {
        break missingId;
      }

      id = R.id.tv_topbar_time;
      TextView tvTopbarTime = rootView.findViewById(id);
      if (tvTopbarTime == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout.
      return new ViewWeatherBinding((ConstraintLayout) rootView, ll, tvSpeed, tvTopbarTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
