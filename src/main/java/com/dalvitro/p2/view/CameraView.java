/*
 * Renders a live 256x192 sensor frame onto this TextureView from a background thread. The caller
 * must set the Bitmap, the SynchronizedBitmap, the source and temperature byte arrays and the
 * parent MainActivity before start(). Each pass of the loop holds syncimage.viewLock and runs only
 * while its start flag is set. It maps the source bytes to pseudocolor ARGB, optionally recolors
 * pixels by temperature range, rotates the frame left 90 degrees into mBitmap and scales it to the
 * view. It then draws an optional crosshair and watermark, hands the bitmaps to the
 * CaptureListener and posts the canvas. stop() interrupts that thread and waits for it.
 */
package com.dalvitro.p2.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.TextureView;

import com.dalvitro.iruvc.sdkisp.Libirprocess;
import com.dalvitro.iruvc.utils.SynchronizedBitmap;
import com.dalvitro.p2.R;
import com.dalvitro.p2.activity.MainActivity;
import com.dalvitro.p2.utils.PseudocolorModeTable;
import com.dalvitro.p2.utils.SharedPreferencesUtils;
import com.dalvitro.p2.viewutils.DensityUtil;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.nio.ByteBuffer;

public class CameraView extends TextureView {
    private String TAG = "CameraView";
    private MainActivity mainActivity;
    private CaptureListener mCaptureListener;
    /**
     * The view-sized copy of the newest frame, replaced on every pass; when the watermark is on it
     * also carries the logo.
     */
    private Bitmap mScaledBitmap;
    private Thread cameraThread;
    private int mCameraPreviewWidth;
    private int mCameraPreviewHight;

    public int getmCameraPreviewWidth() {
        return mCameraPreviewWidth;
    }

    public void setmCameraPreviewWidth(int mCameraPreviewWidth) {
        this.mCameraPreviewWidth = mCameraPreviewWidth;
    }

    public int getmCameraPreviewHight() {
        return mCameraPreviewHight;
    }

    public void setmCameraPreviewHight(int mCameraPreviewHight) {
        this.mCameraPreviewHight = mCameraPreviewHight;
    }

    public void setImagesrc(byte[] sensorImagSrc) {
        this.sensorImagSrc = sensorImagSrc;
    }

    public byte[] getSensorImagTemper() {
        return sensorImagTemper;
    }

    public void setSensorImagTemper(byte[] sensorImagTemper) {
        this.sensorImagTemper = sensorImagTemper;
    }

    private Bitmap mBitmap;

    /**
     * Supplies the lock and the start flag that the render loop uses, so it must be set before
     * start().
     */
    private SynchronizedBitmap syncimage;
    /**
     * Two bytes per pixel; the first byte of each pair, 0 to 255, indexes the color tables.
     */
    byte[] sensorImagSrc;
    /**
     * Two bytes per pixel in little-endian order, read only when "biaochistatus" is on.
     */
    byte[] sensorImagTemper;

    public void setBitmap(Bitmap bitmap) {
        this.mBitmap = bitmap;
    }

    public void setSyncimage(SynchronizedBitmap syncimage) {
        this.syncimage = syncimage;
    }

    public CameraView(Context context) {
        this(context, null);

    }

    public void setCaptureListener(CaptureListener mCaptureListener) {
        this.mCaptureListener = mCaptureListener;
    }

    /**
     * These dimensions size every frame buffer: 192*256 pixels, with four ARGB bytes each.
     */
    private final int mSensorImageWidth = 192;
    private final int mSensorImageHeight = 256;
    /**
     * The loop overwrites this from "color_mode" on every frame, so a value from setColorMode
     * lasts only until the next pass.
     */
    private int mColorMode = 1;

    public void setColorMode(int mColorMode) {
        this.mColorMode = mColorMode;
    }

    public void setParentActivity(Activity activity) {
        mainActivity = (MainActivity) activity;
    }

