/*
 * Connects PictrueActivity's annotated view fields and its click handler to the views of its
 * layout. The constructor looks up each id under the source view, assigns the typed field, and for
 * the six clickable views also keeps the View and attaches a listener that forwards to
 * onViewClicked. unbind reverses this by nulling every field and detaching those listeners.
 * Binding must happen after the content view is set so the lookups succeed, and unbind may run
 * only once.
 */
package com.dalvitro.p2.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvitro.p2.R;

public class PictrueActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already released.
   */
  private PictrueActivity target;

  /**
   * The six clickable views are kept here so unbind can remove their listeners after the target's
   * fields have been nulled.
   */
  private View layoutBackView;

  private View tvSureView;

  private View tvLookPicView;

  private View tvLookVideoView;

  private View rlShareView;

  private View rlDeleteView;

  @UiThread
  public PictrueActivity_ViewBinding(PictrueActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PictrueActivity_ViewBinding(final PictrueActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView and findRequiredViewAsType throw if the id is missing or the view has the
    // wrong type; the quoted text names the field in that error.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_back, "field 'layoutBack' and method 'onViewClicked'");
    target.layoutBack = Utils.castView(view, R.id.layout_back, "field 'layoutBack'", RelativeLayout.class);
    layoutBackView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // handled, so a double tap runs onViewClicked once. All six listeners pass the clicked view to
    // the same switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
    view = Utils.findRequiredView(source, R.id.tv_look_pic, "field 'tvLookPic' and method 'onViewClicked'");
    target.tvLookPic = Utils.castView(view, R.id.tv_look_pic, "field 'tvLookPic'", TextView.class);
    tvLookPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerPic = Utils.findRequiredViewAsType(source, R.id.recycler_pic, "field 'recyclerPic'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_look_video, "field 'tvLookVideo' and method 'onViewClicked'");
    target.tvLookVideo = Utils.castView(view, R.id.tv_look_video, "field 'tvLookVideo'", TextView.class);
    tvLookVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerVideo = Utils.findRequiredViewAsType(source, R.id.recycler_video, "field 'recyclerVideo'", RecyclerView.class);
    target.rlPic = Utils.findRequiredViewAsType(source, R.id.rl_pic, "field 'rlPic'", RelativeLayout.class);
    target.rlVideo = Utils.findRequiredViewAsType(source, R.id.rl_video, "field 'rlVideo'", RelativeLayout.class);
    target.tvNodata = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'tvNodata'", TextView.class);
    target.rlNodata = Utils.findRequiredViewAsType(source, R.id.rl_nodata, "field 'rlNodata'", RelativeLayout.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_share, "field 'rlShare' and method 'onViewClicked'");
    target.rlShare = Utils.castView(view, R.id.rl_share, "field 'rlShare'", RelativeLayout.class);
    rlShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_delete, "field 'rlDelete' and method 'onViewClicked'");
    target.rlDelete = Utils.castView(view, R.id.rl_delete, "field 'rlDelete'", RelativeLayout.class);
    rlDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llShare = Utils.findRequiredViewAsType(source, R.id.ll_share, "field 'llShare'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PictrueActivity target = this.target;
    // A second call throws instead of touching views that are already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The listener removal below uses the saved View fields of this class, so nulling the target's
    // fields first is safe.
    target.ivBack = null;
    target.layoutBack = null;
    target.tvTitle = null;
    target.tvSure = null;
    target.header = null;
    target.tvLookPic = null;
    target.recyclerPic = null;
    target.tvLookVideo = null;
    target.recyclerVideo = null;
    target.rlPic = null;
    target.rlVideo = null;
    target.tvNodata = null;
    target.rlNodata = null;
    target.ivShare = null;
    target.rlShare = null;
    target.ivDelete = null;
    target.rlDelete = null;
    target.llShare = null;

    layoutBackView.setOnClickListener(null);
    layoutBackView = null;
    tvSureView.setOnClickListener(null);
    tvSureView = null;
    tvLookPicView.setOnClickListener(null);
    tvLookPicView = null;
    tvLookVideoView.setOnClickListener(null);
    tvLookVideoView = null;
    rlShareView.setOnClickListener(null);
    rlShareView = null;
    rlDeleteView.setOnClickListener(null);
    rlDeleteView = null;
  }
}
