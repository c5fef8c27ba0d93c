/*
 * Wraps the layout_flip layout, a LinearLayout root holding four ImageButtons that bind finds by
 * id. The root is also exposed as llContainer. Both inflate overloads end in bind, which returns
 * the binding only when every button is present and otherwise throws naming the first id missing
 * in lookup order.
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

public final class LayoutFlipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton flip180;

  @NonNull
  public final ImageButton flipLevel;

  @NonNull
  public final ImageButton flipVertical;

  /**
   * Points at the root itself, the same object getRoot returns.
   */
  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final ImageButton noFlip;

  private LayoutFlipBinding(@NonNull LinearLayout rootView, @NonNull ImageButton flip180,
      @NonNull ImageButton flipLevel, @NonNull ImageButton flipVertical,
      @NonNull LinearLayout llContainer, @NonNull ImageButton noFlip) {
    this.rootView = rootView;
    this.flip180 = flip180;
    this.flipLevel = flipLevel;
    this.flipVertical = flipVertical;
    this.llContainer = llContainer;
    this.noFlip = noFlip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFlipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFlipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; the parent, if any, only provides matching layout params,
    // and the manual add below needs it to be non-null.
    View root = inflater.inflate(R.layout.layout_flip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFlipBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.flip_180;
      ImageButton flip180 = rootView.findViewById(id);
      if (flip180 == null) {
        break missingId;
      }

      id = R.id.flip_level;
      ImageButton flipLevel = rootView.findViewById(id);
      if (flipLevel == null) {
        break missingId;
      }

      id = R.id.flip_vertical;
      ImageButton flipVertical = rootView.findViewById(id);
      if (flipVertical == null) {
        break missingId;
      }

      // Taken from the root by cast, not by lookup, so it needs no null check; it sits between
      // lookups without affecting which id is reported.
      LinearLayout llContainer = (LinearLayout) rootView;

      id = R.id.no_flip;
      ImageButton noFlip = rootView.findViewById(id);
      if (noFlip == null) {
        break missingId;
      }

      return new LayoutFlipBinding((LinearLayout) rootView, flip180, flipLevel, flipVertical,
          llContainer, noFlip);
    }
    // For example, with only no_flip absent, the first three lookups pass and id holds no_flip's
    // value when this runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
