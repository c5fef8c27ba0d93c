/*
 * Wraps the item_daily_weather_info row layout, whose root is a LinearLayout, holding references
 * to the root and four views inside it. The inflate overloads inflate the layout and pass the root
 * to bind. bind checks the icon, date, description and temperature views by id in that order and
 * throws a NullPointerException naming the first one it cannot find.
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
import androidx.viewbinding.ViewBinding;

import com.obrotro.weather.R;

public final class ItemDailyWeatherInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTemp;

  private ItemDailyWeatherInfoBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon,
      @NonNull LinearLayout ll, @NonNull TextView tvDate, @NonNull TextView tvDescription,
      @NonNull TextView tvTemp) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.ll = ll;
    this.tvDate = tvDate;
    this.tvDescription = tvDescription;
    this.tvTemp = tvTemp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDailyWeatherInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the row gets no layout params from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDailyWeatherInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the row root itself; attaching, if asked for,
    // happens below.
    View root = inflater.inflate(R.layout.item_daily_weather_info, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDailyWeatherInfoBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one ends in an exception naming its id.
    int id;
    // A break skips the return and reaches the throw, with id still set to the view that was not
    // found.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      // The root itself serves as ll, so ll needs no lookup or null check and is the same object
      // getRoot returns.
      LinearLayout ll = (LinearLayout) rootView;

      id = R.id.tv_date;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = rootView.findViewById(id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_temp;
      TextView tvTemp = rootView.findViewById(id);
      if (tvTemp == null) {
        break missingId;
      }

      // The cast requires the row's root to be a LinearLayout; otherwise a ClassCastException is
      // thrown.
      return new ItemDailyWeatherInfoBinding((LinearLayout) rootView, ivIcon, ll, tvDate,
          tvDescription, tvTemp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
