/*
 * Wraps the inflated layout_mix_registration tree, whose root LinearLayout doubles as llContainer,
 * and holds direct references to its vertical seek bar and ratio text view. Callers either inflate
 * the layout through one of the inflate overloads, which lead into bind, or pass an already
 * inflated root straight to bind. bind resolves each child once and fails fast if one is absent.
 */
package com.obrotro.px1.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalvitro.usbCamera.R;
import com.obrotro.modulecommon.view.VerticalSeekBar;

public final class LayoutMixRegistrationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final VerticalSeekBar sbMix;

  @NonNull
  public final TextView tvRatio;

  private LayoutMixRegistrationBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llContainer, @NonNull VerticalSeekBar sbMix, @NonNull TextView tvRatio) {
    this.rootView = rootView;
    this.llContainer = llContainer;
    this.sbMix = sbMix;
    this.tvRatio = tvRatio;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMixRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMixRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes attachToRoot false, so the returned view is the layout root itself.
    // The parent is still passed so the root's layout params are resolved against it; attaching is
    // done separately below.
    View root = inflater.inflate(R.layout.layout_mix_registration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMixRegistrationBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception.
    LinearLayout llContainer = (LinearLayout) rootView;

    int id;
    missingId: {
      id = R.id.sb_mix;
      VerticalSeekBar sbMix = rootView.findViewById(id);
      if (sbMix == null) {
        break missingId;
      }

      id = R.id.tv_ratio;
      TextView tvRatio = rootView.findViewById(id);
      if (tvRatio == null) {
        break missingId;
      }

      return new LayoutMixRegistrationBinding((LinearLayout) rootView, llContainer, sbMix, tvRatio);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
