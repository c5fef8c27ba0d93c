/*
 * Binds the popupwindow_profession_mode_image_mix_registration tree: a LinearLayout root, also
 * exposed under a field named after the layout, with a required VerticalSeekBar and a required
 * ImageView. inflate inflates the resource and passes the root to bind, which checks the two
 * children in order and throws naming the first missing one. getRoot and
 * popupwindowProfessionModeImageMixRegistration return the same object.
 */
package com.obrotro.px1.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalvitro.usbCamera.R;
import com.obrotro.modulecommon.view.VerticalSeekBar;

public final class PopupwindowProfessionModeImageMixRegistrationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final VerticalSeekBar imageMixSeekbar;

  @NonNull
  public final LinearLayout popupwindowProfessionModeImageMixRegistration;

  @NonNull
  public final ImageView professionImageMix;

  private PopupwindowProfessionModeImageMixRegistrationBinding(@NonNull LinearLayout rootView,
      @NonNull VerticalSeekBar imageMixSeekbar,
      @NonNull LinearLayout popupwindowProfessionModeImageMixRegistration,
      @NonNull ImageView professionImageMix) {
    this.rootView = rootView;
    this.imageMixSeekbar = imageMixSeekbar;
    this.popupwindowProfessionModeImageMixRegistration = popupwindowProfessionModeImageMixRegistration;
    this.professionImageMix = professionImageMix;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupwindowProfessionModeImageMixRegistrationBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupwindowProfessionModeImageMixRegistrationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout root. Attaching, when
    // requested, is a separate addView call on a parent that must then be non-null.
    View root = inflater.inflate(R.layout.popupwindow_profession_mode_image_mix_registration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupwindowProfessionModeImageMixRegistrationBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception.
    int id;
    missingId: {
      id = R.id.image_mix_seekbar;
      VerticalSeekBar imageMixSeekbar = rootView.findViewById(id);
      if (imageMixSeekbar == null) {
        break missingId;
      }

      // Assigning the root here, between the two lookups, does not change id. If
      // professionImageMix is then missing, id already holds profession_image_mix when the block
      // is left.
      LinearLayout popupwindowProfessionModeImageMixRegistration = (LinearLayout) rootView;

      id = R.id.profession_image_mix;
      ImageView professionImageMix = rootView.findViewById(id);
      if (professionImageMix == null) {
        break missingId;
      }

      return new PopupwindowProfessionModeImageMixRegistrationBinding((LinearLayout) rootView,
          imageMixSeekbar, popupwindowProfessionModeImageMixRegistration, professionImageMix);
    }
    // This line is reached only through break. id is the seek bar's id when the seek bar is
    // absent, and otherwise the image's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
