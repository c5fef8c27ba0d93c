/*
 * Holds the views of the fragment_wireless_about layout: a LinearLayout root, a QMUIGroupListView
 * and an inner LinearLayout. The two inflate methods inflate the layout and hand it to bind, which
 * finds grouplistview_wireless and then linearLayout_wireless. Each found view is passed straight
 * to the private constructor. The public fields are therefore set once and stay non-null for the
 * life of the binding.
 */
package com.obrotro.modulesetting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obrotro.modulesetting.R;
import com.qmuiteam.qmui.widget.grouplist.QMUIGroupListView;

public final class FragmentWirelessAboutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final QMUIGroupListView grouplistviewWireless;

  @NonNull
  public final LinearLayout linearLayoutWireless;

  private FragmentWirelessAboutBinding(@NonNull LinearLayout rootView,
      @NonNull QMUIGroupListView grouplistviewWireless,
      @NonNull LinearLayout linearLayoutWireless) {
    this.rootView = rootView;
    this.grouplistviewWireless = grouplistviewWireless;
    this.linearLayoutWireless = linearLayoutWireless;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWirelessAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWirelessAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes the call return the layout's own root rather than
    // the parent, and bind needs that root. addView attaches it when requested and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_wireless_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWirelessAboutBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block and report that view's id.
    int id;
    missingId: {
      id = R.id.grouplistview_wireless;
      QMUIGroupListView grouplistviewWireless = rootView.findViewById(id);
      if (grouplistviewWireless == null) {
        break missingId;
      }

      id = R.id.linearLayout_wireless;
      LinearLayout linearLayoutWireless = rootView.findViewById(id);
      if (linearLayoutWireless == null) {
        break missingId;
      }

      return new FragmentWirelessAboutBinding((LinearLayout) rootView, grouplistviewWireless,
          linearLayoutWireless);
    }
    // This line is reached only after a break, so id names the lookup that returned null. For
    // example, it names linearLayout_wireless when the group list was found but that layout was
    // not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
