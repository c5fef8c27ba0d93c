/*
 * Runs the main screen of a USB thermal camera app: a live image with a temperature overlay, photo
 * capture saved to the gallery and to a greenDAO table, video recording from composed frames, and
 * temperature alarms. initUsbCamera hands the shared byte buffers and the SynchronizedBitmap to
 * CameraView and TemperatureView, and startUSB later gives the same objects to IRUVC. onStart
 * starts the camera and views once per start, guarded by isrun, and onStop stops them again.
 * Connection callbacks and timers post messages to handler, which swaps between connected and
 * no-device layouts, refreshes the range panel every 200 ms and checks alarms every 5 s.
 */
package com.dalvitro.p2.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.hardware.usb.UsbDevice;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;
import android.yt.jni.Usbcontorl;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.Glide;
import com.dalvitro.ir.camera.IRUVC;
import com.dalvitro.iruvc.sdkisp.Libircmd;
import com.dalvitro.iruvc.utils.SynchronizedBitmap;
import com.dalvitro.p2.R;
import com.dalvitro.p2.activity.mine.HomeMineActivity;
import com.dalvitro.p2.activity.mine.tuku.EditPicActivity;
import com.dalvitro.p2.adapter.FilterAdapter;
import com.dalvitro.p2.base.BaseActivity;
import com.dalvitro.p2.base.BaseApplication;
import com.dalvitro.p2.base.Common;
import com.dalvitro.p2.bean.FilterNewBean;
import com.dalvitro.p2.broadcast.DatabaseBroadcast;
import com.dalvitro.p2.encoder.FileUtils;
import com.dalvitro.p2.encoder.MediaAudioEncoder;
import com.dalvitro.p2.encoder.MediaEncoder;
import com.dalvitro.p2.encoder.MediaMuxerWrapper;
import com.dalvitro.p2.encoder.MediaVideoBufferEncoder;
import com.dalvitro.p2.greendao.FileBean;
import com.dalvitro.p2.greendao.FileBeanDao;
import com.dalvitro.p2.utils.ButtonUtils;
import com.dalvitro.p2.utils.CameraHelper;
import com.dalvitro.p2.utils.LogUtils;
import com.dalvitro.p2.utils.PictureUtil;
import com.dalvitro.p2.utils.SharedPreferencesUtils;
import com.dalvitro.p2.utils.SondUtils;
import com.dalvitro.p2.utils.SoudUtils;
import com.dalvitro.p2.utils.ToastUtils;
import com.dalvitro.p2.view.CameraView;
import com.dalvitro.p2.view.File2Gallery;
import com.dalvitro.p2.view.RangeProgressBar;
import com.dalvitro.p2.view.SwitchButton;
import com.dalvitro.p2.view.TemperatureView;
import com.dalvitro.p2.viewutils.DensityUtil;
import com.dalvitro.p2.viewutils.ParentControlView;
import com.obrotro.modulebasetool.Util.OrientationDetector;
import com.obrotro.p2.viewutils.DragView;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.P2Matisse;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zz.dalvitro.isp.YuvConverter;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import rx.functions.Action1;

