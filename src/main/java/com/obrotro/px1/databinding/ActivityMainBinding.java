/*
 * View binding for the activity_main layout that exposes the container, the left and right menu
 * fragment hosts and the surface_root layout. inflate builds the tree without attaching it, adds
 * it to parent on request and hands it to bind, which resolves each required child in turn. Any
 * lookup that returns null ends the search, and bind then throws a NullPointerException carrying
 * the resource name of that id.
 */
package com.obrotro.px1.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.dalvitro.iruvc.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Resolved through com.dalvitro.iruvc.R.id.container, the only id here not taken from the
   * usbCamera resources, so the inflated layout must contain a view whose id matches that
   * constant.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final FragmentContainerView leftMenuFragment;

  @NonNull
  public final FragmentContainerView rightMenuFragment;

  @NonNull
  public final RelativeLayout surfaceRoot;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull FragmentContainerView leftMenuFragment,
      @NonNull FragmentContainerView rightMenuFragment, @NonNull RelativeLayout surfaceRoot) {
    this.rootView = rootView;
    this.container = container;
    this.leftMenuFragment = leftMenuFragment;
    this.rightMenuFragment = rightMenuFragment;
    this.surfaceRoot = surfaceRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout and most ids come from com.dalvitro.usbCamera.R, while container uses the
    // imported com.dalvitro.iruvc.R.
    View root = inflater.inflate(com.dalvitro.usbCamera.R.layout.activity_main, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, because the view is added here rather
      // than by the inflater.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in field order and id always holds the last id tried, so a break reports the
    // first missing view. For example, a layout without surface_root passes the first three checks
    // and fails with the name of surface_root.
    missingId: {
      id = R.id.container;
      ConstraintLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = com.dalvitro.usbCamera.R.id.left_menu_fragment;
      FragmentContainerView leftMenuFragment = rootView.findViewById(id);
      if (leftMenuFragment == null) {
        break missingId;
      }

      id = com.dalvitro.usbCamera.R.id.right_menu_fragment;
      FragmentContainerView rightMenuFragment = rootView.findViewById(id);
      if (rightMenuFragment == null) {
        break missingId;
      }

      id = com.dalvitro.usbCamera.R.id.surface_root;
      RelativeLayout surfaceRoot = rootView.findViewById(id);
      if (surfaceRoot == null) {
        break missingId;
      }

      // The root itself is cast, so a root that is not a ConstraintLayout fails with
      // ClassCastException after all the lookups succeed.
      return new ActivityMainBinding((ConstraintLayout) rootView, container, leftMenuFragment,
          rightMenuFragment, surfaceRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
