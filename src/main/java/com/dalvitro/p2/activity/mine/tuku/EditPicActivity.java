/*
 * Opens a saved thermal picture from its database row so the user can recolour it, overlay
 * measurement regions and save it back as a new picture. initview finds the FileBean for the file
 * passed in the intent and loads its stored 192x256 ARGB bitmap, raw image bytes and per-pixel
 * temperatures into EditTemperatureView and EditPictureView. Every colour change goes through
 * pseudocolor. It maps the raw image through the chosen palette and, while the range bar is on,
 * colours only pixels inside a Celsius band that setPointValue derives from the bar. It then
 * rotates the buffer into bitmap and draws it. showSave writes the result to the gallery, updates
 * the same database row and finishes with a result code.
 */
package com.dalvitro.p2.activity.mine.tuku;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.RomUtils;
import com.dalvitro.iruvc.sdkisp.Libirprocess;
import com.dalvitro.iruvc.sdkisp.Libirtemp;
import com.dalvitro.iruvc.utils.SynchronizedBitmap;
import com.dalvitro.p2.R;
import com.dalvitro.p2.activity.MainActivity;
import com.dalvitro.p2.adapter.FilterAdapter;
import com.dalvitro.p2.base.BaseActivity;
import com.dalvitro.p2.base.BaseApplication;
import com.dalvitro.p2.bean.FilterNewBean;
import com.dalvitro.p2.greendao.FileBean;
import com.dalvitro.p2.greendao.FileBeanDao;
import com.dalvitro.p2.utils.ButtonUtils;
import com.dalvitro.p2.utils.LogUtils;
import com.dalvitro.p2.utils.PictureUtil;
import com.dalvitro.p2.utils.PseudocolorModeTable;
import com.dalvitro.p2.utils.ScreenUtils;
import com.dalvitro.p2.utils.SharedPreferencesUtils;
import com.dalvitro.p2.view.EditPictureView;
import com.dalvitro.p2.view.EditRangeProgressBar;
import com.dalvitro.p2.view.EditTemperatureView;
import com.dalvitro.p2.view.File2Gallery;
import com.dalvitro.p2.view.TemperatureView;
import com.dalvitro.p2.viewutils.DensityUtil;
import com.dalvitro.p2.viewutils.TimeForMatterUtils;
import com.obrotro.modulebasetool.Util.OrientationDetector;

import java.io.File;
import java.nio.ByteBuffer;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;

/**
 * 编辑图片
 */
