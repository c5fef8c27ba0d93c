/*
 * View binding for the fragment_main_left_menu layout. It exposes the capture, record, settings
 * and bottom-right buttons, the CircularImageView, the common_button row and a ViewStub for a
 * fusion top menu. inflate creates the tree unattached, optionally adds it to parent and then
 * calls bind, which resolves each required id in a fixed order. The first lookup that returns null
 * stops the search, and bind then throws a NullPointerException naming that id.
 */
package com.obrotro.px1.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalvitro.usbCamera.R;
import com.obrotro.px1.view.CircularImageView;

public final class FragmentMainLeftMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not looked up by id: bind sets it to the root view itself, so bottomMenu and getRoot return
   * the same object.
   */
  @NonNull
  public final ConstraintLayout bottomMenu;

  @NonNull
  public final ImageButton btnBottomRight;

  @NonNull
  public final ImageButton btnCapture;

  @NonNull
  public final ImageButton btnSettings;

  @NonNull
  public final CircularImageView circularImageView;

  @NonNull
  public final LinearLayout commonButton;

  @NonNull
  public final ImageButton ibRecord;

  /**
   * Holds the stub rather than its content. A ViewStub replaces itself in the hierarchy when it is
   * inflated, so this reference is only useful for that one inflation.
   */
  @NonNull
  public final ViewStub stubFusionTopMenu;

  private FragmentMainLeftMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomMenu, @NonNull ImageButton btnBottomRight,
      @NonNull ImageButton btnCapture, @NonNull ImageButton btnSettings,
      @NonNull CircularImageView circularImageView, @NonNull LinearLayout commonButton,
      @NonNull ImageButton ibRecord, @NonNull ViewStub stubFusionTopMenu) {
    this.rootView = rootView;
    this.bottomMenu = bottomMenu;
    this.btnBottomRight = btnBottomRight;
    this.btnCapture = btnCapture;
    this.btnSettings = btnSettings;
    this.circularImageView = circularImageView;
    this.commonButton = commonButton;
    this.ibRecord = ibRecord;
    this.stubFusionTopMenu = stubFusionTopMenu;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainLeftMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainLeftMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_main_left_menu, parent, false);
    if (attachToParent) {
      // parent must be non-null here when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainLeftMenuBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Taken by casting the root, so it cannot trigger the missing-id path, but a root that is
      // not a ConstraintLayout throws ClassCastException before any lookup runs.
      ConstraintLayout bottomMenu = (ConstraintLayout) rootView;

      id = R.id.btn_bottom_right;
      ImageButton btnBottomRight = rootView.findViewById(id);
      if (btnBottomRight == null) {
        break missingId;
      }

      id = R.id.btn_capture;
      ImageButton btnCapture = rootView.findViewById(id);
      if (btnCapture == null) {
        break missingId;
      }

      id = R.id.btn_settings;
      ImageButton btnSettings = rootView.findViewById(id);
      if (btnSettings == null) {
        break missingId;
      }

      id = R.id.circularImageView;
      CircularImageView circularImageView = rootView.findViewById(id);
      if (circularImageView == null) {
        break missingId;
      }

      id = R.id.common_button;
      LinearLayout commonButton = rootView.findViewById(id);
      if (commonButton == null) {
        break missingId;
      }

      id = R.id.ib_record;
      ImageButton ibRecord = rootView.findViewById(id);
      if (ibRecord == null) {
        break missingId;
      }

      // The stub is found only while it has not yet been inflated, so bind must run on a freshly
      // built tree, as inflate provides.
      id = R.id.stub_fusion_top_menu;
      ViewStub stubFusionTopMenu = rootView.findViewById(id);
      if (stubFusionTopMenu == null) {
        break missingId;
      }

      return new FragmentMainLeftMenuBinding((ConstraintLayout) rootView, bottomMenu,
          btnBottomRight, btnCapture, btnSettings, circularImageView, commonButton, ibRecord,
          stubFusionTopMenu);
    }
    // Every id is checked in order, so a layout missing both ib_record and the stub reports
    // ib_record, the earlier of the two.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
