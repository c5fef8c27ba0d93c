/*
 * Connects an AboutActivity to the views of its layout and later releases them. The constructor
 * resolves each required view into the activity's fields. It gives the three document rows
 * debounced click listeners that all call onViewClicked with the clicked view, and the activity
 * switches on that view's id. unbind nulls every field and removes those listeners.
 */
package com.dalvitro.p2.activity.mine;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvitro.p2.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  /**
   * The raw row views are kept so unbind can detach their listeners after the activity fields are
   * cleared.
   */
  private View rlAboutUsView;

  private View rlXieyiView;

  private View rlTiaokuanView;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is not of the expected
    // class.
    target.tvNew = Utils.findRequiredViewAsType(source, R.id.tv_new, "field 'tvNew'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rl_about_us, "field 'rlAboutUs' and method 'onViewClicked'");
    target.rlAboutUs = Utils.castView(view, R.id.rl_about_us, "field 'rlAboutUs'", RelativeLayout.class);
    rlAboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_xieyi, "field 'rlXieyi' and method 'onViewClicked'");
    target.rlXieyi = Utils.castView(view, R.id.rl_xieyi, "field 'rlXieyi'", RelativeLayout.class);
    rlXieyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_tiaokuan, "field 'rlTiaokuan' and method 'onViewClicked'");
    target.rlTiaokuan = Utils.castView(view, R.id.rl_tiaokuan, "field 'rlTiaokuan'", RelativeLayout.class);
    rlTiaokuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvFirmwareVersion = Utils.findRequiredViewAsType(source, R.id.tv_firmwareVersion, "field 'tvFirmwareVersion'", TextView.class);
    target.tvSnCode = Utils.findRequiredViewAsType(source, R.id.tv_snCode, "field 'tvSnCode'", TextView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutActivity target = this.target;
    // Calling unbind twice throws here rather than acting on views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNew = null;
    target.rlAboutUs = null;
    target.rlXieyi = null;
    target.rlTiaokuan = null;
    target.tvFirmwareVersion = null;
    target.tvSnCode = null;
    target.tvVersion = null;
    target.topbar = null;

    // The listeners capture the activity, so removing them stops the views from holding a
    // reference back to it.
    rlAboutUsView.setOnClickListener(null);
    rlAboutUsView = null;
    rlXieyiView.setOnClickListener(null);
    rlXieyiView = null;
    rlTiaokuanView.setOnClickListener(null);
    rlTiaokuanView = null;
  }
}
