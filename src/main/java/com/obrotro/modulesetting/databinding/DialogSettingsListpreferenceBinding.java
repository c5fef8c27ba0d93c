/*
 * Binds the dialog_settings_listpreference layout: a LinearLayout root containing a DialogTitle, a
 * cancel Button and a RecycleListView nested in SettingsListPreferenceDialogFragmentCompat.
 * Callers inflate the layout with one of the inflate methods, or pass an inflated root to bind,
 * and then read the three public final fields. bind resolves the title, the button and the list in
 * that order. It returns a binding only when all three exist; otherwise it throws, naming the
 * first absent id.
 */
package com.obrotro.modulesetting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.DialogTitle;
import androidx.viewbinding.ViewBinding;

import com.obrotro.modulesetting.R;
import com.obrotro.modulesetting.fragment.SettingsListPreferenceDialogFragmentCompat;

public final class DialogSettingsListpreferenceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DialogTitle alertDialogTitle;

  @NonNull
  public final Button cancelListPreference;

  /**
   * This field is typed as the nested RecycleListView, so the generic findViewById in bind infers
   * that type. A view with this id but of another class fails the assignment with a
   * ClassCastException.
   */
  @NonNull
  public final SettingsListPreferenceDialogFragmentCompat.RecycleListView selectDialogMylistview;

  private DialogSettingsListpreferenceBinding(@NonNull LinearLayout rootView,
      @NonNull DialogTitle alertDialogTitle, @NonNull Button cancelListPreference,
      @NonNull SettingsListPreferenceDialogFragmentCompat.RecycleListView selectDialogMylistview) {
    this.rootView = rootView;
    this.alertDialogTitle = alertDialogTitle;
    this.cancelListPreference = cancelListPreference;
    this.selectDialogMylistview = selectDialogMylistview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSettingsListpreferenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSettingsListpreferenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater call. addView below does it only on request, and then
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_settings_listpreference, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSettingsListpreferenceBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block and report that view's id.
    int id;
    missingId: {
      id = R.id.alertDialogTitle;
      DialogTitle alertDialogTitle = rootView.findViewById(id);
      if (alertDialogTitle == null) {
        break missingId;
      }

      id = R.id.cancel_list_preference;
      Button cancelListPreference = rootView.findViewById(id);
      if (cancelListPreference == null) {
        break missingId;
      }

      id = R.id.select_dialog_mylistview;
      SettingsListPreferenceDialogFragmentCompat.RecycleListView selectDialogMylistview = rootView.findViewById(id);
      if (selectDialogMylistview == null) {
        break missingId;
      }

      return new DialogSettingsListpreferenceBinding((LinearLayout) rootView, alertDialogTitle,
          cancelListPreference, selectDialogMylistview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