    public CameraView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CameraView(Context context, AttributeSet attrs,
                      int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The logo, its size and the 10 dp margin are computed once here and reused by every
        // watermark pass.
        Bitmap bitmaplogo = BitmapFactory.decodeResource(getResources(),
                R.mipmap.logo_water);
        float viewWidth = bitmaplogo.getWidth();
        float viewHeight = bitmaplogo.getHeight();
        int margin = DensityUtil.dp2px(context, 10);
        Matrix matrix = new Matrix();
        // The Runnable reads the cameraThread field, so its interrupt check follows whichever
        // thread start() created most recently.
        runnable = new Runnable() {
            public void run() {
                // Both buffers are allocated once per thread run and reused for every frame:
                // 192*256*4 = 196608 bytes each.
                byte[] rotaArgbSrc = new byte[mSensorImageWidth * mSensorImageHeight * 4];  //argb 8888
                byte[] argbCodes = new byte [mSensorImageWidth*mSensorImageHeight*4];
                while (!cameraThread.isInterrupted()) {

                    // continue leaves the synchronized block, so the lock is released between
                    // passes, including the ones that skip drawing.
                    synchronized (syncimage.viewLock) {
                        if (syncimage.start == false) {
                            continue;
                        }
                        // lockCanvas can return null, for example before the surface exists; the
                        // loop then retries without drawing.
                        Canvas screenCanvas = lockCanvas();
                        if (screenCanvas == null) {
                            continue;
                        }
                        mColorMode = SharedPreferencesUtils.getInt(context,"color_mode",1);
                        // The library fills all of argbCodes from the source bytes; the range pass
                        // below overwrites only the pixels it touches.
                        Libirprocess.yuyv_map_to_argb_pseudocolor(sensorImagSrc, mSensorImageWidth * mSensorImageHeight, mColorMode,
                                argbCodes);
                        boolean isCheckbiaochi = SharedPreferencesUtils.getBoolean(context,"biaochistatus",false);
                        if(isCheckbiaochi){
                            float uppoint = SharedPreferencesUtils.getFloat(context,"uppoint",65.9f);
                            float downpoint = SharedPreferencesUtils.getFloat(context,"downpoint",0);
                            float usetemp = 0;
                            // i steps through four ARGB bytes while temp steps through two source
                            // and temperature bytes, so both stay on the same pixel.
                            for (int i = 0,temp = 0; i < mSensorImageWidth*mSensorImageHeight*4; i+=4,temp+=2) {
                                // The raw 16-bit value is divided by 64 and then 273.15 is
                                // subtracted, which gives Celsius from a Kelvin reading. Example:
                                // bytes 0x40 and 0x48 give 64 + 72*256 = 18496, and 18496/64 -
                                // 273.15 = 15.85.
                                usetemp = ((float)(((sensorImagTemper[temp] & 0xff) + (sensorImagTemper[temp+1] & 0xff) * 256)/64.0f-273.15));
                                int value = (sensorImagSrc[temp] & 0xff);
                                // In-range pixels use the table of modes 3 to 8; for any other
                                // mode they keep the library color and only get full alpha. Pixels
                                // outside the range always use the BAIRE table.
                                if(usetemp >= downpoint && usetemp <= uppoint){
                                    if(mColorMode == 3){
                                        argbCodes[i] = (byte)PseudocolorModeTable.pseudocolorMapTableOfNUANSE[value][0];
                                        argbCodes[i+1] = (byte)PseudocolorModeTable.pseudocolorMapTableOfNUANSE[value][1];
                                        argbCodes[i+2] = (byte)PseudocolorModeTable.pseudocolorMapTableOfNUANSE[value][2];
                                    }else if(mColorMode == 4){
                                        argbCodes[i] = (byte)PseudocolorModeTable.pseudocolorMapTableOfLENGSE[value][0];
                                        argbCodes[i+1] = (byte)PseudocolorModeTable.pseudocolorMapTableOfLENGSE[value][1];
                                        argbCodes[i+2] = (byte)PseudocolorModeTable.pseudocolorMapTableOfLENGSE[value][2];
                                    }else if(mColorMode == 5){
                                        argbCodes[i] = (byte)PseudocolorModeTable.pseudocolorMapTableOfRUILI[value][0];
                                        argbCodes[i+1] = (byte)PseudocolorModeTable.pseudocolorMapTableOfRUILI[value][1];
                                        argbCodes[i+2] = (byte)PseudocolorModeTable.pseudocolorMapTableOfRUILI[value][2];
                                    }else if(mColorMode == 6){
                                        argbCodes[i] = (byte)PseudocolorModeTable.pseudocolorMapTableOfCAIHONG[value][0];
                                        argbCodes[i+1] = (byte)PseudocolorModeTable.pseudocolorMapTableOfCAIHONG[value][1];
                                        argbCodes[i+2] = (byte)PseudocolorModeTable.pseudocolorMapTableOfCAIHONG[value][2];
                                    }else if(mColorMode == 7){
                                        argbCodes[i] = (byte)PseudocolorModeTable.pseudocolorMapTableOfHUORE[value][0];
                                        argbCodes[i+1] = (byte)PseudocolorModeTable.pseudocolorMapTableOfHUORE[value][1];
                                        argbCodes[i+2] = (byte)PseudocolorModeTable.pseudocolorMapTableOfHUORE[value][2];
                                    }else if(mColorMode == 8){
                                        argbCodes[i] = (byte)PseudocolorModeTable.pseudocolorMapTableOfMode8[value][0];
                                        argbCodes[i+1] = (byte)PseudocolorModeTable.pseudocolorMapTableOfMode8[value][1];
                                        argbCodes[i+2] = (byte)PseudocolorModeTable.pseudocolorMapTableOfMode8[value][2];
                                    }
                                    argbCodes[i+3] = (byte) 0xff;
                                }else{
                                    argbCodes[i] = (byte)PseudocolorModeTable.pseudocolorMapTableOfBAIRE[value][0];
                                    argbCodes[i+1] = (byte)PseudocolorModeTable.pseudocolorMapTableOfBAIRE[value][1];
                                    argbCodes[i+2] = (byte)PseudocolorModeTable.pseudocolorMapTableOfBAIRE[value][2];
                                    argbCodes[i+3] = (byte) 0xff;
                                }
                            }
                        }

                        // height is set to 192 and width to 256 because the frame arrives 256
                        // wide; after the left rotation it is 192 wide and 256 high.
                        Libirprocess.ImageRes_t imageRes = new Libirprocess.ImageRes_t();
                        imageRes.height = (char) mSensorImageWidth;
                        imageRes.width = (char) mSensorImageHeight;
                        Libirprocess.rotate_left_90(argbCodes, imageRes, 5, rotaArgbSrc);  //argb 8888
                        // mBitmap must be ARGB_8888 and sized for these 192*256 four-byte pixels,
                        // since the raw bytes are copied in as they are.
                        mBitmap.copyPixelsFromBuffer(ByteBuffer.wrap(rotaArgbSrc));//argb 8888
                        // The frame is stretched to the full view size, so its aspect follows the
                        // layout.
                        mScaledBitmap = Bitmap
                                .createScaledBitmap(mBitmap, getWidth(), getHeight(), true);
                        screenCanvas.drawBitmap(mScaledBitmap, 0, 0, null);
                        // Center crosshair when "status" is easy (1), the default: two 40 px
                        // strokes through the view center.
                        if(SharedPreferencesUtils.getInt(context,"status",EditTemperatureView.OPERATION_STATUS_EASY) == EditTemperatureView.OPERATION_STATUS_EASY){
                            Paint paint = new Paint();
                            paint.setStrokeWidth(DensityUtil.dp2px(context,2));
                            paint.setAntiAlias(true);
                            paint.setColor(Color.WHITE);
                            screenCanvas.drawLine(getWidth()/2-20,getHeight()/2,getWidth()/2+20,getHeight()/2,paint);
                            screenCanvas.drawLine(getWidth()/2,getHeight()/2-20,getWidth()/2,getHeight()/2+20,paint);
                        }
                        boolean isCheckWatermark = SharedPreferencesUtils.getBoolean(context,"watermark",false);
                        if(isCheckWatermark){
                            // The logo is rotated about the origin, and each translation moves it
                            // to a corner 10 dp in. 0 gives bottom right, 90 bottom left, 180 top
                            // left and 270 top right. Any other degree only rotates.
                            int degree = mainActivity.getScreenDegree();
                            matrix.reset();
                            matrix.postRotate(degree);
                            if (degree == 0) {
                                matrix.postTranslate(getWidth() - viewWidth - margin, getHeight() - viewHeight - margin);
                            } else if (degree == 90) {
                                // At 90 degrees the rotated logo spans x from -viewHeight to 0, so
                                // adding viewHeight + margin brings its left edge to margin.
                                matrix.postTranslate(viewHeight + margin, getHeight() - viewWidth - margin);
                            } else if (degree == 180) {
                                matrix.postTranslate(viewWidth + margin, viewHeight + margin);
                            } else if (degree == 270) {
                                matrix.postTranslate(getWidth() - viewHeight - margin, viewWidth + margin);
                            }
                            screenCanvas.drawBitmap(bitmaplogo, matrix, null);
                            // Drawing the logo into mScaledBitmap as well means the listener and
                            // getmScaledBitmap see the watermarked frame.
                            Canvas canvas = new Canvas(mScaledBitmap);
                            canvas.drawBitmap(bitmaplogo,matrix,null);
                            // The listener runs on the render thread while viewLock is held, so a
                            // slow callback delays the next frame.
                            if (mCaptureListener != null) {
                                mCaptureListener.onCaptureAvailable(mScaledBitmap, mBitmap, sensorImagSrc);
                            }
                        }else {
                            if (mCaptureListener != null) {
                                mCaptureListener.onCaptureAvailable(mScaledBitmap, mBitmap, sensorImagSrc);
                            }
                        }
                        // The canvas is posted only after the listener returns, so the screen
                        // shows the frame the listener received.
                        unlockCanvasAndPost(screenCanvas);
                    }
                }
            }
        };
    }

