/*
 * Binds the Wi-Fi info entry layout into final fields. These include two buttons, two
 * ImageButtons, two EditText fields, a Guideline, two linear layouts, two text views and a QMUI
 * top bar layout. inflate reads the layout and passes its root to bind, which looks up twelve ids
 * one after another and constructs the binding only if all twelve are found. The first missing id
 * ends the lookups and is reported by resource name in the thrown exception. The instance never
 * changes after construction, so it mirrors the tree it was bound to.
 */
package com.obrotro.modulewireless.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.obrotro.modulewireless.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public final class ActivityWifiInfoSetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final ImageButton btnNameClear;

  @NonNull
  public final ImageButton btnPasswordClear;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etSsid;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final QMUITopBarLayout topbar;

  /**
   * Private: the only way to get an instance is bind, which supplies views already checked for
   * null.
   */
  private ActivityWifiInfoSetBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnConfirm, @NonNull ImageButton btnNameClear,
      @NonNull ImageButton btnPasswordClear, @NonNull EditText etPassword, @NonNull EditText etSsid,
      @NonNull Guideline guideline3, @NonNull LinearLayout linearLayout,
      @NonNull LinearLayout linearLayout2, @NonNull TextView textView1, @NonNull TextView textView3,
      @NonNull QMUITopBarLayout topbar) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.btnNameClear = btnNameClear;
    this.btnPasswordClear = btnPasswordClear;
    this.etPassword = etPassword;
    this.etSsid = etSsid;
    this.guideline3 = guideline3;
    this.linearLayout = linearLayout;
    this.linearLayout2 = linearLayout2;
    this.textView1 = textView1;
    this.textView3 = textView3;
    this.topbar = topbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWifiInfoSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWifiInfoSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and then adds the root to the parent if requested, so bind always receives
    // the layout root.
    View root = inflater.inflate(R.layout.activity_wifi_info_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWifiInfoSetBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the exception.
    int id;
    // Every lookup below breaks out of this block on null, leaving id at the failing id for the
    // message after it.
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      Button btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btn_name_clear;
      ImageButton btnNameClear = rootView.findViewById(id);
      if (btnNameClear == null) {
        break missingId;
      }

      id = R.id.btn_password_clear;
      ImageButton btnPasswordClear = rootView.findViewById(id);
      if (btnPasswordClear == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = rootView.findViewById(id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.et_ssid;
      EditText etSsid = rootView.findViewById(id);
      if (etSsid == null) {
        break missingId;
      }

      id = R.id.guideline3;
      // The Guideline is looked up like any other child; a ConstraintLayout guideline is a View,
      // so findViewById finds it, and its absence fails the bind like any other missing id.
      Guideline guideline3 = rootView.findViewById(id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = rootView.findViewById(id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = rootView.findViewById(id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = rootView.findViewById(id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.topbar;
      QMUITopBarLayout topbar = rootView.findViewById(id);
      if (topbar == null) {
        break missingId;
      }

      // Several parameters share a type: two Buttons, two ImageButtons, two EditTexts, two
      // LinearLayouts and two TextViews. The order here must follow the constructor exactly, or
      // views are silently swapped without a compile error.
      return new ActivityWifiInfoSetBinding((ConstraintLayout) rootView, btnCancel, btnConfirm,
          btnNameClear, btnPasswordClear, etPassword, etSsid, guideline3, linearLayout,
          linearLayout2, textView1, textView3, topbar);
    }
    // For example, if et_ssid is absent, the first five lookups succeed, the sixth breaks out with
    // id holding et_ssid, and that name appears in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
