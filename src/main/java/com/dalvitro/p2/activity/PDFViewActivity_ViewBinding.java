/*
 * Connects a PDFViewActivity to its layout views and releases them again. The constructor finds
 * the PDF view, back row and title text and stores them in the activity's fields. It also wires a
 * debounced click on the back row to onViewClicked. unbind clears the same fields and that
 * listener, so it must run once, after binding.
 */
package com.dalvitro.p2.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.barteksc.pdfviewer.PDFView;
import com.dalvitro.p2.R;

public class PDFViewActivity_ViewBinding implements Unbinder {
  private PDFViewActivity target;

  private View layoutBackView;

  @UiThread
  public PDFViewActivity_ViewBinding(PDFViewActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PDFViewActivity_ViewBinding(final PDFViewActivity target, View source) {
    this.target = target;

    // A required lookup throws if the id is absent from the layout or the view has another class.
    target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdfView, "field 'pdfView'", PDFView.class);
    View view;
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
  }

  @Override
  @CallSuper
  public void unbind() {
    PDFViewActivity target = this.target;
    // A second unbind fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pdfView = null;
    target.layoutBack = null;
    target.tvTitle = null;

    layoutBackView.setOnClickListener(null);
    layoutBackView = null;
  }
}
