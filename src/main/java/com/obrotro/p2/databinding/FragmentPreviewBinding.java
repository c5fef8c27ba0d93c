/*
 * Binds the preview screen layout: a ConstraintLayout root holding camera, texture, angle, drag,
 * timer and loading-indicator views, three image views, two buttons, several containers, a
 * guideline and a ViewStub. inflate creates the hierarchy and always finishes in bind. bind
 * resolves fifteen children by ID, takes rlContent from the root itself, then resolves the
 * ViewStub. The first ID not found stops the search and becomes the exception message. The
 * constructor only copies references, so an instance holds nothing beyond the root and seventeen
 * view fields.
 */
package com.obrotro.p2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.obrotro.modulecommon.view.RecordTimerView;
import com.obrotro.preview.R;
import com.obrotro.p2.camera.AutoFitTextureView;
import com.obrotro.p2.view.AngleViewWithNumber;
import com.obrotro.p2.view.CameraView;
import com.obrotro.p2.viewutils.DragView;
import com.wang.avi.AVLoadingIndicatorView;

public final class FragmentPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AngleViewWithNumber angleView;

  @NonNull
  public final ImageButton btnFusionPeizhun;

  @NonNull
  public final Button btnScale;

  @NonNull
  public final CameraView cameraView;

  @NonNull
  public final RelativeLayout clContainer;

  @NonNull
  public final ConstraintLayout clRecord;

  @NonNull
  public final DragView dragView;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final AutoFitTextureView handScollView;

  @NonNull
  public final ImageView ivCaptureShade;

  @NonNull
  public final ImageView ivWaterMark;

  @NonNull
  public final ImageView ivXuan;

  @NonNull
  public final AVLoadingIndicatorView progressAvi;

  @NonNull
  public final RecordTimerView recordTimer;

  @NonNull
  public final RelativeLayout rlCenter;

  /**
   * This is the same object as rootView; bind fills it from the root rather than by ID lookup.
   */
  @NonNull
  public final ConstraintLayout rlContent;

  /**
   * Refers to the stub as bound. Once the stub is inflated it leaves the hierarchy, so a later
   * bind on the same root returns null for vb_cross_menu and throws.
   */
  @NonNull
  public final ViewStub vbCrossMenu;

  private FragmentPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AngleViewWithNumber angleView, @NonNull ImageButton btnFusionPeizhun,
      @NonNull Button btnScale, @NonNull CameraView cameraView, @NonNull RelativeLayout clContainer,
      @NonNull ConstraintLayout clRecord, @NonNull DragView dragView,
      @NonNull Guideline guideline3, @NonNull AutoFitTextureView handScollView,
      @NonNull ImageView ivCaptureShade, @NonNull ImageView ivWaterMark, @NonNull ImageView ivXuan,
      @NonNull AVLoadingIndicatorView progressAvi, @NonNull RecordTimerView recordTimer,
      @NonNull RelativeLayout rlCenter, @NonNull ConstraintLayout rlContent,
      @NonNull ViewStub vbCrossMenu) {
    this.rootView = rootView;
    this.angleView = angleView;
    this.btnFusionPeizhun = btnFusionPeizhun;
    this.btnScale = btnScale;
    this.cameraView = cameraView;
    this.clContainer = clContainer;
    this.clRecord = clRecord;
    this.dragView = dragView;
    this.guideline3 = guideline3;
    this.handScollView = handScollView;
    this.ivCaptureShade = ivCaptureShade;
    this.ivWaterMark = ivWaterMark;
    this.ivXuan = ivXuan;
    this.progressAvi = progressAvi;
    this.recordTimer = recordTimer;
    this.rlCenter = rlCenter;
    this.rlContent = rlContent;
    this.vbCrossMenu = vbCrossMenu;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to a null parent with attachToParent false, so the returned root has no container
    // and no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root, which bind requires. A true
    // attachToParent then adds that root through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPreviewBinding bind(@NonNull View rootView) {
    // id always holds the last ID tried. Whenever control leaves the labeled block by break, it
    // names the missing view. Because the lookups run in fixed order, only the first absent view
    // is reported.
    int id;
    missingId: {
      id = R.id.angle_view;
      AngleViewWithNumber angleView = rootView.findViewById(id);
      if (angleView == null) {
        break missingId;
      }

      id = R.id.btn_fusion_peizhun;
      ImageButton btnFusionPeizhun = rootView.findViewById(id);
      if (btnFusionPeizhun == null) {
        break missingId;
      }

      id = R.id.btn_scale;
      Button btnScale = rootView.findViewById(id);
      if (btnScale == null) {
        break missingId;
      }

      id = R.id.camera_view;
      CameraView cameraView = rootView.findViewById(id);
      if (cameraView == null) {
        break missingId;
      }

      id = R.id.cl_container;
      RelativeLayout clContainer = rootView.findViewById(id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.cl_record;
      ConstraintLayout clRecord = rootView.findViewById(id);
      if (clRecord == null) {
        break missingId;
      }

      id = R.id.drag_view;
      DragView dragView = rootView.findViewById(id);
      if (dragView == null) {
        break missingId;
      }

      id = R.id.guideline3;
      Guideline guideline3 = rootView.findViewById(id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.handScollView;
      AutoFitTextureView handScollView = rootView.findViewById(id);
      if (handScollView == null) {
        break missingId;
      }

      id = R.id.iv_capture_shade;
      ImageView ivCaptureShade = rootView.findViewById(id);
      if (ivCaptureShade == null) {
        break missingId;
      }

      id = R.id.iv_water_mark;
      ImageView ivWaterMark = rootView.findViewById(id);
      if (ivWaterMark == null) {
        break missingId;
      }

      id = R.id.iv_xuan;
      ImageView ivXuan = rootView.findViewById(id);
      if (ivXuan == null) {
        break missingId;
      }

      id = R.id.progress_avi;
      AVLoadingIndicatorView progressAvi = rootView.findViewById(id);
      if (progressAvi == null) {
        break missingId;
      }

      id = R.id.record_timer;
      RecordTimerView recordTimer = rootView.findViewById(id);
      if (recordTimer == null) {
        break missingId;
      }

      id = R.id.rl_center;
      RelativeLayout rlCenter = rootView.findViewById(id);
      if (rlCenter == null) {
        break missingId;
      }

      // The root is cast without a lookup, so this step never breaks out. A root that is not a
      // ConstraintLayout throws ClassCastException here, before the stub is searched.
      ConstraintLayout rlContent = (ConstraintLayout) rootView;

      id = R.id.vb_cross_menu;
      ViewStub vbCrossMenu = rootView.findViewById(id);
      if (vbCrossMenu == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded. The root is passed twice, once as
      // rootView and once as rlContent.
      return new FragmentPreviewBinding((ConstraintLayout) rootView, angleView, btnFusionPeizhun,
          btnScale, cameraView, clContainer, clRecord, dragView, guideline3, handScollView,
          ivCaptureShade, ivWaterMark, ivXuan, progressAvi, recordTimer, rlCenter, rlContent,
          vbCrossMenu);
    }
    // getResourceName turns the numeric ID into its package-qualified name. For example, a missing
    // record_timer gives a name ending in id/record_timer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
