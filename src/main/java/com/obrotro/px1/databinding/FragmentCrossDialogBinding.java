/*
 * View binding for the fragment_cross_dialog layout, which holds the btn_sure button and two
 * LinearLayouts, linearLayout7 and ll. inflate builds the views and calls bind, which checks the
 * three ids in order and throws a NullPointerException naming the first one it cannot find.
 */
package com.obrotro.px1.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalvitro.usbCamera.R;

public final class FragmentCrossDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSure;

  @NonNull
  public final LinearLayout linearLayout7;

  @NonNull
  public final LinearLayout ll;

  private FragmentCrossDialogBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnSure,
      @NonNull LinearLayout linearLayout7, @NonNull LinearLayout ll) {
    this.rootView = rootView;
    this.btnSure = btnSure;
    this.linearLayout7 = linearLayout7;
    this.ll = ll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCrossDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCrossDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_cross_dialog, parent, false);
    // The inflater never attaches the view, so a null parent with attachToParent set to true fails
    // here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCrossDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Breaking out of this block skips the constructor call and reaches the throw with id still
    // set to the id of the missing view.
    missingId: {
      id = R.id.btn_sure;
      Button btnSure = rootView.findViewById(id);
      if (btnSure == null) {
        break missingId;
      }

      id = R.id.linearLayout7;
      LinearLayout linearLayout7 = rootView.findViewById(id);
      if (linearLayout7 == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = rootView.findViewById(id);
      if (ll == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so binding a view tree with a different root type
      // throws ClassCastException.
      return new FragmentCrossDialogBinding((ConstraintLayout) rootView, btnSure, linearLayout7,
          ll);
    }
    // getResourceName turns the numeric id into its package-qualified name, ending in id/ll when
    // ll is missing, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
