package com.dalvitro.p2.activity;

import android.view.TextureView;
import android.view.View;
import android.widget.Chronometer;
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
import com.dalvitro.p2.view.CameraView;
import com.dalvitro.p2.view.RangeProgressBar;
import com.dalvitro.p2.view.SwitchButton;
import com.dalvitro.p2.view.TemperatureView;
import com.dalvitro.p2.viewutils.ParentControlView;
import com.obrotro.p2.viewutils.DragView;

/**
 * Binds MainActivity's 47 views and routes its 22 clickable ids to onViewClicked(View). unbind
 * reverses both.
 */
public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    private View ivKuaimenClickView;
    private View ivPicClickView;
    private View ivRecodeingClickView;
    private View ivGotoMineClickView;
    private View ivCameraClickView;
    private View ivFitterClickView;
    private View ivGotoGalleryClickView;
    private View ivTemClickView;
    private View ivYellowBottomClickView;
    private View ivYellowCenterClickView;
    private View ivYellowAllClickView;
    private View ivYellowHeadClickView;
    private View ivYellowTwoClickView;
    private View rlBiaochiClickView;
    private View ivXuanClickView;
    private View rlModelTemClickView;
    private View rlModelTemMaxClickView;
    private View rlXianClickView;
    private View rlDeleteClickView;
    private View rlKuangClickView;
    private View rlEraserClickView;
    private View rlJiaClickView;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;

        View view;
        target.temperatureView = Utils.findRequiredViewAsType(source, R.id.temperatureView, "field 'temperatureView'", TemperatureView.class);
        target.cameraView = Utils.findRequiredViewAsType(source, R.id.textureView, "field 'cameraView'", CameraView.class);
        target.tvModel = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'tvModel'", TextView.class);
        target.tvModelMax = Utils.findRequiredViewAsType(source, R.id.tv_modelMax, "field 'tvModelMax'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_yellow_bottom, "field 'ivYellowBottom' and method 'onViewClicked'");
        target.ivYellowBottom = Utils.castView(view, R.id.iv_yellow_bottom, "field 'ivYellowBottom'", ImageView.class);
        ivYellowBottomClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_yellow_center, "field 'ivYellowCenter' and method 'onViewClicked'");
        target.ivYellowCenter = Utils.castView(view, R.id.iv_yellow_center, "field 'ivYellowCenter'", ImageView.class);
        ivYellowCenterClickView = view;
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
        target.rlModel = Utils.findRequiredViewAsType(source, R.id.rl_model, "field 'rlModel'", RelativeLayout.class);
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
        view = Utils.findRequiredView(source, R.id.rl_model_Tem, "field 'rlModelTem' and method 'onViewClicked'");
        target.rlModelTem = Utils.castView(view, R.id.rl_model_Tem, "field 'rlModelTem'", RelativeLayout.class);
        rlModelTemClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_model_TemMax, "field 'rlModelTemMax' and method 'onViewClicked'");
        target.rlModelTemMax = Utils.castView(view, R.id.rl_model_TemMax, "field 'rlModelTemMax'", RelativeLayout.class);
        rlModelTemMaxClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rangeProgressBar = Utils.findRequiredViewAsType(source, R.id.rangeProgressBar, "field 'rangeProgressBar'", RangeProgressBar.class);
        view = Utils.findRequiredView(source, R.id.iv_xuan, "field 'ivXuan' and method 'onViewClicked'");
        target.ivXuan = Utils.castView(view, R.id.iv_xuan, "field 'ivXuan'", ImageView.class);
        ivXuanClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llProgress = Utils.findRequiredViewAsType(source, R.id.ll_progress, "field 'llProgress'", LinearLayout.class);
        target.llCamera = Utils.findRequiredViewAsType(source, R.id.ll_camera, "field 'llCamera'", LinearLayout.class);
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
        target.handScollView = Utils.findRequiredViewAsType(source, R.id.handScollView, "field 'handScollView'", TextureView.class);
        view = Utils.findRequiredView(source, R.id.iv_goto_mine, "field 'ivGotoMine' and method 'onViewClicked'");
        target.ivGotoMine = Utils.castView(view, R.id.iv_goto_mine, "field 'ivGotoMine'", ImageView.class);
        ivGotoMineClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_goto_gallery, "field 'ivGotoGallery' and method 'onViewClicked'");
        target.ivGotoGallery = Utils.castView(view, R.id.iv_goto_gallery, "field 'ivGotoGallery'", ImageView.class);
        ivGotoGalleryClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_pic, "field 'ivPic' and method 'onViewClicked'");
        target.ivPic = Utils.castView(view, R.id.iv_pic, "field 'ivPic'", ImageView.class);
        ivPicClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mSwitchButton = Utils.findRequiredViewAsType(source, R.id.switch_button, "field 'mSwitchButton'", SwitchButton.class);
        view = Utils.findRequiredView(source, R.id.iv_fitter, "field 'ivFitter' and method 'onViewClicked'");
        target.ivFitter = Utils.castView(view, R.id.iv_fitter, "field 'ivFitter'", ImageView.class);
        ivFitterClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_tem, "field 'ivTem' and method 'onViewClicked'");
        target.ivTem = Utils.castView(view, R.id.iv_tem, "field 'ivTem'", ImageView.class);
        ivTemClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivBiaochi = Utils.findRequiredViewAsType(source, R.id.iv_biaochi, "field 'ivBiaochi'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_kuaimen, "field 'ivKuaimen' and method 'onViewClicked'");
        target.ivKuaimen = Utils.castView(view, R.id.iv_kuaimen, "field 'ivKuaimen'", ImageView.class);
        ivKuaimenClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_recodeing, "field 'ivRecodeing' and method 'onViewClicked'");
        target.ivRecodeing = Utils.castView(view, R.id.iv_recodeing, "field 'ivRecodeing'", ImageView.class);
        ivRecodeingClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvLoading = Utils.findRequiredViewAsType(source, R.id.tv_loading, "field 'tvLoading'", TextView.class);
        target.llBottomTem = Utils.findRequiredViewAsType(source, R.id.ll_bottom_tem, "field 'llBottomTem'", LinearLayout.class);
        target.tvNodata = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'tvNodata'", TextView.class);
        target.llScreenRecording = Utils.findRequiredViewAsType(source, R.id.ll_Screen_recording, "field 'llScreenRecording'", LinearLayout.class);
        target.ivKuang = Utils.findRequiredViewAsType(source, R.id.iv_kuang, "field 'ivKuang'", ImageView.class);
        target.ivXian = Utils.findRequiredViewAsType(source, R.id.iv_xian, "field 'ivXian'", ImageView.class);
        target.ivJia = Utils.findRequiredViewAsType(source, R.id.iv_jia, "field 'ivJia'", ImageView.class);
        target.ivEraser = Utils.findRequiredViewAsType(source, R.id.iv_eraser, "field 'ivEraser'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_camera, "field 'ivCamera' and method 'onViewClicked'");
        target.ivCamera = Utils.castView(view, R.id.iv_camera, "field 'ivCamera'", ImageView.class);
        ivCameraClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_biaochi, "field 'rl_biaochi' and method 'onViewClicked'");
        target.rl_biaochi = Utils.castView(view, R.id.rl_biaochi, "field 'rl_biaochi'", RelativeLayout.class);
        rlBiaochiClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
        target.vimage = Utils.findRequiredViewAsType(source, R.id.image, "field 'vimage'", ImageView.class);
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        target.tvTemMin = Utils.findRequiredViewAsType(source, R.id.tv_tem_min, "field 'tvTemMin'", TextView.class);
        target.tvTemMax = Utils.findRequiredViewAsType(source, R.id.tv_tem_max, "field 'tvTemMax'", TextView.class);
        target.rlCenter = Utils.findRequiredViewAsType(source, R.id.rl_center, "field 'rlCenter'", RelativeLayout.class);
        target.rlMinTextureview = Utils.findRequiredViewAsType(source, R.id.rl_min_textureview, "field 'rlMinTextureview'", DragView.class);
        target.textureView1 = Utils.findRequiredViewAsType(source, R.id.textureView1, "field 'textureView1'", ParentControlView.class);
        target.chronometer = Utils.findRequiredViewAsType(source, R.id.chronometer, "field 'chronometer'", Chronometer.class);
        view = Utils.findRequiredView(source, R.id.rl_xian, "method 'onViewClicked'");
        rlXianClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_delete, "method 'onViewClicked'");
        rlDeleteClickView = view;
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
        view = Utils.findRequiredView(source, R.id.rl_jia, "method 'onViewClicked'");
        rlJiaClickView = view;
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
        MainActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.temperatureView = null;
        target.cameraView = null;
        target.tvModel = null;
        target.tvModelMax = null;
        target.ivYellowBottom = null;
        target.ivYellowCenter = null;
        target.ivYellowAll = null;
        target.rlModel = null;
        target.ivYellowHead = null;
        target.ivYellowTwo = null;
        target.rlModelTem = null;
        target.rlModelTemMax = null;
        target.rangeProgressBar = null;
        target.ivXuan = null;
        target.llProgress = null;
        target.llCamera = null;
        target.llBottom = null;
        target.handScollView = null;
        target.ivGotoMine = null;
        target.ivGotoGallery = null;
        target.ivPic = null;
        target.mSwitchButton = null;
        target.ivFitter = null;
        target.ivTem = null;
        target.ivBiaochi = null;
        target.ivKuaimen = null;
        target.ivRecodeing = null;
        target.tvLoading = null;
        target.llBottomTem = null;
        target.tvNodata = null;
        target.llScreenRecording = null;
        target.ivKuang = null;
        target.ivXian = null;
        target.ivJia = null;
        target.ivEraser = null;
        target.ivCamera = null;
        target.ivDelete = null;
        target.rl_biaochi = null;
        target.rlContent = null;
        target.vimage = null;
        target.rlTitle = null;
        target.tvTemMin = null;
        target.tvTemMax = null;
        target.rlCenter = null;
        target.rlMinTextureview = null;
        target.textureView1 = null;
        target.chronometer = null;

        ivKuaimenClickView.setOnClickListener(null);
        ivKuaimenClickView = null;
        ivPicClickView.setOnClickListener(null);
        ivPicClickView = null;
        ivRecodeingClickView.setOnClickListener(null);
        ivRecodeingClickView = null;
        ivGotoMineClickView.setOnClickListener(null);
        ivGotoMineClickView = null;
        ivCameraClickView.setOnClickListener(null);
        ivCameraClickView = null;
        ivFitterClickView.setOnClickListener(null);
        ivFitterClickView = null;
        ivGotoGalleryClickView.setOnClickListener(null);
        ivGotoGalleryClickView = null;
        ivTemClickView.setOnClickListener(null);
        ivTemClickView = null;
        ivYellowBottomClickView.setOnClickListener(null);
        ivYellowBottomClickView = null;
        ivYellowCenterClickView.setOnClickListener(null);
        ivYellowCenterClickView = null;
        ivYellowAllClickView.setOnClickListener(null);
        ivYellowAllClickView = null;
        ivYellowHeadClickView.setOnClickListener(null);
        ivYellowHeadClickView = null;
        ivYellowTwoClickView.setOnClickListener(null);
        ivYellowTwoClickView = null;
        rlBiaochiClickView.setOnClickListener(null);
        rlBiaochiClickView = null;
        ivXuanClickView.setOnClickListener(null);
        ivXuanClickView = null;
        rlModelTemClickView.setOnClickListener(null);
        rlModelTemClickView = null;
        rlModelTemMaxClickView.setOnClickListener(null);
        rlModelTemMaxClickView = null;
        rlXianClickView.setOnClickListener(null);
        rlXianClickView = null;
        rlDeleteClickView.setOnClickListener(null);
        rlDeleteClickView = null;
        rlKuangClickView.setOnClickListener(null);
        rlKuangClickView = null;
        rlEraserClickView.setOnClickListener(null);
        rlEraserClickView = null;
        rlJiaClickView.setOnClickListener(null);
        rlJiaClickView = null;
    }
}
