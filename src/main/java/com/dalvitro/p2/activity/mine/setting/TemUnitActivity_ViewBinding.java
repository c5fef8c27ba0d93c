/*
 * Binds TemUnitActivity's nine view fields to their layout ids, attaches debouncing click
 * listeners to four of them, and reverses both in unbind. The back area is routed to the
 * no-argument onViewClicked(), and the three option views to onViewClicked(View), which switches
 * on the view's id to decide what to save. The private ClickView fields exist only so unbind can
 * detach those four listeners; unbind throws if called a second time.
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

public class TemUnitActivity_ViewBinding implements Unbinder {
    private TemUnitActivity target;

    private View layoutBackClickView;
    private View tvSsdClickView;
    private View tvHsdClickView;
    private View tvKsdClickView;

    @UiThread
    public TemUnitActivity_ViewBinding(TemUnitActivity target) {
        // The decor view serves as the lookup root, so the activity's content must already be set
        // when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TemUnitActivity_ViewBinding(final TemUnitActivity target, View source) {
        // A missing id, or a view of another type, makes a lookup throw IllegalStateException
        // quoting the field description, so every one of these ids must exist in the layout even
        // where the activity never reads the field.
        this.target = target;

        View view;
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.layout_back, "field 'layoutBack' and method 'onViewClicked'");
        target.layoutBack = Utils.castView(view, R.id.layout_back, "field 'layoutBack'", RelativeLayout.class);
        layoutBackClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Calls the overload without a view, so the back handler does not depend on which
                // view was tapped.
                target.onViewClicked();
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvSure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'tvSure'", TextView.class);
        target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_ssd, "field 'tvSsd' and method 'onViewClicked'");
        target.tvSsd = Utils.castView(view, R.id.tv_ssd, "field 'tvSsd'", TextView.class);
        tvSsdClickView = view;
        // The three option listeners pass the tapped view through so the activity can switch on
        // its id; a fast second tap that arrives before the debounce resets is dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_hsd, "field 'tvHsd' and method 'onViewClicked'");
        target.tvHsd = Utils.castView(view, R.id.tv_hsd, "field 'tvHsd'", TextView.class);
        tvHsdClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_ksd, "field 'tvKsd' and method 'onViewClicked'");
        target.tvKsd = Utils.castView(view, R.id.tv_ksd, "field 'tvKsd'", TextView.class);
        tvKsdClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is nulled first, so a repeated call fails with this IllegalStateException rather
        // than a NullPointerException on the already cleared ClickView fields.
        TemUnitActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.layoutBack = null;
        target.tvTitle = null;
        target.tvSure = null;
        target.header = null;
        target.tvSsd = null;
        target.tvHsd = null;
        target.tvKsd = null;
        target.recyclerView = null;

        // Each listener captures the activity, so removing it is what stops these views from
        // holding on to the activity.
        layoutBackClickView.setOnClickListener(null);
        layoutBackClickView = null;
        tvSsdClickView.setOnClickListener(null);
        tvSsdClickView = null;
        tvHsdClickView.setOnClickListener(null);
        tvHsdClickView = null;
        tvKsdClickView.setOnClickListener(null);
        tvKsdClickView = null;
    }
}
