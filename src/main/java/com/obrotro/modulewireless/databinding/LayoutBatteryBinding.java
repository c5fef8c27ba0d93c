/*
 * Binds the battery indicator layout. inflate loads layout_battery, optionally adds it to a
 * parent, and bind resolves an image view and a text view. A missing child stops bind with a
 * NullPointerException naming its id, so a returned binding never holds a null field.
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

public final class LayoutBatteryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBattery;

  @NonNull
  public final TextView tvBatteryCap;

  private LayoutBatteryBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBattery,
      @NonNull TextView tvBatteryCap) {
    this.rootView = rootView;
    this.ivBattery = ivBattery;
    this.tvBatteryCap = tvBatteryCap;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBatteryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBatteryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches by hand only when attachToParent is set.
    View root = inflater.inflate(R.layout.layout_battery, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBatteryBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first missing view.
    int id;
    // iv_battery is looked up before tv_battery_cap; the first one absent is the one named.
    missingId: {
      id = R.id.iv_battery;
      ImageView ivBattery = rootView.findViewById(id);
      if (ivBattery == null) {
        break missingId;
      }

      id = R.id.tv_battery_cap;
      TextView tvBatteryCap = rootView.findViewById(id);
      if (tvBatteryCap == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout, or a ClassCastException is thrown.
      return new LayoutBatteryBinding((LinearLayout) rootView, ivBattery, tvBatteryCap);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