    private Runnable runnable;

    /**
     * When the platform returns a new Bitmap, the input is recycled, so callers must not use it
     * afterwards. If the same object comes back, it is returned as is.
     */
    private Bitmap rotateBitmap(Bitmap bitmap, float rotateDegree) {
        if (bitmap == null) {
            return null;
        }

        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        Matrix mtx = new Matrix();
        mtx.setRotate(rotateDegree);
        Bitmap rotatedBMP = Bitmap.createBitmap(bitmap, 0, 0, w, h, mtx, false);
        if (rotatedBMP.equals(bitmap)) {
            return rotatedBMP;
        }
        bitmap.recycle();
        return rotatedBMP;
    }

    /**
     * Packs each three bytes into one opaque ARGB int. Empty input returns null. Example: seven
     * bytes give three colors; bytes 0 to 5 fill the first two, byte 6 is dropped and the last
     * slot is opaque black.
     */
    public static int[] convertByteToColor(byte[] data) {
        int size = data.length;
        if (size == 0) {
            return null;
        }

        // 理论上data的长度应该是3的倍数，这里做個照槑（- -||）
        boolean arg = size % 3 != 0;
        // Rounds the count up when the length is not a multiple of 3: 7/3 is 2, plus 1 gives 3.
        int len = size / 3 + (arg ? 1 : 0);
        int[] color = new int[len];
        int i = 0;

        // 将data每三个byte翻译成一个color
        if (arg){
            for (i = 0; i < color.length - 1; i++) {
                color[i] = convertByteToInt(data[i * 3]) << 16
                        | convertByteToInt(data[i * 3 + 1]) << 8
                        | convertByteToInt(data[i * 3 + 2]) | 0xff000000;
            }
            color[color.length-1] =  0xff000000;
        } else {
            for (i = 0; i < color.length; i++) {
                color[i] = convertByteToInt(data[i * 3]) << 16
                        | convertByteToInt(data[i * 3 + 1]) << 8
                        | convertByteToInt(data[i * 3 + 2]) | 0xff000000;
            }
        }

        return color;
    }

