/*
 * Binds the storage management layout's views, including a button, a CircleProgressView, two
 * DoubleTextView widgets and a QMUI top bar, into final fields. The inflate overloads read the
 * layout and delegate to bind. bind searches the root for six ids in a fixed order and returns an
 * instance only if every search succeeds. On the first miss it throws with that id's resource
 * name, so callers never see a half-filled binding.
 */
package com.obrotro.modulewireless.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.obrotro.modulecommon.view.CircleProgressView;
import com.obrotro.modulecommon.view.DoubleTextView;
import com.obrotro.modulewireless.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public final class ActivityStorageManageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnReset;

  @NonNull
  public final CircleProgressView circleProgress;

  @NonNull
  public final DoubleTextView dtTotal;

  @NonNull
  public final DoubleTextView dtUsed;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final QMUITopBarLayout topbar;

  /**
   * Both DoubleTextView parameters share a type, so their order here must match the order bind
   * passes them in.
   */
  private ActivityStorageManageBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnReset, @NonNull CircleProgressView circleProgress,
      @NonNull DoubleTextView dtTotal, @NonNull DoubleTextView dtUsed,
      @NonNull LinearLayout linearLayout3, @NonNull QMUITopBarLayout topbar) {
    this.rootView = rootView;
    this.btnReset = btnReset;
    this.circleProgress = circleProgress;
    this.dtTotal = dtTotal;
    this.dtUsed = dtUsed;
    this.linearLayout3 = linearLayout3;
    this.topbar = topbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStorageManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStorageManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent may be null when attachToParent is false; it is then only absent from layout
    // param creation.
    View root = inflater.inflate(R.layout.activity_storage_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStorageManageBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the exception.
    int id;
    // Labelled block used as a forward jump: any null result breaks out with id recording which
    // view was not found.
    missingId: {
      id = R.id.btn_reset;
      Button btnReset = rootView.findViewById(id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.circle_progress;
      CircleProgressView circleProgress = rootView.findViewById(id);
      if (circleProgress == null) {
        break missingId;
      }

      id = R.id.dt_total;
      // dt_total and dt_used are separate ids of the same type; each must be present, since a
      // missing one aborts the whole bind.
      DoubleTextView dtTotal = rootView.findViewById(id);
      if (dtTotal == null) {
        break missingId;
      }

      id = R.id.dt_used;
      DoubleTextView dtUsed = rootView.findViewById(id);
      if (dtUsed == null) {
        break missingId;
      }

      // The layout's own id name linearLayout3 is kept as the field name.
      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = rootView.findViewById(id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.topbar;
      QMUITopBarLayout topbar = rootView.findViewById(id);
      if (topbar == null) {
        break missingId;
      }

      // Argument order follows the constructor; swapping dtTotal and dtUsed would still compile
      // but bind the wrong views.
      return new ActivityStorageManageBinding((ConstraintLayout) rootView, btnReset,
          circleProgress, dtTotal, dtUsed, linearLayout3, topbar);
    }
    // Turns the int id into its resource name so the exception says which layout id is missing
    // instead of showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
