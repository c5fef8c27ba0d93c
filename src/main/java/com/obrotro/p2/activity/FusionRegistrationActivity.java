/*
 * Lets the user align a half-transparent visible-light photo over an infrared image and saves the
 * resulting crop region. On init, loadImages reads visible.jpg and y.jpg from the app's external
 * files folder, records the visible bitmap's size, and shows it at 50% alpha in the zoomable view
 * above the infrared view. Saving converts the zoomed view's on-screen image rectangle back into
 * visible-image pixel coordinates, stores them as JSON under "fusion_params" and passes them to
 * ThermalCameraController.setMixRegion. The top-bar back and save buttons and the back key all set
 * result UPDATE_PORT.
 */
package com.obrotro.p2.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.bm.library.Info;
import com.bm.library.PhotoView;
import com.obrotro.modulebase.AppConstants;
import com.obrotro.modulebase.FusionParams;
import com.obrotro.modulebase.base.UVCBaseActivity;
import com.obrotro.modulebase.media.FileUtil;
import com.obrotro.modulebasetool.Util.PreferenceUtil;
import com.obrotro.preview.R;
import com.obrotro.p2.camera.ThermalCameraController;
import com.obrotro.p2.fragment.FusionDialogFragment;
import com.orhanobut.logger.Logger;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class FusionRegistrationActivity extends UVCBaseActivity {

    PhotoView visView;
    ImageView irView;

    FusionDialogFragment helpDialog;

    /**
     * Replaces the alpha byte of every pixel with a percentage scaled to 0..255 and keeps RGB,
     * returning a new ARGB_8888 bitmap while the source is left as it is; for example 50 gives
     * 50*255/100 = 127 after integer division.
     */
    public static Bitmap applyAlpha(Bitmap source, int alpha) {
        // 将原图的像素数据复制出来
        int[] pixels = new int[source.getWidth() * source.getHeight()];
        source.getPixels(pixels, 0, source.getWidth(), 0, 0, source.getWidth(), source.getHeight());
        // 将像素数据中的alpha通道值设置为指定的值
        alpha = alpha * 255 / 100;
        for (int i = 0; i < pixels.length; i++) {
            // The 0x00FFFFFF mask keeps the red, green and blue bytes, and the shift puts the new
            // alpha in the top byte.
            pixels[i] = (alpha << 24) | (pixels[i] & 0x00FFFFFF);
        }
        // 创建一个新位图，将修改后的像素数据填充进去
        Bitmap alphaBitmap = Bitmap.createBitmap(pixels, source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);

        return alphaBitmap;
    }

    /**
     * These defaults are used only if the visible image fails to load; otherwise loadImages
     * overwrites them, and saveFusionParams divides by them to map screen pixels to image pixels.
     */
    int visHeight = 1080;
    int visWidth = 720;

    @Override
    protected void initData() {
        loadImages();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fusion_registration;
    }

    @Override
    protected void initViews() {
        QMUITopBarLayout mTopBar = findViewById(R.id.topbar_fusion_registration);
        mTopBar.setTitle(R.string.fusion_registration);

        // 返回按钮
        mTopBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setResult(AppConstants.UPDATE_PORT);
                finish();
            }
        });

        // 保存按钮
        mTopBar.addRightTextButton(R.string.save, R.id.btn_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveFusionParams();
                setResult(AppConstants.UPDATE_PORT);
                finish();
            }
        });

        mTopBar.addRightImageButton(R.drawable.help, R.id.ib_help).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                helpDialog.show(getSupportFragmentManager(), "bottomtDialog");
            }
        });

        irView = findViewById(R.id.iv_ir);
        visView = findViewById(R.id.iv_vis);

        visView.enable();

        visView.setMaxScale(8);

        visView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        irView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        // The help button listener reads helpDialog only when clicked, so it can be registered
        // before the dialog is created here.
        helpDialog = new FusionDialogFragment();

        //判断是否需要显示帮助说明，默认是要
        boolean fusion_info = (boolean) PreferenceUtil.getPreference(activityContext, "fusion_info", true);
        if (fusion_info){
            helpDialog.show(getSupportFragmentManager(), "bottomtDialog");
        }

    }

    /**
     * Writes into visView and irView, so the views must already be bound by initViews.
     */
    public void loadImages() {

        //加载可见光图片
        File imagePath = new File(FileUtil.getExternalFilesPath(activityContext) + "/visible.jpg");
        // A missing file finishes the activity, while other IOExceptions are only printed and
        // loading continues.
        try (FileInputStream fis = new FileInputStream(imagePath)) {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            Bitmap visBitmap = BitmapFactory.decodeFileDescriptor(fis.getFD(), null, opts);
            visHeight = visBitmap.getHeight();
            visWidth = visBitmap.getWidth();
            // Half alpha lets the infrared image underneath show through so the user can line the
            // two up.
            visView.setImageBitmap(applyAlpha(visBitmap, 50));
        } catch (FileNotFoundException e) {
            finish();
        } catch (IOException e) {
            e.printStackTrace();
        }


        //加载红外图片
        File irImagePath = new File(FileUtil.getExternalFilesPath(activityContext) + "/y.jpg");
        try (FileInputStream irInput = new FileInputStream(irImagePath)) {
            BitmapFactory.Options irOptions = new BitmapFactory.Options();
            Bitmap irBitmap = BitmapFactory.decodeFileDescriptor(irInput.getFD(), null, irOptions);
            irView.setImageBitmap(irBitmap);
        } catch (FileNotFoundException e) {
            finish();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void saveFusionParams() {

        // getImgRect is the image's rectangle in view coordinates after the user's zoom and pan.
        Info info = visView.getInfo();
        Logger.d("imageRect="+info.getImgRect());
        RectF rectF = info.getImgRect();

        // Screen pixels per image pixel, e.g. a 720-wide image shown 1440 px wide gives scaleX =
        // 2.
        float scaleX = (1.0f * rectF.right - rectF.left) / (1.0f * visWidth);
        float scaleY = (1.0f * rectF.bottom - rectF.top) / (1.0f * visHeight);

        // A left edge panned to -200 with scale 2 gives offsetX = 200 / 2 = 100, the image column
        // at the view's left edge.
        int offsetX = (int) ((0 - rectF.left) / scaleX);
        int offsetY = (int) ((0 - rectF.top) / scaleY);
        // The view's size mapped into image pixels, e.g. a 720 px view at scale 2 covers 360 image
        // columns.
        int regionWidth = (int) ((visView.getWidth()) / scaleX);
        int regionHeight = (int) ((visView.getHeight()) / scaleY);

        FusionParams fusionParams = new FusionParams();
        fusionParams.setH(regionHeight);
        fusionParams.setW(regionWidth);
        fusionParams.setX(offsetX);
        fusionParams.setY(offsetY);

        String json = JSON.toJSONString(fusionParams);

        Logger.d("json=" + json);

        //保存融合参数
        PreferenceUtil.putPreference(activityContext, "fusion_params", json);
        //设置融合参数
        ThermalCameraController.setMixRegion(offsetX, offsetY, regionWidth, regionHeight);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Sets the result before super handles the key, matching the top-bar back button.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            setResult(AppConstants.UPDATE_PORT);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }
}
