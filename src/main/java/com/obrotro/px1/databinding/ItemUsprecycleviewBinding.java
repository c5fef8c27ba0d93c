/*
 * Wraps the item_usprecycleview layout: a LinearLayout root, reused as drumUspItemView, containing
 * three more LinearLayouts, an ImageButton and two MarqueTextViews. bind checks six ids in a fixed
 * order and only constructs the binding when all are found, so a layout missing any of them fails
 * at bind time rather than on later field use. The inflate overloads inflate the layout, attach it
 * only when asked, then call bind.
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

public final class ItemUsprecycleviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same instance as rootView; bind takes it from the root by cast, not by lookup.
   */
  @NonNull
  public final LinearLayout drumUspItemView;

  @NonNull
  public final LinearLayout editBgLayout;

  @NonNull
  public final LinearLayout marginLayout;

  @NonNull
  public final ImageButton professionButton;

  @NonNull
  public final MarqueTextView uspTextView;

  @NonNull
  public final LinearLayout uspTitleLayout;

  @NonNull
  public final MarqueTextView uspTitleView;

  /**
   * Private; bind is the only caller and passes the root twice, as rootView and as
   * drumUspItemView.
   */
  private ItemUsprecycleviewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout drumUspItemView, @NonNull LinearLayout editBgLayout,
      @NonNull LinearLayout marginLayout, @NonNull ImageButton professionButton,
      @NonNull MarqueTextView uspTextView, @NonNull LinearLayout uspTitleLayout,
      @NonNull MarqueTextView uspTitleView) {
    this.rootView = rootView;
    this.drumUspItemView = drumUspItemView;
    this.editBgLayout = editBgLayout;
    this.marginLayout = marginLayout;
    this.professionButton = professionButton;
    this.uspTextView = uspTextView;
    this.uspTitleLayout = uspTitleLayout;
    this.uspTitleView = uspTitleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUsprecycleviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUsprecycleviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; the parent, if any, only provides matching layout params,
    // and the manual add below needs it to be non-null.
    View root = inflater.inflate(R.layout.item_usprecycleview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUsprecycleviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Set before id is first assigned; if the root is not a LinearLayout this cast throws
      // ClassCastException instead of the missing-view error.
      LinearLayout drumUspItemView = (LinearLayout) rootView;

      id = R.id.edit_bg_layout;
      LinearLayout editBgLayout = rootView.findViewById(id);
      if (editBgLayout == null) {
        break missingId;
      }

      id = R.id.margin_layout;
      LinearLayout marginLayout = rootView.findViewById(id);
      if (marginLayout == null) {
        break missingId;
      }

      id = R.id.profession_button;
      ImageButton professionButton = rootView.findViewById(id);
      if (professionButton == null) {
        break missingId;
      }

      id = R.id.usp_text_view;
      MarqueTextView uspTextView = rootView.findViewById(id);
      if (uspTextView == null) {
        break missingId;
      }

      id = R.id.usp_title_layout;
      LinearLayout uspTitleLayout = rootView.findViewById(id);
      if (uspTitleLayout == null) {
        break missingId;
      }

      id = R.id.usp_title_view;
      MarqueTextView uspTitleView = rootView.findViewById(id);
      if (uspTitleView == null) {
        break missingId;
      }

      return new ItemUsprecycleviewBinding((LinearLayout) rootView, drumUspItemView, editBgLayout,
          marginLayout, professionButton, uspTextView, uspTitleLayout, uspTitleView);
    }
    // If, say, edit_bg_layout and usp_title_view were both absent, the first check breaks out, so
    // only edit_bg_layout is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
