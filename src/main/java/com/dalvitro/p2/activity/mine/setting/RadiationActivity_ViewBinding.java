/*
 * Looks up RadiationActivity's views by id, stores them in the activity's fields, and sends clicks
 * on the back layout and the customize text to onViewClicked. unbind undoes this: it nulls those
 * fields and detaches both click listeners.
 */
package com.dalvitro.p2.activity.mine.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvitro.p2.R;

public class RadiationActivity_ViewBinding implements Unbinder {
  private RadiationActivity target;

  private View layoutBackView;

  private View tvCustomizeView;

  @UiThread
  public RadiationActivity_ViewBinding(RadiationActivity target) {
    // The one-argument form searches the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RadiationActivity_ViewBinding(final RadiationActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is not in the layout or the view has another type;
    // the quoted text names the field in that error.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_back, "field 'layoutBack' and method 'onViewClicked'");
    target.layoutBack = Utils.castView(view, R.id.layout_back, "field 'layoutBack'", RelativeLayout.class);
    // Kept so unbind can later remove its click listener.
    layoutBackView = view;
    // DebouncingOnClickListener filters out rapid repeat taps before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'tvSure'", TextView.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_customize, "field 'tvCustomize' and method 'onViewClicked'");
    target.tvCustomize = Utils.castView(view, R.id.tv_customize, "field 'tvCustomize'", TextView.class);
    tvCustomizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RadiationActivity target = this.target;
    // A second call throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.layoutBack = null;
    target.tvTitle = null;
    target.tvSure = null;
    target.header = null;
    target.recyclerView = null;
    target.tvCustomize = null;

    // The listeners hold a reference to target, so removing them lets the activity be released.
    layoutBackView.setOnClickListener(null);
    layoutBackView = null;
    tvCustomizeView.setOnClickListener(null);
    tvCustomizeView = null;
  }
}
