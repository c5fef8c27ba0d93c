/*
 * Wraps the activity_weather layout and holds typed references to its root ConstraintLayout,
 * eleven plain child views and a nested LayoutWeatherTableBinding. Both inflate overloads inflate
 * the layout and pass its root to bind, which looks up the children by id in a fixed order. The
 * included table view is handed to LayoutWeatherTableBinding.bind, so its own children are checked
 * too. Any missing view, here or inside the table, ends the lookup with a NullPointerException
 * naming that view.
 */
package com.obrotro.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.obrotro.weather.R;
import com.qmuiteam.qmui.widget.QMUITopBar;

public final class ActivityWeatherBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final QMUITopBar compassTopbar;

  @NonNull
  public final ImageView ivIcon;

  /**
   * A nested binding rather than a plain view, so the table's rows are reached through it, for
   * example layoutTable.dtWind.
   */
  @NonNull
  public final LayoutWeatherTableBinding layoutTable;

  @NonNull
  public final LinearLayout llSunset;

  @NonNull
  public final LinearLayout llWeather;

  @NonNull
  public final RecyclerView rvDaily;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView tvCurrentTemp;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvSunRise;

  @NonNull
  public final TextView tvSunSet;

  @NonNull
  public final TextView tvTempCenter;

  private ActivityWeatherBinding(@NonNull ConstraintLayout rootView,
      @NonNull QMUITopBar compassTopbar, @NonNull ImageView ivIcon,
      @NonNull LayoutWeatherTableBinding layoutTable, @NonNull LinearLayout llSunset,
      @NonNull LinearLayout llWeather, @NonNull RecyclerView rvDaily, @NonNull TextView textView,
      @NonNull TextView tvCurrentTemp, @NonNull TextView tvDescription,
      @NonNull TextView tvSunRise, @NonNull TextView tvSunSet, @NonNull TextView tvTempCenter) {
    this.rootView = rootView;
    this.compassTopbar = compassTopbar;
    this.ivIcon = ivIcon;
    this.layoutTable = layoutTable;
    this.llSunset = llSunset;
    this.llWeather = llWeather;
    this.rvDaily = rvDaily;
    this.textView = textView;
    this.tvCurrentTemp = tvCurrentTemp;
    this.tvDescription = tvDescription;
    this.tvSunRise = tvSunRise;
    this.tvSunSet = tvSunSet;
    this.tvTempCenter = tvTempCenter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWeatherBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the new root rather than the parent; attaching
    // is done by hand below.
    View root = inflater.inflate(R.layout.activity_weather, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWeatherBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one ends in an exception naming its id.
    int id;
    // A break jumps past the return to the throw below, and id still holds the id that was not
    // found.
    missingId: {
      id = R.id.compass_topbar;
      QMUITopBar compassTopbar = rootView.findViewById(id);
      if (compassTopbar == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.layout_table;
      // Looked up only as a View because it is just passed on to the nested bind below.
      View layoutTable = rootView.findViewById(id);
      if (layoutTable == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups and throws its own exception for a
      // missing table child, so that failure is reported before ll_sunset or any later view here
      // is checked.
      LayoutWeatherTableBinding binding_layoutTable = LayoutWeatherTableBinding.bind(layoutTable);

      id = R.id.ll_sunset;
      LinearLayout llSunset = rootView.findViewById(id);
      if (llSunset == null) {
        break missingId;
      }

      id = R.id.ll_weather;
      LinearLayout llWeather = rootView.findViewById(id);
      if (llWeather == null) {
        break missingId;
      }

      id = R.id.rv_daily;
      RecyclerView rvDaily = rootView.findViewById(id);
      if (rvDaily == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.tv_current_temp;
      TextView tvCurrentTemp = rootView.findViewById(id);
      if (tvCurrentTemp == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = rootView.findViewById(id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_sun_rise;
      TextView tvSunRise = rootView.findViewById(id);
      if (tvSunRise == null) {
        break missingId;
      }

      id = R.id.tv_sun_set;
      TextView tvSunSet = rootView.findViewById(id);
      if (tvSunSet == null) {
        break missingId;
      }

      id = R.id.tv_temp_center;
      TextView tvTempCenter = rootView.findViewById(id);
      if (tvTempCenter == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new ActivityWeatherBinding((ConstraintLayout) rootView, compassTopbar, ivIcon,
          binding_layoutTable, llSunset, llWeather, rvDaily, textView, tvCurrentTemp, tvDescription,
          tvSunRise, tvSunSet, tvTempCenter);
    }
    // Converts the failing numeric id into its resource name so the exception message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
