/*
 * Looks up each view that XieYiActivity declares by id and stores it in the matching activity
 * field. The back area's click is forwarded to onViewClicked through a debouncing listener. Each
 * required lookup throws if its id is absent or the view has the wrong type, and the quoted
 * description names the field it was meant for. unbind nulls those fields, detaches the listener
 * and may run only once.
 */
package com.dalvitro.p2.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvitro.p2.R;
import com.zz.dalvitro.view.LollipopFixedWebView;

public class XieYiActivity_ViewBinding implements Unbinder {
  private XieYiActivity target;

  /**
   * Holds the clicked view separately because unbind still needs it to remove the listener after
   * target has been cleared.
   */
  private View layoutBackView;

  @UiThread
  public XieYiActivity_ViewBinding(XieYiActivity target) {
    // Uses the activity's whole decor view as the search root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XieYiActivity_ViewBinding(final XieYiActivity target, View source) {
    this.target = target;

    View view;
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // Looks up layout_back without a type first, so the same View can be both cast into the field
    // and given the click listener.
    view = Utils.findRequiredView(source, R.id.layout_back, "field 'layoutBack' and method 'onViewClicked'");
    target.layoutBack = Utils.castView(view, R.id.layout_back, "field 'layoutBack'", RelativeLayout.class);
    layoutBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'tvSure'", TextView.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", RelativeLayout.class);
    target.wb = Utils.findRequiredViewAsType(source, R.id.wb, "field 'wb'", LollipopFixedWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XieYiActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding may be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.layoutBack = null;
    target.tvTitle = null;
    target.tvSure = null;
    target.header = null;
    target.wb = null;

    // Removes the listener so the debounced click can no longer call into the released activity.
    layoutBackView.setOnClickListener(null);
    layoutBackView = null;
  }
}
