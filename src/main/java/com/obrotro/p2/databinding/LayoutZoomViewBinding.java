/*
 * Wraps the layout_zoom_view tree, whose root is a LinearLayout, in an object exposing four
 * required Button children. The inflate overloads create the tree and pass it to bind. bind finds
 * each button by ID and returns the binding, or throws an exception naming the first missing
 * button.
 */
package com.obrotro.p2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obrotro.preview.R;

public final class LayoutZoomViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnZoom1;

  @NonNull
  public final Button btnZoom2;

  @NonNull
  public final Button btnZoom3;

  @NonNull
  public final Button btnZoom4;

  private LayoutZoomViewBinding(@NonNull LinearLayout rootView, @NonNull Button btnZoom1,
      @NonNull Button btnZoom2, @NonNull Button btnZoom3, @NonNull Button btnZoom4) {
    this.rootView = rootView;
    this.btnZoom1 = btnZoom1;
    this.btnZoom2 = btnZoom2;
    this.btnZoom3 = btnZoom3;
    this.btnZoom4 = btnZoom4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutZoomViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutZoomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; adding happens below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_zoom_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutZoomViewBinding bind(@NonNull View rootView) {
    int id;
    // A break jumps past the return to the error path with id still set to the button that was not
    // found; for example, it names btn_zoom3 if the first two buttons exist and that one does not.
    missingId: {
      id = R.id.btn_zoom1;
      Button btnZoom1 = rootView.findViewById(id);
      if (btnZoom1 == null) {
        break missingId;
      }

      id = R.id.btn_zoom2;
      Button btnZoom2 = rootView.findViewById(id);
      if (btnZoom2 == null) {
        break missingId;
      }

      id = R.id.btn_zoom3;
      Button btnZoom3 = rootView.findViewById(id);
      if (btnZoom3 == null) {
        break missingId;
      }

      id = R.id.btn_zoom4;
      Button btnZoom4 = rootView.findViewById(id);
      if (btnZoom4 == null) {
        break missingId;
      }

      // The root is cast last, so a root that is not a LinearLayout is reported as a
      // ClassCastException, not as a missing ID.
      return new LayoutZoomViewBinding((LinearLayout) rootView, btnZoom1, btnZoom2, btnZoom3,
          btnZoom4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
