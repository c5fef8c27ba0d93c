/*
 * Binds one row of the WLAN result list. inflate loads item_wlan_result, optionally adds it to a
 * parent, and bind looks up a button and a text view. bind either returns a binding with both set
 * or throws a NullPointerException naming the first missing id.
 */
package com.obrotro.modulewireless.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obrotro.modulewireless.R;

public final class ItemWlanResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnWlanState;

  @NonNull
  public final TextView tvWlanSsid;

  private ItemWlanResultBinding(@NonNull LinearLayout rootView, @NonNull Button btnWlanState,
      @NonNull TextView tvWlanSsid) {
    this.rootView = rootView;
    this.btnWlanState = btnWlanState;
    this.tvWlanSsid = tvWlanSsid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWlanResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWlanResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached; a non-null parent still supplies layout params for the row.
    View root = inflater.inflate(R.layout.item_wlan_result, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, or this throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWlanResultBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first missing view.
    int id;
    // btn_wlan_state is checked before tv_wlan_ssid, so if both are absent the message names
    // btn_wlan_state.
    missingId: {
      id = R.id.btn_wlan_state;
      Button btnWlanState = rootView.findViewById(id);
      if (btnWlanState == null) {
        break missingId;
      }

      id = R.id.tv_wlan_ssid;
      TextView tvWlanSsid = rootView.findViewById(id);
      if (tvWlanSsid == null) {
        break missingId;
      }

      // The row root must be a LinearLayout, or a ClassCastException is thrown.
      return new ItemWlanResultBinding((LinearLayout) rootView, btnWlanState, tvWlanSsid);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
