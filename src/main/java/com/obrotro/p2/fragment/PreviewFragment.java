/*
 * Runs the live preview of a USB thermal camera, optionally fused with the phone camera, and
 * handles overlays, recording and snapshots around it. Camera events arrive through usbListener: a
 * first connect runs setupPreview and starts cameraView, and each frame goes through onFrameData
 * into cameraView and, while recording raw frames, into pipRecorder. startRecording picks one of
 * two decode threads by view mode, and stopRecording stops the same one, so mode must not change
 * in between. Rotation, drag offsets and the shared dialog field are read by several paths, and
 * many UI changes are posted with runOnUiThread so callers need not be on the main thread.
 */
package com.obrotro.p2.fragment;

import android.Manifest;
import android.animation.ValueAnimator;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.Rect;
import android.hardware.usb.UsbDevice;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.obrotro.camera.AppContext;
import com.obrotro.camera.ImageMixture;
import com.obrotro.camera.ImageProcessor;
import com.obrotro.ir.camera.AbstractIrCamera;
import com.obrotro.ir.camera.ActiveTouchListener;
import com.obrotro.ir.camera.CaptureListener;
import com.obrotro.ir.camera.OnFpsUpdateListener;
import com.obrotro.ir.camera.OnUsbDevConnectListener;
import com.obrotro.modulebase.ConnectType;
import com.obrotro.modulebase.FusionParams;
import com.obrotro.modulebase.PermissionManager;
import com.obrotro.modulebase.PreferenceKeys;
import com.obrotro.modulebase.base.ModuleBaseApplication;
import com.obrotro.modulebase.media.ExifUtil;
import com.obrotro.modulebase.media.FileUtil;
import com.obrotro.modulebase.message.DeviceMessages;
import com.obrotro.modulebase.message.ViewMessages;
import com.obrotro.modulebasetool.Util.DisplayUtil;
import com.obrotro.modulebasetool.Util.NumberUtil;
import com.obrotro.modulebasetool.Util.PreferenceUtil;
import com.obrotro.modulecommon.ModeConfig;
import com.obrotro.modulecommon.view.CrossView;
import com.obrotro.modulerecord.MuxerUtil;
import com.obrotro.preview.BitmapDecodeThread;
import com.obrotro.preview.R;
import com.obrotro.preview.YuvDecodeThread;
import com.obrotro.p2.camera.HandScrollController;
import com.obrotro.p2.camera.ThermalCameraController;
import com.obrotro.p2.databinding.FragmentPreviewBinding;
import com.obrotro.preview.size.FrameSize;
import com.obrotro.p2.util.ShutterSound;
import com.obrotro.p2.view.CrossRoundMenuView;
import com.obrotro.p2.viewutils.DragView;
import com.obrotro.p2.viewutils.SnapshotComposer;
import com.obrotro.weather.TimeView;
import com.orhanobut.logger.Logger;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 主预览
 */
