/*
 * Wraps the layout_weather_table layout, a ConstraintLayout holding four DoubleTextView value
 * views and four LinearLayout rows for feels-like, humidity, pressure and wind. It can be inflated
 * on its own through the inflate overloads, and ActivityWeatherBinding.bind also passes it the
 * table view it finds in the weather screen. bind looks up all four DoubleTextViews first and then
 * the four LinearLayouts. The first missing view ends the lookup with a NullPointerException
 * naming it, so when several are absent the earliest one in that order is reported.
 */
package com.obrotro.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.obrotro.modulecommon.view.DoubleTextView;
import com.obrotro.weather.R;

public final class LayoutWeatherTableBinding implements ViewBinding {
  /**
   * Private and returned by getRoot typed as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DoubleTextView dtFeelsLike;

  @NonNull
  public final DoubleTextView dtHumidity;

  @NonNull
  public final DoubleTextView dtPressure;

  @NonNull
  public final DoubleTextView dtWind;

  @NonNull
  public final LinearLayout llFeelsLike;

  @NonNull
  public final LinearLayout llHumidity;

  @NonNull
  public final LinearLayout llPressure;

  @NonNull
  public final LinearLayout llWind;

  private LayoutWeatherTableBinding(@NonNull ConstraintLayout rootView,
      @NonNull DoubleTextView dtFeelsLike, @NonNull DoubleTextView dtHumidity,
      @NonNull DoubleTextView dtPressure, @NonNull DoubleTextView dtWind,
      @NonNull LinearLayout llFeelsLike, @NonNull LinearLayout llHumidity,
      @NonNull LinearLayout llPressure, @NonNull LinearLayout llWind) {
    this.rootView = rootView;
    this.dtFeelsLike = dtFeelsLike;
    this.dtHumidity = dtHumidity;
    this.dtPressure = dtPressure;
    this.dtWind = dtWind;
    this.llFeelsLike = llFeelsLike;
    this.llHumidity = llHumidity;
    this.llPressure = llPressure;
    this.llWind = llWind;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWeatherTableBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWeatherTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the table root rather than the parent; attaching
    // is done separately below.
    View root = inflater.inflate(R.layout.layout_weather_table, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWeatherTableBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one ends in an exception naming its id.
    int id;
    // Breaking out of this labeled block skips the return, and id still holds the id that was not
    // found for the message.
    missingId: {
      id = R.id.dt_feels_like;
      DoubleTextView dtFeelsLike = rootView.findViewById(id);
      if (dtFeelsLike == null) {
        break missingId;
      }

      id = R.id.dt_humidity;
      DoubleTextView dtHumidity = rootView.findViewById(id);
      if (dtHumidity == null) {
        break missingId;
      }

      id = R.id.dt_pressure;
      DoubleTextView dtPressure = rootView.findViewById(id);
      if (dtPressure == null) {
        break missingId;
      }

      id = R.id.dt_wind;
      DoubleTextView dtWind = rootView.findViewById(id);
      if (dtWind == null) {
        break missingId;
      }

      id = R.id.ll_feels_like;
      LinearLayout llFeelsLike = rootView.findViewById(id);
      if (llFeelsLike == null) {
        break missingId;
      }

      id = R.id.ll_humidity;
      LinearLayout llHumidity = rootView.findViewById(id);
      if (llHumidity == null) {
        break missingId;
      }

      id = R.id.ll_pressure;
      LinearLayout llPressure = rootView.findViewById(id);
      if (llPressure == null) {
        break missingId;
      }

      id = R.id.ll_wind;
      LinearLayout llWind = rootView.findViewById(id);
      if (llWind == null) {
        break missingId;
      }

      // The cast requires the given root to be a ConstraintLayout, including the view passed in
      // from ActivityWeatherBinding.
      return new LayoutWeatherTableBinding((ConstraintLayout) rootView, dtFeelsLike, dtHumidity,
          dtPressure, dtWind, llFeelsLike, llHumidity, llPressure, llWind);
    }
    // getResourceName converts the numeric id into a readable resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