public class EditPicActivity extends BaseActivity {
    /**
     * Set to zero fraction digits in initview, so the slider percentage labels show whole numbers
     * only.
     */
    NumberFormat numberFormat = NumberFormat.getInstance();
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_edite)
    ImageView ivEdite;
    @BindView(R.id.iv_Temperature)
    ImageView ivTemperature;
    @BindView(R.id.iv_yellow_all)
    ImageView ivYellowAll;
    @BindView(R.id.iv_sure)
    ImageView ivSure;
    @BindView(R.id.rl_bottom)
    LinearLayout rlBottom;
    @BindView(R.id.rl_tem)
    LinearLayout rlTem;
    @BindView(R.id.Saturationseekbar)
    SeekBar Saturationseekbar;
    @BindView(R.id.Brightnessseekbar)
    SeekBar Brightnessseekbar;
    @BindView(R.id.layout_back)
    RelativeLayout layoutBack;
    /**
     * Palette choices shown by the filter popup; an adapter position indexes this list, and each
     * entry's code (1, 3, 4, 5, 6, 7, 8 or 11) becomes model.
     */
    ArrayList<FilterNewBean> mList = new ArrayList<>();
    /**
     * True while the filter popup is open; the popup's dismiss listener resets it.
     */
    private boolean isEdite;
    /**
     * True while the brightness and saturation sliders and the temperature panel are shown.
     */
    private boolean isTem;
    private PopupWindow popupWindow;
    private int screenWidth, screenHeight;
    /**
     * 159 dp converted to pixels; only written to the log in showFilter.
     */
    private int height;
    @BindView(R.id.ll_detail)
    LinearLayout llDetail;

    /**
     * Toggles the file-detail panel on each tap of iv_sure.
     */
    private boolean isVisiblity;
    private FileBeanDao fileBeanDao;
    private FileBean fileBean;
    private File filePic;
    /**
     * "1", "2" or "3" selects Celsius, Fahrenheit or Kelvin labels; any other value leaves the
     * labels untouched and leaves the band bounds as they were.
     */
    private String temperatureUnit;
    /**
     * Sized to the 192x256 temperature grid and fed the row's temperature data; only its global
     * minimum is read, in the temperature panel.
     */
    private Libirtemp temperatureSampler;
    /**
     * Palette code currently applied; 1 and 11 turn the range feature off (see dealBiaochiBg).
     */
    int model;

    @BindView(R.id.tv_author)
    TextView tvAuthor;
    @BindView(R.id.tv_DeviceModel)
    TextView tvDeviceModel;
    @BindView(R.id.tv_Emissivity)
    TextView tvEmissivity;
    @BindView(R.id.tv_Ambient_temperature)
    TextView tvAmbientTemperature;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.tv_FileTime)
    TextView tvFileTime;
    @BindView(R.id.tv_Temperature)
    TextView tvTemperature;
    @BindView(R.id.tv_file_size)
    TextView tvFileSize;
    @BindView(R.id.tv_file_name)
    TextView tvFileName;
    @BindView(R.id.tv_file_location)
    TextView tvFileLocaton;
    @BindView(R.id.tv_file_resolution)
    TextView tvFileResolution;
    @BindView(R.id.tv_FilePseudoColor)
    TextView tvFilePseudoColor;
    @BindView(R.id.tv_Contrast)
    TextView tvContrast;
    @BindView(R.id.tv_Brightness)
    TextView tvBrightness;
    /**
     * Decoded from the saved JPEG only to learn its pixel size, which sizes both views and the
     * saved output.
     */
    private Bitmap srcBitmap;
    /**
     * Working 192x256 ARGB image that pseudocolor overwrites; on save it is replaced by a scaled
     * and merged copy.
     */
    private Bitmap bitmap;
    private Matrix matrix;
    private int imgHeight, imgWidth;
    /**
     * Copies of the JPEG size; on save, bitmap is scaled to this size before the overlays are
     * merged.
     */
    private int heightPic, withPic;
    @BindView(R.id.ll_progress)
    LinearLayout llProgress;
    @BindView(R.id.rangeProgressBar)
    EditRangeProgressBar rangeProgressBar;
    @BindView(R.id.iv_yellow_bottom)
    ImageView ivYellowBottom;
    @BindView(R.id.rl_model)
    RelativeLayout rlModel;
    @BindView(R.id.tv_model)
    TextView tvModel;
    @BindView(R.id.rl_model_Tem)
    RelativeLayout rlModelTem;
    @BindView(R.id.tv_tem_min)
    TextView tvTemMin;
    @BindView(R.id.tv_tem_max)
    TextView tvTemMax;
    @BindView(R.id.rl_model_TemMax)
    RelativeLayout rlModelTemMax;
    @BindView(R.id.tv_modelMax)
    TextView tvModelMax;
    @BindView(R.id.iv_yellow_center)
    ImageView ivYellowCenter;
    @BindView(R.id.iv_yellow_head)
    ImageView ivYellowHead;
    @BindView(R.id.iv_yellow_two)
    ImageView ivYellowTwo;
    @BindView(R.id.iv_xian)
    ImageView ivXian;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.iv_eraser)
    ImageView ivEraser;
    @BindView(R.id.iv_jia)
    ImageView ivJia;
    @BindView(R.id.iv_kuang)
    ImageView ivKuang;
    @BindView(R.id.header)
    RelativeLayout header;

    /**
     * Returned to the caller when no database row matches the picture, before anything is shown.
     */
    private static final int RESULT_NO_EDIT = 2;

    /**
     * 图片的宽度
     **/
    private int cameraWidth = 256;
    /**
     * 图片的高度
     **/
    private int cameraHeight = 384;

    /**
     * The stored frame is 192 wide and 256 high, so every buffer below holds 49152 pixels.
     */
    private int imageWidth = cameraHeight / 2;
    private int imageHeight = cameraWidth;

    DecimalFormat df = new DecimalFormat("0.0");
    /**
     * Two bytes per pixel, passed to the temperature view and the sampler.
     */
    private byte[] temperature;
    /**
     * Two bytes per pixel, read by pseudocolor to decide which pixels fall inside the band.
     */
    private byte[] srctemperature;
    /**
     * Raw image handed to the native palette mapper; pseudocolor also uses its even bytes as
     * palette-table rows.
     */
    private byte[] srcimage;
    private SynchronizedBitmap syncimage = new SynchronizedBitmap();

    @BindView(R.id.image_view)
    EditPictureView mImageview;
    @BindView(R.id.iv_pic)
    EditTemperatureView temperatureView;
    /**
     * Watermark size and 10 dp margin, filled in only when a watermark is applied on save.
     */
    private int margin;
    private float viewWidth;
    private float viewHeight;
    private OrientationDetector orientationListener;


    /**
     * Celsius bounds loaded from the row. They are the fallback band edges in setPointValue and
     * are written back to the row on save.
     */
    float highTemperature;
    float lowTemperature;
    private static final int MSG_EDIT_BIAOCHI_UI = 46;
    // 是否设置为自动
    boolean isAuto;
    /**
     * With isAuto, records which range-bar handles move: isAutoMax for the upper one, isAuto for
     * the lower one.
     */
    boolean isAutoMax;
    boolean isAction;

    private final String TAG = "EditPicActivity";


    /**
     * True while the temperature-range mode is on. It enables band colouring in pseudocolor and
     * keeps the refresh message re-posting.
     */
    private boolean biaoChiUIRefreshFlag = false;

    @Override
    public void initview() {
        // Unit code defaults to "1" (Celsius) when no preference is stored.
        temperatureUnit = SharedPreferencesUtils.getString(this, "temperatureUnit", "1");
        temperatureSampler = new Libirtemp(imageWidth, this.imageHeight);
        tvTitle.setText(getResources().getString(R.string.pic));
        filePic = (File) getIntent().getSerializableExtra("filePic");

        filePic.lastModified();
        fileBeanDao = BaseApplication.getBaseApplication().getDaoSession().getFileBeanDao();
        // Rows are keyed by file name first; a missing row gives null and triggers the fallback
        // search.
        fileBean = fileBeanDao.queryBuilder().where(FileBeanDao.Properties.FileName.eq(filePic.getName())).build().unique();
        if (fileBean == null) {//按文件名查不到时，到图片目录下按修改时间查找
            // Second attempt: the same file name under the public Pictures directory's infiray
            // folder, matched by its modification time stored as a millisecond string.
            String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + File.separator + "infiray" + File.separator + filePic.getName();
            filePic = new File(path);
            if (filePic.exists()) {
                fileBean = fileBeanDao.queryBuilder().where(FileBeanDao.Properties.FileTime.eq(filePic.lastModified() + "")).build().unique();
                if (fileBean == null) {
                    setResult(RESULT_NO_EDIT);
                    finish();
                    return;
                }
            } else {
                // finish() does not end this method, so execution goes on to the null check
                // further down.
                setResult(RESULT_NO_EDIT);
                finish();
            }
        }

        Log.i("GlideEngine", "filePic.getAbsolutePath = " + filePic.getAbsolutePath());
        try {
            // A non-numeric or missing value, or a null row, is swallowed here and the static
            // toolBarModel keeps its earlier value.
            toolBarModel = Integer.valueOf(fileBean.getFileTemperature());
        } catch (Exception e) {

        }

        srcBitmap = BitmapFactory.decodeFile(filePic.getPath());

        // Catches the path where the file was missing and finish() was called without returning,
        // before the row is dereferenced.
        if (fileBean == null) {
            setResult(RESULT_NO_EDIT);
            finish();
            return;
        }
        rangeProgressBar.setTemperatureSampler(fileBean.getHighTemperature(), fileBean.getLowTemperature());
        // The stored pixels must hold at least 192*256*4 = 196608 bytes, or copyPixelsFromBuffer
        // below throws.
        byte[] bytes = fileBean.getBytesByBitmap();
        temperature = fileBean.getData();
        temperatureSampler.settempdata(temperature);
        srctemperature = fileBean.getSrcOriginImage();
        srcimage = fileBean.getOriginImage();
        lowTemperature = fileBean.getLowTemperature();
        highTemperature = fileBean.getHighTemperature();
        // The palette code is stored as a string; a non-numeric value throws NumberFormatException
        // here.
        model = Integer.valueOf(fileBean.getFilePseudoColor());
        bitmap = Bitmap.createBitmap(imageWidth, imageHeight, Bitmap.Config.ARGB_8888);
        bitmap.copyPixelsFromBuffer(ByteBuffer.wrap(bytes));
        // Both views take the JPEG's pixel size while the image and temperature grids stay
        // 192x256, so the views scale between the two.
        this.imgHeight = srcBitmap.getHeight();
        this.imgWidth = srcBitmap.getWidth();

        /**保留0位小数**/
        numberFormat.setMaximumFractionDigits(0);
        // Order here fixes the order of the filter popup entries.
        mList.add(new FilterNewBean(R.drawable.p1, 1, getString(R.string.color_p1)));
        mList.add(new FilterNewBean(R.drawable.p3, 3, getString(R.string.color_p3)));
        mList.add(new FilterNewBean(R.drawable.p4, 4, getString(R.string.color_p4)));
        mList.add(new FilterNewBean(R.drawable.p5, 5, getString(R.string.color_p5)));
        mList.add(new FilterNewBean(R.drawable.p6, 6, getString(R.string.color_p6)));
        mList.add(new FilterNewBean(R.drawable.p7, 7, getString(R.string.color_p7)));
        mList.add(new FilterNewBean(R.drawable.p8, 8, getString(R.string.color_p8)));
        mList.add(new FilterNewBean(R.drawable.p11, 11, getString(R.string.color_p11)));
        //获取屏幕宽高
        screenWidth = ScreenUtils.getScreenWidth(this);
        screenHeight = ScreenUtils.getScreenHeight(this);

        height = ScreenUtils.dip2px(this, 159);


        // Layout sizes come from the JPEG, not the screen, so the view and the saved output share
        // one coordinate space.
        temperatureView.setLayoutParams(new RelativeLayout.LayoutParams(imgWidth, imgHeight));
        mImageview.setLayoutParams(new RelativeLayout.LayoutParams(imgWidth, imgHeight));

        mImageview.setParentActivity(this);
        // Tells the overlay the grid size its temperature data has, as opposed to its drawn size
        // set next.
        temperatureView.setImageSize(imageWidth, imageHeight);

        temperatureView.setViewSize(imgWidth, imgHeight);
        temperatureView.setSyncimage(syncimage);
        temperatureView.setTemperature(temperature);
        temperatureView.setTemperatureRegionMode(TemperatureView.REGION_MODE_NONE);
        temperatureView.setOperationStatus(EditTemperatureView.OPERATION_STATUS_PRO);

        temperatureView.setZOrderOnTop(true);
        temperatureView.setParentActivity(this);

        // Kept so the save path can scale bitmap back to the view's size.
        withPic = imgWidth;
        heightPic = imgHeight;
        mImageview.setmCameraPreviewWidth(withPic);
        mImageview.setmCameraPreviewHight(heightPic);

        // Moving either handle recomputes both band edges and recolours, so the two callbacks
        // share one path.
        rangeProgressBar.setOndataChanged(new EditRangeProgressBar.OnDataChanged() {
            @Override
            public void onFirstDataChange(float data) {
                LogUtils.i("第一个进度条" + data);
                dealProgressBarDataChange();
            }

            @Override
            public void onSecondDataChange(float data) {
                LogUtils.i("第二个进度条" + data);
                dealProgressBarDataChange();
            }
        });

        // Labels show the row's bounds converted from Celsius; for example 100.0 shows as 212.0℉
        // or 373.2K.
        if (temperatureUnit.equals("1")) {
            tvTemMax.setText(df.format(highTemperature) + "℃");
            tvTemMin.setText(df.format(lowTemperature) + "℃");
        } else if (temperatureUnit.equals("2")) {
            tvTemMax.setText(df.format(highTemperature * 1.8 + 32) + "℉");
            tvTemMin.setText(df.format(lowTemperature * 1.8 + 32) + "℉");
        } else if (temperatureUnit.equals("3")) {
            tvTemMax.setText(df.format(highTemperature + 273.15) + "K");
            tvTemMin.setText(df.format(lowTemperature + 273.15) + "K");
        }
        // The first render runs with range mode off, so every pixel gets the chosen palette.
        pseudocolor(model);
        // Palettes 1 and 11 show the range control as unavailable from the start.
        if ((model == 1) || (model == 11)) {
            ivEraser.setBackgroundResource(R.mipmap.tem_unselect);
        } else {
            ivEraser.setBackgroundResource(R.mipmap.tem_conect);
        }
    }

    // 处理进度条变化
    private void dealProgressBarDataChange() {
        // Passes the display unit so the bar's values can be turned back into Celsius before
        // recolouring.
        if (temperatureUnit.equals("1")) {
            setPointValue(1);
        } else if (temperatureUnit.equals("2")) {
            setPointValue(2);
        } else if (temperatureUnit.equals("3")) {
            setPointValue(3);
        }
        pseudocolor(model);
    }

    /**
     * Celsius band edges read by pseudocolor: inclusive upper and lower limits for palette
     * colouring.
     */
    private float upPointValue = 0;
    private float donwPointVaue = 0;

    /**
     * Picks each edge from the bar when that handle is active, otherwise from the row's high or
     * low temperature. Fahrenheit and Kelvin bar values are first converted to Celsius.
     */
    private void setPointValue(int tag) {
        // Both handles active: for example, a Fahrenheit bar at 212 and 32 gives a band of 100
        // down to 0 Celsius.
        if (isAutoMax && isAuto) {
            if (tag == 2) {
                upPointValue = (rangeProgressBar.getFirstPointBar() - 32) * 5 / 9;
                donwPointVaue = (rangeProgressBar.getSecondPointBar() - 32) * 5 / 9;
            } else if (tag == 3) {
                upPointValue = rangeProgressBar.getFirstPointBar() - 273.15f;
                donwPointVaue = rangeProgressBar.getSecondPointBar() - 273.15f;
            } else {
                upPointValue = rangeProgressBar.getFirstPointBar();
                donwPointVaue = rangeProgressBar.getSecondPointBar();
            }
        } else if (isAutoMax && !isAuto) {
            if (tag == 2) {
                upPointValue = (rangeProgressBar.getFirstPointBar() - 32) * 5 / 9;
            } else if (tag == 3) {
                upPointValue = rangeProgressBar.getFirstPointBar() - 273.15f;
            } else {
                upPointValue = rangeProgressBar.getFirstPointBar();
            }
            donwPointVaue = lowTemperature;
        } else if (!isAutoMax && isAuto) {
            upPointValue = highTemperature;
            if (tag == 2) {
                donwPointVaue = (rangeProgressBar.getSecondPointBar() - 32) * 5 / 9;
            } else if (tag == 3) {
                donwPointVaue = rangeProgressBar.getSecondPointBar() - 273.15f;
            } else {
                donwPointVaue = rangeProgressBar.getSecondPointBar();
            }
        } else {
            upPointValue = highTemperature;
            donwPointVaue = lowTemperature;
        }

    }


    @Override
    protected void onStart() {
        super.onStart();
        temperatureView.start();
        temperatureView.setVisibility(View.VISIBLE);
        orientationListener.enable();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the flag and removing pending messages stops the 500 ms refresh chain from
        // touching the views after destruction.
        biaoChiUIRefreshFlag = false;
        handler.removeMessages(MSG_EDIT_BIAOCHI_UI);
        // A picture with no row finishes in onCreate, so onStart never started the view.
        if (fileBean != null) {
            temperatureView.stop();
        }
        orientationListener.disable();
    }

    @Override
    protected void onResume() {
        LogUtils.i("onResume()");
        super.onResume();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        LogUtils.i("init()");
        // The brightness slider's label shows progress as a share of 255: 200 shows 78% and 255
        // shows 100%.
        Brightnessseekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                float number = (float) progress / 255 * 100;
                String numberStr = numberFormat.format(number);
                tvBrightness.setText(numberStr + "%");
                onBrightnessChanged(progress);

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        Saturationseekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The saturation slider's label uses 127 as full scale, so 127 shows 100%.
                float number = (float) progress / 127 * 100;
                String numberStr = numberFormat.format(number);
                tvContrast.setText(numberStr + "%");
                onSaturationChanged(progress);

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // Each orientation change only redraws the picture view; the returned 0 is ignored here.
        // getScreenDegree later reads this detector's orientation for the watermark.
        orientationListener = new OrientationDetector(this, new OrientationDetector.RefreshUIListener() {
            @Override
            public int onRefresh(int degree) {
                LogUtils.i("degree = " + degree);
                mImageview.invalidate();
                return 0;
            }
        });
    }


    /**
     * 改变亮度，原理为乘以一个亮度矩阵
     *
     * @param value 当前progress
     */

    public void onBrightnessChanged(int value) {
        /**目标图片**/
        Bitmap mbitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);

        //亮度范围 0-255
        ColorMatrix cMatrix = new ColorMatrix();
        // Adds value - 127 to red, green and blue and leaves alpha alone. Progress 127 changes
        // nothing, 200 adds 73 and 0 subtracts 127. The result is only drawn; bitmap itself is
        // never changed, so the save path does not see it.
        cMatrix.set(new float[]{1, 0, 0, 0, value - 127,
                0, 1, 0, 0, value - 127,
                0, 0, 1, 0, value - 127,
                0, 0, 0, 1, 0});

        //将目标bitmap与当前矩阵结合
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(cMatrix));
        Canvas canvas = new Canvas(mbitmap);
        canvas.drawBitmap(bitmap, 0, 0, paint);
        mImageview.drawBitmap(mbitmap);

    }

    /**
     * 通用动态设置饱和度(颜色浓度)的函数
     *
     * @param value 当前progress
     */
    public void onSaturationChanged(int value) {
        /**目标图片**/
        Bitmap mbitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);

        // Scale factor (value + 64) / 128: progress 0 gives 0.5, 64 gives 1.0 and 127 gives about
        // 1.49.
        float s = (float) ((value + 64) / 128.0);
        ColorMatrix cMatrix = new ColorMatrix();
        // Multiplies red, green and blue by the same s, scaling overall intensity rather than the
        // balance between channels. As with brightness, only the drawn copy changes.
        cMatrix.set(new float[]{s, 0, 0, 0, 0,
                0, s, 0, 0, 0,
                0, 0, s, 0, 0,
                0, 0, 0, 1, 0});

        //将目标bitmap与当前矩阵结合
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(cMatrix));
        Canvas canvas = new Canvas(mbitmap);
        canvas.drawBitmap(bitmap, 0, 0, paint);
        mImageview.drawBitmap(mbitmap);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated view fields; initview and init use them, so they depend on this
        // binding.
        ButterKnife.bind(this);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_bianji;
    }

    @OnClick({R.id.rl_model_Tem, R.id.rl_model_TemMax, R.id.iv_yellow_two, 2131231159, R.id.rl_xian, 2131231160, 2131231153,
            R.id.layout_back, R.id.iv_sure, R.id.iv_edite, R.id.iv_Temperature, R.id.iv_yellow_center, R.id.iv_yellow_all,
            R.id.iv_yellow_bottom, R.id.iv_yellow_head})
    public void onViewClicked(View view) {
        // Each case flips flags and view states, and the cases that change colouring end by
        // calling pseudocolor or dealBiaochiBg.
        switch (view.getId()) {
            // Leaves range mode, clears every drawn region and returns to no-region mode. It then
            // recolours the full image with the current palette.
            case R.id.rl_eraser:
                isAutoMax = false;
                isAuto = false;
                ivKuang.setBackgroundResource(R.mipmap.kuang_white);
                ivXian.setBackgroundResource(R.mipmap.xian_white);
                ivJia.setBackgroundResource(R.mipmap.jia_white);
                llProgress.setVisibility(View.GONE);
                biaoChiUIRefreshFlag = false;
                temperatureView.clear();
                temperatureView.setTemperatureRegionMode(TemperatureView.REGION_MODE_NONE);
                pseudocolor(model);
                dealBiaochiBg();
                break;
            // Rectangle tool: highlights its icon, dims the line and point icons and switches the
            // overlay's region mode.
            case R.id.rl_kuang:
                isClearEdit = false;
                isAction = true;
                ivKuang.setBackgroundResource(R.mipmap.kuang_red);
                ivXian.setBackgroundResource(R.mipmap.xian_white);
                ivJia.setBackgroundResource(R.mipmap.jia_white);
                temperatureView.setTemperatureRegionMode(TemperatureView.REGION_MODE_RECTANGLE);
                dealBiaochiBg();
                break;
            // Line tool, same pattern as the rectangle case.
            case R.id.rl_xian:
                isClearEdit = false;
                isAction = true;
                ivXian.setBackgroundResource(R.mipmap.xian_red);
                ivJia.setBackgroundResource(R.mipmap.jia_white);
                ivKuang.setBackgroundResource(R.mipmap.kuang_white);
                temperatureView.setTemperatureRegionMode(TemperatureView.REGION_MODE_LINE);
                dealBiaochiBg();
                break;
            // Point tool, same pattern as the rectangle case.
            case R.id.rl_jia:
                isClearEdit = false;
                isAction = true;
                ivJia.setBackgroundResource(R.mipmap.jia_red);
                ivXian.setBackgroundResource(R.mipmap.xian_white);
                ivKuang.setBackgroundResource(R.mipmap.kuang_white);
                temperatureView.setTemperatureRegionMode(TemperatureView.REGION_MODE_POINT);
                dealBiaochiBg();
                break;
            case R.id.rl_model_Tem:
                // The handler continues only when ButtonUtils.isFastDoubleClick() returns true;
                // otherwise the tap is dropped.
                if (!ButtonUtils.isFastDoubleClick()) {
                    return;
                }
                // Toggles the lower handle. The bar layout depends on both flags: both on uses
                // setCountProgressTwo, only the upper handle uses Head, only the lower uses
                // Bottom, and neither uses None.
                if (isAuto) {
                    isAuto = false;
                    tvModel.setText(getString(R.string.lock));
                    if (isAutoMax) {
                        rangeProgressBar.setProgressBar(false);
                        rangeProgressBar.setCountProgressHead(false, isAutoMax,
                                this.getResources().getColor(R.color.orgen), this.getResources().getColor(R.color.progress_bg));
                    } else {
                        rangeProgressBar.setProgressBar(true);
                        rangeProgressBar.setCountProgressNone(false, isAutoMax,
                                this.getResources().getColor(R.color.orgen), this.getResources().getColor(R.color.progress_bg));

                    }
                } else {
                    isAuto = true;
                    tvModel.setText(getString(R.string.move));
                    if (isAutoMax) {
                        rangeProgressBar.setProgressBar(false);
                        rangeProgressBar.setCountProgressTwo(true, isAutoMax,
                                this.getResources().getColor(R.color.orgen), this.getResources().getColor(R.color.progress_bg));
                    } else {
                        rangeProgressBar.setProgressBar(false);
                        rangeProgressBar.setCountProgressBottom(false, isAutoMax,
                                this.getResources().getColor(R.color.orgen), this.getResources().getColor(R.color.progress_bg));

                    }
                }
                break;
            case R.id.rl_model_TemMax:
                // Same check as the lower-handle toggle: the tap goes on only when
                // isFastDoubleClick() returns true.
                if (!ButtonUtils.isFastDoubleClick()) {
                    return;
                }
                // Mirror of the lower-handle toggle for the upper handle, using the same four bar
                // layouts.
                if (isAutoMax) {
                    isAutoMax = false;
                    tvModelMax.setText(getString(R.string.lock));
                    if (isAuto) {
                        rangeProgressBar.setProgressBar(false);
                        rangeProgressBar.setCountProgressBottom(false, isAutoMax,
                                this.getResources().getColor(R.color.orgen), this.getResources().getColor(R.color.progress_bg));
                    } else {
                        rangeProgressBar.setProgressBar(true);
                        rangeProgressBar.setCountProgressNone(false, isAutoMax,
                                this.getResources().getColor(R.color.orgen), this.getResources().getColor(R.color.progress_bg));

                    }
                } else {
                    isAutoMax = true;
                    tvModelMax.setText(getString(R.string.move));
                    if (isAuto) {
                        rangeProgressBar.setProgressBar(false);
                        rangeProgressBar.setCountProgressTwo(true, isAutoMax,
                                this.getResources().getColor(R.color.orgen), this.getResources().getColor(R.color.progress_bg));
                    } else {
                        rangeProgressBar.setProgressBar(false);
                        rangeProgressBar.setCountProgressHead(false, isAutoMax,
                                this.getResources().getColor(R.color.orgen), this.getResources().getColor(R.color.progress_bg));

                    }
                }
                break;

            // Toggles range mode. Turning it on activates both handles, shows the bar and
            // recolours with a band from the bar. Turning it off clears the handle flags and hides
            // the bar.
            case R.id.rl_biaochi:
                if (biaoChiUIRefreshFlag) {
                    isAutoMax = false;
                    isAuto = false;
                    biaoChiUIRefreshFlag = false;
                    dealBiaochiBg();
                    llProgress.setVisibility(View.GONE);
                } else {
                    llProgress.setVisibility(View.VISIBLE);
                    isAuto = true;
                    isAutoMax = true;
                    tvModel.setText(getString(R.string.move));
                    tvModelMax.setText(getString(R.string.move));
                    rangeProgressBar.setProgressBar(false);
                    rangeProgressBar.setCountProgressTwo(true, isAutoMax,
                            this.getResources().getColor(R.color.orgen), this.getResources().getColor(R.color.progress_bg));
                    biaoChiUIRefreshFlag = true;
                    dealBiaochiBg();
                    // Computes the band from the bar's current values and recolours right away.
                    dealProgressBarDataChange();
                }

                break;

            // Sets the lower bound to 0 Celsius. That value becomes the fallback lower edge and is
            // written back to the row on save.
            case R.id.iv_yellow_bottom:
                isAuto = false;
                tvModel.setText("A");
                rangeProgressBar.setCountProgressBottom(false, isAutoMax,
                        this.getResources().getColor(R.color.orgen), this.getResources().getColor(R.color.progress_bg));
                lowTemperature = 0f;
                rlModel.setVisibility(View.GONE);
                pseudocolor(model);
                break;
            // Same as the bottom case but with the bar's two colours swapped.
            case R.id.iv_yellow_head:
                isAuto = false;
                tvModel.setText("A");
                rangeProgressBar.setCountProgressHead(false, isAutoMax,
                        this.getResources().getColor(R.color.progress_bg), this.getResources().getColor(R.color.orgen));
                lowTemperature = 0f;
                rlModel.setVisibility(View.GONE);
                pseudocolor(model);
                break;
            // Centre layout; lowTemperature is left unchanged here.
            case R.id.iv_yellow_center:
                isAuto = false;
                tvModel.setText("A");
                rangeProgressBar.setCountProgressCenter(true, isAutoMax,
                        this.getResources().getColor(R.color.progress_bg), this.getResources().getColor(R.color.orgen));
                rlModel.setVisibility(View.GONE);
                LogUtils.i("TOOLBAR_MODE3");
                pseudocolor(model);
                break;
            case R.id.iv_yellow_two:
                isAuto = false;
                tvModel.setText("A");
                rangeProgressBar.setCountProgressTwo(true, isAutoMax,
                        this.getResources().getColor(R.color.orgen), this.getResources().getColor(R.color.progress_bg));
                rlModel.setVisibility(View.GONE);
                LogUtils.i("TOOLBAR_MODE4");
                pseudocolor(model);
                break;
            case R.id.iv_yellow_all:
                tvModel.setText("M");
                break;
            case R.id.layout_back:
                showSave();
                break;
            // Toggles the temperature panel; opening it closes the filter popup and shows both
            // sliders.
            case R.id.iv_Temperature:
                if (isTem) {
                    rlTem.setVisibility(View.GONE);
                    isTem = false;
                    ivTemperature.setBackgroundResource(R.mipmap.tem_edite);
                    Saturationseekbar.setVisibility(View.GONE);
                    Brightnessseekbar.setVisibility(View.GONE);
                    llProgress.setVisibility(View.VISIBLE);
                } else {
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                    isEdite = false;
                    ivEdite.setBackgroundResource(R.mipmap.bianji_white);
                    Brightnessseekbar.setVisibility(View.VISIBLE);
                    isTem = true;
                    ivTemperature.setBackgroundResource(R.mipmap.tem_red);
                    Saturationseekbar.setVisibility(View.VISIBLE);
                    rlTem.setVisibility(View.VISIBLE);
                    llProgress.setVisibility(View.VISIBLE);

                    //更新温度范围、高点、低点
                    float maxTemperature = fileBean.getHighTemperature();
                    float minTemperature = temperatureSampler.getTemperatureOfGlobal().minTemperature;
                    if (temperatureUnit.equals("1")) {
                        tvTemMax.setText(df.format(maxTemperature) + "℃");
                        tvTemMin.setText(df.format(minTemperature) + "℃");
                    } else if (temperatureUnit.equals("2")) {
                        tvTemMax.setText(df.format(maxTemperature * 1.8 + 32) + "℉");
                        tvTemMin.setText(df.format(minTemperature * 1.8 + 32) + "℉");
                    } else if (temperatureUnit.equals("3")) {
                        tvTemMax.setText(df.format(maxTemperature + 273.15) + "K");
                        tvTemMin.setText(df.format(minTemperature + 273.15) + "K");
                    }
                }
                break;
            // Fills the detail panel from the row each time it opens.
            case R.id.iv_sure://详细信息
                if (isVisiblity) {
                    isVisiblity = false;
                    llDetail.setVisibility(View.GONE);
                } else {
                    isVisiblity = true;
                    llDetail.setVisibility(View.VISIBLE);
                    tvAuthor.setText(fileBean.getFileAuthor());
                    tvDeviceModel.setText(fileBean.getFileDeviceModel());
                    tvEmissivity.setText(fileBean.getFileEmissivity());
                    // The file name must be a millisecond timestamp followed by ".jpg"; any other
                    // name throws NumberFormatException from Long.valueOf.
                    tvFileTime.setText(TimeForMatterUtils.getTime(Long.valueOf(fileBean.getFileName().replace(".jpg", ""))));

                    tvTemperature.setText(df.format(fileBean.getLowTemperature()) + "℃-"
                            + df.format(fileBean.getHighTemperature()) + "℃");

                    // The emissivity field is expected to hold three space-separated values
                    // (emissivity, ambient temperature, distance); fewer than three throws
                    // ArrayIndexOutOfBoundsException. The first token replaces the full string set
                    // above.
                    String[] param = fileBean.getFileEmissivity().split(" ");
                    tvEmissivity.setText(param[0]);
                    tvAmbientTemperature.setText(param[1]);
                    tvDistance.setText(param[2]);

                    tvFileSize.setText(PictureTuKuActivity.readableFileSize(filePic.length()));
                    tvFileName.setText(filePic.getName());
                    tvFileLocaton.setText(fileBean.getFilePath());
                    tvFileResolution.setText(fileBean.getMemo());
                    // Unknown palette codes leave the previous label text.
                    String type = fileBean.getFilePseudoColor();
                    if (type.equals("1")) {
                        tvFilePseudoColor.setText(getString(R.string.color_p1));
                    } else if (type.equals("3")) {
                        tvFilePseudoColor.setText(getString(R.string.color_p3));
                    } else if (type.equals("4")) {
                        tvFilePseudoColor.setText(getString(R.string.color_p4));
                    } else if (type.equals("5")) {
                        tvFilePseudoColor.setText(getString(R.string.color_p5));
                    } else if (type.equals("6")) {
                        tvFilePseudoColor.setText(getString(R.string.color_p6));
                    } else if (type.equals("7")) {
                        tvFilePseudoColor.setText(getString(R.string.color_p7));
                    } else if (type.equals("8")) {
                        tvFilePseudoColor.setText(getString(R.string.color_p8));
                    } else if (type.equals("11")) {
                        tvFilePseudoColor.setText(getString(R.string.color_p11));
                    }

                }

                break;

            // Opening the editor shows the filter popup and hides the sliders. The temperature
            // panel is made visible in both branches.
            case R.id.iv_edite://编辑

                if (isEdite) {
                    isEdite = false;
                    ivEdite.setBackgroundResource(R.mipmap.bianji_white);
                } else {
                    isEdite = true;
                    ivEdite.setBackgroundResource(R.mipmap.model_select);
                    showFilter();
                    isTem = false;
                    ivTemperature.setBackgroundResource(R.mipmap.tem_edite);
                    Saturationseekbar.setVisibility(View.GONE);
                    Brightnessseekbar.setVisibility(View.GONE);
                }
                rlTem.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Copies the overlay's current maximum and minimum into the range bar and the labels. A
     * maximum of 0 or below leaves the bar and maximum label untouched, and a minimum of 0 or
     * below leaves the minimum label alone.
     */
    private void refreshBiaochiUI() {
        if (temperatureView != null) {
            float max = temperatureView.getMaxTemperature();
            float min = temperatureView.getMinTemperature();
            temperatureView.setTemperatureRegionMode(TemperatureView.REGION_MODE_NONE);
            // Palettes 1 and 11 hide the bar even while range mode is on.
            if ((model == 1) || (model == 11)) {
                llProgress.setVisibility(View.GONE);
                rangeProgressBar.setVisibility(View.GONE);
            } else {
                llProgress.setVisibility(View.VISIBLE);
                rangeProgressBar.setVisibility(View.VISIBLE);
            }
            if (max > 0) {
                rangeProgressBar.setTemperatureSampler(max, min);
            }
            if (max > 0) {
                if (temperatureUnit.equals("1")) {
                    tvTemMax.setText(df.format(max) + "℃");
                } else if (temperatureUnit.equals("2")) {
                    tvTemMax.setText(df.format(max * 1.8 + 32) + "℉");
                } else if (temperatureUnit.equals("3")) {
                    tvTemMax.setText(df.format(max + 273.15) + "K");
                }
            }

            if (min > 0) {
                if (temperatureUnit.equals("1")) {
                    tvTemMin.setText(df.format(min) + "℃");
                } else if (temperatureUnit.equals("2")) {
                    tvTemMin.setText(df.format(min * 1.8 + 32) + "℉");
                } else if (temperatureUnit.equals("3")) {
                    tvTemMin.setText(df.format(min + 273.15) + "K");
                }
            }
        }
    }

    /**
     * Three icon states: unavailable for palettes 1 and 11 (which also hides the bar), active
     * while range mode is on, and idle otherwise.
     */
    private void dealBiaochiBg() {
        if ((model == 1) || (model == 11)) {
            ivEraser.setBackgroundResource(R.mipmap.tem_unselect);
            llProgress.setVisibility(View.GONE);
            return;
        }
        if (biaoChiUIRefreshFlag) {
            ivEraser.setBackgroundResource(R.mipmap.tem_red);
            llProgress.setVisibility(View.VISIBLE);
        } else {
            ivEraser.setBackgroundResource(R.mipmap.tem_conect);
        }
    }


    /**
     * Static, so its value is shared across activity instances; the region tools set it false.
     */
    public static boolean isClearEdit;

    /**
     * Asks whether to save. OK saves and finishes with RESULT_OK; Cancel finishes with
     * RESULT_CANCELED without saving.
     */
    private void showSave() {
        Dialog dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        View view = LayoutInflater.from(this).inflate(R.layout.layout_reset, null);
        TextView okButton = (TextView) view.findViewById(R.id.tv_ok);
        TextView cancelButton = (TextView) view.findViewById(R.id.tv_cancel);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        TextView tvContent = (TextView) view.findViewById(R.id.tv_content);

        tvTitle.setText(getString(R.string.promopt));
        tvContent.setText(getString(R.string.promopt_save));

        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        getResources().getDisplayMetrics();
        window.setAttributes(lp);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name is captured first because the new file reuses its base name.
                String originName = filePic.getName();
                // Except on Huawei ROMs, the original is deleted before the new file is written.
                if (!RomUtils.isHuawei()) {
                    PictureUtil.deleteImage(filePic.getPath(), EditPicActivity.this);  // 删除原图片
                }

                if (SharedPreferencesUtils.getBoolean(EditPicActivity.this, "watermark", false)) {
                    Bitmap watermark = BitmapFactory.decodeResource(getResources(),
                            R.mipmap.logo_water);

                    viewWidth = watermark.getWidth();
                    viewHeight = watermark.getHeight();
                    margin = DensityUtil.dp2px(EditPicActivity.this, 10);

                    matrix = new Matrix();
                    // Rotation is applied about the origin before the translation, so each angle
                    // needs its own offset to bring the watermark back inside the picture.
                    int degree = getScreenDegree();

                    matrix.reset(); // 现将矩阵重置保证数据的纯洁性
                    matrix.postRotate(degree); // 按屏幕方向旋转水印

                    LogUtils.i("viewWidth = " + viewWidth + " viewHeight = " + viewHeight + " degree = " + degree);

                    // At 0 degrees the watermark sits at the bottom-right: for a 1080x1440 view, a
                    // 200x80 watermark and a 30 px margin, it is translated to (850, 1330).
                    if (degree == 0) {
                        matrix.postTranslate(mImageview.getWidth() - (viewWidth + margin), mImageview.getHeight() - (viewHeight + margin));
                    } else if (degree == 90) {
                        matrix.postTranslate(viewHeight + margin, mImageview.getHeight() - (viewWidth + margin));
                    } else if (degree == 180) {
                        matrix.postTranslate(viewWidth + margin, viewHeight + margin);

                    } else if (degree == 270) {
                        matrix.postTranslate(mImageview.getWidth() - (viewHeight + margin), viewWidth + margin);

                    }
                    // bitmap is scaled to the JPEG size first, so the watermark offsets, computed
                    // from the picture view's size, land inside it.
                    bitmap = MainActivity.mergeBitmap((Bitmap.createScaledBitmap(bitmap, withPic, heightPic, true)), watermark, matrix);

                } else {
                    bitmap = Bitmap.createScaledBitmap(bitmap, withPic, heightPic, true);
                }

                // In range mode, a snapshot of the range bar is merged in at offsets derived from
                // screen width. For a 1080 px screen the second offset is 1440 minus 460 dp in
                // pixels.
                if (biaoChiUIRefreshFlag) {//加上进度条的截图
                    LogUtils.i("screenWidth = " + screenWidth);
                    bitmap = MainActivity.mergeBitmap(bitmap, ConvertUtils.view2Bitmap(llProgress), screenWidth - ConvertUtils.dp2px(100), (screenWidth * 256 / 192) - ConvertUtils.dp2px(460));
                }

                File file = null;
                // The region overlay is merged at (0, 0). The file keeps the original's name up to
                // its first dot; a name without a dot makes substring throw.
                file = File2Gallery.saveBmp2Gallery(EditPicActivity.this, MainActivity.mergeBitmap(bitmap, temperatureView.getRegionAndValueBitmap(), 0, 0), originName.substring(0, originName.indexOf(".")));
                // When saving fails the dialog stays open and the row is not updated.
                if (file == null) {
                    return;
                }

                // The row now points at the new file, and its time, palette and bounds are
                // updated; refresh reloads the entity from the database.
                fileBean.setFileTime(file.lastModified() + "");
                fileBean.setFilePseudoColor(model + "");
                fileBean.setHighTemperature(highTemperature);
                fileBean.setLowTemperature(lowTemperature);
                fileBean.setFilePath(file.getPath());
                fileBeanDao.update(fileBean);
                fileBeanDao.refresh(fileBean);

                showToast(getString(R.string.save_successfully));

                LogUtils.i("scanFile->file.getPath = " + file.getPath());
                // Registers the new file with the media store so galleries list it.
                MediaScannerConnection.scanFile(EditPicActivity.this, new String[]{file.getPath()}, null, null);

                if (file != null) {
                    dialog.dismiss();
                    setResult(RESULT_OK);
                    finish();
                }
            }
        });
        // Leaves without saving; the original file and its row stay as they were.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                setResult(RESULT_CANCELED);
                finish();
            }
        });
    }

    /**
     * Static, so the value parsed in initview is shared across instances.
     */
    public static int toolBarModel;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back-key presses open the save prompt instead of leaving straight away.
        if (KeyEvent.KEYCODE_BACK == keyCode && event.getAction() == KeyEvent.ACTION_DOWN) {
            showSave();//返回保存图片
        }

        // Returns false for every key without calling super.
        return false;
    }

    // 显示滤镜
    private void showFilter() {
        // location is filled but not used for placement; the popup is shown at y = screenHeight.
        int[] location = new int[2];
        rlBottom.getLocationOnScreen(location);
        int popupHeight = 0;
        // The popup and its adapter are built once and reused on later taps.
        if (popupWindow == null) {
            LogUtils.i("**************");
            View view = LayoutInflater.from(EditPicActivity.this).inflate(R.layout.layout_filter, null);
            popupWindow = new PopupWindow(view);

            popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(false);
            popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
            popupWindow.setAnimationStyle(R.style.contextMenuAnim);

            RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
            view.measure(0, 0);

            popupWindow.getWidth();
            // Read before any layout, so this is the configured height setting rather than a
            // measured size; it is only logged.
            popupHeight = popupWindow.getHeight();

            LinearLayoutManager venueManager = new LinearLayoutManager(EditPicActivity.this);
            venueManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(venueManager);

            // Closing the popup by any means resets the editor toggle and its icon.
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    isEdite = false;
                    ivEdite.setBackgroundResource(R.mipmap.bianji_white);
                }
            });
            // Choosing a palette recolours immediately and updates the range icon, since palettes
            // 1 and 11 disable range mode.
            recyclerView.setAdapter(new FilterAdapter(EditPicActivity.this, mList, new FilterAdapter.OnItemOnclickListenter() {
                @Override
                public void onClick(int position) {
                    FilterNewBean bean = mList.get(position);
                    model = bean.getPcColor();
                    pseudocolor(model);
                    dealBiaochiBg();
                }
            }));
        }
        LogUtils.i("popupHeight:" + popupHeight + height);

        popupWindow.showAtLocation(
                rlBottom, Gravity.NO_GRAVITY, 0, screenHeight);
    }

    /**
     * Created with no Looper argument, so it is bound to the Looper of the thread that constructs
     * the activity.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Each message refreshes the range UI and schedules the next one 500 ms later while
            // range mode is on; clearing the flag ends the chain.
            if (msg.what == MSG_EDIT_BIAOCHI_UI) {
                if (biaoChiUIRefreshFlag) {
                    refreshBiaochiUI();
                    handler.sendEmptyMessageDelayed(MSG_EDIT_BIAOCHI_UI, 500);
                }

            }
        }
    };

    /**
     * Renders the picture for the given palette code and draws it.
     */
    public void pseudocolor(int pseudocolor) {

        // 192 * 256 = 49152 pixels, so each ARGB buffer holds 196608 bytes.
        int numpixels = this.imageHeight * this.imageWidth;
        byte[] bytes = new byte[numpixels * 4];
        byte[] rotatebytes = new byte[numpixels * 4];
        // The native mapper fills bytes with the palette applied to every pixel; outside range
        // mode this output is used as is.
        Libirprocess.yuyv_map_to_argb_pseudocolor(srcimage, numpixels, pseudocolor, bytes);

        if (biaoChiUIRefreshFlag) {
            // index steps through the ARGB output 4 bytes at a time and src through the two-byte
            // records 2 at a time. For example, bytes 0x40, 0x4A give 64 + 74*256 = 19008, then
            // 19008 / 64 = 297 K, which is 23.85 Celsius.
            for (int index = 0, src = 0; index < this.imageWidth * this.imageHeight * 4; index = index + 4, src = src + 2) {
                // 每像素两字节温度数据，单位为1/64开尔文
                float currentTemp = (float) (((srctemperature[src] & 0xFF) + (srctemperature[src + 1] & 0xFF) * 256) / 64f - 273.15);
                // The low byte of each raw image pair, 0 to 255, is the row looked up in the
                // palette tables.
                int currentSrc = srcimage[src] & 0xff;
                // Both edges are inclusive. Inside the band, palettes 3 to 8 are looked up in
                // their own tables; for any other code, such as 1 or 11, the native RGB stays and
                // only alpha is set.
                if (currentTemp >= donwPointVaue && currentTemp <= upPointValue) {
                    if (pseudocolor == 3) {
                        bytes[index] =
                                (byte) PseudocolorModeTable.pseudocolorMapTableOfNUANSE[currentSrc][0];
                        bytes[index + 1] =
                                (byte) PseudocolorModeTable.pseudocolorMapTableOfNUANSE[currentSrc][1];
                        bytes[index + 2] =
                                (byte) PseudocolorModeTable.pseudocolorMapTableOfNUANSE[currentSrc][2];
                    } else if (pseudocolor == 4) {
                        bytes[index] =
                                (byte) PseudocolorModeTable.pseudocolorMapTableOfLENGSE[currentSrc][0];
                        bytes[index + 1] =
                                (byte) PseudocolorModeTable.pseudocolorMapTableOfLENGSE[currentSrc][1];
                        bytes[index + 2] =
                                (byte) PseudocolorModeTable.pseudocolorMapTableOfLENGSE[currentSrc][2];
                    } else if (pseudocolor == 5) {
                        bytes[index] =
                                (byte) PseudocolorModeTable.pseudocolorMapTableOfRUILI[currentSrc][0];
                        bytes[index + 1] =
                                (byte) PseudocolorModeTable.pseudocolorMapTableOfRUILI[currentSrc][1];
                        bytes[index + 2] =
                                (byte) PseudocolorModeTable.pseudocolorMapTableOfRUILI[currentSrc][2];
                    } else if (pseudocolor == 6) {
                        bytes[index] =
                                (byte) PseudocolorModeTable.pseudocolorMapTableOfCAIHONG[currentSrc][0];
                        bytes[index + 1] =
                                (byte) PseudocolorModeTable.pseudocolorMapTableOfCAIHONG[currentSrc][1];
                        bytes[index + 2] =
                                (byte) PseudocolorModeTable.pseudocolorMapTableOfCAIHONG[currentSrc][2];
                    } else if (pseudocolor == 7) {
                        bytes[index] =
                                (byte) PseudocolorModeTable.pseudocolorMapTableOfHUORE[currentSrc][0];
                        bytes[index + 1] =
                                (byte) PseudocolorModeTable.pseudocolorMapTableOfHUORE[currentSrc][1];
                        bytes[index + 2] =
                                (byte) PseudocolorModeTable.pseudocolorMapTableOfHUORE[currentSrc][2];

                    } else if (pseudocolor == 8) {
                        bytes[index] =
                                (byte) PseudocolorModeTable.pseudocolorMapTableOfMode8[currentSrc][0];
                        bytes[index + 1] =
                                (byte) PseudocolorModeTable.pseudocolorMapTableOfMode8[currentSrc][1];
                        bytes[index + 2] =
                                (byte) PseudocolorModeTable.pseudocolorMapTableOfMode8[currentSrc][2];
                    }
                    // -1 is 0xFF, fully opaque alpha.
                    bytes[index + 3] = -1;
                } else {
                    // 范围外的像素使用白热色表
                    bytes[index] =
                            (byte) PseudocolorModeTable.pseudocolorMapTableOfBAIRE[currentSrc][0];
                    bytes[index + 1] =
                            (byte) PseudocolorModeTable.pseudocolorMapTableOfBAIRE[currentSrc][1];
                    bytes[index + 2] =
                            (byte) PseudocolorModeTable.pseudocolorMapTableOfBAIRE[currentSrc][2];
                    bytes[index + 3] = -1;
                }
            }
        }

        // Height and width are given as 192 and 256 for the rotate call, which fills rotatebytes
        // from bytes.
        Libirprocess.ImageRes_t res_t = new Libirprocess.ImageRes_t();
        res_t.height = (char) (this.imageWidth);
        res_t.width = (char) (this.imageHeight);
        Libirprocess.rotate_left_90(bytes, res_t, 5, rotatebytes);
        // rotatebytes must hold 192*256*4 bytes to fill bitmap; the result is drawn straight away.
        bitmap.copyPixelsFromBuffer(ByteBuffer.wrap(rotatebytes));
        mImageview.drawBitmap(bitmap);
    }


    /**
     * Returns 0 when the orientation detector has not been created, which puts the watermark in
     * the 0-degree position.
     */
    public int getScreenDegree() {
        if (orientationListener != null) {
            return orientationListener.getCurrentNormalizedOrientation();
        }
        return 0;
    }
}
