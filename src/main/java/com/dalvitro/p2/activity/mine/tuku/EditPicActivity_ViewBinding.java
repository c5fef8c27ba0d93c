/*
 * Fills EditPicActivity's view fields from a root view and wires its click handler through Butter
 * Knife's Utils helpers. The constructor works top to bottom. Plain views are found and cast in
 * one step. Clickable ones are found as a View, cast into the field, kept in a private field of
 * this binder and given a debouncing listener that calls target.onViewClicked with the clicked
 * view. unbind needs those kept views to drop the listeners, and it clears the target's fields, so
 * the binder holds a target from construction until the first unbind.
 */
package com.dalvitro.p2.activity.mine.tuku;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvitro.p2.R;
import com.dalvitro.p2.view.EditPictureView;
import com.dalvitro.p2.view.EditRangeProgressBar;
import com.dalvitro.p2.view.EditTemperatureView;

/**
 * Binds EditPicActivity's 47 views and routes its 15 clickable ids to onViewClicked(View). The
 * three ids its @OnClick holds as numbers are rl_jia, rl_kuang and rl_eraser (res/values/public.xml
 * keeps them at those numbers). unbind reverses both.
 */
public class EditPicActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. It is null only after unbind, which uses that to refuse a second
     * call.
     */
    private EditPicActivity target;

    /**
     * These fields keep each clickable view so unbind can remove its listener. That includes
     * rl_jia, rl_xian, rl_kuang and rl_eraser, which have no field on the target that could reach
     * them.
     */
    private View rlModelTemClickView;
    private View rlModelTemMaxClickView;
    private View ivYellowTwoClickView;
    private View rlJiaClickView;
    private View rlXianClickView;
    private View rlKuangClickView;
    private View rlEraserClickView;
    private View layoutBackClickView;
    private View ivSureClickView;
    private View ivEditeClickView;
    private View ivTemperatureClickView;
    private View ivYellowCenterClickView;
    private View ivYellowAllClickView;
    private View ivYellowBottomClickView;
    private View ivYellowHeadClickView;

    /**
     * Binds against the window's decor view, so the activity's content must already be set when
     * this runs; otherwise the first required lookup fails.
     */
    @UiThread
    public EditPicActivity_ViewBinding(EditPicActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Touches views, so it runs on the main thread. An id missing from source, or a view whose
     * type differs from its field, makes Utils throw an IllegalStateException quoting the
     * description string. Binding then stops at that point, with the fields before it already set.
     */
    @UiThread
    public EditPicActivity_ViewBinding(final EditPicActivity target, View source) {
        // The listeners below capture the final parameter, not this field, so nulling the field in
        // unbind does not stop them; only removing them from the views does.
        this.target = target;

        // One local is reused for every clickable view; it is copied into the matching
        // ...ClickView field before the next lookup replaces it.
        View view;
        // Lookup and cast happen in one call for views that only need a field.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // Clickable views are found untyped first, because the plain View is also what receives
        // the listener and what unbind later clears.
        view = Utils.findRequiredView(source, R.id.iv_edite, "field 'ivEdite' and method 'onViewClicked'");
        target.ivEdite = Utils.castView(view, R.id.iv_edite, "field 'ivEdite'", ImageView.class);
        ivEditeClickView = view;
        // DebouncingOnClickListener drops a click that arrives before the re-enable posted by an
        // earlier click has run. That block is shared by every such listener, so two quick taps on
        // different buttons give one onViewClicked call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All fifteen handlers pass the clicked view, so onViewClicked must tell them
                // apart by its id.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_Temperature, "field 'ivTemperature' and method 'onViewClicked'");
        target.ivTemperature = Utils.castView(view, R.id.iv_Temperature, "field 'ivTemperature'", ImageView.class);
        ivTemperatureClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_yellow_all, "field 'ivYellowAll' and method 'onViewClicked'");
        target.ivYellowAll = Utils.castView(view, R.id.iv_yellow_all, "field 'ivYellowAll'", ImageView.class);
        ivYellowAllClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_sure, "field 'ivSure' and method 'onViewClicked'");
        target.ivSure = Utils.castView(view, R.id.iv_sure, "field 'ivSure'", ImageView.class);
        ivSureClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The views from here to rangeProgressBar are only bound; none of them gets a listener.
        target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", LinearLayout.class);
        target.rlTem = Utils.findRequiredViewAsType(source, R.id.rl_tem, "field 'rlTem'", LinearLayout.class);
        target.Saturationseekbar = Utils.findRequiredViewAsType(source, R.id.Saturationseekbar, "field 'Saturationseekbar'", SeekBar.class);
        target.Brightnessseekbar = Utils.findRequiredViewAsType(source, R.id.Brightnessseekbar, "field 'Brightnessseekbar'", SeekBar.class);
        // layout_back is bound as a RelativeLayout, so the layout must use that class or a
        // subclass there. Its click also goes through onViewClicked.
        view = Utils.findRequiredView(source, R.id.layout_back, "field 'layoutBack' and method 'onViewClicked'");
        target.layoutBack = Utils.castView(view, R.id.layout_back, "field 'layoutBack'", RelativeLayout.class);
        layoutBackClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llDetail = Utils.findRequiredViewAsType(source, R.id.ll_detail, "field 'llDetail'", LinearLayout.class);
        target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tvAuthor'", TextView.class);
        target.tvDeviceModel = Utils.findRequiredViewAsType(source, R.id.tv_DeviceModel, "field 'tvDeviceModel'", TextView.class);
        target.tvEmissivity = Utils.findRequiredViewAsType(source, R.id.tv_Emissivity, "field 'tvEmissivity'", TextView.class);
        target.tvAmbientTemperature = Utils.findRequiredViewAsType(source, R.id.tv_Ambient_temperature, "field 'tvAmbientTemperature'", TextView.class);
        target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
        target.tvFileTime = Utils.findRequiredViewAsType(source, R.id.tv_FileTime, "field 'tvFileTime'", TextView.class);
        target.tvTemperature = Utils.findRequiredViewAsType(source, R.id.tv_Temperature, "field 'tvTemperature'", TextView.class);
        target.tvFileSize = Utils.findRequiredViewAsType(source, R.id.tv_file_size, "field 'tvFileSize'", TextView.class);
        target.tvFileName = Utils.findRequiredViewAsType(source, R.id.tv_file_name, "field 'tvFileName'", TextView.class);
        target.tvFileLocaton = Utils.findRequiredViewAsType(source, R.id.tv_file_location, "field 'tvFileLocaton'", TextView.class);
        target.tvFileResolution = Utils.findRequiredViewAsType(source, R.id.tv_file_resolution, "field 'tvFileResolution'", TextView.class);
        target.tvFilePseudoColor = Utils.findRequiredViewAsType(source, R.id.tv_FilePseudoColor, "field 'tvFilePseudoColor'", TextView.class);
        target.tvContrast = Utils.findRequiredViewAsType(source, R.id.tv_Contrast, "field 'tvContrast'", TextView.class);
        target.tvBrightness = Utils.findRequiredViewAsType(source, R.id.tv_Brightness, "field 'tvBrightness'", TextView.class);
        target.llProgress = Utils.findRequiredViewAsType(source, R.id.ll_progress, "field 'llProgress'", LinearLayout.class);
        // rangeProgressBar, and further down mImageview and temperatureView, use the app's own
        // view classes, so the layout tags must name the same classes for the cast to succeed.
        target.rangeProgressBar = Utils.findRequiredViewAsType(source, R.id.rangeProgressBar, "field 'rangeProgressBar'", EditRangeProgressBar.class);
        view = Utils.findRequiredView(source, R.id.iv_yellow_bottom, "field 'ivYellowBottom' and method 'onViewClicked'");
        target.ivYellowBottom = Utils.castView(view, R.id.iv_yellow_bottom, "field 'ivYellowBottom'", ImageView.class);
        ivYellowBottomClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rlModel = Utils.findRequiredViewAsType(source, R.id.rl_model, "field 'rlModel'", RelativeLayout.class);
        target.tvModel = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'tvModel'", TextView.class);
        // The two rl_model containers are clickable, while tv_model, tv_tem_min, tv_tem_max and
        // tv_modelMax only get fields.
        view = Utils.findRequiredView(source, R.id.rl_model_Tem, "field 'rlModelTem' and method 'onViewClicked'");
        target.rlModelTem = Utils.castView(view, R.id.rl_model_Tem, "field 'rlModelTem'", RelativeLayout.class);
        rlModelTemClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvTemMin = Utils.findRequiredViewAsType(source, R.id.tv_tem_min, "field 'tvTemMin'", TextView.class);
        target.tvTemMax = Utils.findRequiredViewAsType(source, R.id.tv_tem_max, "field 'tvTemMax'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_model_TemMax, "field 'rlModelTemMax' and method 'onViewClicked'");
        target.rlModelTemMax = Utils.castView(view, R.id.rl_model_TemMax, "field 'rlModelTemMax'", RelativeLayout.class);
        rlModelTemMaxClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvModelMax = Utils.findRequiredViewAsType(source, R.id.tv_modelMax, "field 'tvModelMax'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_yellow_center, "field 'ivYellowCenter' and method 'onViewClicked'");
        target.ivYellowCenter = Utils.castView(view, R.id.iv_yellow_center, "field 'ivYellowCenter'", ImageView.class);
        ivYellowCenterClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_yellow_head, "field 'ivYellowHead' and method 'onViewClicked'");
        target.ivYellowHead = Utils.castView(view, R.id.iv_yellow_head, "field 'ivYellowHead'", ImageView.class);
        ivYellowHeadClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_yellow_two, "field 'ivYellowTwo' and method 'onViewClicked'");
        target.ivYellowTwo = Utils.castView(view, R.id.iv_yellow_two, "field 'ivYellowTwo'", ImageView.class);
        ivYellowTwoClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // iv_xian, iv_delete, iv_eraser, iv_jia and iv_kuang get fields but no listener. The
        // listeners below sit on rl_jia, rl_xian, rl_kuang and rl_eraser instead, and nothing here
        // listens on iv_delete.
        target.ivXian = Utils.findRequiredViewAsType(source, R.id.iv_xian, "field 'ivXian'", ImageView.class);
        target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
        target.ivEraser = Utils.findRequiredViewAsType(source, R.id.iv_eraser, "field 'ivEraser'", ImageView.class);
        target.ivJia = Utils.findRequiredViewAsType(source, R.id.iv_jia, "field 'ivJia'", ImageView.class);
        target.ivKuang = Utils.findRequiredViewAsType(source, R.id.iv_kuang, "field 'ivKuang'", ImageView.class);
        target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", RelativeLayout.class);
        target.mImageview = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'mImageview'", EditPictureView.class);
        // The field temperatureView is filled from id iv_pic, so the pairing follows that id, not
        // the field's name.
        target.temperatureView = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'temperatureView'", EditTemperatureView.class);
        // The target has no field for this id, so the description names only the method, and the
        // view is kept only in rlJiaClickView for unbind.
        view = Utils.findRequiredView(source, R.id.rl_jia, "method 'onViewClicked'");
        rlJiaClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_xian, "method 'onViewClicked'");
        rlXianClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_kuang, "method 'onViewClicked'");
        rlKuangClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_eraser, "method 'onViewClicked'");
        rlEraserClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        EditPicActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields are, so any later call stops at the check above
        // instead of running again.
        this.target = null;

        // Nulls each field the constructor set, in the same order, so the activity stops
        // referencing its views; code in the activity that reads them after unbind sees null.
        target.ivBack = null;
        target.tvTitle = null;
        target.ivEdite = null;
        target.ivTemperature = null;
        target.ivYellowAll = null;
        target.ivSure = null;
        target.rlBottom = null;
        target.rlTem = null;
        target.Saturationseekbar = null;
        target.Brightnessseekbar = null;
        target.layoutBack = null;
        target.llDetail = null;
        target.tvAuthor = null;
        target.tvDeviceModel = null;
        target.tvEmissivity = null;
        target.tvAmbientTemperature = null;
        target.tvDistance = null;
        target.tvFileTime = null;
        target.tvTemperature = null;
        target.tvFileSize = null;
        target.tvFileName = null;
        target.tvFileLocaton = null;
        target.tvFileResolution = null;
        target.tvFilePseudoColor = null;
        target.tvContrast = null;
        target.tvBrightness = null;
        target.llProgress = null;
        target.rangeProgressBar = null;
        target.ivYellowBottom = null;
        target.rlModel = null;
        target.tvModel = null;
        target.rlModelTem = null;
        target.tvTemMin = null;
        target.tvTemMax = null;
        target.rlModelTemMax = null;
        target.tvModelMax = null;
        target.ivYellowCenter = null;
        target.ivYellowHead = null;
        target.ivYellowTwo = null;
        target.ivXian = null;
        target.ivDelete = null;
        target.ivEraser = null;
        target.ivJia = null;
        target.ivKuang = null;
        target.header = null;
        target.mImageview = null;
        target.temperatureView = null;

        // Each listener is removed before its field is nulled; the other order would throw a
        // NullPointerException. All fifteen fields are non-null here, because the constructor
        // either set them all or threw before a binder existed.
        rlModelTemClickView.setOnClickListener(null);
        rlModelTemClickView = null;
        rlModelTemMaxClickView.setOnClickListener(null);
        rlModelTemMaxClickView = null;
        ivYellowTwoClickView.setOnClickListener(null);
        ivYellowTwoClickView = null;
        rlJiaClickView.setOnClickListener(null);
        rlJiaClickView = null;
        rlXianClickView.setOnClickListener(null);
        rlXianClickView = null;
        rlKuangClickView.setOnClickListener(null);
        rlKuangClickView = null;
        rlEraserClickView.setOnClickListener(null);
        rlEraserClickView = null;
        layoutBackClickView.setOnClickListener(null);
        layoutBackClickView = null;
        ivSureClickView.setOnClickListener(null);
        ivSureClickView = null;
        ivEditeClickView.setOnClickListener(null);
        ivEditeClickView = null;
        ivTemperatureClickView.setOnClickListener(null);
        ivTemperatureClickView = null;
        ivYellowCenterClickView.setOnClickListener(null);
        ivYellowCenterClickView = null;
        ivYellowAllClickView.setOnClickListener(null);
        ivYellowAllClickView = null;
        ivYellowBottomClickView.setOnClickListener(null);
        ivYellowBottomClickView = null;
        ivYellowHeadClickView.setOnClickListener(null);
        ivYellowHeadClickView = null;
    }
}
