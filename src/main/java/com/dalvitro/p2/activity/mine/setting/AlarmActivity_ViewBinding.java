/*
 * Binds the twelve view fields that AlarmActivity declares by looking each one up by id in a root
 * view. Four of them, layout_back, tv_sure, iv_alarm_high and iv_alarm_low, also get a debouncing
 * listener that passes the clicked view to onViewClicked, which switches on its id. Those four
 * views are kept in their own fields so unbind can detach the listeners after it nulls the
 * activity's fields and drops target. The constructor runs once per bind, and unbind may run once.
 */
package com.dalvitro.p2.activity.mine.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvitro.p2.R;

public class AlarmActivity_ViewBinding implements Unbinder {
  private AlarmActivity target;

  /**
   * Kept so unbind can remove the listener after the matching activity field has been nulled.
   */
  private View layoutBackView;

  private View tvSureView;

  private View ivAlarmHighView;

  private View ivAlarmLowView;

  @UiThread
  public AlarmActivity_ViewBinding(AlarmActivity target) {
    // Uses the activity's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlarmActivity_ViewBinding(final AlarmActivity target, View source) {
    this.target = target;

    View view;
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // The untyped lookup, then the cast, lets the same View be stored in the field and also given
    // the click listener.
    view = Utils.findRequiredView(source, R.id.layout_back, "field 'layoutBack' and method 'onViewClicked'");
    target.layoutBack = Utils.castView(view, R.id.layout_back, "field 'layoutBack'", RelativeLayout.class);
    layoutBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view on because onViewClicked picks its case from getId.
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClicked'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
    tvSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", RelativeLayout.class);
    // A click on this button toggles the high alarm in the activity; the debouncing listener
    // filters out rapid repeat taps.
    view = Utils.findRequiredView(source, R.id.iv_alarm_high, "field 'ivAlarmHigh' and method 'onViewClicked'");
    target.ivAlarmHigh = Utils.castView(view, R.id.iv_alarm_high, "field 'ivAlarmHigh'", ImageButton.class);
    ivAlarmHighView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlHeart = Utils.findRequiredViewAsType(source, R.id.rl_heart, "field 'rlHeart'", RelativeLayout.class);
    target.etHigh = Utils.findRequiredViewAsType(source, R.id.et_high, "field 'etHigh'", EditText.class);
    target.llHigh = Utils.findRequiredViewAsType(source, R.id.ll_high, "field 'llHigh'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_alarm_low, "field 'ivAlarmLow' and method 'onViewClicked'");
    target.ivAlarmLow = Utils.castView(view, R.id.iv_alarm_low, "field 'ivAlarmLow'", ImageButton.class);
    ivAlarmLowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etLow = Utils.findRequiredViewAsType(source, R.id.et_low, "field 'etLow'", EditText.class);
    target.llLow = Utils.findRequiredViewAsType(source, R.id.ll_low, "field 'llLow'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlarmActivity target = this.target;
    // Throws on a second call, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.layoutBack = null;
    target.tvTitle = null;
    target.tvSure = null;
    target.header = null;
    target.ivAlarmHigh = null;
    target.rlHeart = null;
    target.etHigh = null;
    target.llHigh = null;
    target.ivAlarmLow = null;
    target.etLow = null;
    target.llLow = null;

    // Detaches each listener so no debounced click reaches the released activity.
    layoutBackView.setOnClickListener(null);
    layoutBackView = null;
    tvSureView.setOnClickListener(null);
    tvSureView = null;
    ivAlarmHighView.setOnClickListener(null);
    ivAlarmHighView = null;
    ivAlarmLowView.setOnClickListener(null);
    ivAlarmLowView = null;
  }
}
