/*
 * Binds the popupwindow_cross tree: a LinearLayout root, also exposed as llContainer, holding two
 * ImageButtons and two inner LinearLayouts. bind resolves the children in declaration order and
 * aborts with the first missing id. inflate inflates the resource and hands the root to bind.
 * Every view reference is fixed at construction, so one binding serves exactly one inflated tree.
 */
package com.obrotro.px1.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalvitro.usbCamera.R;

public final class PopupwindowCrossBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton ibCross;

  @NonNull
  public final ImageButton ibTrack;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final LinearLayout llCross;

  @NonNull
  public final LinearLayout llTrack;

  private PopupwindowCrossBinding(@NonNull LinearLayout rootView, @NonNull ImageButton ibCross,
      @NonNull ImageButton ibTrack, @NonNull LinearLayout llContainer,
      @NonNull LinearLayout llCross, @NonNull LinearLayout llTrack) {
    this.rootView = rootView;
    this.ibCross = ibCross;
    this.ibTrack = ibTrack;
    this.llContainer = llContainer;
    this.llCross = llCross;
    this.llTrack = llTrack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupwindowCrossBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupwindowCrossBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popupwindow_cross, parent, false);
    // When attachToParent is true, parent must be non-null. The one-argument overload passes
    // false, so addView is never reached on that path.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupwindowCrossBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception.
    int id;
    // Check order is ib_cross, ib_track, ll_cross, ll_track. If ib_track and ll_cross are both
    // absent, the message names only ib_track.
    missingId: {
      id = R.id.ib_cross;
      ImageButton ibCross = rootView.findViewById(id);
      if (ibCross == null) {
        break missingId;
      }

      id = R.id.ib_track;
      ImageButton ibTrack = rootView.findViewById(id);
      if (ibTrack == null) {
        break missingId;
      }

      // The root doubles as llContainer, so this step has no id to check. It leaves id holding the
      // last successful lookup until ll_cross is assigned next.
      LinearLayout llContainer = (LinearLayout) rootView;

      id = R.id.ll_cross;
      LinearLayout llCross = rootView.findViewById(id);
      if (llCross == null) {
        break missingId;
      }

      id = R.id.ll_track;
      LinearLayout llTrack = rootView.findViewById(id);
      if (llTrack == null) {
        break missingId;
      }

      return new PopupwindowCrossBinding((LinearLayout) rootView, ibCross, ibTrack, llContainer,
          llCross, llTrack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
