/*
 * Shows one still picture, scaled to a stored preview size, with an optional watermark logo in a
 * corner chosen by screen rotation. Before the first draw, the caller must set the preview width
 * and height and the parent EditPicActivity, then pass a bitmap to drawBitmap. onDraw reads that
 * activity's screen degree and the "watermark" preference on every redraw, so changes show on the
 * next invalidate.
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
import android.view.View;

import com.dalvitro.p2.R;
import com.dalvitro.p2.activity.mine.tuku.EditPicActivity;
import com.dalvitro.p2.utils.LogUtils;
import com.dalvitro.p2.utils.SharedPreferencesUtils;
import com.dalvitro.p2.viewutils.DensityUtil;

public class EditPictureView extends View {
    private String TAG = "EditPictureView";
    private EditPicActivity mainActivity;

    private Context mContext;

    private Bitmap mScaledBitmap;

    /**
     * The logo, its size, the 10 dp margin and the reused Matrix are set up once in the
     * constructor.
     */
    private Bitmap bitmaplogo ;
    private Matrix matrix;
    private float viewWidth;
    private float viewHeight;
    private int margin;



    /**
     * These sizes, not the view's own size, decide how large drawBitmap scales the picture; both
     * must be positive before drawBitmap.
     */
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

    /**
     * The cast requires an EditPicActivity, and onDraw needs it set to read the screen degree.
     */
    public void setParentActivity(Activity activity) {
        mainActivity = (EditPicActivity) activity;
    }

    public EditPictureView(Context context) {
        this(context, null);

    }

    /**
     * Stores a copy scaled to the preview size and requests a redraw, and onDraw paints that copy.
     * Until this runs once, mScaledBitmap is null.
     */
    public void drawBitmap(Bitmap bitmap){
        Canvas canvas = new Canvas();
        mScaledBitmap = Bitmap
                .createScaledBitmap(bitmap, mCameraPreviewWidth, mCameraPreviewHight, true);
        invalidate();
    }

    public EditPictureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EditPictureView(Context context, AttributeSet attrs,
                           int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        bitmaplogo = BitmapFactory.decodeResource(getResources(),
                R.mipmap.logo_water);
        viewWidth = bitmaplogo.getWidth();
        viewHeight = bitmaplogo.getHeight();
        margin = DensityUtil.dp2px(context, 10);
        matrix = new Matrix();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The picture is drawn at the top-left without further scaling, so it fills the view only
        // when the preview size matches the view size.
        canvas.drawBitmap(mScaledBitmap,0,0,null);
        Paint paint = new Paint();
        paint.setStrokeWidth(DensityUtil.dp2px(mContext,2));
        paint.setAntiAlias(true);
        paint.setColor(Color.WHITE);
        int degree = mainActivity.getScreenDegree();
        matrix.reset();
        // The corner placement matches CameraView: 0 gives bottom right, 90 bottom left, 180 top
        // left and 270 top right, each 10 dp in.
        matrix.postRotate(degree);
        LogUtils.i( "viewWidth = " + viewWidth + " viewHeight = " + viewHeight +" degree = " +degree );
        if (degree == 0) {
            matrix.postTranslate(getWidth() - viewWidth - margin, getHeight() - viewHeight - margin);
        } else if (degree == 90) {
            matrix.postTranslate(viewHeight + margin, getHeight() - viewWidth - margin);
        } else if (degree == 180) {
            matrix.postTranslate(viewWidth + margin, viewHeight + margin);
        } else if (degree == 270) {
            matrix.postTranslate(getWidth() - viewHeight - margin, viewWidth + margin);
        }
        // The matrix is computed on every redraw, but the logo is drawn only when "watermark" is
        // on.
        if (SharedPreferencesUtils.getBoolean(mContext, "watermark", false)) {
            canvas.drawBitmap(bitmaplogo, matrix, paint);
        }
    }
}
