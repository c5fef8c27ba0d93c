/*
 * Binds the connection error layout, which holds one reconnect button. inflate loads
 * layout_connect_error and optionally adds it to a parent. bind checks for the button and casts
 * the root. FragmentPlayBinding also calls bind on its included reconnect view, so the same checks
 * apply there.
 */
package com.obrotro.modulewireless.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.obrotro.modulewireless.R;

public final class LayoutConnectErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnReconnect;

  private LayoutConnectErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnReconnect) {
    this.rootView = rootView;
    this.btnReconnect = btnReconnect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutConnectErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutConnectErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached; a non-null parent only supplies layout params here.
    View root = inflater.inflate(R.layout.layout_connect_error, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutConnectErrorBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first missing view.
    int id;
    // With a single required child, any failure here names btn_reconnect.
    missingId: {
      id = R.id.btn_reconnect;
      Button btnReconnect = rootView.findViewById(id);
      if (btnReconnect == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, including when bound as an include, or a
      // ClassCastException is thrown.
      return new LayoutConnectErrorBinding((ConstraintLayout) rootView, btnReconnect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
