/*
 * Binds the preview layout. inflate loads fragment_vlc_preview, optionally adds it to a parent,
 * and hands the root to bind. bind resolves five child views and an included sdcard view, which it
 * wraps in a LayoutSdcardStatusBinding. Every lookup must succeed; the first missing id aborts
 * with a NullPointerException naming it. The nested binding keeps the same rule for its two
 * children.
 */
package com.obrotro.modulewireless.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.obrotro.modulecommon.view.RecordTimerView;
import com.obrotro.modulecommon.view.RemovableImageView;
import com.obrotro.modulewireless.R;
import com.obrotro.modulewireless.View.BatteryView;

public final class FragmentVlcPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BatteryView batteryview;

  @NonNull
  public final Button btnScale;

  @NonNull
  public final ConstraintLayout cl;

  @NonNull
  public final RemovableImageView ivCross;

  @NonNull
  public final RecordTimerView recordTimer;

  /**
   * Nested binding for the included sdcard view, reached as sdcard.ivSdcard and
   * sdcard.tvSdcardSize.
   */
  @NonNull
  public final LayoutSdcardStatusBinding sdcard;

  private FragmentVlcPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull BatteryView batteryview, @NonNull Button btnScale, @NonNull ConstraintLayout cl,
      @NonNull RemovableImageView ivCross, @NonNull RecordTimerView recordTimer,
      @NonNull LayoutSdcardStatusBinding sdcard) {
    this.rootView = rootView;
    this.batteryview = batteryview;
    this.btnScale = btnScale;
    this.cl = cl;
    this.ivCross = ivCross;
    this.recordTimer = recordTimer;
    this.sdcard = sdcard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVlcPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVlcPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached; the view is added to the parent below only when requested.
    View root = inflater.inflate(R.layout.fragment_vlc_preview, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVlcPreviewBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first missing view.
    int id;
    missingId: {
      id = R.id.batteryview;
      BatteryView batteryview = rootView.findViewById(id);
      if (batteryview == null) {
        break missingId;
      }

      id = R.id.btn_scale;
      Button btnScale = rootView.findViewById(id);
      if (btnScale == null) {
        break missingId;
      }

      id = R.id.cl;
      ConstraintLayout cl = rootView.findViewById(id);
      if (cl == null) {
        break missingId;
      }

      id = R.id.iv_cross;
      RemovableImageView ivCross = rootView.findViewById(id);
      if (ivCross == null) {
        break missingId;
      }

      id = R.id.record_timer;
      RecordTimerView recordTimer = rootView.findViewById(id);
      if (recordTimer == null) {
        break missingId;
      }

      id = R.id.sdcard;
      // Taken as a plain View so the nested binding can resolve its children.
      View sdcard = rootView.findViewById(id);
      if (sdcard == null) {
        break missingId;
      }
      // Runs last, so its failures surface only after the five earlier views were found. The
      // include root must be a LinearLayout holding iv_sdcard and tv_sdcard_size.
      LayoutSdcardStatusBinding binding_sdcard = LayoutSdcardStatusBinding.bind(sdcard);

      // Requires the layout root to be a ConstraintLayout, or a ClassCastException is thrown.
      return new FragmentVlcPreviewBinding((ConstraintLayout) rootView, batteryview, btnScale, cl,
          ivCross, recordTimer, binding_sdcard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
