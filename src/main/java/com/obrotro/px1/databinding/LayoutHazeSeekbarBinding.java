/*
 * Wraps the layout_haze_seekbar layout: a LinearLayout root, also exposed as llContainer, holding
 * an ImageButton, a VerticalSeekBar and a TextView. bind finds the three children by id in that
 * order and builds the binding only when each exists, else throws with the first missing id's
 * name. The inflate overloads inflate, attach only on request, then bind.
 */
package com.obrotro.px1.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalvitro.usbCamera.R;
import com.obrotro.modulecommon.view.VerticalSeekBar;

public final class LayoutHazeSeekbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton ibHaze;

  /**
   * Same object as rootView and getRoot.
   */
  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final VerticalSeekBar sbHaze;

  @NonNull
  public final TextView tvHaze;

  private LayoutHazeSeekbarBinding(@NonNull LinearLayout rootView, @NonNull ImageButton ibHaze,
      @NonNull LinearLayout llContainer, @NonNull VerticalSeekBar sbHaze,
      @NonNull TextView tvHaze) {
    this.rootView = rootView;
    this.ibHaze = ibHaze;
    this.llContainer = llContainer;
    this.sbHaze = sbHaze;
    this.tvHaze = tvHaze;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHazeSeekbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHazeSeekbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; the parent, if any, only provides matching layout params,
    // and the manual add below needs it to be non-null.
    View root = inflater.inflate(R.layout.layout_haze_seekbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHazeSeekbarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ib_haze;
      ImageButton ibHaze = rootView.findViewById(id);
      if (ibHaze == null) {
        break missingId;
      }

      // Cast from the root rather than looked up, so it never triggers the missing-view path.
      LinearLayout llContainer = (LinearLayout) rootView;

      id = R.id.sb_haze;
      VerticalSeekBar sbHaze = rootView.findViewById(id);
      if (sbHaze == null) {
        break missingId;
      }

      id = R.id.tv_haze;
      TextView tvHaze = rootView.findViewById(id);
      if (tvHaze == null) {
        break missingId;
      }

      return new LayoutHazeSeekbarBinding((LinearLayout) rootView, ibHaze, llContainer, sbHaze,
          tvHaze);
    }
    // getResourceName turns the numeric id into its resource name for the message; if sb_haze is
    // the missing view, id holds sb_haze's value here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
