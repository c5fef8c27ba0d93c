/*
 * Binds the nine view fields that AmbientTemperatureActivity declares by looking each one up by id
 * in a root view. Two of them, layout_back and tv_save, get a debouncing listener that passes the
 * clicked view to onViewClicked. tv_sure is only looked up; it gets no listener, so saving goes
 * through tv_save. unbind nulls every field, detaches both listeners, and throws if it is called a
 * second time.
 */
package com.dalvitro.p2.activity.mine.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvitro.p2.R;

public class AmbientTemperatureActivity_ViewBinding implements Unbinder {
  private AmbientTemperatureActivity target;

  private View layoutBackView;

  private View tvSaveView;

  @UiThread
  public AmbientTemperatureActivity_ViewBinding(AmbientTemperatureActivity target) {
    // Uses the activity's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AmbientTemperatureActivity_ViewBinding(final AmbientTemperatureActivity target,
      View source) {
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
    target.tvSure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'tvSure'", TextView.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", RelativeLayout.class);
    target.etTemperature = Utils.findRequiredViewAsType(source, R.id.et_temperature, "field 'etTemperature'", EditText.class);
    // This is the view whose click runs the validate-and-save path in the activity.
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    target.temCorrect = Utils.findRequiredViewAsType(source, R.id.tem_correct, "field 'temCorrect'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AmbientTemperatureActivity target = this.target;
    // Throws on a second call, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.layoutBack = null;
    target.tvTitle = null;
    target.tvSure = null;
    target.header = null;
    target.etTemperature = null;
    target.tvSave = null;
    target.tvUnit = null;
    target.temCorrect = null;

    // Detaches both listeners so no debounced click reaches the released activity.
    layoutBackView.setOnClickListener(null);
    layoutBackView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
  }
}
