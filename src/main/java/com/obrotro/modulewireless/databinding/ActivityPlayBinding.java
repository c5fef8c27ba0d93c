/*
 * Binds the play layout's two linear layouts, two frame layouts and one text view into final
 * fields. inflate reads the layout, optionally adds it to a parent, and passes the root to bind.
 * bind looks up the five required views in turn; a single missing id stops the lookup and raises
 * an exception naming it, so a returned binding has every field set to a non-null view.
 */
package com.obrotro.modulewireless.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.obrotro.modulewireless.R;

public final class ActivityPlayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout liveVideoBar;

  @NonNull
  public final LinearLayout playerLl;

  @NonNull
  public final FrameLayout renderFl;

  @NonNull
  public final FrameLayout renderHolder;

  @NonNull
  public final TextView streamBps;

  private ActivityPlayBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout liveVideoBar,
      @NonNull LinearLayout playerLl, @NonNull FrameLayout renderFl,
      @NonNull FrameLayout renderHolder, @NonNull TextView streamBps) {
    this.rootView = rootView;
    this.liveVideoBar = liveVideoBar;
    this.playerLl = playerLl;
    this.renderFl = renderFl;
    this.renderHolder = renderHolder;
    this.streamBps = streamBps;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false and adds the root by hand, so the returned view is the
    // layout root itself rather than the parent.
    View root = inflater.inflate(R.layout.activity_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlayBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the exception.
    int id;
    // The label lets any failed lookup jump straight to the exception code, with id left at the
    // failing id.
    missingId: {
      id = R.id.live_video_bar;
      LinearLayout liveVideoBar = rootView.findViewById(id);
      if (liveVideoBar == null) {
        break missingId;
      }

      id = R.id.player_ll;
      LinearLayout playerLl = rootView.findViewById(id);
      if (playerLl == null) {
        break missingId;
      }

      id = R.id.render_fl;
      // The declared type must match the view in the layout; if the id belonged to another kind of
      // view, the assignment from the generic findViewById would throw ClassCastException.
      FrameLayout renderFl = rootView.findViewById(id);
      if (renderFl == null) {
        break missingId;
      }

      id = R.id.render_holder;
      FrameLayout renderHolder = rootView.findViewById(id);
      if (renderHolder == null) {
        break missingId;
      }

      id = R.id.stream_bps;
      TextView streamBps = rootView.findViewById(id);
      if (streamBps == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the root is cast because getRoot promises a
      // ConstraintLayout.
      return new ActivityPlayBinding((ConstraintLayout) rootView, liveVideoBar, playerLl, renderFl,
          renderHolder, streamBps);
    }
    // For example, if render_holder is absent, the first four lookups pass, id holds render_holder
    // and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
