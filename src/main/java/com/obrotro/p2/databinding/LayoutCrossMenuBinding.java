/*
 * Wraps the layout_cross_menu view tree in an object whose fields point at its five required child
 * views. The children are found once by ID, so callers do not repeat the lookups. Either inflate
 * overload builds the tree and hands its root to bind. bind checks each child in turn and either
 * returns the filled binding or throws an exception naming the first absent ID.
 */
package com.obrotro.p2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.obrotro.preview.R;
import com.obrotro.p2.view.CrossRoundMenuView;

public final class LayoutCrossMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CrossRoundMenuView dlRmv;

  @NonNull
  public final ImageView ivCrossMenuClose;

  @NonNull
  public final ImageView ivSizeEnlarge;

  @NonNull
  public final ImageView ivSizeReduce;

  @NonNull
  public final LinearLayout llSize;

  private LayoutCrossMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull CrossRoundMenuView dlRmv, @NonNull ImageView ivCrossMenuClose,
      @NonNull ImageView ivSizeEnlarge, @NonNull ImageView ivSizeReduce,
      @NonNull LinearLayout llSize) {
    this.rootView = rootView;
    this.dlRmv = dlRmv;
    this.ivCrossMenuClose = ivCrossMenuClose;
    this.ivSizeEnlarge = ivSizeEnlarge;
    this.ivSizeReduce = ivSizeReduce;
    this.llSize = llSize;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCrossMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCrossMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params suited to it, while attaching is
    // left to the next step; with attachToParent true the parent must not be null, since addView
    // is called on it directly.
    View root = inflater.inflate(R.layout.layout_cross_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCrossMenuBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID currently being looked up, so a break out of this labeled block
    // leaves it set to the first missing view for the error message below.
    missingId: {
      id = R.id.dl_rmv;
      CrossRoundMenuView dlRmv = rootView.findViewById(id);
      if (dlRmv == null) {
        break missingId;
      }

      id = R.id.iv_cross_menu_close;
      ImageView ivCrossMenuClose = rootView.findViewById(id);
      if (ivCrossMenuClose == null) {
        break missingId;
      }

      id = R.id.iv_size_enlarge;
      ImageView ivSizeEnlarge = rootView.findViewById(id);
      if (ivSizeEnlarge == null) {
        break missingId;
      }

      id = R.id.iv_size_reduce;
      ImageView ivSizeReduce = rootView.findViewById(id);
      if (ivSizeReduce == null) {
        break missingId;
      }

      id = R.id.ll_size;
      LinearLayout llSize = rootView.findViewById(id);
      if (llSize == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all children are found, so a root of
      // another type fails here with a ClassCastException rather than with the missing-view error.
      return new LayoutCrossMenuBinding((ConstraintLayout) rootView, dlRmv, ivCrossMenuClose,
          ivSizeEnlarge, ivSizeReduce, llSize);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
