/*
 * Shows a picture as a circle with a shadowed border ring, and can fill itself with a thumbnail of
 * the newest item in the picture folder. loadLatestGalleryImage runs the lookup on the
 * application's thread pool. setGalleryImage decodes the file and hands the drawable back to the
 * UI thread with post, and onDraw clips it into the circle. The showImage flag switches drawing
 * between the circle and plain ImageView drawing, which is used for the placeholder. Circle
 * geometry comes from innerWidth, which onMeasure derives from the measured size minus four border
 * widths.
 */
package com.obrotro.px1.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.dalvitro.usbCamera.R;
import com.obrotro.modulebase.base.ModuleBaseApplication;
import com.obrotro.modulebase.media.FileUtil;
import com.obrotro.album.AlbumUtils;
import com.obrotro.modulebasetool.Util.MediaUtil;
import com.obrotro.modulenetwork.config.AppConfig;
import com.obrotro.px1.data.MainApplication;
import com.obrotro.resourceLibrary.Util.ThumbnailLoader;

import com.yc.ycthreadpoollib.PoolThread;

@SuppressLint("AppCompatCustomView")
public class CircularImageView extends ImageView {
    private Paint bitmapPaint;
    private Paint borderPaint;
    private Bitmap bitmap;
    private BitmapShader bitmapShader;
    private int borderWidth = 5;
    private int innerWidth;
    private int innerHeight;
    /**
     * 1 draws the circular image and 0 draws the drawable normally; setGalleryImage sets it.
     */
    int showImage = 1;
    /**
     * Shared decode settings, filled in by initPaints: half the width and height, at 2 bytes per
     * pixel.
     */
    BitmapFactory.Options decodeOptions = new BitmapFactory.Options();

    public CircularImageView(Context context) {
        super(context);
        initPaints();
    }

