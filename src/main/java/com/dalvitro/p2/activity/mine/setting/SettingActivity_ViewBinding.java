/*
 * Connects SettingActivity's fields to the views in its layout, routes taps on ten of those views
 * to the activity's onViewClicked(View), and undoes both in unbind. The constructor looks up each
 * id under a root view, casts it to the field's type and stores it on the activity. For each
 * clickable id it also keeps the view in a private field and installs a debouncing listener that
 * forwards the tapped view. unbind is meant to run once, after construction: it nulls the
 * activity's thirteen fields, removes every listener it set and drops its own references.
 */
package com.dalvitro.p2.activity.mine.setting;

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
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class SettingActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    private SettingActivity target;

    /**
     * Kept only so unbind can remove the listener later; each anonymous listener captures the
     * activity, so while one stays attached the view holds a reference to the activity.
     */
    private View rlPicClickView;
    private View rlTemperatureClickView;
    private View rlTemUnitClickView;
    private View rlLangwageClickView;
    private View tvJianClickView;
    private View tvJiaClickView;
    private View rlResetClickView;
    private View ivDenoseOpenClickView;
    private View ivOpenClickView;
    private View rlAlarmClickView;

    @UiThread
    public SettingActivity_ViewBinding(SettingActivity target) {
        // Uses the window's decor view as the lookup root, so the activity's content view must
        // already be set; otherwise the required lookups below throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        this.target = target;

        // Reused for every clickable id: it holds the found view just long enough to cast it, keep
        // it in its ClickView field and attach the listener.
        View view;
        view = Utils.findRequiredView(source, R.id.rl_pic, "field 'rlPic' and method 'onViewClicked'");
        target.rlPic = Utils.castView(view, R.id.rl_pic, "field 'rlPic'", RelativeLayout.class);
        rlPicClickView = view;
        // The debouncing listener drops any further click, on this or another debounced view, that
        // arrives before its re-enable posted to the main thread has run, so a fast double tap
        // calls onViewClicked once; the activity tells the rows apart by the view passed in.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_temperature, "field 'rlTemperature' and method 'onViewClicked'");
        target.rlTemperature = Utils.castView(view, R.id.rl_temperature, "field 'rlTemperature'", RelativeLayout.class);
        rlTemperatureClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_tem_unit, "field 'rlTemUnit' and method 'onViewClicked'");
        target.rlTemUnit = Utils.castView(view, R.id.rl_tem_unit, "field 'rlTemUnit'", RelativeLayout.class);
        rlTemUnitClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_langwage, "field 'rlLangwage' and method 'onViewClicked'");
        target.rlLangwage = Utils.castView(view, R.id.rl_langwage, "field 'rlLangwage'", RelativeLayout.class);
        rlLangwageClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_jian, "field 'tvJian' and method 'onViewClicked'");
        target.tvJian = Utils.castView(view, R.id.tv_jian, "field 'tvJian'", TextView.class);
        tvJianClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // tvData, and further down rlHandleLevel and topbar, get no listener, so they have no
        // ClickView field and unbind only nulls them.
        target.tvData = Utils.findRequiredViewAsType(source, R.id.tv_data, "field 'tvData'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_jia, "field 'tvJia' and method 'onViewClicked'");
        target.tvJia = Utils.castView(view, R.id.tv_jia, "field 'tvJia'", TextView.class);
        tvJiaClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rlHandleLevel = Utils.findRequiredViewAsType(source, R.id.rl_handle_level, "field 'rlHandleLevel'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.rl_reset, "field 'rlReset' and method 'onViewClicked'");
        target.rlReset = Utils.castView(view, R.id.rl_reset, "field 'rlReset'", RelativeLayout.class);
        rlResetClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_denose_open, "field 'iv_denose_open' and method 'onViewClicked'");
        target.iv_denose_open = Utils.castView(view, R.id.iv_denose_open, "field 'iv_denose_open'", ImageView.class);
        ivDenoseOpenClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_open, "field 'ivOpen' and method 'onViewClicked'");
        target.ivOpen = Utils.castView(view, R.id.iv_open, "field 'ivOpen'", ImageView.class);
        ivOpenClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_alarm, "field 'rlAlarm' and method 'onViewClicked'");
        target.rlAlarm = Utils.castView(view, R.id.rl_alarm, "field 'rlAlarm'", RelativeLayout.class);
        rlAlarmClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Clearing target before anything else makes a second call throw this clear
        // IllegalStateException instead of a NullPointerException on the already nulled ClickView
        // fields.
        SettingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, any activity code that reads these fields gets null, and the views are no
        // longer reachable through the activity.
        target.rlPic = null;
        target.rlTemperature = null;
        target.rlTemUnit = null;
        target.rlLangwage = null;
        target.tvJian = null;
        target.tvData = null;
        target.tvJia = null;
        target.rlHandleLevel = null;
        target.rlReset = null;
        target.iv_denose_open = null;
        target.ivOpen = null;
        target.rlAlarm = null;
        target.topbar = null;

        // Removing each listener breaks the path from the view back to the captured activity; the
        // ten views cleared here are exactly the ten given listeners in the constructor.
        rlPicClickView.setOnClickListener(null);
        rlPicClickView = null;
        rlTemperatureClickView.setOnClickListener(null);
        rlTemperatureClickView = null;
        rlTemUnitClickView.setOnClickListener(null);
        rlTemUnitClickView = null;
        rlLangwageClickView.setOnClickListener(null);
        rlLangwageClickView = null;
        tvJianClickView.setOnClickListener(null);
        tvJianClickView = null;
        tvJiaClickView.setOnClickListener(null);
        tvJiaClickView = null;
        rlResetClickView.setOnClickListener(null);
        rlResetClickView = null;
        ivDenoseOpenClickView.setOnClickListener(null);
        ivDenoseOpenClickView = null;
        ivOpenClickView.setOnClickListener(null);
        ivOpenClickView = null;
        rlAlarmClickView.setOnClickListener(null);
        rlAlarmClickView = null;
    }
}
