/*
 * Wraps the view_location tree, rooted at a ConstraintLayout, in an object with fields for its
 * icon, two LinearLayout containers and two TextViews. Either inflate overload creates the tree
 * and calls bind. bind checks each required child in turn and either builds the binding or throws
 * an exception naming the first missing ID.
 */
package com.obrotro.p2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.obrotro.preview.R;

public final class ViewLocationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final LinearLayout llLat;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvLat;

  private ViewLocationBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivIcon,
      @NonNull LinearLayout ll, @NonNull LinearLayout llLat, @NonNull TextView tvAddress,
      @NonNull TextView tvLat) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.ll = ll;
    this.llLat = llLat;
    this.tvAddress = tvAddress;
    this.tvLat = tvLat;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the attach step below stays under this method's control; the
    // parent argument still shapes the root's layout params.
    View root = inflater.inflate(R.layout.view_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLocationBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup searches the root and its descendants, and id is reassigned before each one, so
    // the exception after the block reports exactly the child that was absent.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = rootView.findViewById(id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.ll_lat;
      LinearLayout llLat = rootView.findViewById(id);
      if (llLat == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_lat;
      TextView tvLat = rootView.findViewById(id);
      if (tvLat == null) {
        break missingId;
      }

      return new ViewLocationBinding((ConstraintLayout) rootView, ivIcon, ll, llLat, tvAddress,
          tvLat);
    }
    // Reached only through a break, never after a successful return; the NullPointerException
    // carries the resource name of the failed ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
