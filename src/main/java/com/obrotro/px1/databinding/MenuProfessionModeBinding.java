/*
 * Binds the menu_profession_mode tree, a LinearLayout root holding five required ImageViews, and
 * exposes that root a second time as professionModeMenu. bind looks the images up in a fixed order
 * and stops at the first one that is absent. The inflate overloads inflate the resource and then
 * run the same checks. The fields are assigned once in the private constructor, so a binding never
 * points at a different tree.
 */
package com.obrotro.px1.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalvitro.usbCamera.R;

public final class MenuProfessionModeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCross;

  @NonNull
  public final ImageView ivEdge;

  @NonNull
  public final ImageView ivEyes;

  @NonNull
  public final ImageView ivPalette;

  @NonNull
  public final ImageView ivShutter;

  @NonNull
  public final LinearLayout professionModeMenu;

  private MenuProfessionModeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCross,
      @NonNull ImageView ivEdge, @NonNull ImageView ivEyes, @NonNull ImageView ivPalette,
      @NonNull ImageView ivShutter, @NonNull LinearLayout professionModeMenu) {
    this.rootView = rootView;
    this.ivCross = ivCross;
    this.ivEdge = ivEdge;
    this.ivEyes = ivEyes;
    this.ivPalette = ivPalette;
    this.ivShutter = ivShutter;
    this.professionModeMenu = professionModeMenu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuProfessionModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuProfessionModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.menu_profession_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuProfessionModeBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception.
    int id;
    // Lookups run cross, edge, eyes, palette, shutter. If, say, iv_edge and iv_shutter are both
    // absent, only iv_edge is named in the exception, because the block is left at the first null.
    missingId: {
      id = R.id.iv_cross;
      // findViewById searches the root and all its descendants, so each image may sit at any depth
      // below the root.
      ImageView ivCross = rootView.findViewById(id);
      if (ivCross == null) {
        break missingId;
      }

      id = R.id.iv_edge;
      ImageView ivEdge = rootView.findViewById(id);
      if (ivEdge == null) {
        break missingId;
      }

      id = R.id.iv_eyes;
      ImageView ivEyes = rootView.findViewById(id);
      if (ivEyes == null) {
        break missingId;
      }

      id = R.id.iv_palette;
      ImageView ivPalette = rootView.findViewById(id);
      if (ivPalette == null) {
        break missingId;
      }

      id = R.id.iv_shutter;
      ImageView ivShutter = rootView.findViewById(id);
      if (ivShutter == null) {
        break missingId;
      }

      // No lookup is needed here: this field and getRoot return the same view object, which is
      // cast only after all five checks pass.
      LinearLayout professionModeMenu = (LinearLayout) rootView;

      return new MenuProfessionModeBinding((LinearLayout) rootView, ivCross, ivEdge, ivEyes,
          ivPalette, ivShutter, professionModeMenu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
