/*
 * Binds the playback layout. inflate loads fragment_play, and bind resolves four child views plus
 * a reconnect include, which it wraps in its own LayoutConnectErrorBinding. Lookups run in order
 * and stop at the first missing id with a NullPointerException naming it. The nested binding
 * applies the same rule to its own child. getRoot returns the FrameLayout root.
 */
package com.obrotro.modulewireless.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obrotro.modulewireless.R;

public final class FragmentPlayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView liveVideoSnapThumb;

  @NonNull
  public final ProgressBar progress;

  /**
   * Nested binding for the included view. Its button is reached as reconnect.btnReconnect, and
   * reconnect.getRoot() returns the included view itself.
   */
  @NonNull
  public final LayoutConnectErrorBinding reconnect;

  @NonNull
  public final ImageView surfaceCover;

  @NonNull
  public final TextureView surfaceView;

  private FragmentPlayBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView liveVideoSnapThumb, @NonNull ProgressBar progress,
      @NonNull LayoutConnectErrorBinding reconnect, @NonNull ImageView surfaceCover,
      @NonNull TextureView surfaceView) {
    this.rootView = rootView;
    this.liveVideoSnapThumb = liveVideoSnapThumb;
    this.progress = progress;
    this.reconnect = reconnect;
    this.surfaceCover = surfaceCover;
    this.surfaceView = surfaceView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; a non-null parent only lends layout params here.
    View root = inflater.inflate(R.layout.fragment_play, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlayBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first missing view.
    int id;
    missingId: {
      id = R.id.live_video_snap_thumb;
      ImageView liveVideoSnapThumb = rootView.findViewById(id);
      if (liveVideoSnapThumb == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.reconnect;
      // Fetched as a plain View, because it is then wrapped by LayoutConnectErrorBinding rather
      // than stored directly.
      View reconnect = rootView.findViewById(id);
      if (reconnect == null) {
        break missingId;
      }
      // Runs before surface_cover is checked. A missing btn_reconnect inside the include, or an
      // include root that is not a ConstraintLayout, fails here first with the nested binding's
      // own exception.
      LayoutConnectErrorBinding binding_reconnect = LayoutConnectErrorBinding.bind(reconnect);

      id = R.id.surface_cover;
      ImageView surfaceCover = rootView.findViewById(id);
      if (surfaceCover == null) {
        break missingId;
      }

      id = R.id.surface_view;
      TextureView surfaceView = rootView.findViewById(id);
      if (surfaceView == null) {
        break missingId;
      }

      // Requires the layout root to be a FrameLayout, or a ClassCastException is thrown.
      return new FragmentPlayBinding((FrameLayout) rootView, liveVideoSnapThumb, progress,
          binding_reconnect, surfaceCover, surfaceView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
