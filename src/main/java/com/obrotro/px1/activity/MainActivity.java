/*
 * Runs the camera preview screen. It places a UVC or wireless preview fragment in surface_root
 * between the left and right menu fragments, chosen from the launch intent. It turns touches,
 * keys, orientation changes and EventBus messages into calls on that fragment, the two menus and a
 * ConnectStateDelegate. Menus and other screens reach it through four main-thread @Subscribe
 * handlers, keyed on DeviceMessages, ViewMessages, ToolMessages and ClickImageEvent. Shared state
 * is split between MainApplication (sensor mode, connect type, frame size, and the night-mode flag
 * that startRecording sets and stopRecording clears) and local fields for zoom, taps, rotation and
 * full screen. onCreate builds the delegate, prefs and app before anything else reads them, and
 * onDestroy undoes its registrations.
 */
package com.obrotro.px1.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.preference.PreferenceManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dalvitro.usbCamera.R;
import com.obrotro.camera.ImageProcessor;
import com.obrotro.modulebase.AppExitHelper;
import com.obrotro.modulebase.ConnectType;
import com.obrotro.modulebase.PermissionManager;
import com.obrotro.modulebase.PreferenceKeys;
import com.obrotro.modulebase.base.BaseModuleActivity;
import com.obrotro.modulebase.base.ModuleBaseApplication;
import com.obrotro.modulebase.media.FileUtil;
import com.obrotro.modulebase.message.DeviceMessages;
import com.obrotro.modulebase.message.ToolMessages;
import com.obrotro.modulebase.message.ViewMessages;
import com.obrotro.modulebasetool.Util.DisplayUtil;
import com.obrotro.modulebasetool.Util.OrientationDetector;
import com.obrotro.modulebasetool.Util.PreferenceUtil;
import com.obrotro.modulecommon.ModeConfig;
import com.obrotro.modulecommon.e.LoadingDialogManager;
import com.obrotro.modulesetting.activity.SettingsActivity;
import com.obrotro.modulewireless.Activity.WlanConnectActivity;
import com.obrotro.modulewireless.Fragment.VlcPreviewFragment;
import com.obrotro.p2.activity.FusionRegistrationActivity;
import com.obrotro.p2.fragment.PreviewFragment;
import com.obrotro.p2.view.ZoomView;
import com.obrotro.px1.ClickImageEvent;
import com.obrotro.px1.ConnectStateDelegate;
import com.obrotro.px1.data.MainApplication;
import com.obrotro.px1.fragment.CrossDialogFragment;
import com.obrotro.px1.fragment.FocusDialogFragment;
import com.obrotro.px1.fragment.MainLeftMenuFragment;
import com.obrotro.px1.fragment.MainRightMenuFragment;
import com.obrotro.px1.fragment.ZoomDialogFragment;
import com.obrotro.px1.mode.ModeItem;
import com.obrotro.px1.popup.PopupWindowManager;
import com.obrotro.px1.view.ViewPopupWindow;
import com.obrotro.resourceLibrary.Activity.ResourceLibraryActivity;
import com.obrotro.weather.WeatherActivity;
import com.orhanobut.logger.Logger;

import java.text.DecimalFormat;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 摄像头预览控制
 */
@Route(path = "/app/activity/main")
public class MainActivity extends BaseModuleActivity {

    /**
     * Container for the preview fragments; it also carries the touch listener, hosts the lazily
     * created ZoomView and is sized by updateSurfaceLayout.
     */
    private RelativeLayout surfaceRoot;
    /**
     * Created and enabled in onCreate and disabled in onDestroy; it stays null when onCreate
     * leaves early for the guide screen, which is why onDestroy checks it.
     */
    private OrientationDetector orientationDetector;

    /**
     * 十字校准弹窗
     */
    public ViewPopupWindow crossPopup;
    /**
     * 偏好操作
     */
    public SharedPreferences prefs;
    //弹窗帮助类
    PopupWindowManager popupHelper;


