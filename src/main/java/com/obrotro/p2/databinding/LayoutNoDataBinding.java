/*
 * Wraps the layout_no_data tree, rooted at a LinearLayout, in an object whose fields point at its
 * required children. The tree is inflated detached and optionally added to a parent. bind then
 * looks up each ID in order and either returns the binding or throws an exception naming the first
 * ID it could not find.
 */
package com.obrotro.p2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obrotro.preview.R;

public final class LayoutNoDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Held only as a plain View, so callers that need a specific widget type must cast it
   * themselves.
   */
  @NonNull
  public final View clNodata;

  @NonNull
  public final View clNodataWireless;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView tvConnect;

  @NonNull
  public final TextView tvDeviceWifi;

  private LayoutNoDataBinding(@NonNull LinearLayout rootView, @NonNull View clNodata,
      @NonNull View clNodataWireless, @NonNull ImageView imageView2, @NonNull ImageView imageView3,
      @NonNull LinearLayout llContent, @NonNull TextView textView6, @NonNull TextView textView7,
      @NonNull TextView tvConnect, @NonNull TextView tvDeviceWifi) {
    this.rootView = rootView;
    this.clNodata = clNodata;
    this.clNodataWireless = clNodataWireless;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.llContent = llContent;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.tvConnect = tvConnect;
    this.tvDeviceWifi = tvDeviceWifi;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNoDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNoDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params for that parent;
    // attachToParent true with a null parent ends in a NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_no_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNoDataBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in field order, and the first one to return null decides which ID the
    // exception after this block reports.
    missingId: {
      id = R.id.cl_nodata;
      View clNodata = rootView.findViewById(id);
      if (clNodata == null) {
        break missingId;
      }

      id = R.id.cl_nodata_wireless;
      View clNodataWireless = rootView.findViewById(id);
      if (clNodataWireless == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = rootView.findViewById(id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = rootView.findViewById(id);
      if (imageView3 == null) {
        break missingId;
      }

      // llContent is the root itself rather than a child, so it and getRoot() return the same
      // object; no lookup is needed here and none can fail.
      LinearLayout llContent = (LinearLayout) rootView;

      id = R.id.textView6;
      TextView textView6 = rootView.findViewById(id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = rootView.findViewById(id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.tv_connect;
      TextView tvConnect = rootView.findViewById(id);
      if (tvConnect == null) {
        break missingId;
      }

      id = R.id.tv_device_wifi;
      TextView tvDeviceWifi = rootView.findViewById(id);
      if (tvDeviceWifi == null) {
        break missingId;
      }

      return new LayoutNoDataBinding((LinearLayout) rootView, clNodata, clNodataWireless,
          imageView2, imageView3, llContent, textView6, textView7, tvConnect, tvDeviceWifi);
    }
    // getResourceName turns the numeric ID into its full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