    // 将byte转换为int，然后利用位移生成int

    public static int convertByteToInt(byte data) {

        // Rebuilds the unsigned value from its two nibbles, giving 0 to 255. Example: byte -1
        // gives high 15 and low 15, so 15*16 + 15 = 255.
        int heightBit = (data >> 4) & 0x0F;
        int lowBit = 0x0F & data;

        return heightBit * 16 + lowBit;

    }

    /**
     * Needs at least 256*192 colors, which is 147456 input bytes, because a shorter array makes
     * createBitmap throw. Empty input returns null.
     */
    Bitmap decodeFrameToBitmap(byte[] srcFrameBytes) {
        int[] colors = convertByteToColor(srcFrameBytes);
        if (colors == null) {

            return null;
        }

        Bitmap bmp = null;
        // Stride 256 equals the width, so the colors are read row by row with no padding.
        bmp = Bitmap.createBitmap(colors, 0, 256, 256, 192,
                Bitmap.Config.ARGB_8888);
        return bmp;
    }

    /**
     * Decodes compressed image bytes and returns null when decoding fails.
     */
    public static Bitmap byteToBitmap(byte[] byteArray) {

        BitmapFactory.Options opts = new BitmapFactory.Options();
        // inSampleSize 8 shrinks each side by 8, so a 2048x1536 image decodes as 256x192.
        opts.inSampleSize = 8;
        ByteArrayInputStream ins = new ByteArrayInputStream(byteArray);
        Bitmap bitmap = new SoftReference<>(BitmapFactory.decodeStream(ins, null, opts)).get();
        try {
            ins.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return bitmap;
    }

    /**
     * Each call starts a new thread and stores it, and stop() acts only on the latest one.
     */
    public void start() {
        cameraThread = new Thread(runnable);
        cameraThread.start();
    }

    /**
     * Must follow start(), or cameraThread is null. join blocks the caller until the loop finishes
     * its current pass and sees the interrupt.
     */
    public void stop() {
        cameraThread.interrupt();
        try {
            cameraThread.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the last frame drawn, or null before the first one. The render thread replaces it
     * without locking.
     */
    public Bitmap getmScaledBitmap() {
        return mScaledBitmap;
    }

    public interface CaptureListener {
        void onCaptureAvailable(Bitmap rotatedBitmap, Bitmap originBitmap, byte[] irSrcData);
    }

    /**
     * Keeps TextureView's own measurement; unlike AutoFitTextureView, no aspect ratio is enforced.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec,heightMeasureSpec);
    }
}
