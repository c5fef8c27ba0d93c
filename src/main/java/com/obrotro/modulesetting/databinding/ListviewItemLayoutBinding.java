/*
 * Binds the listview_item_layout layout, whose root is itself the CheckedTextView texttest. bind
 * therefore does no id lookup: it rejects a null view and casts the root. The two inflate
 * overloads only inflate, optionally attach, and call bind.
 */
package com.obrotro.modulesetting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obrotro.modulesetting.R;

public final class ListviewItemLayoutBinding implements ViewBinding {
  @NonNull
  private final CheckedTextView rootView;

  @NonNull
  public final CheckedTextView texttest;

  private ListviewItemLayoutBinding(@NonNull CheckedTextView rootView,
      @NonNull CheckedTextView texttest) {
    this.rootView = rootView;
    this.texttest = texttest;
  }

  @Override
  @NonNull
  public CheckedTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.listview_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewItemLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The single view serves as both root and texttest, so getRoot and texttest return the same
    // object. A root of any other type throws a ClassCastException here.
    CheckedTextView texttest = (CheckedTextView) rootView;

    return new ListviewItemLayoutBinding(texttest, texttest);
  }
}
