/*
 * View binding for the fragment_main_right_menu layout. It covers the center layout, the fusion
 * button, the image-mode and palette recycler views, the top ImageView, the bottom TextView and
 * four included sub-layouts. inflate builds the tree unattached and passes it to bind, which
 * resolves eleven ids in order. Each included view (ll_flip, ll_haze, ll_mix,
 * profession_mode_menu) is found as a plain View and then handed to the bind method of its own
 * binding class. Any null lookup here throws a NullPointerException naming that id.
 */
package com.obrotro.px1.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dalvitro.usbCamera.R;
import com.obrotro.modulecommon.view.UspRecyclerVeiw;

public final class FragmentMainRightMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout centerLayout;

  @NonNull
  public final LinearLayout ibFusion;

  @NonNull
  public final RecyclerView imageModeRecycleView;

  @NonNull
  public final ImageView ivTop;

  /**
   * Held as a ConstraintLayout, so the view with id linearLayout6 must be one, or the assignment
   * in bind throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout linearLayout6;

  /**
   * The four fields typed as Binding classes hold nested bindings for included layouts, each built
   * by passing the found view to that class's bind.
   */
  @NonNull
  public final PopupwindowCrossBinding llFlip;

  @NonNull
  public final LayoutHazeSeekbarBinding llHaze;

  @NonNull
  public final LayoutMixRegistrationBinding llMix;

  @NonNull
  public final UspRecyclerVeiw mainPaletteRecycleView;

  @NonNull
  public final MenuProfessionModeBinding professionModeMenu;

  @NonNull
  public final TextView tvBottom;

  private FragmentMainRightMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout centerLayout, @NonNull LinearLayout ibFusion,
      @NonNull RecyclerView imageModeRecycleView, @NonNull ImageView ivTop,
      @NonNull ConstraintLayout linearLayout6, @NonNull PopupwindowCrossBinding llFlip,
      @NonNull LayoutHazeSeekbarBinding llHaze, @NonNull LayoutMixRegistrationBinding llMix,
      @NonNull UspRecyclerVeiw mainPaletteRecycleView,
      @NonNull MenuProfessionModeBinding professionModeMenu, @NonNull TextView tvBottom) {
    this.rootView = rootView;
    this.centerLayout = centerLayout;
    this.ibFusion = ibFusion;
    this.imageModeRecycleView = imageModeRecycleView;
    this.ivTop = ivTop;
    this.linearLayout6 = linearLayout6;
    this.llFlip = llFlip;
    this.llHaze = llHaze;
    this.llMix = llMix;
    this.mainPaletteRecycleView = mainPaletteRecycleView;
    this.professionModeMenu = professionModeMenu;
    this.tvBottom = tvBottom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainRightMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainRightMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_main_right_menu, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, since the view is added here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainRightMenuBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is reassigned before every lookup, so on a break it holds the failing id. For example, if
    // ll_mix is absent, the first seven ids pass, ll_mix fails and the exception names ll_mix.
    missingId: {
      id = R.id.center_layout;
      RelativeLayout centerLayout = rootView.findViewById(id);
      if (centerLayout == null) {
        break missingId;
      }

      id = R.id.ib_fusion;
      LinearLayout ibFusion = rootView.findViewById(id);
      if (ibFusion == null) {
        break missingId;
      }

      id = R.id.image_mode_recycle_view;
      RecyclerView imageModeRecycleView = rootView.findViewById(id);
      if (imageModeRecycleView == null) {
        break missingId;
      }

      id = R.id.iv_top;
      ImageView ivTop = rootView.findViewById(id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.linearLayout6;
      ConstraintLayout linearLayout6 = rootView.findViewById(id);
      if (linearLayout6 == null) {
        break missingId;
      }

      id = R.id.ll_flip;
      View llFlip = rootView.findViewById(id);
      if (llFlip == null) {
        break missingId;
      }
      // Reached only once ll_flip is known to exist, so the nested bind never receives null from
      // this step.
      PopupwindowCrossBinding binding_llFlip = PopupwindowCrossBinding.bind(llFlip);

      id = R.id.ll_haze;
      View llHaze = rootView.findViewById(id);
      if (llHaze == null) {
        break missingId;
      }
      LayoutHazeSeekbarBinding binding_llHaze = LayoutHazeSeekbarBinding.bind(llHaze);

      id = R.id.ll_mix;
      View llMix = rootView.findViewById(id);
      if (llMix == null) {
        break missingId;
      }
      LayoutMixRegistrationBinding binding_llMix = LayoutMixRegistrationBinding.bind(llMix);

      id = R.id.main_palette_recycle_view;
      // Stored under its own UspRecyclerVeiw type, so the view with this id must be that class or
      // a subclass.
      UspRecyclerVeiw mainPaletteRecycleView = rootView.findViewById(id);
      if (mainPaletteRecycleView == null) {
        break missingId;
      }

      id = R.id.profession_mode_menu;
      View professionModeMenu = rootView.findViewById(id);
      if (professionModeMenu == null) {
        break missingId;
      }
      MenuProfessionModeBinding binding_professionModeMenu = MenuProfessionModeBinding.bind(professionModeMenu);

      id = R.id.tv_bottom;
      TextView tvBottom = rootView.findViewById(id);
      if (tvBottom == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all eleven lookups and four nested
      // bindings succeed.
      return new FragmentMainRightMenuBinding((ConstraintLayout) rootView, centerLayout, ibFusion,
          imageModeRecycleView, ivTop, linearLayout6, binding_llFlip, binding_llHaze, binding_llMix,
          mainPaletteRecycleView, binding_professionModeMenu, tvBottom);
    }
    // Resolves the failing id to its resource name, so the message identifies which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