    //右侧菜单
    MainRightMenuFragment rightMenu;
    //左侧菜单
    MainLeftMenuFragment leftMenu;
    //app
    MainApplication app;
    //预览界面
    public PreviewFragment previewFragment;
    //vlc预览界面
    private VlcPreviewFragment vlcFragment;
    /**
     * Reassigned on each showPreviewFragment call to the support fragment manager.
     */
    FragmentManager fragmentManager;
    //最近一次返回键按下时间
    private long lastBackPressTime = 0;
    FocusDialogFragment focusDialog;//首次设置常温引导
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler();
    /**
     * Created in onCreate before super.onCreate and handed the active preview fragment by
     * showPreviewFragment; capture, shutter, zoom, colour, cross and full-screen calls all go
     * through it.
     */
    ConnectStateDelegate camera;//相机参数设置
    /**
     * Holds the detector angle minus 90, set by onRotationChanged; menus, zoom view, cross popup
     * and showToast all use it.
     */
    protected int rotation;//方向
    Button zoomButton;//缩放按钮
    ZoomView zoomView;//放大控件
    String typeExtraKey = "TYPE";//连接方式
    /**
     * One decimal place for the zoom button label, so a ratio of 3 shows as "3.0X" and 1.5 as
     * "1.5X".
     */
    DecimalFormat ratioFormat = new DecimalFormat("0.0");//变焦比例格式化
    private long lastTapTime = 0;//上一次轻点时间
    private int tapCount = 0;//轻点次数（双击检测用）
    /**
     * Enforces the one-second gap between two accepted double taps in detectDoubleTap.
     */
    private long lastDoubleTapTime = 0; // 上一次双击触发时间
    private long lastTapUpTime = 0;   // 第二次轻点时间
    /**
     * The pinch path keeps this between 1.0 and 15.0 with two decimals, while the ZoomView
     * listener writes whole numbers straight into it.
     */
    private float zoomRatio = 1.0f; // 当前变焦比例
    float touchStartX, touchStartY; // 记录最后的触摸位置
    float pinchStartDistance; // 记录双指捏合初始距离
    float pinchDistance;      // 当前双指距离
    private int touchPointerCount = 0; // 多点触控计数（双指检测用）
    /**
     * Handles pinch zoom and double-tap detection on the preview area and consumes every event it
     * sees, so later MOVE and UP events keep coming to it.
     */
    View.OnTouchListener touchListener = new View.OnTouchListener() {
        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // While the fusion view is shown on the right menu, every touch is swallowed before
            // any state changes.
            if (rightMenu.isFusionShown()) {
                return true;//拦截事件
            }
            // Every event, MOVE included, first closes the cross popup and clears the right menu's
            // current mode.
            dismissCrossPopup();
            rightMenu.clearCurrentMode();
            // Masking off the pointer index lets ACTION_POINTER_DOWN and ACTION_POINTER_UP match
            // whichever finger index they come from.
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_POINTER_DOWN: {
                    // The finger gap is taken when a second finger lands, and the tap state is
                    // cleared so a two-finger touch can never finish a double tap.
                    pinchStartDistance = (float) DisplayUtil.getFingerDistance(event);
                    touchPointerCount++;
                    tapCount = 0;
                    lastTapTime = 0;
                    lastTapUpTime = 0;
                    break;
                }
                case MotionEvent.ACTION_DOWN:
                    // A new gesture starts with one finger, so the pointer count restarts here
                    // instead of carrying over.
                    touchPointerCount = 1;
                    // 保存初始触摸坐标
                    touchStartX = event.getX();
                    touchStartY = event.getY();
                    // tapCount rises on each first-finger down; detectDoubleTap then decides
                    // whether this is a first tap, a double tap or a restart.
                    tapCount++;
                    detectDoubleTap();
                    break;
                case MotionEvent.ACTION_MOVE: {
                    // 仅当双指触控时处理
                    if (!fullScreen && touchPointerCount == 2) {
                        pinchDistance = (float) DisplayUtil.getFingerDistance(event);
                        // 计算距离变化量
                        double distanceChange = pinchDistance - pinchStartDistance;
                        // 步长计算（根据实际体验调整sensitivity）
                        int sensitivity = 30; // 灵敏度系数
                        // Example: with a surface height of 1000 and a gap 300 px wider than at
                        // the start, the step is 300 / (1000 * 30) = 0.01, so the ratio is
                        // multiplied by 1.01. pinchStartDistance stays fixed during the gesture,
                        // so every MOVE event applies the whole change since the fingers landed
                        // again, and holding a spread keeps raising the ratio.
                        double scaleStep = distanceChange / (surfaceRoot.getHeight() * sensitivity);
                        // 更新变焦比例
                        zoomRatio *= (float) (1 + scaleStep);
                        // 限制变焦范围
                        if (zoomRatio < 1.0f) zoomRatio = 1.0f;
                        // The ratio is clamped to 1.0 to 15.0 before rounding, and rounding keeps
                        // two decimals: 1.23456 becomes round(123.456) / 100 = 1.23.
                        if (zoomRatio > 15.0f) zoomRatio = 15.0f;
                        // 四舍五入到两位小数
                        zoomRatio = Math.round(zoomRatio * 100) / 100.0f;
                        // applyZoomRatio drops changes smaller than 0.01, so tiny moves never
                        // reach the delegate.
                        applyZoomRatio();
                    }
                    break;
                }
                case MotionEvent.ACTION_POINTER_UP: {
                    // Lifting one of two fingers leaves a count of 1, which stops the pinch branch
                    // for the rest of the gesture.
                    touchPointerCount--;
                    break;
                }
                case MotionEvent.ACTION_UP:
                    // Lifting the last finger ends the gesture and clears both the pointer count
                    // and the start position.
                    touchPointerCount = 0;
                    // 重置触摸位置
                    touchStartX = 0;
                    touchStartY = 0;
                    // 双击延时清理（防止残留状态）
                    if (1 == tapCount
                            && (System.currentTimeMillis() - lastTapTime) < 125) {
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                tapCount = 0;
                                lastTapTime = 0;
                                lastTapUpTime = 0;
                            }
                        }, 250);
                    }
                    break;
            }
            // Returning true is what keeps the view receiving MOVE and UP events for this gesture.
            return true; // 消费事件
        }
    };
    /**
     * Last ratio the pinch path sent to the delegate; the ZoomView listener changes zoomRatio
     * without updating it.
     */
    float lastAppliedRatio = 1.0f;
    /**
     * Flipped only by toggleFullScreen; it turns off pinch zoom and makes updateSurfaceLayout fill
     * the parent.
     */
    boolean fullScreen = false; // 是否全屏
    /**
     * Set when recording starts and passed back when recording stops, so both calls see the same
     * mode; onImageModeChanged reads it as well.
     */
    int videoMode = 0;//视频模式

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * 双击触发条件：
     * 1. 第一次轻点（tapCount=1）
     * 2. 第二次轻点间隔小于 500ms
     * 3. 每次防抖 1 秒才能触发一次
     */
    private void detectDoubleTap() {
        // Example: a first tap at t=1000 is stored; a second at t=1300 is 300 ms later and counts
        // as a double tap, while one at t=1700 (700 ms) becomes the new first tap at 1700. Any
        // other count resets the state.
        if (1 == tapCount) { // 第一次轻点，记录时间
            lastTapTime = System.currentTimeMillis();
        } else if (2 == tapCount) { // 第二次轻点
            long currentTime = System.currentTimeMillis(); // 当前轻点时间
            lastTapUpTime = currentTime;
            // 计算两次轻点时间间隔
            long interval = currentTime - lastTapTime;
            if (interval < 500) { // 在双击间隔内
                // Even inside the window, a double tap toggles only if the last accepted one is
                // more than 1000 ms old and only one finger is down; the tap state is cleared
                // either way.
                if (currentTime - lastDoubleTapTime > 1000 && touchPointerCount == 1) {
                    lastDoubleTapTime = currentTime;
                    toggleFullScreen();
                }
                tapCount = 0;
                lastTapTime = 0;
                lastTapUpTime = 0;
            } else {
                lastTapTime = currentTime;
                tapCount = 1; // 重置为第一次轻点
            }
        } else {
            tapCount = 0;
            lastTapTime = 0;
            lastTapUpTime = 0;
        }
    }

    private void dismissCrossPopup() {
        if (crossPopup != null && crossPopup.isShowing()) {
            crossPopup.dismiss();
        }
    }

    private void captureWithPermission() {
        // The capture runs only once the storage permission is granted, and it passes the app's
        // model label to the delegate; a denial shows a rotated toast instead.
        PermissionManager.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, this, new PermissionManager.PermissionCallback() {
            @Override
            public void onGranted() {
                camera.doCapture(app.getModelLabel());
            }

            @Override
            public void onDenied(List<String> deniedPermissions) {
                showToast(getString(R.string.no_permission));
            }
        });
    }

    private void shutterCalibrate() {
        // The toast appears as soon as doShutter returns; nothing here waits for a result from the
        // delegate.
        camera.doShutter();
        showToast(getString(R.string.Image_calibrated));
    }

    private void connectDefaultUvc() {
        // A missing TYPE extra reads as 0, and 0 starts the UVC preview; 1 (a Wi-Fi login) the
        // wireless one.
        int type = this.getIntent().getIntExtra(this.typeExtraKey, 0);
        // Any other value of the extra shows no preview fragment at all.
        if (type == 0) {
            this.showPreviewFragment(ConnectType.CONNECT_TYPE_UVC);
        } else if (type == 1) {
            this.showPreviewFragment(ConnectType.CONNECT_TYPE_WIRELESS);
        }
    }

    private void onImageModeChanged(ModeItem mode) {
        // While recording (the night-mode flag is set by startRecording) in IR with video mode 1,
        // a mode change is refused with a toast and nothing else changes.
        if (videoMode == 1 && app.getSensorType() == ModeConfig.ViewMode.IR && app.isNightMode()) {
            showToast(this.getString(R.string.record_image_mode_info));
            return;
        }
        // Before switching, the outgoing mode's effects are undone: dragging is turned off when
        // leaving ddMode, the preview is stopped when leaving mix or pip, and leaving mix also
        // posts fusionRatioMsg false, which onValueEvent turns into hiding the right menu's ratio
        // bar.
        if (app.getSensorType() == ModeConfig.ViewMode.ddMode && mode.getTag() != "image_mode_double") {
            previewFragment.setDragMode(false);
        }
        if (app.getSensorType() == ModeConfig.ViewMode.mix && mode.getTag() != "image_mode_fusion") {
            previewFragment.stopPreview();
            EventBus.getDefault().post(new ToolMessages(ToolMessages.fusionRatioMsg, false));
        }
        if (app.getSensorType() == ModeConfig.ViewMode.pip && mode.getTag() != "image_mode_pip") {
            previewFragment.stopPreview();
        }
        // A tag not listed here leaves the work mode unchanged, but the left menu icon is still
        // updated below.
        if (mode.getTag() == "image_mode_inf") {
            setWorkMode(ModeConfig.ViewMode.IR);
        } else if (mode.getTag() == "image_mode_double") {
            setWorkMode(ModeConfig.ViewMode.ddMode);
        } else if (mode.getTag() == "image_mode_fusion") {
            setWorkMode(ModeConfig.ViewMode.mix);
        } else if (mode.getTag() == "image_mode_pip") {
            setWorkMode(ModeConfig.ViewMode.pip);
        } else if (mode.getTag() == "image_mode_magnifier") {
            setWorkMode(ModeConfig.ViewMode.magnifier);
        }
        leftMenu.updateModeIcon(mode.getTag());
    }

    private void refreshMenus() {
        rightMenu.updateCrossIcon();
    }

    /**
     * Does nothing while recording. Entering full screen hides both menus, the zoom button and an
     * open zoom view. Leaving it brings back the menus and the button but not the zoom view. The
     * surface is then resized and the delegate is told the new state.
     */
    private void toggleFullScreen() {
        if (app.isNightMode()) {
            return;
        }
        this.fullScreen = !this.fullScreen;
        if (this.fullScreen) {
            // Each fragment is hidden or shown in its own transaction, so the two changes are
            // committed separately.
            getSupportFragmentManager().beginTransaction().hide(rightMenu).commit();
            getSupportFragmentManager().beginTransaction().hide(leftMenu).commit();
            if (zoomView != null && zoomView.getVisibility() == View.VISIBLE) {
                zoomView.setVisibility(View.GONE);
            }
            if (zoomButton != null) {
                zoomButton.setVisibility(View.GONE);
            }
        } else {
            getSupportFragmentManager().beginTransaction().show(rightMenu).commit();
            getSupportFragmentManager().beginTransaction().show(leftMenu).commit();
            if (zoomButton != null) {
                zoomButton.setVisibility(View.VISIBLE);
            }
        }
        updateSurfaceLayout(this.fullScreen);
        this.camera.setFullScreen(this.fullScreen);
    }

    private void saveColorMode(int mode) {
        // The mode is persisted under "color_mode" before it is applied, so the stored value and
        // the delegate stay in step.
        PreferenceUtil.putPreference(activityContext, "color_mode", mode);
        this.camera.setColorMode(mode);
    }

    /**
     * 根据屏幕大小调整预览界面布局
     */
    private void updateSurfaceLayout(boolean fullScreen) {
        // The cast needs surfaceRoot's parent to be a ConstraintLayout.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) surfaceRoot.getLayoutParams();
        int frameWidth = app.getFrameWidth();
        int frameHeight = app.getFrameHeight();
        // 如果不是全屏，调整尺寸
        if (!fullScreen) {
            // 获取屏幕的可用高度
            int screenHeight = DisplayUtil.getScreenHeight(activityContext);
            //保证分辨率可以被2除尽
            screenHeight = screenHeight % 2 != 0 ? screenHeight - 1 : screenHeight;
            // Width keeps the frame's aspect ratio with integer maths, multiplying before
            // dividing. Example: screen height 1079 becomes 1078, and with a 256x192 frame 1078 *
            // 256 / 192 = 1437, which rounds down to the even 1436. A frame height of 0 would
            // throw ArithmeticException here; full screen never reads it.
            int surfaceWidth = screenHeight * frameWidth / frameHeight;
            //保证分辨率可以被2除尽
            surfaceWidth = surfaceWidth % 2 != 0 ? surfaceWidth - 1 : surfaceWidth;
            // 设置预览区域的布局参数
            layoutParams.width = surfaceWidth;
            layoutParams.height = screenHeight;
        } else {
            layoutParams.width = ConstraintLayout.LayoutParams.MATCH_PARENT;
            layoutParams.height = ConstraintLayout.LayoutParams.MATCH_PARENT;
        }
        // The surface is constrained between the two menu fragments' ids in both windowed and
        // full-screen layouts.
        layoutParams.startToEnd = leftMenu.getId();
        layoutParams.endToStart = rightMenu.getId();
        surfaceRoot.setLayoutParams(layoutParams);
        Logger.d("mSurfaceViewRoot width=%d,Height=%d", layoutParams.width, layoutParams.height);
    }

    private void showCrossDialogIfNeeded() {
        // The cross guide is shown once: the flag is written false right after the dialog is
        // shown.
        if ((boolean) PreferenceUtil.getPreference(activityContext, PreferenceKeys.PREF_FIRST_CROSS_SHOW, true)) {
            CrossDialogFragment crossDialog = new CrossDialogFragment();
            crossDialog.show(getSupportFragmentManager(), "crossDialog");
            PreferenceUtil.putPreference(activityContext, PreferenceKeys.PREF_FIRST_CROSS_SHOW, false);
        }
    }

    private void toggleCrossPopup() {
        if (crossPopup != null && crossPopup.isShowing()) {
            crossPopup.dismiss();
        } else {
            // Each opening builds a new popup through the helper. It is placed at the surface's
            // current x offset at the top-left of the container and then turned to match the
            // current rotation.
            crossPopup = popupHelper.createPopup("popupwindow_viewmode");
            int left = (int) surfaceRoot.getX();
            Log.i(logTag, "showCrossWindow: " + surfaceRoot.getX() + " statusHeight=" + DisplayUtil.getStatusBarHeight(activityContext));
            crossPopup.showAtLocation((View) findViewById(com.dalvitro.iruvc.R.id.container), Gravity.TOP | Gravity.LEFT, left, 0);
            popupHelper.rotatePopup(rotation);
        }
    }

    private void setupZoomButton() {
        // The button comes from whichever preview is showing; if the UVC fragment is null or
        // hidden, vlcFragment must already exist. It is called after each connect message, because
        // the button belongs to the fragment that just connected.
        if (previewFragment != null && previewFragment.isVisible()) {
            zoomButton = previewFragment.getScaleButton();
        } else {
            zoomButton = vlcFragment.getScaleButton();
        }
        zoomButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleZoomView();
            }
        });
    }

    @Override
    public void showToast(String msg) {
        // Toasts are drawn rotated to match the screen rotation, unlike the plain toast used by
        // the back key.
        DisplayUtil.showRotatedToast(rotation, activityContext, msg);
    }

    private void toggleZoomView() {
        // The ZoomView is built once, on first use, and then only shown or hidden; its topMargin
        // of 50 is in pixels.
        if (zoomView == null) {
            // 动态创建ZoomView
            zoomView = new ZoomView(this, null);
            // 设置布局参数居中
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            params.topMargin = 50;//距离顶部一点距离
            surfaceRoot.addView(zoomView, params);
            // 旋转角度与主界面一致
            zoomView.setRotation(rotation);
            // 初始隐藏
            zoomView.setVisibility(View.GONE);
            // 设置监听器
            zoomView.setOnZoomChangedListener(new ZoomView.OnZoomChangeListener() {
                @Override
                public void zoomChanged(int ratio) {
                    // The zoom view reports whole ratios, so zoomChanged(4) sets 4.0 on the
                    // delegate and labels the button "4.0X"; lastAppliedRatio is not updated on
                    // this path.
                    zoomRatio = ratio;
                    camera.setScaleRatio(zoomRatio);
                    // 同步按钮文本
                    zoomButton.setText(ratioFormat.format(zoomRatio) + "X");
                }
            });
        }
        // 切换显示状态
        if (zoomView.getVisibility() == View.VISIBLE) {
            zoomView.setVisibility(View.GONE);
        } else {
            zoomView.setVisibility(View.VISIBLE);
            // Showing the view syncs it to the ratio that pinch zoom may have changed since it was
            // last open.
            zoomView.setCurrentRatio(zoomRatio); // 同步当前比例
        }
    }

    /**
     * 启动录制
     */
    private void startRecording() {
        videoMode = 0;
        if (app.getSensorType() == ModeConfig.ViewMode.IR) {
            // Only IR mode reads the stored video mode; the string preference is parsed as an int
            // with "0" as default, and other modes record with 0.
            videoMode = Integer.valueOf(prefs.getString("list_preference_video_mode", "0"));
        }
        // The night-mode flag marks a running recording: while it is set, full screen cannot
        // toggle, rotation updates are ignored and onStop ends the recording.
        app.setNightMode(true);
        if (app.getConnectType() == ConnectType.CONNECT_TYPE_UVC) {
            previewFragment.startRecording(rotation, videoMode);
        } else {
            vlcFragment.startRecord();
        }
    }

    /**
     * 停止录像
     */
    private void stopRecording() {
        app.setNightMode(false);
        if (app.getConnectType() == ConnectType.CONNECT_TYPE_UVC) {
            // A null path means the UVC fragment produced no file, so no scan is started;
            // otherwise the thumbnail is refreshed only if the media scan returns a Uri.
            String outputFile = previewFragment.stopRecording(videoMode);
            if (outputFile != null) {
                FileUtil.scanMediaFile(outputFile, activityContext, new MediaScannerConnection.OnScanCompletedListener() {
                    @Override
                    public void onScanCompleted(String path, Uri uri) {
                        if (uri != null) {
                            leftMenu.resetCircularImage();
                        } else {
                            showToast("Image sync to album failed");
                        }
                    }
                });
            }
        } else {
            vlcFragment.stopRecord();
        }
    }


    private void applyZoomRatio() {
        // Example: going from 2.00 to 2.05 is applied, while a change below 0.01 returns before
        // the delegate, the label or the zoom view are touched.
        if (Math.abs(lastAppliedRatio - zoomRatio) < 0.01f) return;// 防抖处理，避免频繁调用硬件接口
        lastAppliedRatio = zoomRatio;
        camera.setScaleRatio(zoomRatio);
        // 更新UI显示
        if (zoomButton != null) {
            zoomButton.setText(ratioFormat.format(zoomRatio) + "X");
        }
        // 自动关闭缩放控件
        if (zoomView != null && zoomView.getVisibility() == View.VISIBLE) {
            zoomView.setVisibility(View.GONE);
        }
    }

    /**
     * 切换预览界面
     */
    private void showPreviewFragment(ConnectType connectType) {
        // Each fragment instance is created once and reused on later calls. The "coretype" extra,
        // or MODEL_GO_300 when it is missing, becomes the fragment's cache key. commit only
        // schedules the replace, so the delegate is handed the fragment before it is attached.
        fragmentManager = this.getSupportFragmentManager();
        // 切换Fragment
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if (ConnectType.CONNECT_TYPE_UVC == connectType) {
            // 添加并显示被选中的模式对应的Fragment
            if (previewFragment == null) {
                previewFragment = new PreviewFragment();
                String modelLabel = this.getIntent().getStringExtra("coretype");
                if (modelLabel == null) modelLabel = ModuleBaseApplication.MODEL_GO_300;
                previewFragment.setCacheKey(modelLabel);
            }
            fragmentTransaction.replace(R.id.surface_root, previewFragment)
                    .addToBackStack(null);
            fragmentTransaction.commit();
            camera.usePreviewFragment(previewFragment);
        } else {
            if (vlcFragment == null) {
                vlcFragment = new VlcPreviewFragment();
            }
            fragmentTransaction.replace(R.id.surface_root, vlcFragment)
                    .addToBackStack(null);
            fragmentTransaction.commit();
            camera.useVlcPreviewFragment(vlcFragment);
        }
    }

    private void setMenuState(boolean multiple) {
        // true switches the menus into fusion-registration layout and false restores them; the
        // cross popup is closed either way.
        rightMenu.setMenuMode(multiple);
        leftMenu.toggleFusionMenu(multiple);
        dismissCrossPopup();
    }

    public void toggleMirror() {
        if (previewFragment != null) {
            // Flips the app's sensor-opened flag and locks or unlocks the UVC preview to match;
            // without a UVC fragment only the cross icon is refreshed.
            app.setSensorOpened(!app.isSensorOpened());
            previewFragment.setLocked(app.isSensorOpened());
        }
        refreshMenus();
    }

    public void onMediaSaved(String filePath) {
        // Wireless captures go straight to the gallery thumbnail by path; other captures are
        // media-scanned first and the thumbnail is reset whatever Uri the scan returns.
        if (app.getConnectType() == ConnectType.CONNECT_TYPE_WIRELESS) {
            leftMenu.setGalleryImage(filePath);
        } else {
            FileUtil.scanMediaFile(filePath, activityContext, new MediaScannerConnection.OnScanCompletedListener() {
                @Override
                public void onScanCompleted(String path, Uri uri) {
                    leftMenu.resetCircularImage();
                }
            });
        }
    }

    public void onProfessionAction(String flag) {
        dismissCrossPopup();
        switch (flag) {
            case "profession_mode_settings"://打开设置界面
                Intent settingsIntent = new Intent(this, SettingsActivity.class);
                startActivity(settingsIntent);
                break;
            case "profession_mode_auto_focus"://手动快门补偿
                shutterCalibrate();//校准
                break;
            case "profession_mode_edge"://开启/关闭图像增强
                // Flips the app's streaming flag and passes the new value to the preview's
                // setPaused, so the two always change together.
                app.setStreaming(!app.isStreaming());
                previewFragment.setPaused(app.isStreaming());
                break;
            default:
                break;
        }
    }

    public void setWorkMode(ModeConfig.ViewMode workMode) {
        // The app's sensor type is stored first, so later reads from menus and handlers see the
        // new mode.
        app.setSensorType(workMode);
        if (workMode != ModeConfig.ViewMode.mix) {
            // 判断弹窗是否打开，如果打开先隐藏弹窗ui
            if (crossPopup != null && crossPopup.isShowing()) {
                crossPopup.dismiss();
            }
        }
        // When the sensor-opened flag is on, the preview stays locked only in IR mode and is
        // unlocked in every other mode.
        if (app.isSensorOpened()) {
            if (workMode != ModeConfig.ViewMode.IR) {
                previewFragment.setLocked(false); // 非红外模式解锁画面
            } else {
                previewFragment.setLocked(true); // 红外模式锁定画面
            }
        }

        if (previewFragment != null) {
            previewFragment.onModeSwitched(workMode);
        }

        switch (workMode) {
            case ddMode: // 双目模式
                previewFragment.setDragMode(true);
                break;

            case pip: // 画中画模式
                // If an activity result has set the pending flag, pip and mix go straight to
                // ImageProcessor with their own mode numbers instead of starting a new fusion
                // preview.
                if (app.getPendingFlag()) {
                    ImageProcessor.getInstance().setMode(3);
                } else {
                    previewFragment.startFusionMode(workMode); // 启动融合预览
                }
                break;

            case mix: // 融合模式
                // The right menu's mix-ratio bar comes up with fusion.
                EventBus.getDefault().post(new ToolMessages(ToolMessages.fusionRatioMsg, true));
                if (app.getPendingFlag()) {
                    ImageProcessor.getInstance().setMode(1);
                } else {
                    previewFragment.startFusionMode(workMode); // 启动融合预览
                }
                break;

            default:
                break;
        }
    }

    /**
     * Example: a detector value of 180 gives a rotation of 90, and 90 gives 0; an unchanged
     * rotation returns before any view is touched.
     */
    public void onRotationChanged(int angle) {
        //画面方向旋转
        int rotation = angle - 90;
        if (this.rotation == rotation) {
            return;
        }
        this.rotation = rotation;
        leftMenu.rotateViews(rotation);
        rightMenu.rotateMenuIcons(rotation);
        if (previewFragment != null) {
            previewFragment.onRotationChanged(rotation);
        }
        if (zoomView != null) {
            zoomView.setRotation(rotation);
        }
        if (crossPopup != null) {
            popupHelper.rotatePopup(rotation);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(DeviceMessages messageEvent) {
        if (messageEvent.getKey().equals(DeviceMessages.uvcAttachMsg)) {//红外摄像头插入事件
            Logger.d("previewFragment=" + previewFragment + " messageEvent=" + messageEvent.getValue());
            // Unplugging the device opens the default page; this activity stays in the stack.
            if (messageEvent.getValue() == ModuleBaseApplication.MODEL_BLANK) {//拔出设备
                Intent defaultIntent = new Intent(this, DefaultPageActivity.class);
                startActivity(defaultIntent);
            }
        } else if (messageEvent.getKey().equals(DeviceMessages.uvcConnectMsg)) {//红外摄像头连接事件
            // A UVC connection updates both menus and the connect type, then lays the surface out
            // windowed whatever the fullScreen flag says, and takes the zoom button from the
            // connected fragment.
            leftMenu.applyModeVisibility(messageEvent.getValue());
            rightMenu.onCameraConnected(messageEvent.getValue(), ConnectType.CONNECT_TYPE_UVC);
            app.setConnectType(ConnectType.CONNECT_TYPE_UVC);
            updateSurfaceLayout(false);
            setupZoomButton();
        } else if (messageEvent.getKey().equals(DeviceMessages.rtspCompleteMsg)) {
            leftMenu.applyModeVisibility(messageEvent.getValue());
            //显示fragment
            if (this.rightMenu.isHidden()) {
                getSupportFragmentManager().beginTransaction().show(this.rightMenu).commit();
            }
            rightMenu.onCameraConnected(messageEvent.getValue(), ConnectType.CONNECT_TYPE_WIRELESS);
            app.setConnectType(ConnectType.CONNECT_TYPE_WIRELESS);
            setupZoomButton();
        } else if (messageEvent.getKey().equals(DeviceMessages.netLinkRemoveMsg)) {//流媒体设备移除
            leftMenu.applyModeVisibility(ModuleBaseApplication.MODEL_BLANK);
            getSupportFragmentManager().beginTransaction().hide(rightMenu).commit();
        } else if (messageEvent.getKey().equals(DeviceMessages.captureCompleteMsg)) {
            onMediaSaved(messageEvent.getValue());
        } else if (messageEvent.getKey().equals(DeviceMessages.captureFailedMsg)) {
            showToast(messageEvent.getValue());
        } else if (messageEvent.getKey().equals(DeviceMessages.doShutterMsg)
                && app.getModelLabel() != ModuleBaseApplication.MODEL_BLANK) {//快门校准事件
            previewFragment.stopCamera();
        } else if (messageEvent.getKey().equals(DeviceMessages.cameraNoPermissionMsg)) {//没有权限
            showToast(getString(R.string.no_permission));
        } else if (messageEvent.getKey().equals(DeviceMessages.changeFragmentMsg)) {//跳转wifi连接
            Intent intent = new Intent(this, WlanConnectActivity.class);
            startActivity(intent);
        } else if (messageEvent.getKey().equals(DeviceMessages.viewWeatherClickMsg)) {//打开天气
            Intent weatherIntent = new Intent(this, WeatherActivity.class);
            startActivity(weatherIntent);
        } else if (messageEvent.getKey().equals(DeviceMessages.fusionRegistrationMsg)) {//光融合
            //关闭loading
            LoadingDialogManager.getInstance().dismissLoading();
            launchActivity(FusionRegistrationActivity.class);
        } else if (messageEvent.getKey().equals(DeviceMessages.paletteChangedMsg)) {//色带切换
            // The value carries the palette index as text and is parsed as an int before it is
            // stored and applied.
            saveColorMode(Integer.valueOf(messageEvent.getValue()));
        } else if (messageEvent.getKey().equals(ViewMessages.stopRecordMsg)) {//停止录像事件
            stopRecording();
        } else if (messageEvent.getKey().equals("ManualStopRecord")) {//结束录像
            // A recording stopped by hand hides the recording controls and handles the saved file
            // like a capture.
            leftMenu.setControlsVisible(false);
            onMediaSaved(messageEvent.getValue());
        } else if (messageEvent.getKey().equals("ManualStartRecord")) {//开始录像
            leftMenu.setControlsVisible(true);
        } else if (messageEvent.getKey().equals(DeviceMessages.rtspSizeChangedMsg)) {//预览画面大小改变事件
            // The value has the form "WxH": "640x480" stores 640 and 480 and relays the surface in
            // its current mode; a value without an x leaves one element and sizes[1] throws.
            String[] sizes = messageEvent.getValue().split("x");
            app.setFrameWidth(Integer.valueOf(sizes[0]));
            app.setFrameHeight(Integer.valueOf(sizes[1]));
            updateSurfaceLayout(fullScreen);
        } else if(messageEvent.getKey().equals(DeviceMessages.edgeInitFailedMsg)){
            rightMenu.setEdgeVisibility(View.GONE);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initViews() {
        // Both menus are looked up by their fragment ids in the layout; the other methods use them
        // from here on without null checks.
        this.rightMenu = (MainRightMenuFragment) getSupportFragmentManager().findFragmentById(R.id.right_menu_fragment);
        this.leftMenu = (MainLeftMenuFragment) this.getSupportFragmentManager().findFragmentById(R.id.left_menu_fragment);
        this.surfaceRoot = findViewById(R.id.surface_root);
        surfaceRoot.setOnTouchListener(this.touchListener);
        // 监听surfaceRootView的尺寸变化
        surfaceRoot.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // 只在尺寸变化时更新布局
                if ((right - left) != (oldRight - oldLeft) || (bottom - top) != (oldBottom - oldTop)) {
                    updateSurfaceLayout(MainActivity.this.fullScreen);
                    if (previewFragment != null && previewFragment.isVisible()) {
                        previewFragment.refreshLayout();
                    }
                }
            }
        });
        updateSurfaceLayout(false);//更新预览布局信息
        //首次显示常温校准引导（仅go300）
        boolean isFirstFocus = (boolean) PreferenceUtil.getPreference(activityContext, PreferenceKeys.PREF_FIRST_FOCUS, true);
        String modelLabel = this.getIntent().getStringExtra("coretype");
        // The focus guide is shown at most once, and only when the launch intent's "coretype" is
        // MODEL_GO_300; the zoom guide below is shown once for every model.
        if (isFirstFocus && TextUtils.equals(modelLabel, ModuleBaseApplication.MODEL_GO_300)) {//是否已经看过
            focusDialog = new FocusDialogFragment();
            focusDialog.show(getSupportFragmentManager(), "focusDialog");
            //更新保存信息
            PreferenceUtil.putPreference(activityContext, PreferenceKeys.PREF_FIRST_FOCUS, false);
        }

        boolean isFirstUvcPreview = (boolean) PreferenceUtil.getPreference(activityContext, PreferenceKeys.PREF_FIRST_UVC_PREVIEW, true);
        if (isFirstUvcPreview) {
            ZoomDialogFragment zoomDialog = new ZoomDialogFragment();
            zoomDialog.show(getSupportFragmentManager(), "zoomDialog");
            PreferenceUtil.putPreference(activityContext, PreferenceKeys.PREF_FIRST_UVC_PREVIEW, false);
        }
    }

    @Override
    protected void initData() {
        // The popup helper is created and bound once, even if initData runs again.
        if (popupHelper == null) {
            popupHelper = new PopupWindowManager();
            popupHelper.bindActivity(this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The delegate, prefs and app are set before super.onCreate, so any hook the base class
        // runs during it finds them.
        this.camera = new ConnectStateDelegate();
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);//屏幕常亮
        prefs = PreferenceManager.getDefaultSharedPreferences(this);//获取默认的偏好设置实例
        app = (MainApplication) this.getApplication();
        Logger.d("savedInstanceState=" + savedInstanceState);
        super.onCreate(savedInstanceState);
        // AndroidX requires registerForActivityResult before the activity is started, so it is
        // called in onCreate. Any result resets the menus and sets the pending flag that
        // setWorkMode checks.
        activityLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback() {
                    @Override
                    public void onActivityResult(Object result) {
                        setMenuState(false);
                        app.setPendingFlag(true); // 标记等待配准
                    }
                }
        );
        boolean isFirst = (boolean) PreferenceUtil.getPreference(activityContext, PreferenceKeys.PREF_FIRST_START, true);
        Logger.d("isFirst=" + isFirst);
        // On first start the guide opens and this activity finishes at once, skipping the
        // connection, detector and EventBus registration below.
        if (isFirst) {
            startActivity(new Intent(this, GuideActivity.class));
            finish();
            return;
        }
        //主界面启动接入UVC设备
        connectDefaultUvc();
        orientationDetector = new OrientationDetector(this, new OrientationDetector.RefreshUIListener() {
            @Override
            public int onRefresh(int value) {
                // While recording, orientation changes are ignored, so the layout keeps its
                // rotation until recording stops.
                if (app.isNightMode()) {
                    return 0;
                }
                onRotationChanged(value);
                return 0;
            }
        });
        orientationDetector.enable();
        EventBus.getDefault().register(this);
        this.getWindow().setBackgroundDrawableResource(R.color.black);
        this.applyImmersiveMode();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering, removing queued tap resets and disabling the detector stop callbacks from
        // reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
        handler.removeCallbacksAndMessages(null);
        if (orientationDetector != null) {
            orientationDetector.disable();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)//在主线程处理消息
    public void onEmptyEvent(ViewMessages viewMessages) {
        if (viewMessages.getValue().equals(ViewMessages.startRecordMsg)) {
            startRecording();
        } else if (viewMessages.getValue().equals(ViewMessages.circleViewRecordMsg)) {
            startActivity(new Intent(this, ResourceLibraryActivity.class));
        } else if (viewMessages.getValue().equals(ViewMessages.captureMsg)) {
            captureWithPermission();
        } else if (viewMessages.getValue().equals(ViewMessages.fusionMsg)) {//融合按钮事件
            // The loading dialog opened here is closed by fusionRegistrationMsg in onMoonEvent
            // before the registration screen opens.
            LoadingDialogManager.getInstance().showLoading(activityContext);
            previewFragment.pausePreview();
        } else if (viewMessages.getValue().equals(ViewMessages.fusionRegistrationClickedMsg)) {//开启操作
            setMenuState(true);
        } else if (viewMessages.getValue().equals(ViewMessages.fusionRegistrationBackClickedMsg)) {//光融合退出
            setMenuState(false);
            // Leaving registration restores the normal menus and brings back the fusion button
            // hidden during registration.
            previewFragment.setFusionButtonVisible(true);//融合模式退出时重新显示融合按钮
        } else if (viewMessages.getValue().equals(ViewMessages.crossClickMsg)) {
            this.toggleCrossPopup();
        } else if (viewMessages.getValue().equals(ViewMessages.clearSurfaceViewMsg)) {
            dismissCrossPopup();
        } else if (viewMessages.getValue().equals(DeviceMessages.doubleTapMsg)) {
            toggleFullScreen();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Logger.d("keydown=" + keyCode);
        //重置二次校准状态
        PreferenceUtil.putPreference(this, "key_second_calibration_state", false);
        // On the GO_300 model, both volume keys are consumed and do nothing else here.
        boolean isCaptureHandled = (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP)
                && app.getModelLabel() == ModuleBaseApplication.MODEL_GO_300;
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            long currentTime = System.currentTimeMillis();
            // Example: a first press at t=0 shows the toast; a second at t=1500 exits, while one
            // at t=2500 shows the toast again and restarts the two-second window.
            if ((currentTime - lastBackPressTime) > 2000) {
                // 第一次按下时显示提示
                Toast.makeText(MainActivity.this, getString(R.string.Press_again_to_exit_the_program), Toast.LENGTH_SHORT).show();
                lastBackPressTime = currentTime; // 记录第一次按下的时间
            } else {
                // onStop is called directly first, so a running UVC recording is stopped and
                // scanned before AppExitHelper exits the app.
                this.onStop();
                AppExitHelper.exitApp(MainActivity.this);
            }
            return true; // 事件被消耗，不再传递给后续操作
        }
        if (isCaptureHandled) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        // The left menu's round thumbnail is refreshed on each return to this screen, before
        // super.onResume.
        leftMenu.resetCircularImage();
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // A recording still running when the activity stops is ended and its controls hidden; this
        // check needs the UVC fragment to exist, while stopRecording itself branches by connect
        // type.
        if (previewFragment != null) {
            if (app.isNightMode()) {
                stopRecording();
                leftMenu.setControlsVisible(false);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onValueEvent(ToolMessages valueMessages) {
        // Dispatches on the message name and casts getData to the type each branch expects:
        // Boolean, int or String.
        if (valueMessages.getName().equals(ToolMessages.fusionRatioMsg)) {
            rightMenu.setFusionRatioVisible((Boolean) valueMessages.getData());
        } else if (valueMessages.getName().equals(ToolMessages.flipMsg)) {
            if (previewFragment != null) {
                previewFragment.setCaptureMode((int) valueMessages.getData());
            }
        } else if (valueMessages.getName().equals(ToolMessages.clickTopMenuMsg)) {//点击二级菜单
            onProfessionAction((String) valueMessages.getData());
        } else if (valueMessages.getName().equals(ToolMessages.crossMsg)) {//同步十字状态
            this.syncCrossState();
        } else if (valueMessages.getName().equals(ToolMessages.trackMsg)) {//画面锁定
            this.toggleMirror();
        } else if (valueMessages.getName().equals(ToolMessages.eyesMsg)) {//角度，单位为度
            this.previewFragment.setCameraRotation((int) valueMessages.getData());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onViewEvent(ClickImageEvent clickImageEvent) {
        if (clickImageEvent.getAction().equals(ClickImageEvent.clickImageModeKey)) {//点击图像模式
            // Only the image-mode click is handled; other ClickImageEvent actions are ignored.
            onImageModeChanged(clickImageEvent.getPayload());
        }
    }

    public void syncCrossState() {
        // The cross on the delegate follows the app's device-attached flag, and turning it on
        // shows the one-time cross guide.
        camera.setCross(app.isDeviceAttached());//十字状态同步
        if (app.isDeviceAttached()) {
            showCrossDialogIfNeeded();//首次打开十字的引导
        }
    }
}
