/*
 * Binds the sdcard status layout. inflate loads layout_sdcard_status, optionally adds it to a
 * parent, and bind resolves an image view and a text view. FragmentVlcPreviewBinding reuses bind
 * for its included sdcard view, so the checks here also gate that binding. A missing child throws
 * a NullPointerException naming its id.
 */
package com.obrotro.modulewireless.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obrotro.modulewireless.R;

public final class LayoutSdcardStatusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSdcard;

  @NonNull
  public final TextView tvSdcardSize;

  private LayoutSdcardStatusBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSdcard,
      @NonNull TextView tvSdcardSize) {
    this.rootView = rootView;
    this.ivSdcard = ivSdcard;
    this.tvSdcardSize = tvSdcardSize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSdcardStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSdcardStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached; a non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.layout_sdcard_status, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSdcardStatusBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first missing view.
    int id;
    // iv_sdcard is checked before tv_sdcard_size, so if both are absent the message names
    // iv_sdcard.
    missingId: {
      id = R.id.iv_sdcard;
      ImageView ivSdcard = rootView.findViewById(id);
      if (ivSdcard == null) {
        break missingId;
      }

      id = R.id.tv_sdcard_size;
      TextView tvSdcardSize = rootView.findViewById(id);
      if (tvSdcardSize == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or a ClassCastException is thrown.
      return new LayoutSdcardStatusBinding((LinearLayout) rootView, ivSdcard, tvSdcardSize);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
