/*
 * Wraps the activity_compass layout and holds typed references to its root ConstraintLayout and
 * eight named child views. Both inflate overloads inflate the layout and hand its root to bind.
 * bind looks up each child by id in a fixed order and builds the instance only when every one is
 * found. A missing view stops the lookup at once and raises a NullPointerException carrying that
 * view's resource name, so a caller gets either a complete binding or an exception.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.obrotro.modulecommon.view.DoubleTextView;
import com.obrotro.modulecommon.view.ScaleLineView;
import com.obrotro.weather.ChaosCompassView;
import com.obrotro.weather.R;
import com.qmuiteam.qmui.widget.QMUITopBar;

public final class ActivityCompassBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ChaosCompassView ccv;

  @NonNull
  public final QMUITopBar compassTopbar;

  @NonNull
  public final DoubleTextView dtvLat;

  @NonNull
  public final DoubleTextView dtvLon;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final ScaleLineView scaleLine;

  @NonNull
  public final TextView tvLocation;

  private ActivityCompassBinding(@NonNull ConstraintLayout rootView, @NonNull ChaosCompassView ccv,
      @NonNull QMUITopBar compassTopbar, @NonNull DoubleTextView dtvLat,
      @NonNull DoubleTextView dtvLon, @NonNull Guideline guideline2,
      @NonNull LinearLayout linearLayout, @NonNull ScaleLineView scaleLine,
      @NonNull TextView tvLocation) {
    this.rootView = rootView;
    this.ccv = ccv;
    this.compassTopbar = compassTopbar;
    this.dtvLat = dtvLat;
    this.dtvLon = dtvLon;
    this.guideline2 = guideline2;
    this.linearLayout = linearLayout;
    this.scaleLine = scaleLine;
    this.tvLocation = tvLocation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCompassBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCompassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because inflating with true would return the parent rather
    // than the new root, and bind needs the root itself; the parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_compass, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCompassBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one ends in an exception naming its id.
    int id;
    // Each break leaves this labeled block with id still holding the id that was not found,
    // skipping the return and falling through to the throw below.
    missingId: {
      id = R.id.ccv;
      ChaosCompassView ccv = rootView.findViewById(id);
      if (ccv == null) {
        break missingId;
      }

      id = R.id.compass_topbar;
      QMUITopBar compassTopbar = rootView.findViewById(id);
      if (compassTopbar == null) {
        break missingId;
      }

      id = R.id.dtv_lat;
      DoubleTextView dtvLat = rootView.findViewById(id);
      if (dtvLat == null) {
        break missingId;
      }

      id = R.id.dtv_lon;
      DoubleTextView dtvLon = rootView.findViewById(id);
      if (dtvLon == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = rootView.findViewById(id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.scale_line;
      ScaleLineView scaleLine = rootView.findViewById(id);
      if (scaleLine == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = rootView.findViewById(id);
      if (tvLocation == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActivityCompassBinding((ConstraintLayout) rootView, ccv, compassTopbar, dtvLat,
          dtvLon, guideline2, linearLayout, scaleLine, tvLocation);
    }
    // getResourceName turns the failing numeric id into its full package, type and entry name, so
    // the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