public class PreviewFragment extends AbstractPreviewFragment<FragmentPreviewBinding> {
    /**
     * Created lazily in the permission callback of startFusionMode and null before that;
     * stopPreview and pausePreview call it without a check, so fusion mode must have started
     * first.
     */
    ThermalCameraController thermalController;
    /**
     * Set only by updatePreviewSize from cameraView's size, with width and height swapped at ±90
     * degrees.
     */
    int previewWidth;
    int previewHeight;
    /**
     * Multiplier for the raw-frame recording size; calculatePreviewSize and YuvDecodeThread both
     * use it.
     */
    float pipRecordScale = 2.0f;
    /**
     * Set from viewMode by startRecording and read by calculatePreviewSize, stopRecordingInternal
     * and onFrameData; 0 selects the composed-bitmap recorder and any other value the raw-frame
     * recorder.
     */
    int mode = 0;
    /**
     * Allocated in onPreviewReady only for MODEL_P2 at two bytes per source pixel, so 256 x 192
     * gives 98,304 bytes; volatile makes a new array reference visible to other threads.
     */
    volatile byte[] frameBuffer;
    /**
     * Created only in debuggable builds by refreshMode; the fps callback skips updates while it is
     * null.
     */
    TextView fpsText;
    /**
     * Last value given to setCameraRotation; setColorMode reuses it so a palette change keeps the
     * rotation.
     */
    int displayRotation = 0;
    /**
     * Last degree from onRotationChanged; it drives the 1/3 mode swap, rotated toasts, the compass
     * offset, snapshots and cross view placement.
     */
    int orientation = 0;
    /**
     * Top and left of the drag view, stored by the DragView remove listener; they are passed as
     * (dragY, dragX) to the bitmap recorder and the snapshot composer.
     */
    private int dragY;
    private int dragX;
    /**
     * Loaded from PREF_VISIBLE_ORI in refreshMode and handed to HandScrollController whenever it
     * is created or reattached.
     */
    private boolean ddModeEnabled = false;
    /**
     * Created on the first setDragMode(true); leaving drag mode, the dragView click and the ivXuan
     * click all use it unchecked.
     */
    HandScrollController handScrollController;
    /**
     * One field shared by the error and light protection dialogs, so while either is showing a
     * request for the other is dropped.
     */
    QMUIDialog dialog;
    BitmapDecodeThread mixRecorder;
    YuvDecodeThread pipRecorder;
    /**
     * One muxer reused for every recording; stopRecording reads its output path after stopping it.
     */
    MuxerUtil recorder = new MuxerUtil();
    protected TimeView timeView;
    /**
     * Inflated by initCrossMenu; onStateChanged only calls that while this is null, so inflation
     * happens once.
     */
    View menuView;
    /**
     * Created by onStateChanged(true) at 140 dp square; most users check for null because it does
     * not exist before that.
     */
    CrossView crossView;
    private ImageView closeButton;
    private ImageView enlargeButton;
    private ImageView reduceButton;
    private CrossRoundMenuView crossRoundMenu;
    /**
     * Callbacks from the camera controller; the UI work here is posted with runOnUiThread so the
     * callbacks are not assumed to be on the main thread.
     */
    private final OnUsbDevConnectListener usbListener = new OnUsbDevConnectListener() {
        @Override
        public void onConfigApply() {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Hides the progress indicator once the device configuration is applied.
                    binding.progressAvi.setVisibility(View.GONE);
                }
            });
        }

        @Override
        public void onFrameUpdate(byte[] data) {
            onFrameData(data);
        }

        @Override
        public void onStartError(String error) {
            // The branch is picked from the error text: a stream error restarts the preview and
            // then drops the controller, an edge init error only posts an event, a permission
            // failure shows the dialog whose confirm finishes the activity, and any other text
            // shows a generic connect error.
            if (error == "stream error!") {
                if (cameraController != null) {
                    // After this call the field is cleared, so setCaptureMode, refreshLayout and
                    // startFusionMode skip the controller until startPreview(String) creates a new
                    // one.
                    cameraController.startPreview();
                    cameraController = null;
                }
                showToast(error);
            } else if (error == "edge init error!") {
                EventBus.getDefault().post(new DeviceMessages(DeviceMessages.edgeInitFailedMsg, ""));
            } else if (error == "get permission failed") {
                showErrorDialog(getContext().getString(R.string.usb_permission_error));
            } else {
                showErrorDialog("Device connect error!");
            }
        }

        @Override
        public void onConnectDev(UsbDevice device, boolean isAttach) {
            // The connect event is posted on every call; only the first call while unlocked runs
            // the setup.
            EventBus.getDefault().post(new DeviceMessages(DeviceMessages.uvcConnectMsg, app.getModelLabel()));
            if (!locked) {
                // setupPreview runs on the calling thread, while starting cameraView is posted to
                // the UI thread.
                setupPreview(app.getModelLabel());
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        startCameraView();
                    }
                });
                // Marks setup as done so later connect callbacks only post the event.
                locked = true;

            }
        }

        @Override
        public void onDisConnectDev(UsbDevice device) {

        }

        @Override
        public void onDettachDev(UsbDevice device) {
            Logger.d("device=" + device.getProductId());
            // unlock resets the app state, navigates away and finishes the activity, so a detach
            // ends this screen.
            unlock();
        }
    };
    /**
     * Receives capture output from cameraView once setCapture(true, …) runs; both paths feed a
     * recorder only in night mode and only if it exists.
     */
    CaptureListener captureListener = new CaptureListener() {
        @Override
        public void onDataAvailable(byte[] data) {
            if (!app.isNightMode()) {
                return;
            }
            if (pipRecorder != null) {
                pipRecorder.submitFrame(data);
            }
        }

        @Override
        public void onCaptureAvailable(Bitmap bitmap) {
            if (!app.isNightMode()) {
                return;
            }
            if (mixRecorder != null) {
                // Bitmaps are submitted with the drag view's top then left offset, the same order
                // the snapshot composer uses.
                mixRecorder.submitBitmap(bitmap, dragY, dragX);
            }

        }
    };

    /**
     * Works out the recording frame size. Mode 0 uses the on-screen size of rlCenter. Any other
     * mode uses the source size scaled by pipRecordScale, with width and height swapped at ±90.
     * For example, viewWidth 256, viewHeight 192 and pipRecordScale 2.0 give 384 x 512 at 90 and
     * 512 x 384 otherwise. The cast truncates fractions.
     */
    private void calculatePreviewSize(FrameSize size, int rotation) {
        if (mode == 0) {
            size.height = binding.rlCenter.getHeight();
            size.width = binding.rlCenter.getWidth();
        } else {
            if (rotation == 90 || rotation == -90) {
                size.width = (int) (viewHeight * pipRecordScale);
                size.height = (int) (viewWidth * pipRecordScale);
            } else {
                size.height = (int) (viewHeight * pipRecordScale);
                size.width = (int) (viewWidth * pipRecordScale);
            }
        }
    }

    /**
     * Wires the cross menu; crossView must already exist, which onStateChanged ensures by creating
     * it before calling this.
     */
    private void initCrossMenu() {
        menuView = binding.vbCrossMenu.inflate();
        crossRoundMenu = menuView.findViewById(R.id.dl_rmv);
        closeButton = menuView.findViewById(R.id.iv_cross_menu_close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menuView.setVisibility(View.GONE);
            }
        });
        enlargeButton = menuView.findViewById(R.id.iv_size_enlarge);
        reduceButton = menuView.findViewById(R.id.iv_size_reduce);
        enlargeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap grows the box by 10 px from its current width, so 420 becomes 430;
                // reduce subtracts 10 the same way.
                crossView.setViewSize(crossView.getWidth() + 10);
            }
        });
        reduceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                crossView.setViewSize(crossView.getWidth() - 10);
            }
        });
        crossRoundMenu.setCrossView(crossView);
    }

    /**
     * Places the fusion button 10 px from the right and 10 px below the scale button, so a 96 px
     * tall scale button gives a top margin of 106; it is posted to the UI thread because the
     * permission callback calls it.
     */
    private void updateFusionButtonLayout() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 创建新的LayoutParams
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT
                );

                // 设置margin
                layoutParams.rightMargin = 10;
                // Reads the scale button's height at run time, so a button not yet measured gives
                // a margin of 10.
                layoutParams.topMargin = binding.btnScale.getHeight() + 10;

                // 靠右对齐
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

                // 更新布局参数
                binding.btnFusionPeizhun.setLayoutParams(layoutParams);
            }
        });

    }

    /**
     * No-op until crossView exists; note the height-then-width argument order, which callers
     * follow.
     */
    private void setCrossViewSize(int height, int width) {
        if (crossView == null) {
            return;
        }
        crossView.setBorder(height, width);
    }

    /**
     * setMixRegion is a static call, so the region is set at class level and not only on
     * thermalController.
     */
    private void applyFusionParams(int x, int y, int w, int h) {
        // setMixRegion is static, so the region applies even before thermalController is created.
        ThermalCameraController.setMixRegion(x, y, w, h);
    }

    /**
     * Rotates the containers and overlays, then resizes and animates rlCenter to the new
     * orientation.
     */
    private void applyRotation(int rotation) {
        binding.clContainer.setRotation(rotation);
        binding.clRecord.setRotation(rotation);
        if (crossView != null) {
            crossView.setDegree(rotation);
        }
        binding.ivXuan.setRotation(rotation);
        binding.progressAvi.setRotation(rotation);
        // Must run before the two lines below, since both read previewWidth and previewHeight set
        // here.
        updatePreviewSize(rotation);
        setConstraintSize(binding.clContainer, previewWidth, previewHeight);
        animateRotation(rotation, previewWidth, previewHeight);
    }

    /**
     * Uses crossView's center as the pivot; getWidth() / 2 is integer division, so x 100 and width
     * 141 give 170. setZoom passes its zoom value in as newAngle, which goes straight to zoomAt.
     */
    private void rotateAroundCenter(float newAngle) {
        float centerX = crossView.getX() + crossView.getWidth() / 2;
        float centerY = crossView.getY() + crossView.getHeight() / 2;
        PointF pivot = new PointF(centerX, centerY);
        zoomAt(newAngle, pivot);
    }

    /**
     * Non-cancelable, and confirm finishes the activity, so this dialog ends the screen.
     */
    private void showErrorDialog(String message) {
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(getContext());
        builder.setMessage(message);
        builder.setCancelable(false);
        builder.addAction(getContext().getString(R.string.confirm), new QMUIDialogAction.ActionListener() {
            @Override
            public void onClick(QMUIDialog dialog, int index) {
                dialog.dismiss();
                getActivity().finish();
            }
        });
        dialog = builder.create(R.style.QMUI_Dialog);
        dialog.show();
    }

    /**
     * Runs once; the view is 200 x 80 px in the top-right corner of rlCenter.
     */
    private void addFpsView() {
        if (fpsText != null) {
            return;
        }
        fpsText = new TextView(getContext(), null);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(200, 80);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.setMargins(0, 20, 20, 50);
        binding.rlCenter.addView(fpsText, params);
    }

    /**
     * Confirm only dismisses, while close also calls closeCamera.
     */
    private void showLightProtectionDialog() {
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(getContext());
        builder.setMessage(getString(R.string.light_protection_msg));
        builder.setCancelable(false);
        builder.addAction(getContext().getString(R.string.confirm), new QMUIDialogAction.ActionListener() {
            @Override
            public void onClick(QMUIDialog dialog, int index) {
                dialog.dismiss();
            }
        });
        builder.addAction(getContext().getString(R.string.close), new QMUIDialogAction.ActionListener() {
            @Override
            public void onClick(QMUIDialog dialog, int index) {
                dialog.dismiss();
                closeCamera();
            }
        });
        dialog = builder.create(R.style.QMUI_Dialog);
        dialog.show();
    }

    /**
     * Stops the decode thread that matches mode, then the muxer; mode must still hold the value
     * startRecording set.
     */
    private void stopRecordingInternal() {
        if (mode == 0) {
            if (mixRecorder != null) {
                mixRecorder.stopDecoding();
            }
        } else {
            if (pipRecorder != null) {
                pipRecorder.stopDecoding();
                // Restores the location overlay that startRecording hid for raw-frame recording.
                updateLocationView();
            }
        }
        recorder.stopRecording();
    }

    /**
     * Constraining all four sides to the parent centers the view at the given size.
     */
    private void setConstraintSize(View view, int width, int height) {
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(width, height);
        layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
        layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
        layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        view.setLayoutParams(layoutParams);

    }

    /**
     * Only 90 and -90 swap: a 1080 x 1440 cameraView at 90 gives previewWidth 1440 and
     * previewHeight 1080, and any other value keeps the order.
     */
    private void updatePreviewSize(int rotation) {
        if (rotation == 90 || rotation == -90) {
            previewWidth = binding.cameraView.getHeight();
            previewHeight = binding.cameraView.getWidth();
        } else {
            previewWidth = binding.cameraView.getWidth();
            previewHeight = binding.cameraView.getHeight();
        }
    }

    /**
     * Animates rlCenter from its current rotation to the target over 250 ms, while the cross view
     * border and the new size apply at once, not when the animation ends.
     */
    private void animateRotation(int targetRotation, int width, int height) {
        ValueAnimator rotationAnimator = ValueAnimator.ofFloat(binding.rlCenter.getRotation(), targetRotation);
        rotationAnimator.setDuration(250);
        rotationAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                binding.rlCenter.setRotation((float) animation.getAnimatedValue());
            }
        });
        rotationAnimator.start();
        setCrossViewSize(height, width);
        setConstraintSize(binding.rlCenter, width, height);
    }

    /**
     * 停止预览
     */
    public void stopPreview() {
        // Clearing the pending flag stops updateLocationView and stopRecording from showing the
        // fusion button again.
        app.setPendingFlag(false);
        thermalController.stopCamera();
        binding.btnFusionPeizhun.setVisibility(View.GONE);
    }

    /**
     * 保存图片
     */
    public void savePhoto(String fileName) {
        // fileName is not used; the thread builds its own timestamped path.
        new SaveIrPhotoThread().start();
    }

    /**
     * 暂停预览
     */
    public void pausePreview() {
        thermalController.requestSave();
    }

    /**
     * 比例尺切换按钮
     */
    public Button getScaleButton() {
        return binding.btnScale;
    }


    /**
     * Builds the time view once and adds it bottom-right in rlCenter; the location click handler
     * is set only on that first call and only if locationView exists then.
     */
    protected void initTimeView() {
        if (timeView == null) {
            timeView = new TimeView(getContext(), null);
            if (locationView != null) {
                locationView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventBus.getDefault().post(new DeviceMessages(DeviceMessages.viewWeatherClickMsg, ""));
                    }
                });
            }
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
            );
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params.setMargins(0, 0, 0, 0);
            binding.rlCenter.addView(timeView, params);
        }
    }

    /**
     * Reapplies the stored orientation after layout; the drag view bounds take height then width.
     */
    public void refreshLayout() {
        Log.i("TAG", "onLayout: ");
        updatePreviewSize(orientation);
        animateRotation(orientation, previewWidth, previewHeight);
        setConstraintSize(binding.clContainer, previewWidth, previewHeight);
        binding.dragView.setBounds(binding.cameraView.getHeight(), binding.cameraView.getWidth());
        // After a stream error the controller is gone until the camera starts again.
        if (cameraController != null)
            cameraController.onSizeChanged(binding.cameraView.getWidth(), binding.cameraView.getHeight());
    }

    /**
     * 设置参考方向
     *
     * @param rotation 参考方向值
     */
    public void setCameraRotation(int rotation) {
        displayRotation = rotation;
        // The stored palette preference goes through NumberUtil.decrementNonNegative before
        // cameraView gets it.
        int paletteIndex = NumberUtil.decrementNonNegative((Integer) PreferenceUtil.getPreference(getContext(), PreferenceKeys.PREF_DEFAULT_PALETTE, PreferenceKeys.DEFAULT_PALETTE_VALUE));
        binding.cameraView.setColorParams(rotation, paletteIndex);
    }

    /**
     * 方向变化事件
     *
     * @param degree
     */
    public void onRotationChanged(int degree) {
        orientation = degree;
        // orientation is stored before applyRotation so the rotated views and later toasts agree.
        applyRotation(degree);
    }

    /**
     * 设置拖拽模式
     *
     * @param dragMode true:进入,false:退出
     */
    public void setDragMode(boolean dragMode) {
        // Entering drag mode moves handScollView and ivXuan into dragView and creates or
        // reattaches the controller; leaving it calls handScrollController unchecked, so drag mode
        // must have been entered first.
        if (dragMode) {
            binding.dragView.setVisibility(View.VISIBLE);
            binding.dragView.setMove(true);
            binding.dragView.setBounds(binding.cameraView.getHeight(), binding.cameraView.getWidth());
            // MATCH_PARENT makes the scroll view fill the drag view.
            binding.handScollView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            // Clearing first matters because adding a view that already has this parent would
            // throw, so repeated calls stay safe to run.
            binding.dragView.removeAllViews();
            binding.dragView.addView(binding.handScollView);
            binding.dragView.addView(binding.ivXuan);
            binding.handScollView.setVisibility(View.VISIBLE);
            if (handScrollController == null) {
                handScrollController = new HandScrollController(getActivity(), binding.handScollView, ddModeEnabled);
            } else {
                handScrollController.attach(binding.handScollView, ddModeEnabled);
            }
            handScrollController.setEnabled(true);
        } else {
            handScrollController.detach();
            binding.dragView.removeView(binding.handScollView);
            binding.dragView.setVisibility(View.GONE);
        }
    }

    /**
     * 测温模式变化
     *
     * @param code 测温模式
     */
    public void setCaptureMode(int code) {
        // 90度旋转状态下，模式 1 和 3 互换
        if (orientation == -90 || orientation == 90) {
            if (code == 1) {
                code = 3;
            } else if (code == 3) {
                code = 1;
            }
        }
        // The controller can be null after a stream error; the mode is then dropped.
        if (cameraController != null)
            cameraController.setTemperatureMode(code);
    }

    /**
     * 开启融合模式
     *
     * @param viewModes 模式
     */
    public void startFusionMode(ModeConfig.ViewMode viewModes) {
        // Runs AppContext.init with an asset's bytes only on the first call, while
        // thermalController is still null; the camera permission gates the rest.
        if (thermalController == null) {
            byte[] data = FileUtil.readAssetBytes(getResources(), "GO600PaletteVUY0-0922.dat");
            AppContext.init(app, false, data);
        }
        PermissionManager.requestPermissions(new String[]{Manifest.permission.CAMERA}, getContext(), new PermissionManager.PermissionCallback() {
            @Override
            public void onGranted() {
                app.setPendingFlag(true);
                if (thermalController == null) {
                    // The controller is sized to the thermal source, viewWidth by viewHeight.
                    thermalController = new ThermalCameraController();
                    thermalController.setCameraWidth(viewWidth);
                    thermalController.setCameraHeight(viewHeight);
                }
                thermalController.setScale(zoom);
                thermalController.setFrameListener(usbListener);
                // mix sets processor mode 1 and pip mode 3; any other view mode leaves it as it
                // was.
                if (viewModes == ModeConfig.ViewMode.mix) {
                    ImageProcessor.getInstance().setMode(1);
                } else if (viewModes == ModeConfig.ViewMode.pip) {
                    ImageProcessor.getInstance().setMode(3);
                }
                // Runs after the size setters above, so buffers match the source size.
                thermalController.allocateBuffers();
                // The fusion rotation is read from cameraController; without one (after a stream
                // error) the rotation stays as it was.
                if (cameraController != null)
                    thermalController.setRotation(cameraController.getStatus());
                // A serialized default FusionParams is the fallback when the preference is
                // missing; parseObject may still return null, which skips the region.
                String json = JSON.toJSONString(new FusionParams());
                String fusionParams = (String) PreferenceUtil.getPreference(getContext(), "fusion_params", json);
                FusionParams params = JSON.parseObject(fusionParams, FusionParams.class);
                if (params != null) {
                    applyFusionParams(params.getX(), params.getY(), params.getW(), params.getH());
                }
                // The same palette preference and decrement as setCameraRotation, applied here to
                // the fused image.
                int colorMode = (Integer) PreferenceUtil.getPreference(getContext(), PreferenceKeys.PREF_DEFAULT_PALETTE, PreferenceKeys.DEFAULT_PALETTE_VALUE);
                ImageMixture.setColorMap(NumberUtil.decrementNonNegative(colorMode));
                binding.cameraView.enableFusion();
                setFusionButtonVisible(true);
                updateFusionButtonLayout();
            }

            @Override
            public void onDenied(List<String> deniedPermissions) {
                showToast(getString(R.string.no_permission));
            }
        });
    }

    /**
     * Showing is posted to the UI thread at once; hiding goes through hideShadeTask on the request
     * queue, which adds a delay.
     */
    public void setShadeVisible(boolean visible) {
        if (visible) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    binding.ivCaptureShade.setVisibility(View.VISIBLE);
                }
            });
        } else {
            app.getRequestQueue().execute(hideShadeTask);
        }
    }

    /**
     * Sleeps 100 ms on the queue thread so the shade stays visible briefly; if interrupted, the
     * stack trace is printed and the shade is not hidden.
     */
    Runnable hideShadeTask = new Runnable() {
        @Override
        public void run() {
            try {
                Thread.sleep(100);
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        binding.ivCaptureShade.setVisibility(View.GONE);
                    }
                });

            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    protected void onDegreeChanged2(float degree) {
        // The degree is truncated, then orientation and 90 are added: 30.7 at orientation 90 gives
        // 210; the sum is not wrapped to 0–359.
        int finalDegree = (int) degree + orientation + 90;
        binding.angleView.setValues(finalDegree);
    }

    /**
     * Posted to the UI thread so the permission callback and the recording methods can call it.
     */
    public void setFusionButtonVisible(boolean visible) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (visible) {
                    binding.btnFusionPeizhun.setVisibility(View.VISIBLE);
                } else {
                    binding.btnFusionPeizhun.setVisibility(View.GONE);
                }
            }
        });

    }

    @Override
    protected void hideLocationView() {
        // Also hides the time view, fusion button, compass and watermark; updateLocationView
        // brings them back from preferences.
        super.hideLocationView();
        if (timeView != null) {
            timeView.setVisibility(View.GONE);
        }
        binding.btnFusionPeizhun.setVisibility(View.GONE);
        binding.angleView.setVisibility(View.GONE);
        binding.ivWaterMark.setVisibility(View.GONE);
    }

    public void showToast(String s) {
        // Toasts are rotated with the stored orientation so text matches how the device is held.
        DisplayUtil.showRotatedToast(orientation, getContext(), s);
    }

    /**
     * 释放资源
     */
    @Override
    protected void unlock() {
        // Resets connect type and flags, opens the default page route, then finishes the host
        // activity; requireActivity throws if the fragment is detached.
        super.unlock();
        app.setConnectType(ConnectType.CONNECT_TYPE_NONE);
        app.resetFlags();
        ARouter.getInstance().build("/app/activity/delfaultpage").navigation();
        requireActivity().finish();
    }

    /**
     * 打开摄像头预览.
     */
    protected void startCameraView() {
        binding.cameraView.startCamera();
        binding.cameraView.setVisibility(View.VISIBLE);
    }

    /**
     * 开始相机预览
     **/
    @Override
    protected void onPreviewReady(String productName) {
        // The P2 model gets a two-bytes-per-pixel frame buffer and a swapped view size
        // (viewHeight, viewWidth); any other model keeps viewWidth, viewHeight.
        if (productName.equals(ModuleBaseApplication.MODEL_P2)) {
            frameBuffer = new byte[viewWidth * viewHeight * 2];
            cameraController.getFrameCallback().setBuffer(frameBuffer);
            binding.cameraView.setViewSize(viewHeight, viewWidth);
        } else {
            binding.cameraView.setViewSize(viewWidth, viewHeight);
        }
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT);
        // View changes are posted to the UI thread because this can be called off it.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                binding.cameraView.setLayoutParams(layoutParams);
                binding.cameraView.setSyncimage(commonPreferences);
                binding.cameraView.setCaptureListener(captureListener);
                // Watermark defaults to shown when the preference is absent.
                if (sharedPreferences.getBoolean("switch_preference_watermark", true)) {
                    binding.ivWaterMark.setVisibility(View.VISIBLE);
                } else {
                    binding.ivWaterMark.setVisibility(View.GONE);
                }
                setCrossViewSize(binding.rlCenter.getHeight(), binding.rlCenter.getWidth());
            }
        });
        // The fps callback posts text updates to the UI thread and does nothing in non-debuggable
        // builds, where fpsText is never made.
        binding.cameraView.setFps(new OnFpsUpdateListener() {
            @Override
            public void onFpsUpdate(int fps) {
                if (fpsText != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            fpsText.setText(fps + "fps");
                        }
                    });
                }
            }
        });
    }

    public void startRecording(int orientation, int viewMode) {
        // mode is stored first because calculatePreviewSize reads it.
        this.mode = viewMode;
        FrameSize frameSize = new FrameSize();
        calculatePreviewSize(frameSize, orientation);
        // With the mute switch on, startMuxer is used with false; otherwise startRecording. Both
        // write a timestamped .mp4 under pictureDir at the computed size.
        if (sharedPreferences.getBoolean("switch_preference_mute_video", false)) {
            String outputPath = FileUtil.buildTimestampPath(FileUtil.pictureDir, "%s.mp4");
            recorder.startMuxer(frameSize.width, frameSize.height, outputPath, 21, false);
        } else {
            String outputPath = FileUtil.buildTimestampPath(FileUtil.pictureDir, "%s.mp4");
            recorder.startRecording(frameSize.width, frameSize.height, outputPath, 21);
        }
        // Mode 0 records composed bitmaps from the on-screen views. Any other mode records raw
        // frames at the source size times pipRecordScale and hides the location overlay.
        if (viewMode == 0) {
            mixRecorder = new BitmapDecodeThread(orientation, frameSize, binding.rlCenter, binding.handScollView, getContext());
            mixRecorder.startDecoding();
        } else {
            pipRecorder = new YuvDecodeThread(orientation, viewWidth, viewHeight, pipRecordScale);
            pipRecorder.startDecoding();
            hideLocationView();
        }
        // The timer starts here; stopRecording reads its elapsed value to decide if the clip is
        // kept.
        binding.recordTimer.start();
        binding.cameraView.setCapture(true, viewMode);
        // While fusion is pending, the fusion button is hidden for the length of the recording.
        if (app.getPendingFlag()) {
            setFusionButtonVisible(false);
        }
    }

    @Override
    protected void initLocationView() {
        // Runs once; the location view is 30 dp high, added bottom-left in rlCenter.
        if (locationView == null) {
            super.initLocationView();
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, DisplayUtil.dpToPx(getContext(), 30f)
            );
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            params.setMargins(0, 0, 0, 0);
            binding.rlCenter.addView(locationView, params);
        }

    }

    /**
     * Returns the output path, or null when the timer reports "0", in which case the file is
     * deleted and a too-short toast is shown.
     */
    public String stopRecording(int deviceOrientation) {
        stopRecordingInternal();
        String duration = binding.recordTimer.stopAndGetTime();
        binding.cameraView.setCapture(false, deviceOrientation);
        if (app.getPendingFlag()) {
            // Brings back the fusion button hidden by startRecording while fusion is pending.
            setFusionButtonVisible(true);
        }
        if ("0".equals(duration)) {
            showToast(getString(R.string.recording_time_is_to_short));
            String outputPath = recorder.getOutputPath();
            FileUtil.deleteFile(outputPath);
            return null;
        }
        return recorder.getOutputPath();

    }

    @Override
    protected void startPreview(String productName) {
        super.startPreview(productName);
        cameraController = AbstractIrCamera.CameraFactory.create(productName, getContext(), commonPreferences, usbListener);
        cameraController.setCropRect(visibleRect);
        cameraController.setTouchPoint(screenPoint);
        cameraController.close();
        cameraController.setActiveTouchListener(new ActiveTouchListener() {
            @Override
            public void triggerLightProtection() {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showLightProtectionDialog();
                    }
                });

            }
        });
    }

    @Override
    protected void setupPreview(String modelLabel) {
        super.setupPreview(modelLabel);
        switch (app.getSensorType()) {
            case mix:
            case pip:
                startFusionMode(app.getSensorType());
                break;
            case ddMode:
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        PreviewFragment.this.setDragMode(true);
                    }
                });
                break;
        }
    }

    @Override
    protected void refreshMode() {
        super.refreshMode();
        // Read before the listeners below so they attach the controller with the current value.
        ddModeEnabled = (boolean) PreferenceUtil.getPreference(getContext(), PreferenceKeys.PREF_VISIBLE_ORI, false);
        binding.dragView.setListeners(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reattaches the scroll controller on click; it assumes drag mode has created the
                // controller.
                handScrollController.attach(binding.handScollView, ddModeEnabled);
            }
        }, new DragView.RemoveListenter() {
            @Override
            public void remove(int left, int top, int r, int b) {
                // Stores the drag view's left and top for later snapshots and recordings.
                dragX = left;
                dragY = top;
            }
        });
        binding.ivXuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handScrollController.rotate();
            }
        });
        // The cross view starts hidden here; onStateChanged(true) below shows it again when a
        // device is attached.
        if (crossView != null) {
            crossView.setVisibility(View.GONE);
        }
        // Debuggable builds only get the fps readout.
        if ((getContext().getApplicationInfo().flags &
                ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            addFpsView();
        }
        binding.btnFusionPeizhun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fusion registration is refused in night mode with a toast.
                if (app.isNightMode()) {
                    showToast(getString(R.string.record_info));
                    return;
                }
                binding.btnFusionPeizhun.setVisibility(View.GONE);
                EventBus.getDefault().post(new ViewMessages(ViewMessages.fusionRegistrationClickedMsg));//发送消息

            }
        });
        if (app.isDeviceAttached()) {
            // Shows the cross view and its menu right away when a device is already attached.
            onStateChanged(true);
        }
    }

    protected void onFrameData(byte[] data) {
        // Every frame goes to cameraView; only mode 1 in night mode also feeds the raw-frame
        // recorder.
        binding.cameraView.pushFrame(data);
        if (app.isNightMode() && mode == 1) {
            if (pipRecorder != null) {
                pipRecorder.submitFrame(data);
            }
        }
    }

    @Override
    public void setColorMode(int mode) {
        super.setColorMode(mode);
        // Uses the stored displayRotation so the rotation is kept.
        binding.cameraView.setColorParams(displayRotation, mode);
    }

    @Override
    public void onStateChanged(boolean newState) {
        // On true, the cross view is created once at 140 dp, given the current orientation and the
        // fragment's x position in the window, and bordered to rlCenter's size; the menu is
        // inflated the first time and shown after that. On false both are hidden, or nothing
        // happens if the cross view was never made.
        if (newState) {
            if (crossView == null) {
                //创建自由框
                crossView = new CrossView(getContext(), null);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(DisplayUtil.dpToPx(getContext(), 140), DisplayUtil.dpToPx(getContext(), 140));
                binding.rlCenter.addView(crossView, params);
                crossView.setDegree(orientation);
                int[] position = new int[2];
                getView().getLocationInWindow(position);
                crossView.setParentOffsetInX(position[0]);
                setCrossViewSize(binding.rlCenter.getHeight(), binding.rlCenter.getWidth());
            }
            if (menuView == null) {
                initCrossMenu();
            } else {
                menuView.setVisibility(View.VISIBLE);
            }
            crossView.setVisibility(View.VISIBLE);
        } else {
            if (crossView == null) {
                return;
            }
            crossView.setVisibility(View.GONE);
            if (menuView != null) {
                menuView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void updateLocationVisibility(boolean visible) {
        super.updateLocationVisibility(visible);
        // When visible, the menu exists too, because onStateChanged(true) creates both together.
        if (crossView != null && crossView.getVisibility() == View.VISIBLE) {
            // The full location is used only when the overlay is shown in portrait (orientation
            // 0); otherwise the box resets to its initial location.
            if (visible && orientation == 0) {
                crossView.setFullLocation();
            } else {
                crossView.initLocation();
            }

            if (menuView.getVisibility() == View.VISIBLE && visible) {
                menuView.setVisibility(View.GONE);
            }
        }
        // Runs every time, whether or not the cross view is shown.
        binding.dragView.resetLayout();
    }

    @Override
    public void setZoom(float zoom) {
        // With the cross view shown outside pip mode, zoom centers on the cross view and skips
        // both the base zoom and the thermal controller scale; otherwise both get the new zoom.
        if (crossView != null && crossView.getVisibility() == View.VISIBLE && !(app.getSensorType() == ModeConfig.ViewMode.pip)) {
            rotateAroundCenter(zoom);
            binding.cameraView.setZoom(zoom, app.getSensorType());
        } else {
            super.setZoom(zoom);
            binding.cameraView.setZoom(zoom, app.getSensorType());
            if (thermalController != null) {
                thermalController.setScale(zoom);
            }
        }
    }

    public void onModeSwitched(ModeConfig.ViewMode mode) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplies overlay visibility from preferences each time the fragment resumes.
        updateLocationView();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops cameraView whenever the fragment stops.
        binding.cameraView.stopCamera();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // visibleRect and the hotspot point are handed to cameraView here, before startPreview
        // passes them to the controller.
        visibleRect = new Rect();
        binding.cameraView.setMagnifier(visibleRect);
        binding.cameraView.setHotSpotLoc(screenPoint);
    }

    @Override
    public void setLocked(boolean locked) {
        super.setLocked(locked);
        // The locked state also toggles the hotspot flag on cameraView.
        binding.cameraView.setFlagHotspot(locked);
    }

    @Override
    protected void setPreviewState(int state) {
        // state is a View visibility constant applied to the progress indicator.
        binding.progressAvi.setVisibility(state);
    }

    @Override
    protected void updateLocationView() {
        super.updateLocationView();
        // The time view is needed when either the speed or the time switch is on, so it is created
        // on demand here.
        if ((sharedPreferences.getBoolean("switch_preference_speed", false)) ||
                (sharedPreferences.getBoolean("switch_preference_time", false))) {
            initTimeView();
            timeView.setVisibility(View.VISIBLE);
        } else {
            if (timeView != null) {
                timeView.setVisibility(View.GONE);
            }
        }
        if (sharedPreferences.getBoolean("switch_preference_time", false)) {
            // No null check is needed: the time switch being on means the block above has just
            // created timeView.
            timeView.setTimeInfoVisible(true);
        } else {
            if (timeView != null) {
                timeView.setTimeInfoVisible(false);
            }
        }
        if (timeView != null) {
            if (sharedPreferences.getBoolean("switch_preference_speed", false)) {
                timeView.setSpeedValueVisible(View.VISIBLE);
            } else {
                timeView.setSpeedValueVisible(View.GONE);
            }
        }
        // The fusion button is only shown here, never hidden, while fusion is pending.
        if (app.getPendingFlag()) {
            binding.btnFusionPeizhun.setVisibility(View.VISIBLE);
        }
        // Compass defaults to hidden and watermark to shown when their preferences are absent.
        if (sharedPreferences.getBoolean("switch_preference_compass", false)) {
            binding.angleView.setVisibility(View.VISIBLE);
        } else {
            binding.angleView.setVisibility(View.GONE);
        }
        if (sharedPreferences.getBoolean("switch_preference_watermark", true)) {
            binding.ivWaterMark.setVisibility(View.VISIBLE);
        } else {
            binding.ivWaterMark.setVisibility(View.GONE);
        }
    }

    /**
     * Builds and saves a snapshot off the UI thread: compose, show shade, save, write EXIF,
     * recycle the source, play shutter, post the result, then hide the shade.
     */
    private class SaveIrPhotoThread extends Thread {

        private final SnapshotComposer processor;

        SaveIrPhotoThread() {
            super("SaveIRPhotoThread");
            // The composer is created on the calling thread with the fragment's context.
            this.processor = new SnapshotComposer(getContext());
        }

        public void run() {
            super.run();
            String filename = FileUtil.buildTimestampPath(FileUtil.pictureDir, "%s.jpg");
            Bitmap source = binding.cameraView.getBitmap();
            // Composes the camera bitmap with the overlay views at the current orientation and
            // drag offset (top, then left).
            Bitmap modified = processor.composeSnapshot(source, orientation, binding.rlCenter, binding.handScollView, dragY, dragX);
            setShadeVisible(true);
            File file = FileUtil.saveBitmapToAppDir(modified, filename);
            // EXIF is written only when the file saved; location is added only when the location
            // switch is on.
            if (file != null) {
                if (sharedPreferences.getBoolean("switch_preference_location", false)) {
                    ExifUtil.writeCurrentLocation(filename, ModuleBaseApplication.getAppContext());
                }
                ExifUtil.writeCameraInfo(filename, ModuleBaseApplication.getAppContext(), (Integer) PreferenceUtil.getPreference(getContext(), PreferenceKeys.PREF_DEFAULT_PALETTE, PreferenceKeys.DEFAULT_PALETTE_VALUE), app.getModelLabel());
            }
            // The source is recycled after composing, since only the composed bitmap is saved.
            source.recycle();
            ShutterSound.playShutterSound(getActivity());
            // A null file posts the failure event; otherwise the complete event carries the saved
            // file's absolute path.
            if (file == null) {
                EventBus.getDefault().post(new DeviceMessages(DeviceMessages.captureFailedMsg, ""));
            } else {
                EventBus.getDefault().post(new DeviceMessages(DeviceMessages.captureCompleteMsg, file.getAbsolutePath()));
            }
            setShadeVisible(false);
        }
    }

}
