/*
 * Wraps the item_moderecycleview layout, rooted in a LinearLayout that contains an ImageButton and
 * a MarqueTextView. bind exposes the root twice, as getRoot and as drumModeItemView, then looks up
 * the two children by id in order and throws naming the first one missing. The inflate overloads
 * inflate, optionally attach, then bind.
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
import com.obrotro.modulecommon.view.MarqueTextView;

public final class ItemModerecycleviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; bind casts the root rather than searching for it.
   */
  @NonNull
  public final LinearLayout drumModeItemView;

  @NonNull
  public final ImageButton modeButton;

  @NonNull
  public final MarqueTextView modeTitleView;

  private ItemModerecycleviewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout drumModeItemView, @NonNull ImageButton modeButton,
      @NonNull MarqueTextView modeTitleView) {
    this.rootView = rootView;
    this.drumModeItemView = drumModeItemView;
    this.modeButton = modeButton;
    this.modeTitleView = modeTitleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemModerecycleviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemModerecycleviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; the parent, if any, only provides matching layout params,
    // and the manual add below needs it to be non-null.
    View root = inflater.inflate(R.layout.item_moderecycleview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemModerecycleviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Needs no id check since the root is already in hand; a root that is not a LinearLayout
      // throws ClassCastException here, before any lookup.
      LinearLayout drumModeItemView = (LinearLayout) rootView;

      id = R.id.mode_button;
      ImageButton modeButton = rootView.findViewById(id);
      if (modeButton == null) {
        break missingId;
      }

      id = R.id.mode_title_view;
      MarqueTextView modeTitleView = rootView.findViewById(id);
      if (modeTitleView == null) {
        break missingId;
      }

      return new ItemModerecycleviewBinding((LinearLayout) rootView, drumModeItemView, modeButton,
          modeTitleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
