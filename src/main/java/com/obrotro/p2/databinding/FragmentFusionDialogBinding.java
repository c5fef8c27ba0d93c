/*
 * Binds the dialog layout, rooted at a LinearLayout, to six required children: a Button, an
 * ImageView, a Guideline, two TextViews and a plain View. inflate builds the hierarchy from the
 * layout resource and always delegates to bind. bind looks up every view in a fixed order and
 * either returns a fully filled instance or throws, so no field is ever left null.
 */
package com.obrotro.p2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.obrotro.preview.R;

public final class FragmentFusionDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSure;

  @NonNull
  public final ImageView button;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final View view;

  private FragmentFusionDialogBinding(@NonNull LinearLayout rootView, @NonNull Button btnSure,
      @NonNull ImageView button, @NonNull Guideline guideline2, @NonNull TextView textView,
      @NonNull TextView textView2, @NonNull View view) {
    this.rootView = rootView;
    this.btnSure = btnSure;
    this.button = button;
    this.guideline2 = guideline2;
    this.textView = textView;
    this.textView2 = textView2;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFusionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFusionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. With attachToRoot false, inflate returns the
    // layout's root rather than the parent, which is what bind needs. Attaching happens through
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_fusion_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFusionDialogBinding bind(@NonNull View rootView) {

      int id;
    // The labeled block sends every failed lookup to the error path. The order is btn_sure,
    // button, guideline2, textView, textView2, view, so if both textView and view are absent the
    // message names textView.
    missingId: {
      id = R.id.btn_sure;
      Button btnSure = rootView.findViewById(id);
      if (btnSure == null) {
        break missingId;
      }

      id = R.id.button;
      ImageView button = rootView.findViewById(id);
      if (button == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = rootView.findViewById(id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

          // The root is cast without a check. A root that is not a LinearLayout throws
          // ClassCastException even when all six children were found.
          return new FragmentFusionDialogBinding((LinearLayout) rootView, btnSure, button, guideline2,
              textView, textView2, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