    public CircularImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public CircularImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }


    private RequestOptions createRequestOptions() {
        RequestOptions options = new RequestOptions();
        // Glide loads the image at 100 × 100 and chooses its own disk caching.
        options.override(100, 100);
        options.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
        return options;
    }


    /**
     * The cast assumes a BitmapDrawable. When no drawable is set, the bitmap field keeps its last
     * value.
     */
    private void loadBitmapFromDrawable() {
        BitmapDrawable bitmapDrawable = (BitmapDrawable) getDrawable();
        if (bitmapDrawable != null) bitmap = bitmapDrawable.getBitmap();
    }

    private int measureHeight(int measureSpecHeight, int measureSpecWidth) {
        int result = 0;
        int specSize = MeasureSpec.getSize(measureSpecHeight);
        int specMode = MeasureSpec.getMode(measureSpecHeight);
        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else {
            result = innerHeight;
        }
        // Adds 2 px to the height in every mode. When the spec is not EXACTLY, the height falls
        // back to innerHeight from the previous measure, which is 0 on the first pass.
        return result + 2;
    }

    private int measureWidth(int measureSpecWidth) {
        int result = 0;
        int specSize = MeasureSpec.getSize(measureSpecWidth);
        int specMode = MeasureSpec.getMode(measureSpecWidth);
        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else {
            result = innerWidth;
        }
        return result;
    }

    private void initPaints() {
        bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);
        borderPaint = new Paint();
        setBorderColor(ContextCompat.getColor(getContext(), R.color.circularImageColor));
        borderPaint.setAntiAlias(true);
        // A software layer is used so that the border paint's shadow (blur 8, offset 2 down,
        // black) is drawn around the ring.
        setLayerType(LAYER_TYPE_SOFTWARE, borderPaint);
        //阴影
        borderPaint.setShadowLayer(8.0f, 0.0f, 2.0f, 0xFF000000);
        decodeOptions.inSampleSize = 2;
        decodeOptions.inPreferredConfig = Bitmap.Config.RGB_565;
    }

    Runnable loadGalleryRunnable = new Runnable() {
        @Override
        public void run() {
            // Runs on the pool thread. A null path becomes the empty string, which setGalleryImage
            // maps to the placeholder.
            String s =   MediaUtil.getLatestMediaPath(getContext(), FileUtil.pictureDir);
            if (s == null) {
                setGalleryImage("");
            } else {
                setGalleryImage(s);
            }
        }
    };

    public void loadLatestGalleryImage() {
        MainApplication app = (MainApplication) ModuleBaseApplication.getAppContext();
        PoolThread taskExecutor = app.getRequestQueue();
        String threadName = "updateGridListThread";
        taskExecutor.setName(threadName);
        taskExecutor.execute(loadGalleryRunnable);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (showImage==0){
            super.onDraw(canvas);
            return;
        }
        loadBitmapFromDrawable();
        if (null == bitmap) {
            return;
        }
        // The bitmap is rescaled to the full canvas on every draw, and CLAMP repeats the edge
        // pixels beyond it.
        bitmapShader = new BitmapShader(Bitmap.createScaledBitmap(bitmap, canvas.getWidth(), canvas.getHeight(), false), Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        bitmapPaint.setShader(bitmapShader);
        // Worked example: an exact width of 100 with border 5 gives innerWidth 80 and r 40. The
        // centre is then at 50, the ring radius 42 and the image radius 38, since 5 / 2 is 2 in
        // integer maths.
        int r = innerWidth / 2;
        canvas.drawCircle(r + borderWidth * 2, r + borderWidth * 2, r + borderWidth * 2 - 8, borderPaint);
        canvas.drawCircle(r + borderWidth * 2, r + borderWidth * 2, r - borderWidth / 2, bitmapPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int measureWidth = measureWidth(widthMeasureSpec);
        int measureHeight = measureHeight(heightMeasureSpec, widthMeasureSpec);
        // Clamped at 0 so that a view narrower than four borders cannot produce a negative radius.
        innerWidth = Math.max(measureWidth - borderWidth * 4, 0);
        innerHeight = Math.max(measureHeight - borderWidth * 4, 0);
        setMeasuredDimension(measureWidth, measureHeight);
    }

    public void setBorderColor(int color) {

        if (borderPaint != null)
            borderPaint.setColor(color);
        invalidate();
    }

    public void setBorderWidth(int width) {
        borderWidth = width;
        invalidate();
    }

    public void setGalleryImage(String filePath) {

        // Paths starting with the configured server host go to Glide, which sets the drawable
        // itself.
        if (filePath.startsWith(AppConfig.serverHost)) {
            Glide
                    .with(getContext())
                    .load(filePath)
                    .apply(createRequestOptions())
                    .into(this);
            showImage = 1;
            return;
        }

        // For an empty path, the placeholder is set on the UI thread, and showImage 0 makes onDraw
        // draw it unclipped.
        if ("".equals(filePath)) {
            post(new Runnable() {
                @Override
                public void run() {
                    setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.home_gallery_default));
                }
            });
            showImage = 0;

            return;
        }

        Bitmap bitmap;
        if (AlbumUtils.isVideoFile(filePath)) {
            int thumbTargetWidth = 192, thumbTargetHeight = 256;
            // Videos use a 192 × 256 micro thumbnail. If none is produced, the placeholder
            // resource is decoded at half size instead, and it is still drawn as a circle because
            // showImage ends up 1.
            bitmap = ThumbnailLoader.getInstance().getVideoThumbnail(filePath, thumbTargetWidth, thumbTargetHeight, MediaStore.Images.Thumbnails.MICRO_KIND);
            if (bitmap == null) {
                bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.home_gallery_default, decodeOptions).copy(Bitmap.Config.RGB_565, true);
            }
        } else {
            Bitmap decoded = BitmapFactory.decodeFile(filePath, decodeOptions);
            // An image that fails to decode falls back to the empty-path placeholder case.
            if (decoded == null) {
                setGalleryImage("");
                return;
            }
            bitmap = decoded.copy(Bitmap.Config.RGB_565, true);
        }

        Drawable drawable = new BitmapDrawable(getResources(), bitmap);
        // setImageDrawable is posted because this method can run on the pool thread.
        post(new Runnable() {
            @Override
            public void run() {
                setImageDrawable(drawable);
            }
        });
        showImage = 1;
    }
}