public class MainActivity extends BaseActivity {
    private static final String TAG = "MainActivity";
    @BindView(R.id.temperatureView)
    TemperatureView temperatureView;
    @BindView(R.id.textureView)
    CameraView cameraView;
    @BindView(R.id.tv_model)
    TextView tvModel;
    @BindView(R.id.tv_modelMax)
    TextView tvModelMax;
    @BindView(R.id.iv_yellow_bottom)
    ImageView ivYellowBottom;
    @BindView(R.id.iv_yellow_center)
    ImageView ivYellowCenter;
    @BindView(R.id.iv_yellow_all)
    ImageView ivYellowAll;
    @BindView(R.id.rl_model)
    RelativeLayout rlModel;
    @BindView(R.id.iv_yellow_head)
    ImageView ivYellowHead;
    @BindView(R.id.iv_yellow_two)
    ImageView ivYellowTwo;
    @BindView(R.id.rl_model_Tem)
    RelativeLayout rlModelTem;
    @BindView(R.id.rl_model_TemMax)
    RelativeLayout rlModelTemMax;
    @BindView(R.id.rangeProgressBar)
    RangeProgressBar rangeProgressBar;
    @BindView(R.id.iv_xuan)
    ImageView ivXuan;
    @BindView(R.id.ll_progress)
    LinearLayout llProgress;
    @BindView(R.id.ll_camera)
    LinearLayout llCamera;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.handScollView)
    TextureView handScollView;
    @BindView(R.id.iv_goto_mine)
    ImageView ivGotoMine;
    @BindView(R.id.iv_goto_gallery)
    ImageView ivGotoGallery;
    @BindView(R.id.iv_pic)
    ImageView ivPic;
    @BindView(R.id.switch_button)
    SwitchButton mSwitchButton;
    @BindView(R.id.iv_fitter)
    ImageView ivFitter;
    @BindView(R.id.iv_tem)
    ImageView ivTem;
    @BindView(R.id.iv_biaochi)
    ImageView ivBiaochi;
    @BindView(R.id.iv_kuaimen)
    ImageView ivKuaimen;
    @BindView(R.id.iv_recodeing)
    ImageView ivRecodeing;
    @BindView(R.id.tv_loading)
    TextView tvLoading;
    @BindView(R.id.ll_bottom_tem)
    LinearLayout llBottomTem;
    @BindView(R.id.tv_nodata)
    TextView tvNodata;
    @BindView(R.id.ll_Screen_recording)
    LinearLayout llScreenRecording;
    @BindView(R.id.iv_kuang)
    ImageView ivKuang;
    @BindView(R.id.iv_xian)
    ImageView ivXian;
    @BindView(R.id.iv_jia)
    ImageView ivJia;
    @BindView(R.id.iv_eraser)
    ImageView ivEraser;
    @BindView(R.id.iv_camera)
    ImageView ivCamera;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.rl_biaochi)
    RelativeLayout rl_biaochi;
    @BindView(R.id.rl_content)
    RelativeLayout rlContent;
    @BindView(R.id.image)
    ImageView vimage;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_tem_min)
    TextView tvTemMin;
    @BindView(R.id.tv_tem_max)
    TextView tvTemMax;
    @BindView(R.id.rl_center)
    RelativeLayout rlCenter;
    @BindView(R.id.rl_min_textureview)
    DragView rlMinTextureview;
    @BindView(R.id.textureView1)
    ParentControlView textureView1;
    private OrientationDetector orientationListener;
    /**
     * Set to true by recordVideo before the encoders exist and again by the encoder's onPrepared
     * callback. It is set to false when recording stops or the camera disconnects for real. The
     * capture listener encodes a frame only while it is true, and MSG_MANU_GONE keeps the small
     * preview open while it is true. Being static, it outlives this instance.
     */
    public static boolean videoRecording;
    @BindView(R.id.chronometer)
    Chronometer chronometer;
    //标志
    private boolean isTem, isEdite, isConnect = false;
    /**
     * isMinTextsureView is true while the small draggable preview is open. Photo capture and each
     * recorded frame then also paint handScollView's bitmap at the last drag position.
     */
    boolean isAction, isMinTextsureView;
    /**
     * Selection state of the rectangle, point and line tools. A second click on the same tool
     * turns it off and sets the region mode to NONE. onResume, rl_eraser and the PRO branch of the
     * switch reset all three to false.
     */
    private boolean kuang_state = false, dian_state = false, xian_state = false;
    /**
     * isAuto and isAutoMax pick which end of the range bar follows the user and which follows the
     * live temperature. isAuto governs the second (low) point and isAutoMax the first (high)
     * point, as refreshBiaochiUI shows. Together they choose one of four bar modes in the
     * rl_model_Tem and rl_model_TemMax handlers.
     */
    boolean isAuto, isAutoMax;
    /**
     * Read in onStart from the "PicBildrotationTopBack" preference, with a default of true. It is
     * passed to CameraHelper whenever the small preview is created or switched.
     */
    private boolean picBildrotationTopBack;
    private FilterAdapter filterAdapter;
    /**
     * Cached copy of the "status" preference, either TemperatureView.OPERATION_STATUS_EASY or
     * OPERATION_STATUS_PRO. Several handlers re-read the preference before use, because the switch
     * listener writes it without updating this field.
     */
    private int mOperationStatus;
    /**
     * Unit code from the "temperatureUnit" preference: "1" formats as Celsius, "2" as Fahrenheit
     * and "3" as Kelvin. Any other value leaves the labels and saved points untouched in
     * refreshBiaochiUI and skips the unit checks in the alarm.
     */
    private String temperatureUnit;
    /**
     * Cycle state of the iv_pic button. From 0 a click opens the small preview and moves to 2, and
     * from 2 a click closes it and returns to 0. Value 1 hides the preview without removing it and
     * then also moves to 2.
     */
    int flag;
    /**
     * The screen size comes from initview. textureviewLeft and textureviewTop hold the small
     * preview's last position from the DragView remove callback and are used as the paint offset
     * when compositing.
     */
    private int screenWidth, screenHeight, textureviewLeft, textureviewTop;
    private PowerManager.WakeLock wakeLock;
    int index;
    private RecyclerView recyclerView;
    ArrayList<FilterNewBean> mList = new ArrayList<>();
    private PopupWindow popupWindow;
    /**
     * Formats temperatures with exactly one decimal, so 36.64 shows as "36.6" and 20 shows as
     * "20.0".
     */
    DecimalFormat df = new DecimalFormat("0.0");
    private RxPermissions rxPermissions;
    /**
     * Static guard for the double-back exit. It is true only during the 2 s after the first back
     * press.
     */
    private static boolean isExit;
    //输出视频
    private MediaMuxerWrapper mMuxer;
    /**
     * Current video encoder. The capture listener locks on it while converting and feeding a
     * frame, so a frame is never half-encoded when the reference is read.
     */
    private MediaVideoBufferEncoder mMediaVideoEncoder;
    /**
     * Request code for HomeMineActivity. onActivityResult treats a non-OK result from it
     * specially.
     */
    private static final int REQUEST_CODE = 0x101;
    private static final int REQUEST_CODE_CHOOSE = 23;
    public static boolean isClear;
    /**
     * What codes handled by handler. They must stay distinct from each other and from the literal
     * 3 that handler treats as a camera reopen request.
     */
    private static final int MSG_MANU_SHUT = 0x21;
    private static final int MSG_MANU_GONE = 0x22;
    private static final int MSG_MANU_VISIBLE = 0x23;
    private static final int MSG_ALARM = 0x24;
    private static final int MSG_BIAOCHI_UI = 0x25;
    private static final int MSG_START_PREVIEW = 0x26;
    private static final int MSG_STOP_PREVIEW = 0x27;
    private static final int MSG_TIME = 0x28;
    /**
     * Camera object created anew by each startUSB call. Code that reads p2camera.uvcCamera assumes
     * a camera has been started and connected, which is why most buttons check isConnect first.
     */
    IRUVC p2camera;
    private IntentFilter intentFilter;
    private DatabaseBroadcast databaseBroadcast;
    private FileBeanDao fileBeanDao;
    /**
     * Current pseudo-color mode, one of the values in mList. Modes 1 and 11 disable the range
     * panel everywhere it is handled.
     */
    private int mPcColorMode = 1;
    /**
     * mBitmap starts as a blank 192x256 image and is then replaced by the unscaled bitmap of every
     * captured frame; its bytes go into each photo record. mScaledBitmap holds the latest scaled
     * frame and sets the video size in recordVideo.
     */
    private Bitmap mBitmap, mScaledBitmap;
    /**
     * True between the start block in onStart and onStop. It keeps a second onStart from opening
     * the camera twice.
     */
    private boolean isrun = false;
    /**
     * When true, the MSG_BIAOCHI_UI loop redraws the range panel every 200 ms. Clearing it is how
     * every path stops that loop.
     */
    private boolean biaoChiUIRefreshFlag = false; // 表尺UI刷新Flag
    /**
     * When false, the next onResume skips its refresh and the next onStart skips its camera start.
     * onResume, onPause and onStart all set it back to true, so one false skips at most one
     * lifecycle pass.
     */
    private boolean isNeedOnResume = true;
    private CameraHelper cameraHelper;
    private static final int MSG_FLAG_DELAY = 0x29;
    /**
     * Public message code for the handler. It hides the no-data text and shows a cleared
     * temperature overlay.
     */
    public static final int MSG_NODATA_GONE = 0x2A;

    public MainActivity() {

    }

    @Override
    protected int getContentView() {
        // The layout that supplies every @BindView id used below.
        return R.layout.activity_main;
    }

    @Override
    public void initview() {


        // Real screen size in pixels. The preview height is derived from it as screenWidth * 256 /
        // 192, a 3:4 portrait frame; for example, a width of 1080 gives 1440.
        int[] screenSize = QMUIDisplayHelper.getRealScreenSize(this);
        screenWidth = screenSize[0];
        screenHeight = screenSize[1];


        //硬件滤镜处理页面
        {
            // Each entry's second argument becomes mPcColorMode when the user picks it in
            // showFilter. Modes 1 and 11 are the ones that turn the range panel off.
            mList.add(new FilterNewBean(R.drawable.p1, 1, getString(R.string.color_p1)));
            mList.add(new FilterNewBean(R.drawable.p3, 3, getString(R.string.color_p3)));
            mList.add(new FilterNewBean(R.drawable.p4, 4, getString(R.string.color_p4)));
            mList.add(new FilterNewBean(R.drawable.p5, 5, getString(R.string.color_p5)));
            mList.add(new FilterNewBean(R.drawable.p6, 6, getString(R.string.color_p6)));
            mList.add(new FilterNewBean(R.drawable.p7, 7, getString(R.string.color_p7)));
            mList.add(new FilterNewBean(R.drawable.p8, 8, getString(R.string.color_p8)));
            mList.add(new FilterNewBean(R.drawable.p11, 11, getString(R.string.color_p11)));
            //硬件滤镜处理页面
        }


        /**=========监听器===========*/
        rangeProgressBar.setOndataChanged(new RangeProgressBar.OnDataChanged() {
            // Both drag callbacks only re-read the unit preference. The bar's point values
            // themselves are pulled later by refreshBiaochiUI through getFirstPointBar and
            // getSecondPointBar.
            @Override
            public void onFirstDataChange(float progress) {
                //拖动回调一个
                temperatureUnit = SharedPreferencesUtils.getString(MainActivity.this, "temperatureUnit", "1");

            }

            @Override
            public void onSecondDataChange(float progress) {

                temperatureUnit = SharedPreferencesUtils.getString(MainActivity.this, "temperatureUnit", "1");
            }
        });

        // A tap on the small preview hands handScollView and the rotation flag to cameraHelper. A
        // drag reports the new bounds, and left and top are kept as the paint offset for photos
        // and video frames.
        rlMinTextureview.setListeners(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cameraHelper.setCanExchangeCamera(handScollView, picBildrotationTopBack);
                Log.i(TAG, "切换");
            }
        }, new DragView.RemoveListenter() {
            @Override
            public void remove(int l, int t, int r, int b) {
                textureviewLeft = l;
                textureviewTop = t;
                Log.i(TAG, "可见光小：onTouch: " + l + "==" + t + "==" + r + "==" + b);
            }
        });

        // The switch selects the measuring mode and stores it as "status", which onStart,
        // onResume, refreshBiaochiUI and MSG_MANU_GONE read back. Checked means PRO: all tools are
        // reset and the region mode is NONE. Unchecked means EASY: the bottom tools and range
        // panel are hidden and, only when connected, a fresh overlay in rectangle mode is shown.
        mSwitchButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (isChecked) {
                    ivPic.setVisibility(View.VISIBLE);
                    llBottomTem.setVisibility(View.VISIBLE);
                    ivEraser.setBackgroundResource(R.mipmap.delete);
                    /**测量*/
                    biaoChiUIRefreshFlag = false;
                    SharedPreferencesUtils.saveBoolean(MainActivity.this, "biaochistatus", false);
                    // biaoChiUIRefreshFlag was cleared just before this call. dealBiaochiBg
                    // therefore only redraws the icon and does not click rl_biaochi, which would
                    // toggle the panel.
                    dealBiaochiBg();
                    ivKuang.setBackgroundResource(R.mipmap.kuang_white);
                    ivXian.setBackgroundResource(R.mipmap.xian_white);
                    ivJia.setBackgroundResource(R.mipmap.jia_white);
                    kuang_state = false;
                    xian_state = false;
                    dian_state = false;
                    /**测量*/

                    SharedPreferencesUtils.saveInt(MainActivity.this, "status", TemperatureView.OPERATION_STATUS_PRO);

                    if (temperatureView != null) {
                        temperatureView.setVisibility(View.VISIBLE);
                        temperatureView.clear();
                        temperatureView.setOperationStatus(TemperatureView.OPERATION_STATUS_PRO);
                        temperatureView.setTemperatureRegionMode(TemperatureView.REGION_MODE_NONE);
                    }
                } else {
                    ivPic.setVisibility(View.VISIBLE);
                    llBottomTem.setVisibility(View.GONE);
                    llProgress.setVisibility(View.GONE);
                    SharedPreferencesUtils.saveInt(MainActivity.this, "status", TemperatureView.OPERATION_STATUS_EASY);
                    SharedPreferencesUtils.saveBoolean(MainActivity.this, "biaochistatus", false);

                    // In EASY mode the overlay is touched only when a camera is connected;
                    // otherwise it stays as the no-device layout left it.
                    if (temperatureView != null && isConnect) {
                        temperatureView.setVisibility(View.VISIBLE);
                        llProgress.setVisibility(View.GONE);
                        temperatureView.clear();
                        temperatureView.setOperationStatus(TemperatureView.OPERATION_STATUS_EASY);
                        temperatureView.setTemperatureRegionMode(TemperatureView.REGION_MODE_RECTANGLE);
                    }
                }
            }
        });

        /**=========监听器===========*/

    }

    @SuppressLint("InvalidWakeLockTag")
    @Override
    protected void init(Bundle savedInstanceState) {
        // Starts with the inactive shutter icon. MSG_MANU_GONE and MSG_MANU_SHUT swap in the
        // active one once a camera is ready.
        Glide.with(this).load(R.mipmap.kuaimen_unselect).into(ivKuaimen);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);//保持屏幕常亮
        PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
        if (pm != null) {
            // Acquired in onResume under isNeedOnResume and released in every onPause. onStart
            // sets that flag again before onResume, so a return from a screen that skipped the
            // release acquires again: one release must free it.
            wakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK, "WakeLock");
            wakeLock.setReferenceCounted(false);
        }
        // One RxPermissions instance serves the startup request and every button that needs
        // storage, camera or audio access.
        rxPermissions = new RxPermissions(this);
        //获取读写权限
        initPermissions();
        // Needs screenWidth, which initview sets, to size the two preview views. It must run
        // before onStart's startUSB, which passes IRUVC the buffers created by this call.
        initUsbCamera();


        // The receiver gets the same DAO that photo capture inserts into. It listens only for the
        // action added below and is unregistered in onDestroy.
        fileBeanDao = BaseApplication.getBaseApplication().getDaoSession().getFileBeanDao();
        databaseBroadcast = new DatabaseBroadcast(fileBeanDao);
        intentFilter = new IntentFilter(); //数据库广播

        intentFilter.addAction("com.intent.p2.DELTEFROMDATABASE");
        // Rotates the control icons to the reported device orientation, but only while a camera is
        // connected. MSG_MANU_VISIBLE sets them back to 0 when the no-device layout appears.
        orientationListener = new OrientationDetector(this, new OrientationDetector.RefreshUIListener() {
            @Override
            public int onRefresh(int orientation) {
                LogUtils.i("orientationListener->onRefresh:degree = " + orientation);
                int degree = orientation;
                if (isConnect) {
                    ivPic.setRotation(degree);
                    ivRecodeing.setRotation(degree);
                    ivCamera.setRotation(degree);
                    ivBiaochi.setRotation(degree);
                    ivEraser.setRotation(degree);
                    ivGotoGallery.setRotation(degree);
                    ivGotoMine.setRotation(degree);
                    mSwitchButton.setRotation(degree);
                    chronometer.setRotation(degree);
                }

                return 0;
            }
        });
        registerReceiver(databaseBroadcast, intentFilter);
        orientationListener.enable();
    }


    //播放视频
    private void videoPlay() {
        VideoView videoView = findViewById(R.id.videoView);
        String uri = "android.resource://" + getPackageName() + "/" + R.raw.test;
        videoView.setVideoURI(Uri.parse(uri));
        videoView.setMediaController(null);
        videoView.requestFocus();
    }

    private void getState() {
        // Reloads the mode and unit from preferences; defaults are EASY and "1".
        mOperationStatus = SharedPreferencesUtils.getInt(this, "status", TemperatureView.OPERATION_STATUS_EASY);
        temperatureUnit = SharedPreferencesUtils.getString(this, "temperatureUnit", "1");
    }

    private void initPermissions() {
        // 写文件权限
        if (Build.VERSION.SDK_INT >= 23) {
            // Requested only on API 23 and above. The callback then moves the picture folder and
            // imports the database.
            rxPermissions
                    .request(Manifest.permission.WRITE_EXTERNAL_STORAGE
                            , Manifest.permission.READ_EXTERNAL_STORAGE
                            , Manifest.permission.CAMERA
                            , Manifest.permission.RECORD_AUDIO
                            , Manifest.permission.ACCESS_WIFI_STATE
                            , Manifest.permission.READ_PHONE_STATE
                    ).subscribe(new Action1<Boolean>() {
                @Override
                public void call(Boolean granted) {
                    //  图片目录 改名字+改路径
                    String dalvitro_path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + File.separator + "dalvitro";
                    String infiray_path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + File.separator + "infiray";
                    // When renameDir1 returns 0, both folders are sent for a media scan so the
                    // gallery drops entries for files that moved. Any other result only makes sure
                    // the "infiray" folder exists.
                    int result = FileUtils.renameDir1(dalvitro_path, infiray_path);
                    if (result != 0) {
                        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + File.separator + "infiray");
                        if (!dir.exists()) {
                            boolean mkdir = dir.mkdir();
                        }
                    } else {
                        LogUtils.i("MainActivity->sssssssssssss");
                        //通知系统扫描文件夹 去掉已经不存在的文件
                        Intent intent1 = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        intent1.setData(Uri.fromFile(new File(dalvitro_path)));
                        sendBroadcast(intent1);
                        //通知系统扫描文件夹 去掉已经不存在的文件
                        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        intent.setData(Uri.fromFile(new File(infiray_path)));
                        sendBroadcast(intent);
                        LogUtils.i("MainActivity->ssssssssgggggggggggggggg");
                    }

                    // Imports the database only while "first_open_db" is true and then clears it,
                    // so each time the flag is set to true the import runs once.
                    boolean open = SharedPreferencesUtils.getBoolean(getApplicationContext(), "first_open_db", false);
                    if (open) {
                        FileUtils.importDB(getApplicationContext());
                        SharedPreferencesUtils.saveBoolean(getApplicationContext(), "first_open_db", false);
                    }
                }
            });
        }
    }


    /**
     * 重写返回按钮方法
     */
    @Override
    protected void returnToMainActivivty() {
    }


    /**
     * 按下返回键时执行再按一次退出的逻辑，事件继续向下传递
     *
     * @param keyCode
     * @param event
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the down action of the back key reaches exitB2Click. The method returns false for
        // every key.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            exitB2Click();
            //不处理，继续向下传递
        }
        return false;
    }

    /**
     * Double-back exit. A first press shows a toast and a Timer clears isExit after 2000 ms; a
     * second press inside that window exits. For example, presses at 0 s and 1.5 s exit, while
     * presses at 0 s and 2.5 s only show the toast twice.
     */
    private void exitB2Click() {
        if (!isExit) {
            isExit = true;
            showToast(getString(R.string.exit_message));
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    isExit = false;
                }
            }, 2000);
        } else {
            // Mode 0 here pairs with the usb3803_mode_setting(1) call in onStart. Both are skipped
            // when Usbcontorl.isload is false.
            if (Usbcontorl.isload) {
                Usbcontorl.usb3803_mode_setting(0);
            }
            Common.usbdevice_attach = false;
            finish();
        }
    }

    /**
     * Reads the serial number into a 16-byte buffer through the native camera pointer and decodes
     * it with the platform charset. Unused bytes stay in the string, which is why onConnectDev
     * trims the result.
     */
    public String getSN(IRUVC p2camera) {
        byte bSN[];
        bSN = new byte[16];
        int snsize;
        snsize = Libircmd.get_device_info(Libircmd.DEV_INFO_GET_SN, bSN, p2camera.uvcCamera.nativePtr);
        String sn = new String(bSN);
        return sn;
    }

    /**
     * Every id listed here is routed to onViewClicked. dealBiaochiBg also reaches the rl_biaochi
     * case through performClick.
     */
    @OnClick({R.id.iv_kuaimen, R.id.iv_pic, R.id.iv_recodeing, R.id.iv_goto_mine, R.id.iv_camera, R.id.iv_fitter, R.id.iv_goto_gallery, R.id.iv_tem, R.id.iv_yellow_bottom, R.id.iv_yellow_center, R.id.iv_yellow_all, R.id.iv_yellow_head, R.id.iv_yellow_two,
            R.id.rl_biaochi, R.id.iv_xuan, R.id.rl_model_Tem, R.id.rl_model_TemMax,
            R.id.rl_xian, R.id.rl_delete, R.id.rl_kuang, R.id.rl_eraser, R.id.rl_jia
    })
    public void onViewClicked(View view) {

        switch (view.getId()) {
            // Most buttons go on only when ButtonUtils.isFastDoubleClick() returns true, and
            // camera actions also need isConnect.
            case R.id.iv_camera:
                if (!ButtonUtils.isFastDoubleClick())
                    return;
                if (!isConnect) {
                    return;
                }
                rxPermissions
                        .request(
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                                , Manifest.permission.READ_EXTERNAL_STORAGE
                        ).subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        if (granted) {
                            // When the permission dialog paused the activity, the result arrives
                            // between onPause and onResume. Clearing the flag here makes the
                            // return from the dialog skip onResume's reset of the tools.
                            isNeedOnResume = false;
                            p2camera.uvcCamera.manualShut();
                            Bitmap bitmap = cameraView.getBitmap();
                            // The range panel is painted at (screenWidth - 100dp, previewHeight -
                            // 460dp). On a 1080-pixel-wide screen at density 3 that is (780, 60).
                            if (biaoChiUIRefreshFlag) {
                                bitmap = mergeBitmap(bitmap, ConvertUtils.view2Bitmap(llProgress), screenWidth - ConvertUtils.dp2px(100), screenWidth * 256 / 192 - ConvertUtils.dp2px(460));
                            }

                            File file;
                            // The region and value bitmap is merged last in both branches, so the
                            // measurements always sit on top of the small preview image.
                            if (isMinTextsureView) {
                                bitmap = mergeBitmap(bitmap, handScollView.getBitmap(), textureviewLeft, textureviewTop);
                                bitmap = mergeBitmap(bitmap, temperatureView.getRegionAndValueBitmap(), 0, 0);
                                file = File2Gallery.saveBmp2Gallery(MainActivity.this, bitmap, "" + System.currentTimeMillis());
                            } else {
                                bitmap = mergeBitmap(bitmap, temperatureView.getRegionAndValueBitmap(), 0, 0);
                                file = File2Gallery.saveBmp2Gallery(MainActivity.this, bitmap, "" + System.currentTimeMillis());
                            }
                            // A null file means nothing was saved; no sound plays and no database
                            // row is written.
                            if (file == null) {
                                return;
                            }
                            SoudUtils.playSound(MainActivity.this);
                            // The record stores the phone model as the author, the camera serial
                            // as the device model, and the three measurement preferences joined by
                            // spaces. With the defaults, that field reads "0.99 25 0.25".
                            FileBean fileBean = new FileBean();
                            fileBean.setFileAuthor(android.os.Build.MODEL);
                            byte bSN[];
                            bSN = new byte[16];
                            int snsize;
                            byte[] buffer = new byte[4];
                            Libircmd.get_device_info(Libircmd.DEV_INFO_PROJECT_INFO, buffer, p2camera.uvcCamera.nativePtr);
                            snsize = Libircmd.get_device_info(Libircmd.DEV_INFO_GET_SN, bSN, p2camera.uvcCamera.nativePtr);
                            String sn = new String(bSN);
                            fileBean.setFileDeviceModel(sn);
                            fileBean.setFileEmissivity(SharedPreferencesUtils.getString(MainActivity.this, "radiationIndexValue", "0.99") + " "
                                    + SharedPreferencesUtils.getString(MainActivity.this, "AmbientTemperature", "25") + " "
                                    + SharedPreferencesUtils.getString(MainActivity.this, "distance", "0.25"));
                            fileBean.setFileFactory("");
                            fileBean.setFileName(file.getName());
                            fileBean.setFilePath(file.getPath());
                            fileBean.setFilePseudoColor(mPcColorMode + "");
                            fileBean.setFileTemperature("" + EditPicActivity.toolBarModel);
                            // The memo holds the camera view's bitmap size as "widthxheight". The
                            // time field is the saved file's lastModified in milliseconds, written
                            // as text.
                            fileBean.setMemo(cameraView.getBitmap().getWidth() + "x" + cameraView.getBitmap().getHeight());
                            String time = file.lastModified() + "";
                            fileBean.setFileTime(time);
                            // The three temperature and sensor buffers are the live arrays that
                            // IRUVC and the views share.
                            fileBean.setData(temperature);
                            fileBean.setOriginImage(sensorImagSrc);
                            fileBean.setSrcOriginImage(srctemperature);
                            fileBean.setLowTemperature(temperatureView.getMinTemperature());
                            fileBean.setHighTemperature(temperatureView.getMaxTemperature());
                            fileBean.setBytesByBitmap(PictureUtil.getBytesByBitmap(mBitmap));
                            fileBeanDao.insert(fileBean);
                            LogUtils.i("scanFile->file.getPath = " + file.getPath());
                            // Scanning the new path makes the system media store list the saved
                            // image.
                            MediaScannerConnection.scanFile(MainActivity.this, new String[]{file.getPath()}, null, null);//扫描新文件

                        } else {
                            ToastUtils.showToast(MainActivity.this, getString(R.string.no_permission));
                        }
                    }
                });
                break;
            case R.id.iv_fitter:
                if (!ButtonUtils.isFastDoubleClick())
                    return;
                if (!isConnect) {
                    return;
                }
                // A second tap only resets the flag and icon. When the popup is dismissed, its own
                // dismiss listener does the same.
                if (isEdite) {
                    isEdite = false;
                    ivFitter.setBackgroundResource(R.mipmap.bianji_big);
                } else {
                    // Opening the filters turns off temperature-tool mode. The bottom tools and
                    // the range panel are shown again according to the stored status and the
                    // refresh flag.
                    isTem = false;
                    mOperationStatus = SharedPreferencesUtils.getInt(MainActivity.this, "status", TemperatureView.OPERATION_STATUS_EASY);
                    if (mOperationStatus == TemperatureView.OPERATION_STATUS_PRO) {
                        llBottomTem.setVisibility(View.VISIBLE);
                    } else {
                        llBottomTem.setVisibility(View.GONE);
                    }
                    if (biaoChiUIRefreshFlag) {
                        llProgress.setVisibility(View.VISIBLE);
                    } else {
                        llProgress.setVisibility(View.GONE);
                    }
                    isEdite = true;
                    ivFitter.setBackgroundResource(R.mipmap.model_select);
                    showFilter();
                }

                break;
            case R.id.iv_goto_gallery:
                if (!ButtonUtils.isFastDoubleClick())
                    return;
                rxPermissions
                        .request(
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                                , Manifest.permission.READ_EXTERNAL_STORAGE
                        ).subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        if (!granted) {
                            ToastUtils.showToast(MainActivity.this, getString(R.string.no_permission));
                            return;
                        } else {
                            isNeedOnResume = false;
                            goToGallery();
                        }
                    }
                });

                break;
            case R.id.iv_goto_mine:
                if (!ButtonUtils.isFastDoubleClick())
                    return;
                // REQUEST_CODE routes the result to onActivityResult, which may send a first-run
                // user to the welcome guide.
                startActivityForResult(new Intent(this, HomeMineActivity.class), REQUEST_CODE);
                break;
            case R.id.iv_kuaimen:
                //快门
                if (!ButtonUtils.isFastDoubleClick())
                    return;
                // Shows the animated shutter icon. MSG_MANU_SHUT restores the static one after
                // 1000 ms and shows a toast.
                if (isConnect) {
                    p2camera.uvcCamera.manualShut();
                    Glide.with(this).load(R.mipmap.camera_gif).into(ivKuaimen);
                    handler.sendEmptyMessageDelayed(MSG_MANU_SHUT, 1000);
                }
                break;
            case R.id.iv_pic:
                if (!ButtonUtils.isFastDoubleClick())
                    return;
                if (!isConnect) {
                    return;
                }
                rxPermissions
                        .request(
                                Manifest.permission.CAMERA
                        ).subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        if (granted) {
                            isNeedOnResume = false;

                            Log.e(TAG, "onViewClicked: <<<<<<<<<<<<<<" + flag);
                            // Opening makes the DragView 160x190 dp, bounded by the preview height
                            // and width, and moves handScollView and ivXuan into it.
                            // removeAllViews comes first because adding a view that already has a
                            // parent throws.
                            if (flag == 0) { //显示
                                isMinTextsureView = true;
                                flag = 2;
                                ivPic.setImageResource(R.mipmap.pic_red_1);
                                rlMinTextureview.setVisibility(View.VISIBLE);
                                rlMinTextureview.setMove(true);
                                rlMinTextureview.setBounds(screenWidth * 256 / 192, screenWidth);
                                rlMinTextureview.setLayoutParams(new RelativeLayout.LayoutParams(DensityUtil.dp2px(MainActivity.this, 160), DensityUtil.dp2px(MainActivity.this, 190)));
                                handScollView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
                                rlMinTextureview.removeAllViews();
                                rlMinTextureview.addView(handScollView);
                                rlMinTextureview.addView(ivXuan);
                                handScollView.setVisibility(View.VISIBLE);
                                // CameraHelper is built on the first open only; later opens reuse
                                // it with the new view and rotation flag.
                                if (cameraHelper == null) {
                                    cameraHelper = new CameraHelper(MainActivity.this, handScollView, picBildrotationTopBack);
                                } else {
                                    cameraHelper.setCanExchangeCamera(handScollView, picBildrotationTopBack);
                                }
                            } else if (flag == 1) { //隐藏
                                flag = 2;
                                ivPic.setImageResource(R.mipmap.pic_red_2);
                                rlMinTextureview.setVisibility(View.GONE);
                            } else if (flag == 2) { //关闭
                                isMinTextsureView = false;
                                flag = 0;
                                ivPic.setImageResource(R.mipmap.pic_select);
                                rlMinTextureview.removeView(handScollView);
                                rlMinTextureview.setVisibility(View.GONE);
                                handScollView.setVisibility(View.GONE);
                            }
                        } else {
                            ToastUtils.showToast(MainActivity.this, getString(R.string.no_permission));
                            return;
                        }


                    }
                });


                break;
            case R.id.iv_recodeing:
                if (!ButtonUtils.isFastDoubleClick())
                    return;
                if (!isConnect) {
                    return;
                }
                rxPermissions
                        .request(
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                                , Manifest.permission.READ_EXTERNAL_STORAGE
                                , Manifest.permission.RECORD_AUDIO
                        ).subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        if (!granted) {
                            ToastUtils.showToast(MainActivity.this, getString(R.string.no_permission));
                            return;
                        } else {
                            isNeedOnResume = false;
                            // recordVideo is a toggle: it starts recording when videoRecording is
                            // false and stops it otherwise.
                            recordVideo();
                        }

                    }
                });
                break;
            case R.id.iv_tem:
                if (!ButtonUtils.isFastDoubleClick())
                    return;
                if (!isConnect) {
                    return;
                }
                // Toggles the bottom temperature tools. Opening dismisses the filter popup and
                // hides the range panel and bar.
                if (isTem) {
                    isTem = false;
                    llBottomTem.setVisibility(View.GONE);
                    llProgress.setVisibility(View.GONE);
                    if (temperatureView != null) {
                        temperatureView.clear();
                    }
                } else {
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                    if (temperatureView != null) {
                        temperatureView.setVisibility(View.VISIBLE);
                    }
                    llProgress.setVisibility(View.GONE);
                    rangeProgressBar.setVisibility(View.GONE);
                    isTem = true;
                    llBottomTem.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.iv_yellow_bottom:
                // The four iv_yellow cases pick a fixed range-bar mode, set the label to "A" and
                // hide the mode picker. iv_yellow_all only changes the label.
                isAuto = false;

                tvModel.setText("A");
                rangeProgressBar.setCountProgressBottom(false, isAutoMax, getResources().getColor(R.color.orgen), getResources().getColor(R.color.progress_bg));
                rlModel.setVisibility(View.GONE);
                LogUtils.i("iv_yellow_bottom");
                break;
            case R.id.iv_yellow_all:
                tvModel.setText("M");
                break;
            case R.id.iv_yellow_center:
                isAuto = false;
                tvModel.setText("A");
                rangeProgressBar.setCountProgressCenter(true, isAutoMax, getResources().getColor(R.color.progress_bg), getResources().getColor(R.color.orgen));
                rlModel.setVisibility(View.GONE);
                break;
            case R.id.iv_yellow_head:
                isAuto = false;

                tvModel.setText("A");
                rangeProgressBar.setCountProgressHead(false, isAutoMax, getResources().getColor(R.color.progress_bg), getResources().getColor(R.color.orgen));
                rlModel.setVisibility(View.GONE);
                LogUtils.i("iv_yellow_head");
                break;
            case R.id.iv_yellow_two:
                isAuto = false;

                tvModel.setText("A");
                rangeProgressBar.setCountProgressTwo(true, isAutoMax, getResources().getColor(R.color.orgen), getResources().getColor(R.color.progress_bg));
                rlModel.setVisibility(View.GONE);
                break;
            case R.id.rl_biaochi:
                //全局和彩虹 不启用
                if (mPcColorMode != 1 && mPcColorMode != 11) {
                    // 表尺模式
                    if (!biaoChiUIRefreshFlag) {
                        ivBiaochi.setBackgroundResource(R.mipmap.tem_red);
                        biaoChiUIRefreshFlag = true;
                        SharedPreferencesUtils.saveBoolean(MainActivity.this, "biaochistatus", true);
                        isAuto = true;
                        isAutoMax = true;
                        tvModel.setText(getString(R.string.move));
                        tvModelMax.setText(getString(R.string.move));
                        rangeProgressBar.setProgressBar(false);
                        rangeProgressBar.setCountProgressTwo(true, isAutoMax, getResources().getColor(R.color.orgen), getResources().getColor(R.color.progress_bg));
                        refreshBiaochiUI();
                        rangeProgressBar.initViews();
                        handler.sendEmptyMessageDelayed(MSG_BIAOCHI_UI, 200);
                    } else {
                        isAutoMax = false;
                        isAuto = false;
                        biaoChiUIRefreshFlag = false;
                        SharedPreferencesUtils.saveBoolean(MainActivity.this, "biaochistatus", false);
                        dealBiaochiBg();
                        llProgress.setVisibility(View.GONE);
                    }
                }
                break;
            case R.id.iv_xuan:
                cameraHelper.exchangeCamera();
                break;
            case R.id.rl_model_Tem:
                if (!ButtonUtils.isFastDoubleClick())
                    return;
                // After this toggle, the pair (isAuto, isAutoMax) picks the bar mode: (true, true)
                // gives Two, (true, false) gives Bottom, (false, true) gives Head, and (false,
                // false) gives None with setProgressBar(true). rl_model_TemMax below uses the same
                // table.
                if (isAuto) {//true
                    isAuto = false;
                    tvModel.setText(getString(R.string.lock));
                    if (isAutoMax) {
                        rangeProgressBar.setProgressBar(false);
                        rangeProgressBar.setCountProgressHead(false, isAutoMax, getResources().getColor(R.color.orgen), getResources().getColor(R.color.progress_bg));
                    } else {
                        rangeProgressBar.setProgressBar(true);
                        rangeProgressBar.setCountProgressNone(false, isAutoMax, getResources().getColor(R.color.orgen), getResources().getColor(R.color.progress_bg));
                    }

                } else {//false
                    isAuto = true;
                    tvModel.setText(getString(R.string.move));
                    if (isAutoMax) {
                        rangeProgressBar.setProgressBar(false);
                        rangeProgressBar.setCountProgressTwo(true, isAutoMax, getResources().getColor(R.color.orgen), getResources().getColor(R.color.progress_bg));
                    } else {
                        rangeProgressBar.setProgressBar(false);
                        rangeProgressBar.setCountProgressBottom(false, isAutoMax, getResources().getColor(R.color.orgen), getResources().getColor(R.color.progress_bg));
                    }
                }
                break;
            case R.id.rl_model_TemMax:
                if (!ButtonUtils.isFastDoubleClick()) {
                    return;
                }
                if (isAutoMax) {
                    isAutoMax = false;
                    tvModelMax.setText(getString(R.string.lock));

                    if (isAuto) {
                        rangeProgressBar.setProgressBar(false);
                        rangeProgressBar.setCountProgressBottom(false, isAutoMax, getResources().getColor(R.color.orgen), getResources().getColor(R.color.progress_bg));
                    } else {
                        rangeProgressBar.setProgressBar(true);
                        rangeProgressBar.setCountProgressNone(false, isAutoMax, getResources().getColor(R.color.orgen), getResources().getColor(R.color.progress_bg));
                    }

                } else {
                    isAutoMax = true;
                    tvModelMax.setText(getString(R.string.move));
                    if (isAuto) {
                        rangeProgressBar.setProgressBar(false);
                        rangeProgressBar.setCountProgressTwo(true, isAutoMax, getResources().getColor(R.color.orgen), getResources().getColor(R.color.progress_bg));
                    } else {
                        rangeProgressBar.setProgressBar(false);
                        rangeProgressBar.setCountProgressHead(false, isAutoMax, getResources().getColor(R.color.orgen), getResources().getColor(R.color.progress_bg));
                    }

                }
                break;
            case R.id.ll_Screen_recording:
                //	录屏
                isClear = false;
                break;
            case R.id.rl_delete:    //一键删除
                if (!ButtonUtils.isFastDoubleClick()) {
                    return;
                }
                if (temperatureView != null) {
                    temperatureView.clear();
                }
                break;
            case R.id.rl_kuang:
                //框
                isClear = false;
                index += 1;
                isAction = true;
                if (!kuang_state) {
                    ivKuang.setBackgroundResource(R.mipmap.kuang_red);
                    if (temperatureView != null) {
                        temperatureView.setTemperatureRegionMode(TemperatureView.REGION_MODE_RECTANGLE);
                    }
                    kuang_state = true;
                } else {
                    ivKuang.setBackgroundResource(R.mipmap.kuang_white);
                    if (temperatureView != null) {
                        temperatureView.setTemperatureRegionMode(TemperatureView.REGION_MODE_NONE);
                    }
                    kuang_state = false;
                }
                ivXian.setBackgroundResource(R.mipmap.xian_white);
                ivJia.setBackgroundResource(R.mipmap.jia_white);
                ivEraser.setBackgroundResource(R.mipmap.delete);
                break;
            case R.id.rl_xian:
                //线
                isClear = false;

                isAction = true;
                if (!xian_state) {
                    ivXian.setBackgroundResource(R.mipmap.xian_red);
                    if (temperatureView != null) {
                        temperatureView.setTemperatureRegionMode(TemperatureView.REGION_MODE_LINE);
                    }
                    xian_state = true;
                } else {
                    ivXian.setBackgroundResource(R.mipmap.xian_white);
                    if (temperatureView != null) {
                        temperatureView.setTemperatureRegionMode(TemperatureView.REGION_MODE_NONE);
                    }
                    xian_state = false;
                }
                ivJia.setBackgroundResource(R.mipmap.jia_white);
                ivKuang.setBackgroundResource(R.mipmap.kuang_white);
                ivEraser.setBackgroundResource(R.mipmap.delete);
                index += 1;
                break;
            case R.id.rl_jia:
                //+
                isClear = false;
                if (!dian_state) {
                    ivJia.setBackgroundResource(R.mipmap.jia_red);
                    if (temperatureView != null) {
                        temperatureView.setTemperatureRegionMode(TemperatureView.REGION_MODE_POINT);
                    }
                    dian_state = true;
                } else {
                    ivJia.setBackgroundResource(R.mipmap.jia_white);
                    if (temperatureView != null) {
                        temperatureView.setTemperatureRegionMode(TemperatureView.REGION_MODE_NONE);
                    }
                    dian_state = false;
                }
                ivXian.setBackgroundResource(R.mipmap.xian_white);
                ivKuang.setBackgroundResource(R.mipmap.kuang_white);
                ivEraser.setBackgroundResource(R.mipmap.delete);
                isAction = true;
                index += 1;

                break;
            case R.id.rl_eraser:
                // Eraser resets everything: both bar ends, the range panel and its preference, all
                // three tools, and the overlay's region mode and drawings.
                isClear = true;
                ivEraser.setBackgroundResource(R.mipmap.delete);
                isAutoMax = false;
                isAuto = false;
                /**测量*/
                biaoChiUIRefreshFlag = false;
                SharedPreferencesUtils.saveBoolean(MainActivity.this, "biaochistatus", false);
                dealBiaochiBg();
                ivKuang.setBackgroundResource(R.mipmap.kuang_white);
                ivXian.setBackgroundResource(R.mipmap.xian_white);
                ivJia.setBackgroundResource(R.mipmap.jia_white);
                kuang_state = false;
                xian_state = false;
                dian_state = false;
                /**测量*/
                llProgress.setVisibility(View.GONE);
                if (temperatureView != null) {
                    temperatureView.setTemperatureRegionMode(TemperatureView.REGION_MODE_NONE);
                    temperatureView.clear();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Returns a new mutable ARGB_8888 copy of the first bitmap with the second painted at (x, y);
     * neither input is changed. The result keeps the first bitmap's size, so overflow is cropped.
     * For example, a 300x200 overlay at (780, 60) on a 1080x1440 base covers x 780–1079. Returns
     * null when either input is null or recycled.
     */
    public static Bitmap mergeBitmap(Bitmap firstBitmap, Bitmap secondBitmap, int x, int y) {
        if (firstBitmap == null || firstBitmap.isRecycled()) {
            return null;
        }
        if (secondBitmap == null || secondBitmap.isRecycled()) {
            return null;
        }
        Bitmap bitmap = firstBitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(firstBitmap, 0, 0, null);
        canvas.drawBitmap(secondBitmap, x, y, null);
        return bitmap;
    }

    /**
     * Same as the method above, except that the second bitmap is placed by a Matrix, so it can
     * also be scaled or rotated.
     */
    public static Bitmap mergeBitmap(Bitmap firstBitmap, Bitmap secondBitmap, Matrix matrix) {
        if (firstBitmap == null || firstBitmap.isRecycled()) {
            return null;
        }
        if (secondBitmap == null || secondBitmap.isRecycled()) {
            return null;
        }
        Bitmap bitmap = firstBitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(firstBitmap, 0, 0, null);
        canvas.drawBitmap(secondBitmap, matrix, null);
        return bitmap;
    }


    //在点击编辑处展示
    private void showFilter() {
        // Builds a new popup on each open; its dismiss listener clears popupWindow and
        // filterAdapter. A width of -1 and height of -2 are MATCH_PARENT and WRAP_CONTENT.
        int[] location = new int[2];
        llBottom.getLocationOnScreen(location);

        View v = LayoutInflater.from(this).inflate(R.layout.layout_filter, null);
        popupWindow = new PopupWindow(v);
        popupWindow.setWidth(-1);
        popupWindow.setHeight(-2);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(false);

        // A fully transparent background, so only the filter row itself is visible.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.setAnimationStyle(R.style.contextMenuAnim);

        recyclerView = v.findViewById(R.id.recycler_view);
        v.measure(0, 0);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                isEdite = false;
                ivFitter.setBackgroundResource(R.mipmap.bianji_big);
                filterAdapter = null;
                popupWindow = null;
            }
        });

        filterAdapter = new FilterAdapter(this, mList, new FilterAdapter.OnItemOnclickListenter() {
            @Override
            public void onClick(int position) {
                // Applies the picked color mode to the live view and stores it as "color_mode",
                // which onResume reloads. In PRO mode, dealBiaochiBg then hides the panel for
                // modes 1 and 11, or toggles an open panel off.
                FilterNewBean filterNewBean = mList.get(position);
                mPcColorMode = filterNewBean.getPcColor();
                cameraView.setColorMode(mPcColorMode);
                SharedPreferencesUtils.saveInt(MainActivity.this, "color_mode", mPcColorMode);

                //通知表尺是否UI显示
                if (mOperationStatus != TemperatureView.OPERATION_STATUS_EASY) {
                    dealBiaochiBg();
                } else {
                    llProgress.setVisibility(View.GONE);
                }

                filterAdapter.notifyDataSetChanged();
                filterAdapter.setSelection(position);
            }
        });
        recyclerView.setAdapter(filterAdapter);
        // NO_GRAVITY with a y offset of screenHeight places the popup at the bottom of the screen.
        popupWindow.showAtLocation(llBottom, Gravity.NO_GRAVITY, 0, screenHeight);
    }

    private void dealBiaochiBg() {
        // Modes 1 and 11 force the panel off and show the unavailable icon. In other modes, an
        // open panel is closed by clicking rl_biaochi, whose handler takes its turn-off branch
        // because the flag is true.
        if (mPcColorMode == 1 || mPcColorMode == 11) {
            ivBiaochi.setBackgroundResource(R.mipmap.tem_unselect);
            llProgress.setVisibility(View.GONE);
            biaoChiUIRefreshFlag = false;
            SharedPreferencesUtils.saveBoolean(MainActivity.this, "biaochistatus", false);
        } else {
            if (biaoChiUIRefreshFlag) {
                rl_biaochi.performClick();
            } else {
                ivBiaochi.setBackgroundResource(R.mipmap.tem_conect);
            }
        }
    }


    /**
     * With these values the image is 192 by 256 pixels. Each buffer holds 2 bytes per pixel: 192 *
     * 256 * 2 = 98304 bytes.
     */
    private int cameraWidth = 256;
    private int cameraHeight = 384;
    private int imageWidth = cameraHeight / 2;
    private int imageHeight = cameraWidth;
    byte[] sensorImagSrc = new byte[imageWidth * imageHeight * 2];
    /**
     * volatile makes a new array reference visible across threads; it does not order writes to the
     * elements.
     */
    volatile byte[] temperature = new byte[imageWidth * imageHeight * 2];
    byte[] srctemperature = new byte[imageWidth * imageHeight * 2];
    /**
     * Shared by IRUVC and both views; onStop marks it invalid.
     */
    private SynchronizedBitmap syncimage = new SynchronizedBitmap();

    @SuppressLint("HandlerLeak")
    private void initUsbCamera() {
        mBitmap = Bitmap.createBitmap(imageWidth, imageHeight, Bitmap.Config.ARGB_8888);
        //cameraView设置
        RelativeLayout.LayoutParams pp = new RelativeLayout.LayoutParams(screenWidth, 256 * screenWidth / 192);
        pp.addRule(RelativeLayout.CENTER_IN_PARENT);
        cameraView.setLayoutParams(pp);
        cameraView.setSyncimage(syncimage);
        cameraView.setBitmap(mBitmap);//记得联动修改
        cameraView.setImagesrc(sensorImagSrc);
        cameraView.setSensorImagTemper(srctemperature);
        cameraView.setmCameraPreviewWidth(screenWidth);
        cameraView.setmCameraPreviewHight((256 * screenWidth / 192));
        cameraView.setParentActivity(this);
        cameraView.setCaptureListener(new CameraView.CaptureListener() {
            @Override
            public void onCaptureAvailable(Bitmap scaledBitmap, Bitmap bitmap, byte[] yuvData) {

                // Every frame updates both bitmaps, even when not recording, so a photo or a new
                // recording always uses the latest frame size and data.
                mScaledBitmap = scaledBitmap;
                mBitmap = bitmap;
                if (videoRecording) {
                    Bitmap bitmapOne = mScaledBitmap;
                    if (temperatureView != null) {
                        bitmapOne = mergeBitmap(bitmapOne, temperatureView.getRegionAndValueBitmap(), 0, 0);
                        LogUtils.i("mergeBitmap.getWidth = 1 " + bitmapOne.getWidth());
                        if (biaoChiUIRefreshFlag) {
                            bitmapOne = mergeBitmap(bitmapOne, ConvertUtils.view2Bitmap(llProgress), screenWidth - ConvertUtils.dp2px(100), screenWidth * 256 / 192 - ConvertUtils.dp2px(460));
                        }
                        if (isMinTextsureView && handScollView.getBitmap() != null) {
                            LogUtils.i("handScollView.getBitmap().getWidth = " + handScollView.getBitmap().getWidth());
                            // With the small preview shown, this chain starts again from the
                            // scaled frame and ruler panel, and the result replaces what was
                            // composited above.
                            Bitmap bitmapTwo = mScaledBitmap;
                            if (biaoChiUIRefreshFlag) {
                                bitmapTwo = mergeBitmap(bitmapTwo, ConvertUtils.view2Bitmap(llProgress), screenWidth - ConvertUtils.dp2px(100), screenWidth * 256 / 192 - ConvertUtils.dp2px(460));
                            }
                            bitmapTwo = mergeBitmap(bitmapTwo, handScollView.getBitmap(), textureviewLeft, textureviewTop);
                            LogUtils.i("bitmapTwo.getWidth = " + bitmapTwo.getWidth());
                            bitmapOne = mergeBitmap(bitmapTwo, temperatureView.getRegionAndValueBitmap(), 0, 0);
                            LogUtils.i("mergeBitmap.getWidth = 2 " + bitmapOne.getWidth());
                        }
                        // The composed ARGB frame becomes NV12, which takes width * height * 3 / 2
                        // bytes; a 1080x1440 frame gives 2332800 bytes. Frames arriving before
                        // recordVideo assigns the encoder are skipped.
                        if (mMediaVideoEncoder != null) {
                            synchronized (mMediaVideoEncoder) {
                                int[] argb = YuvConverter.bitmapToArgb(bitmapOne);
                                byte[] nv12Bytes = YuvConverter.argbToNv12(argb, bitmapOne.getWidth(), bitmapOne.getHeight());
                                mMediaVideoEncoder.frameAvailableSoon();
                                mMediaVideoEncoder.encode(nv12Bytes);
                            }
                        }
                    }
                }

            }
        });
        //temperaturView设置
        temperatureView.setLayoutParams(pp);
        // Must match the buffer size above, 192x256, or the overlay reads the temperature data
        // with the wrong stride.
        temperatureView.setImageSize(imageWidth, imageHeight);//记得联动修改
        temperatureView.setSyncimage(syncimage);
        temperatureView.setTemperature(temperature);
        temperatureView.setParentActivity(this);
        temperatureView.setZOrderOnTop(true);
    }

    private void saveYuv2Raw(String filePath, byte[] bytes) {
        // Deletes any existing file at the path, then writes the bytes. Errors are only printed.
        File files = new File(filePath);
        if (files.exists()) {
            files.delete();
        }
        FileOutputStream os = null;
        try {
            os = new FileOutputStream(files);
            os.write(bytes);
            os.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("WakelockTimeout")
    @Override
    protected void onResume() {
        LogUtils.i("MainActivity->onResume");
        super.onResume();
        // The refresh runs only when the last click did not clear isNeedOnResume. A stored
        // "usb_satus" of 0 with no connection selects the no-device layout; any other case selects
        // the connected one.
        if (isNeedOnResume){
            if (wakeLock != null) {
                wakeLock.acquire();
            }
            int satus = 0;
            satus = SharedPreferencesUtils.getInt(this, "usb_satus", 0);

            if (!isConnect && satus == 0) {
                handler.sendEmptyMessage(MSG_MANU_VISIBLE);
            } else {
                handler.sendEmptyMessage(MSG_MANU_GONE);

            }

            if (temperatureView != null) {
                LogUtils.i("onResume->isConnect = " + isConnect);
                if (isConnect) {
                    temperatureView.setVisibility(View.VISIBLE);
                } else {
                    temperatureView.clear();
                    temperatureView.setVisibility(View.GONE);
                }
            }
            // Reloads the color mode and unit, then resets the tool icons and states, because
            // another screen may have changed the preferences.
            mPcColorMode = SharedPreferencesUtils.getInt(this, "color_mode", 1);
            getState();
            rangeProgressBar.initViews();
            ivKuang.setBackgroundResource(R.mipmap.kuang_white);
            ivXian.setBackgroundResource(R.mipmap.xian_white);
            ivJia.setBackgroundResource(R.mipmap.jia_white);
            kuang_state = false;
            xian_state = false;
            dian_state = false;
        }
        isNeedOnResume = true;
    }


    @Override
    protected void onPause() {
        LogUtils.i("MainActivity->onPause");
        super.onPause();
        // The wake lock is released on every pause, so it is never held in the background.
        if (wakeLock != null) {
            wakeLock.release();
        }
        // This also undoes a false left by a click that never paused the activity, so the next
        // real return refreshes.
        isNeedOnResume = true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        LogUtils.i("MainActivity->onStart isrun = " + isrun + " isNeedOnResume = " + isNeedOnResume + ";usbattach:" + Common.usbdevice_attach);
        LogUtils.i("mainactivity init() startUSB:");
        // Restores the saved mode into the switch and overlay, then disables the switch until
        // MSG_MANU_GONE enables it. The range panel preference is always reset here.
        if (isNeedOnResume) {

            picBildrotationTopBack = SharedPreferencesUtils.getBoolean(MainActivity.this, "PicBildrotationTopBack", true);
            mOperationStatus = SharedPreferencesUtils.getInt(this, "status", TemperatureView.OPERATION_STATUS_EASY);
            if (Usbcontorl.isload) {
                Usbcontorl.usb3803_mode_setting(1);
            }
            if (mOperationStatus == TemperatureView.OPERATION_STATUS_EASY) {
                temperatureView.setOperationStatus(TemperatureView.OPERATION_STATUS_EASY);
                temperatureView.setTemperatureRegionMode(TemperatureView.REGION_MODE_RECTANGLE);
                temperatureView.setVisibility(View.VISIBLE);
                SharedPreferencesUtils.saveBoolean(this, "biaochistatus", false);
                ivPic.setVisibility(View.VISIBLE);
                llBottomTem.setVisibility(View.GONE);//测温
                llProgress.setVisibility(View.GONE);
                mSwitchButton.setEnabled(true);
                mSwitchButton.setChecked(false);

            } else {
                mSwitchButton.setChecked(true);
                temperatureView.setOperationStatus(TemperatureView.OPERATION_STATUS_PRO);
                temperatureView.setTemperatureRegionMode(TemperatureView.REGION_MODE_NONE);
                temperatureView.setVisibility(View.VISIBLE);
                ivPic.setVisibility(View.VISIBLE);//测温
                llBottomTem.setVisibility(View.VISIBLE);    //底部参数
                SharedPreferencesUtils.saveBoolean(MainActivity.this, "biaochistatus", false);


            }
            mSwitchButton.setEnabled(false);

            // Opens the camera only when it is not already running.
            // removeCallbacksAndMessages(null) drops every pending message and posted runnable,
            // including range ticks and recording runnables, before the alarm chain starts 5 s
            // later.
            if (!isrun) {
                startUSB();

                //temperaturView设置
                temperatureView.start();
                temperatureView.setVisibility(View.VISIBLE);
                //cameraView设置
                cameraView.start();
                isrun = true;
                handler.removeCallbacksAndMessages(null);
                handler.sendEmptyMessageDelayed(MSG_ALARM, 5000);
            }

        }
        isNeedOnResume = true;

        if (p2camera != null) {
            //统计非本设备的usb外接设备数量
            int otherUsb = 0;
            // Counts devices until the first one with a listed product id. If no device matches,
            // or the list is empty, the no-device state is applied. For example, [other, other]
            // gives 2 of 2, while [other, match] stops at 1 of 2.
            List<UsbDevice> usbDevices = p2camera.getUsbDeviceList();
            LogUtils.i("MainActivity->usbdevices:" + usbDevices.size());
            if (usbDevices.size() > 0) {
                //特定的usb设备 product: 22576 22592 22598
                for (UsbDevice usbDevice : usbDevices) {
                    if (usbDevice.getProductId() == 22576 || usbDevice.getProductId() == 22592 || usbDevice.getProductId() == 22598) {
                        break;
                    } else {
                        otherUsb++;
                    }
                }
                if (otherUsb == usbDevices.size()) {
                    set_disattachStatus();
                }
            } else {
                set_disattachStatus();
            }

        }
    }




    /**
     * Deletes MediaStore image rows whose DATA begins with filePath, because "%" is appended to
     * the LIKE pattern. "/a/b" matches "/a/b.jpg" and "/a/b/c.jpg". Any "_" or "%" inside the path
     * also acts as a wildcard.
     */
    public static void updateFileFromDatabase(Context context, String filePath) {
        //选择条件
        String where = MediaStore.Images.Media.DATA + " like ?";
        int i = context.getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, where, new String[]{filePath + "%"});
        if (i > 0) {
            Log.e(TAG, "媒体库更新成功！");
        }
    }

    private void set_disattachStatus() {
        // Preference writes run on a separate thread. The message removal and the layout switch
        // happen at once on the calling thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                SharedPreferencesUtils.saveInt(MainActivity.this, "usb_satus", 0);
                SharedPreferencesUtils.saveBoolean(MainActivity.this, "biaochistatus", false);
            }
        }).start();
        //移除圆盘表尺
        if (handler.hasMessages(MSG_BIAOCHI_UI)) {
            handler.removeMessages(MSG_BIAOCHI_UI);
        }
        handler.sendEmptyMessage(MSG_MANU_VISIBLE);
    }

    @Override
    protected void onStop() {
        super.onStop();
        LogUtils.i("MainActivity->onStop");
        //关闭摄像头USB
        if (p2camera != null) {
            // The camera stops on every stop, and isrun is cleared so onStart opens it again on
            // return.
            p2camera.unregisterUSB();
            p2camera.stop();
        }
        syncimage.valid = false;
        temperatureView.stop();
        cameraView.stop();
        isrun = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtils.i("MainActivity->onDestroy");
        // Pairs with the registerReceiver and enable calls in init.
        unregisterReceiver(databaseBroadcast);
        orientationListener.disable();
    }

    private IRUVC.OnUsbDevConnectListener Usblistener = new IRUVC.OnUsbDevConnectListener() {
        @Override
        public void onAttachDev(UsbDevice dev) {
            LogUtils.i("IRUVC->IRUVC.OnUsbDevConnectListener：onAttachDev");
            new Thread(new Runnable() {
                @Override
                public void run() {
                    LogUtils.i("IRUVC->IRUVC.OnUsbDevConnectListener111111111111：onAttachDev");
                    // "usb_satus" 1 tells onResume that a device is attached even before it
                    // connects.
                    SharedPreferencesUtils.saveInt(MainActivity.this, "usb_satus", 1);
                }
            }).start();
            handler.sendEmptyMessage(MSG_MANU_GONE);
        }

        @Override
        public void onDettachDev(UsbDevice dev) {
            LogUtils.i("IRUVC->IRUVC.OnUsbDevConnectListener：onDettachDev");
            //数据清除
            new Thread(new Runnable() {
                @Override
                public void run() {
                    SharedPreferencesUtils.saveInt(MainActivity.this, "usb_satus", 0);
                    SharedPreferencesUtils.saveBoolean(MainActivity.this, "biaochistatus", false);
                }
            }).start();
            //移除圆盘表尺
            if (handler.hasMessages(MSG_BIAOCHI_UI)) {
                handler.removeMessages(MSG_BIAOCHI_UI);
            }
            handler.sendEmptyMessage(MSG_MANU_VISIBLE);
        }

        @Override
        public void onConnectDev(UsbDevice dev, boolean success) {

            LogUtils.i("IRUVC->IRUVC.OnUsbDevConnectListener：onConnectDev");
            // isConnect gates most buttons and the alarm chain.
            isConnect = true;
            // The camera's firmware version and serial number, which the about screen shows, are
            // read once per camera start.
            if (SharedPreferencesUtils.getInt(MainActivity.this, "READSNOK", 0) == 0) {
                byte[] info = new byte[4];
                Libircmd.get_device_info(Libircmd.DEV_INFO_PROJECT_INFO, info, p2camera.uvcCamera.nativePtr);
                SharedPreferencesUtils.saveString(MainActivity.this, "firmwareVersion", String.format("%1d.%02d.%02d.%02d",
                        info[1] & 0xFF, info[0] & 0xFF, info[2] & 0xFF, info[3] & 0xFF));
                SharedPreferencesUtils.saveString(MainActivity.this, "snCode", getSN(p2camera).trim());
                SharedPreferencesUtils.saveInt(MainActivity.this, "READSNOK", 1);
            }
            handler.sendEmptyMessage(MSG_START_PREVIEW);
        }

        @Override
        public void onDisConnectDev(UsbDevice dev) {
            LogUtils.i("IRUVC->IRUVC.OnUsbDevConnectListener：onDisConnectDev");
            isConnect = false;
            biaoChiUIRefreshFlag = false;
            handler.sendEmptyMessage(MSG_STOP_PREVIEW);
            // "usb_run_status" is true only when message 3 is reopening the camera. In that case
            // recording goes on and the flag is cleared; on a real disconnect, recording is
            // stopped and the file closed through mCloseRunnable.
            boolean status = SharedPreferencesUtils.getBoolean(MainActivity.this, "usb_run_status", false);
            if (!status) {
                videoRecording = false;
                handler.post(mCloseRunnable);
            } else {
                SharedPreferencesUtils.saveBoolean(MainActivity.this, "usb_run_status", false);
                if (videoRecording) {
                    ivRecodeing.setBackgroundResource(R.mipmap.recording_ing);
                }
            }
        }
    };

    private void startUSB() {
        // Passes cameraHeight first (384, then 256) and the same arrays and SynchronizedBitmap
        // that initUsbCamera gave the views. Resetting "READSNOK" makes the next onConnectDev read
        // the firmware and serial again.
        p2camera = new IRUVC(cameraHeight, cameraWidth, this, syncimage, Usblistener);
        p2camera.setImage(sensorImagSrc);
        p2camera.setTemperature(temperature);
        p2camera.setSrctemperature(srctemperature);
        p2camera.setRotate(true);
        p2camera.registerUSB();
        SharedPreferencesUtils.saveInt(this, "READSNOK", 0);

    }


    private void refreshBiaochiUI() {

        if (temperatureView != null) {
            // Live maximum and minimum in Celsius, as the conversions below show. They feed the
            // bar's sampler and the labels on each 200 ms tick.
            float tempMax = temperatureView.getMaxTemperature();
            float tempMin = temperatureView.getMinTemperature();
            rangeProgressBar.setTemperatureSampler(tempMax, tempMin);

            mOperationStatus = SharedPreferencesUtils.getInt(this, "status", TemperatureView.OPERATION_STATUS_EASY);
            // The panel is shown only in PRO mode, outside color modes 1 and 11, and while the
            // refresh flag is set.
            if (mOperationStatus != TemperatureView.OPERATION_STATUS_EASY && (mPcColorMode != 1 && mPcColorMode != 11) && biaoChiUIRefreshFlag) {
                llProgress.setVisibility(View.VISIBLE);
                rangeProgressBar.setVisibility(View.VISIBLE);
            } else {
                llProgress.setVisibility(View.GONE);
                rangeProgressBar.setVisibility(View.GONE);
            }
            if (temperatureUnit.equals("1")) {
                tvTemMax.setText(df.format(tempMax) + "℃");
                tvTemMin.setText(df.format(tempMin) + "℃");
                // For each end, the bar value is used when that end follows the user (isAutoMax
                // for up, isAuto for down); otherwise the live temperature is used. Both are
                // stored in Celsius.
                if (isAutoMax & isAuto) {
                    //大温度手动标尺
                    SharedPreferencesUtils.saveFloat(MainActivity.this, "uppoint", rangeProgressBar.getFirstPointBar());    //设置最高温度范围
                    SharedPreferencesUtils.saveFloat(MainActivity.this, "downpoint", rangeProgressBar.getSecondPointBar());    //设置最低温度范围
                } else if (isAutoMax & !isAuto) {
                    SharedPreferencesUtils.saveFloat(MainActivity.this, "uppoint", rangeProgressBar.getFirstPointBar());    //设置最高温度范围
                    SharedPreferencesUtils.saveFloat(MainActivity.this, "downpoint", tempMin);    //设置最低温度范围

                } else if (!isAutoMax & isAuto) {
                    SharedPreferencesUtils.saveFloat(MainActivity.this, "uppoint", tempMax);    //设置最高温度范围
                    SharedPreferencesUtils.saveFloat(MainActivity.this, "downpoint", rangeProgressBar.getSecondPointBar());    //设置最低温度范围
                } else {
                    SharedPreferencesUtils.saveFloat(MainActivity.this, "uppoint", tempMax);    //设置最高温度范围
                    SharedPreferencesUtils.saveFloat(MainActivity.this, "downpoint", tempMin);    //设置最低温度范围
                }

            } else if (temperatureUnit.equals("2")) {
                tvTemMax.setText(df.format(tempMax * 1.8 + 32.0) + "℉");
                tvTemMin.setText(df.format(tempMin * 1.8 + 32.0) + "℉");
                if (isAutoMax & isAuto) {
                    //大温度手动标尺
                    SharedPreferencesUtils.saveFloat(MainActivity.this, "uppoint", ((rangeProgressBar.getFirstPointBar() - 32.0f) * 5.0f / 9.0f));    //设置最高温度范围
                    SharedPreferencesUtils.saveFloat(MainActivity.this, "downpoint", ((rangeProgressBar.getSecondPointBar() - 32.0f) * 5.0f / 9.0f));    //设置最低温度范围
                } else if (isAutoMax & !isAuto) {
                    SharedPreferencesUtils.saveFloat(MainActivity.this, "uppoint", ((rangeProgressBar.getFirstPointBar() - 32.0f) * 5.0f / 9.0f));    //设置最高温度范围
                    SharedPreferencesUtils.saveFloat(MainActivity.this, "downpoint", tempMin);    //设置最低温度范围
                } else if (!isAutoMax & isAuto) {
                    SharedPreferencesUtils.saveFloat(MainActivity.this, "uppoint", tempMax);    //设置最高温度范围
                    SharedPreferencesUtils.saveFloat(MainActivity.this, "downpoint", ((rangeProgressBar.getSecondPointBar() - 32.0f) * 5.0f / 9.0f));    //设置最低温度范围
                } else {
                    SharedPreferencesUtils.saveFloat(MainActivity.this, "uppoint", tempMax);    //设置最高温度范围
                    SharedPreferencesUtils.saveFloat(MainActivity.this, "downpoint", tempMin);    //设置最低温度范围
                }

            } else if (temperatureUnit.equals("3")) {
                tvTemMax.setText(df.format(tempMax + 273.15) + "K");
                tvTemMin.setText(df.format(tempMin + 273.15) + "K");
                if (isAutoMax & isAuto) {
                    //大温度手动标尺
                    SharedPreferencesUtils.saveFloat(MainActivity.this, "uppoint", rangeProgressBar.getFirstPointBar() - 273.15f);    //设置最高温度范围
                    SharedPreferencesUtils.saveFloat(MainActivity.this, "downpoint", rangeProgressBar.getSecondPointBar() - 273.15f);    //设置最低温度范围
                } else if (isAutoMax & !isAuto) {
                    SharedPreferencesUtils.saveFloat(MainActivity.this, "uppoint", rangeProgressBar.getFirstPointBar() - 273.15f);    //设置最高温度范围
                    SharedPreferencesUtils.saveFloat(MainActivity.this, "downpoint", tempMin);    //设置最低温度范围
                } else if (!isAutoMax & isAuto) {
                    SharedPreferencesUtils.saveFloat(MainActivity.this, "uppoint", tempMax);    //设置最高温度范围
                    SharedPreferencesUtils.saveFloat(MainActivity.this, "downpoint", rangeProgressBar.getSecondPointBar() - 273.15f);    //设置最低温度范围
                } else {
                    SharedPreferencesUtils.saveFloat(MainActivity.this, "uppoint", tempMax);    //设置最高温度范围
                    SharedPreferencesUtils.saveFloat(MainActivity.this, "downpoint", tempMin);    //设置最低温度范围
                }
            }
        }
    }

    /**
     * Created when the activity object is built, so it uses that thread's looper. Every UI change
     * requested by callbacks and timers passes through here.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_MANU_SHUT) {
                ToastUtils.showToast(MainActivity.this, getString(R.string.correct));
                Glide.with(MainActivity.this).load(R.mipmap.kuaimen_select).into(ivKuaimen);
            } else if (msg.what == MSG_NODATA_GONE) {
                tvNodata.setText(R.string.home_no_device);
                tvNodata.setVisibility(View.GONE);
                if (temperatureView != null) {
                    temperatureView.ClearDraw();
                    temperatureView.setVisibility(View.VISIBLE);

                }
            } else if (msg.what == MSG_MANU_GONE) {
                // When Common.usbdevice_attach is true, the no-data text stays visible and the
                // overlay is hidden; otherwise a cleared overlay is shown. Either way, the bottom
                // buttons switch to their active look.
                if (!Common.usbdevice_attach) {
                    tvNodata.setVisibility(View.GONE);
                    tvNodata.setText(R.string.home_no_device);
                    if (temperatureView != null) {
                        //clean temper
                        temperatureView.ClearDraw();
                        temperatureView.setVisibility(View.VISIBLE);
                    }
                } else {
                    tvNodata.setVisibility(View.VISIBLE);
                    if (temperatureView != null) {
                        temperatureView.ClearDraw();
                        temperatureView.setVisibility(View.GONE);

                    }
                }

                //底部按钮ui操作
                ivFitter.setBackgroundResource(R.mipmap.bianji_big);
                ivRecodeing.setBackgroundResource(R.mipmap.recording_select);
                ivCamera.setBackgroundResource(R.mipmap.camera_select);
                // While recording, the small preview is left open so the recorded frames keep
                // their layout.
                if (!videoRecording) {
                    ivPic.setImageResource(R.mipmap.pic_select);
                    rlMinTextureview.removeAllViews();
                    rlMinTextureview.setVisibility(View.GONE);
                    isMinTextsureView = false;  //清除标志
                }

                //表尺
                dealBiaochiBg();
                //状态
                mOperationStatus = SharedPreferencesUtils.getInt(MainActivity.this, "status", TemperatureView.OPERATION_STATUS_EASY);
                if (mOperationStatus == TemperatureView.OPERATION_STATUS_EASY) {
                    llBottomTem.setVisibility(View.GONE);
                } else {
                    llBottomTem.setVisibility(View.VISIBLE);
                    llProgress.setVisibility(View.GONE);
                }
                //快门
                Glide.with(MainActivity.this).load(R.mipmap.kuaimen_select).into(ivKuaimen);
                mSwitchButton.setEnabled(true);
            } else if (msg.what == MSG_MANU_VISIBLE) {
                //底部按钮ui操作
                tvNodata.setVisibility(View.VISIBLE);
                ivFitter.setBackgroundResource(R.mipmap.bianji);
                ivCamera.setBackgroundResource(R.mipmap.camera_unselect);
                ivRecodeing.setBackgroundResource(R.mipmap.recording_unselect);
                ivPic.setImageResource(R.mipmap.pic_unselect);
                //切换
                mSwitchButton.setEnabled(false);
                //快门
                Glide.with(MainActivity.this).load(R.mipmap.kuaimen_unselect).into(ivKuaimen);

                if (temperatureView != null) {
                    temperatureView.ClearDraw();
                    temperatureView.setVisibility(View.GONE);

                }
                llBottomTem.setVisibility(View.GONE);
                llProgress.setVisibility(View.GONE);

                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                ivPic.setRotation(0);
                ivRecodeing.setRotation(0);
                ivCamera.setRotation(0);
                ivBiaochi.setRotation(0);
                ivEraser.setRotation(0);
                ivGotoGallery.setRotation(0);
                ivGotoMine.setRotation(0);
                mSwitchButton.setRotation(0);
                chronometer.setRotation(0);
            } else if (msg.what == MSG_STOP_PREVIEW) { //停止预览

            } else if (msg.what == MSG_START_PREVIEW) {
                //开始预览
                if (videoRecording) {
                    ivRecodeing.setBackgroundResource(R.mipmap.recording_ing);
                }
            } else if (msg.what == MSG_ALARM) {
                // Runs every 5 s while connected; a tick that finds no connection does not
                // reschedule, so the chain ends until onStart starts a new one. A high alarm
                // reschedules and returns before the low check. Thresholds are in the display
                // unit, so with unit "2" a maximum of 40 becomes 104 and beats "100".
                if (isConnect) {
                    boolean isAlarmHigh = SharedPreferencesUtils.getBoolean(MainActivity.this, "isAlarmHigh", false);  //高温报警
                    boolean isAlarmLow = SharedPreferencesUtils.getBoolean(MainActivity.this, "isAlarmLow", false);      //低温报警

                    LogUtils.i("报警: isAlarmHigh = " + isAlarmHigh + " isAlarmLow = " + isAlarmLow);
                    if (isAlarmHigh) {
                        if (temperatureView == null) {
                            return;
                        }
                        String highTem = SharedPreferencesUtils.getString(MainActivity.this, "highTem", null);
                        Float tempMax = temperatureView.getMaxTemperature();
                        LogUtils.i("报警：高温 tempMax = " + tempMax + " highTem = " + highTem);
                        if (temperatureUnit.equals("1")) {    //摄氏度
                            if (tempMax > Float.valueOf(highTem)) {
                                SondUtils.PlaySound(MainActivity.this);           //报警音
                                SondUtils.Vibrate(MainActivity.this, 1000);//震荡时间（毫秒）
                                handler.sendEmptyMessageDelayed(MSG_ALARM, 5000);    //5s后再检查
                                return;
                            }
                        } else if (temperatureUnit.equals("2")) { //华氏度
                            if ((1.8 * tempMax + 32.0) > Float.valueOf(highTem)) {
                                SondUtils.PlaySound(MainActivity.this);           //报警音
                                SondUtils.Vibrate(MainActivity.this, 1000);//震荡时间（毫秒）
                                handler.sendEmptyMessageDelayed(MSG_ALARM, 5000);    //5s后再检查
                                return;
                            }
                        } else if (temperatureUnit.equals("3")) { //开尔文
                            if ((tempMax + 273.15) > Float.valueOf(highTem)) {
                                SondUtils.PlaySound(MainActivity.this);           //报警音
                                SondUtils.Vibrate(MainActivity.this, 1000);//震荡时间（毫秒）
                                handler.sendEmptyMessageDelayed(MSG_ALARM, 5000);    //5s后再检查
                                return;
                            }
                        }
                    }
                    if (isAlarmLow) {
                        String lowTem = SharedPreferencesUtils.getString(MainActivity.this, "lowTem", null);
                        Float tempMin = temperatureView.getMinTemperature();
                        LogUtils.i("报警：低温 tempMin = " + tempMin + " lowTem = " + lowTem);
                        if (temperatureUnit.equals("1")) {    //摄氏度
                            if (tempMin < Float.valueOf(lowTem)) {
                                SondUtils.PlaySound(MainActivity.this);           //报警音
                                SondUtils.Vibrate(MainActivity.this, 1000);//震荡时间（毫秒）
                                handler.sendEmptyMessageDelayed(MSG_ALARM, 5000);    //5s后再检查
                                return;
                            }
                        } else if (temperatureUnit.equals("2")) { //华氏度
                            if ((1.8 * tempMin + 32.0) < Float.valueOf(lowTem)) {
                                SondUtils.PlaySound(MainActivity.this);           //报警音
                                SondUtils.Vibrate(MainActivity.this, 1000);//震荡时间（毫秒）
                                handler.sendEmptyMessageDelayed(MSG_ALARM, 5000);    //5s后再检查
                                return;
                            }
                        } else if (temperatureUnit.equals("3")) { //开尔文
                            if ((tempMin + 273.15) < Float.valueOf(lowTem)) {
                                SondUtils.PlaySound(MainActivity.this);           //报警音
                                SondUtils.Vibrate(MainActivity.this, 1000);//震荡时间（毫秒）
                                handler.sendEmptyMessageDelayed(MSG_ALARM, 5000);    //5s后再检查
                                return;
                            }
                        }
                    }
                    handler.sendEmptyMessageDelayed(MSG_ALARM, 5000);    //5s后再检查
                }
            } else if (msg.what == MSG_BIAOCHI_UI) {
                // Reschedules only while the flag is set, so clearing the flag anywhere ends the
                // loop after at most one more tick.
                if (biaoChiUIRefreshFlag) {
                    //背景刷新
                    refreshBiaochiUI();
                    //重发信息
                    handler.sendEmptyMessageDelayed(MSG_BIAOCHI_UI, 200);
                }
            } else if (msg.what == 3) {
                //重新打开USB相机
                SharedPreferencesUtils.saveBoolean(MainActivity.this, "usb_run_status", true);

                if (p2camera != null) {
                    p2camera.unregisterUSB();
                    p2camera.stop();
                }
                startUSB();
            } else if (MSG_TIME == msg.what) {
                if (chronometer != null) {
                    // Reads "MM:SS" or "H:MM:SS" into seconds: "30:00" gives 1800, "1:00:00" gives
                    // 3600. Each nonzero multiple of 1800 starts a new file segment after 2 s.
                    String[] ss = chronometer.getText().toString().split(":");
                    int sec = 0;
                    int min = 0;
                    int hour = 0;
                    if (ss.length == 3) {
                        hour = Integer.parseInt(chronometer.getText().toString().split(":")[0]);
                        min = Integer.parseInt(chronometer.getText().toString().split(":")[1]);
                        sec = Integer.parseInt(chronometer.getText().toString().split(":")[2]);
                    } else if (ss.length == 2) {
                        min = Integer.parseInt(chronometer.getText().toString().split(":")[0]);
                        sec = Integer.parseInt(chronometer.getText().toString().split(":")[1]);
                    }
                    int secTime = hour * 60 * 60 + min * 60 + sec;
                    //secTime过去的当前秒数，每30分钟分段保存
                    if (secTime != 0 && secTime % (30 * 60) == 0 && !mFLAGFile) {
                        mFLAGFile = true;
                        handler.postDelayed(mRecordRunnable, 2000);
                    }
                }

            } else if (MSG_FLAG_DELAY == msg.what) {
                mFLAGFile = false;
            }
        }

    };

    private final MediaEncoder.MediaEncoderListener mMediaEncoderListener = new MediaEncoder.MediaEncoderListener() {
        @Override
        public void onPrepared(final MediaEncoder encoder) {
            videoRecording = true;
        }

        @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
        @Override
        public void onStopped(final MediaEncoder encoder) {
            // Clears mFLAGFile only after the old segment's encoder has stopped, so the next
            // 30-minute mark can roll over.
            handler.sendEmptyMessageDelayed(MSG_FLAG_DELAY, 1000);
        }

        @Override
        public void onEncodeFileSize(final MediaEncoder encoder) {
            if (encoder != null) {
                handler.sendEmptyMessage(MSG_TIME);
            }
        }

        @Override
        public void onEncodeResult(byte[] data, int offset, int length, long timestamp, int type) {
        }
    };


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE:
                // A non-OK return from HomeMineActivity while "first_open" is still true (the
                // default) sends the user to the welcome guide and closes this screen.
                if (resultCode != RESULT_OK) {
                    boolean first = SharedPreferencesUtils.getBoolean(MainActivity.this, "first_open", true);
                    if (first) {
                        startActivity(new Intent(this, WelcomeGuideActivity.class));
                        finish();
                    }

                }
                break;
            default:
                break;
        }
    }

    public void recordVideo() {
        // Starting needs at least one captured frame, because the encoder size comes from
        // mScaledBitmap. The audio encoder's reference is not kept here; it is given the muxer.
        if (!videoRecording) {
            try {
                p2camera.uvcCamera.manualShut();
                // Set before the encoders exist; the capture listener skips frames until
                // mMediaVideoEncoder is assigned.
                videoRecording = true;
                chronometer.setVisibility(View.VISIBLE);
                chronometer.setBase(SystemClock.elapsedRealtime());     /* 开始计时 */
                chronometer.start();
                ivRecodeing.setBackgroundResource(R.mipmap.recording_ing);

                MediaMuxerWrapper mMuxerTemp = new MediaMuxerWrapper(this);
                mMediaVideoEncoder = new MediaVideoBufferEncoder(mMuxerTemp, mScaledBitmap.getWidth(), mScaledBitmap.getHeight(), mMediaEncoderListener);
                new MediaAudioEncoder(mMuxerTemp, mMediaEncoderListener);
                mMuxer = mMuxerTemp;
                mMuxer.prepare();
                mMuxer.startRecording();

            } catch (final IOException e) {
                // On failure, the flag, chronometer and icon are put back so a later tap starts
                // again.
                Log.e(TAG, "startCapture:", e);
                videoRecording = false;
                chronometer.stop();
                chronometer.setVisibility(View.GONE);
                ivRecodeing.setBackgroundResource(R.mipmap.recording_select);
            }
        } else {
            // Clearing the flag stops frame encoding at once. The muxer is stopped 500 ms later by
            // mCloseRunnable, so the toast appears before the file is closed.
            videoRecording = false;
            ivRecodeing.setBackgroundResource(R.mipmap.recording_select);
            handler.postDelayed(mCloseRunnable, 500);
            ToastUtils.showToast(MainActivity.this, getString(R.string.video_save_successfully));
            LogUtils.i("refreshAlbum mMuxer.getOutputPath() = " + mMuxer.getOutputPath());
        }
    }

    public android.content.ContentValues getVideoContentValues(Context context, File file, long time) {
        // Fills MediaStore columns by their raw names with the file's name, size, path and the
        // same time for taken, modified and added.
        android.content.ContentValues values = new android.content.ContentValues();
        values.put("title", file.getName());
        values.put("_display_name", file.getName());
        values.put("mime_type", "video/mp4");
        values.put("datetaken", Long.valueOf(time));
        values.put("date_modified", Long.valueOf(time));
        values.put("date_added", Long.valueOf(time));
        values.put("_data", file.getAbsolutePath());
        values.put("_size", Long.valueOf(file.length()));
        return values;
    }

    public static void insertIntoMediaStore(Context context, boolean isVideo, File saveFile, long dateTaken) {
        ContentResolver resolver = context.getContentResolver();
        // A dateTaken of 0 means "now". Images also get orientation 0, and the MIME type is fixed
        // at mp4 or jpeg by isVideo.
        if (dateTaken == 0) {
            dateTaken = System.currentTimeMillis();
        }
        ContentValues values = new ContentValues();
        //设置文件名 后缀
        values.put(MediaStore.MediaColumns.TITLE, saveFile.getName());
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, saveFile.getName());
        values.put(MediaStore.MediaColumns.DATE_TAKEN, dateTaken);
        values.put(MediaStore.MediaColumns.DATE_MODIFIED, System.currentTimeMillis());
        values.put(MediaStore.MediaColumns.DATE_ADDED, System.currentTimeMillis());
        if (!isVideo) {
            values.put(MediaStore.Images.ImageColumns.ORIENTATION, 0);
        }
        values.put(MediaStore.MediaColumns.DATA, saveFile.getAbsolutePath());
        values.put(MediaStore.MediaColumns.SIZE, saveFile.length());
        values.put(MediaStore.MediaColumns.MIME_TYPE, isVideo ? "video/mp4" : "image/jpeg");
        if (isVideo) {
            resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);

        } else {
            resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

        }
    }

    private static String getVideoMimeType(String path) {
        // Compares in lower case, so "clip.3GP" gives "video/3gp". Any other ending, including
        // "mpeg4", gives "video/mp4".
        String lowerPath = path.toLowerCase();
        if (lowerPath.endsWith("mp4") || lowerPath.endsWith("mpeg4")) {
            return "video/mp4";
        } else if (lowerPath.endsWith("3gp")) {
            return "video/3gp";
        }
        return "video/mp4";
    }

    private MediaScannerConnection mediaScannerConnection;

    //在相册里插入一条数据
    public void refreshAlbum(final Context ctx, final String fileAbsolutePath, final boolean isVideo) {
        // The connection is kept in a field because the connect callback uses it to start the
        // scan.
        mediaScannerConnection = new MediaScannerConnection(ctx,
                new MediaScannerConnection.MediaScannerConnectionClient() {
                    @Override
                    public void onMediaScannerConnected() {
                        if (mediaScannerConnection.isConnected()) {
                            LogUtils.i("refreshAlbum isConnected");
                            if (isVideo) {
                                mediaScannerConnection.scanFile(fileAbsolutePath,
                                        "video/mp4");
                            } else {
                                mediaScannerConnection.scanFile(fileAbsolutePath,
                                        "image/jpeg");
                            }
                        } else {
                            LogUtils.i("refreshAlbum 无法更新图库，未连接，广播通知更新图库，异常情况下 ");
                        }
                    }

                    @Override
                    public void onScanCompleted(String path, Uri uri) {
                        LogUtils.i("refreshAlbum 扫描完成 path: " + path + " uri = " + uri.toString());
                    }
                });
        mediaScannerConnection.connect();
    }

    private Runnable mCloseRunnable = new Runnable() {
        @Override
        public void run() {
            // Does nothing when no muxer exists. Otherwise it stops the muxer, scans the output
            // file, drops the muxer and resets the chronometer.
            if (mMuxer != null) {
                synchronized (mMuxer) {
                    mMuxer.stopRecording();
                    MediaScannerConnection.scanFile(MainActivity.this, new String[]{mMuxer.getOutputPath()}, null, null);
                    mMuxer = null;
                }
                ivRecodeing.setBackgroundResource(R.mipmap.recording_select);
                chronometer.stop();
                chronometer.setBase(SystemClock.elapsedRealtime());
                chronometer.setVisibility(View.GONE);
            }
        }
    };


    private void goToGallery() {
        // Opens the picker for all media types with up to 1024 items and portrait orientation; the
        // result goes to REQUEST_CODE_CHOOSE. GifSizeFilter gets 320, 320 and 5 * 1024 * 1024 =
        // 5242880.
        P2Matisse.from(this)
                .choose(MimeType.ofAll(), false)
                .theme(R.style.Matisse_Dracula)
                .countable(true)
                .maxSelectable(1024)
                .addFilter(new GifSizeFilter(320, 320, 5 * 1024 * 1024))
                .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .thumbnailScale(0.85f)
                .imageEngine(new GlideEngine())
                .setOnSelectedListener((uriList, pathList) -> {
                })
                .showSingleMediaType(true)
                .originalEnable(true)
                .maxOriginalSize(10)
                .autoHideToolbarOnSingleTap(true)
                .setOnCheckedListener(isChecked -> {
                })
                .forResult(REQUEST_CODE_CHOOSE);
        // Null lists make getItemCount return 0, so the list is empty.
        mAdapter.setData(null, null);
    }

    private UriAdapter mAdapter = new UriAdapter();

    static class UriAdapter extends RecyclerView.Adapter<UriAdapter.UriViewHolder> {

        private List<Uri> mUris;
        private List<String> mPaths;

        /**
         * The two lists are parallel: mPaths must be at least as long as mUris, because binding
         * reads both at the same position.
         */
        void setData(List<Uri> uris, List<String> paths) {
            mUris = uris;
            mPaths = paths;
            notifyDataSetChanged();
        }

        @Override
        public UriViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new UriViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.uri_item, parent, false));
        }

        @Override
        public void onBindViewHolder(UriViewHolder holder, int position) {
            holder.mUri.setText(mUris.get(position).toString());
            holder.mPath.setText(mPaths.get(position));

            // Alternate rows are dimmed: even positions use alpha 1.0, odd ones 0.54.
            holder.mUri.setAlpha(position % 2 == 0 ? 1.0f : 0.54f);
            holder.mPath.setAlpha(position % 2 == 0 ? 1.0f : 0.54f);
        }

        @Override
        public int getItemCount() {
            return mUris == null ? 0 : mUris.size();
        }

        static class UriViewHolder extends RecyclerView.ViewHolder {

            private TextView mUri;
            private TextView mPath;

            UriViewHolder(View contentView) {
                super(contentView);
                mUri = (TextView) contentView.findViewById(R.id.uri);
                mPath = (TextView) contentView.findViewById(R.id.path);
            }
        }
    }


    public int getScreenDegree() {
        // Returns 0 when there is no listener.
        if (orientationListener != null)
            return orientationListener.getCurrentNormalizedOrientation();
        return 0;
    }


    private Runnable mRecordRunnable = new Runnable() {

        @Override
        public void run() {
            // Starts a new segment without stopping the chronometer, so the count continues and
            // the next rollover comes at 3600 s. It runs only while a muxer exists, and it builds
            // the new encoders with the same steps as recordVideo.
            if (mMuxer != null) {
                synchronized (mMuxer) {
                    mMuxer.stopRecording();
                    MediaScannerConnection.scanFile(MainActivity.this, new String[]{mMuxer.getOutputPath()}, null, null);
                    mMuxer = null;
                }
                try {
                    p2camera.uvcCamera.manualShut();
                    videoRecording = true;
                    ivRecodeing.setBackgroundResource(R.mipmap.recording_ing);
                    MediaMuxerWrapper mMuxerTemp = new MediaMuxerWrapper(MainActivity.this);
                    mMediaVideoEncoder = new MediaVideoBufferEncoder(mMuxerTemp, mScaledBitmap.getWidth(), mScaledBitmap.getHeight(), mMediaEncoderListener);
                    new MediaAudioEncoder(mMuxerTemp, mMediaEncoderListener);
                    mMuxer = mMuxerTemp;
                    mMuxer.prepare();
                    mMuxer.startRecording();
                } catch (final IOException e) {
                    Log.e(TAG, "startCapture:", e);
                }
            }
        }
    };

    /**
     * True from the moment a rollover is scheduled until MSG_FLAG_DELAY, which keeps the same
     * 30-minute mark from scheduling twice.
     */
    boolean mFLAGFile = false;
}
