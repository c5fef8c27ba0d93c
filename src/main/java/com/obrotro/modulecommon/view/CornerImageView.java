/*
 * Image view that paints its drawable through a bitmap shader, shaped as a circle, a rounded
 * rectangle or an oval according to type. Each draw rebuilds the shader from the current drawable
 * and scales it to the shape. onMeasure stretches the height by 1.6; for the circle it shrinks the
 * view to a square and stores the diameter and radius that the draw uses. onSizeChanged sets the
 * rectangle that the other two shapes use.
 */
package com.obrotro.modulecommon.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * @ClassName CornerImageView
 * @Description 圆形、圆角图
 */
public class CornerImageView extends AppCompatImageView {

    // 0 圆形，1 圆角矩形，2 椭圆
    private int type = 1;
    /**
     * 圆角半径
     */
    private int roundRadius;

    private Paint paint;

    private RectF rect;

    private int radius;

    private int diameter;

    private BitmapShader shader;

    private Matrix matrix;

    public CornerImageView(Context context) {
        this(context, null);
    }

    public CornerImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CornerImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    /**
     * Non-bitmap drawables are rendered at their intrinsic size, or at the view's size when they
     * have none (a colour drawable gives -1).
     */
    private Bitmap toBitmap(Drawable drawable) {
        // A bitmap drawable lends its own bitmap. Any other kind is drawn into a new ARGB_8888
        // bitmap on every call.
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }

        int w = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : getWidth();
        int h = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : getHeight();

        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);

        return bitmap;
    }

    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        matrix = new Matrix();
        roundRadius = 15;
    }

    private void updateShader() {
        Drawable drawable = getDrawable();
        if (null == drawable) {
            return;
        }

        Bitmap bitmap = toBitmap(drawable);
        // CLAMP repeats the edge pixels wherever the scaled bitmap is smaller than the shape.
        shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        float scale = 1.0f;
        if (type == 0) {
            int bSize = Math.min(bitmap.getWidth(), bitmap.getHeight());
            // The circle scales the shorter bitmap side to the diameter: a 400x300 bitmap into 150
            // gives 0.5.
            scale = diameter * 1.0f / bSize;
        } else if (type == 1 || type == 2) {
            // The other shapes scale to cover the whole view, and with no translation the overflow
            // is cut at the right and bottom. A 400x400 bitmap in a 200x320 view scales by 0.8.
            scale = Math.max(getWidth() * 1.0f / bitmap.getWidth(), getHeight() * 1.0f / bitmap.getHeight());
        }
        matrix.setScale(scale, scale);
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);
    }


    public int getRoundRadius() {
        return roundRadius;
    }


    public int getType() {
        return type;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With no drawable nothing is painted, not even the ImageView's own content, since
        // super.onDraw is never called.
        if (null == getDrawable()) {
            return;
        }

        updateShader();

        if (type == 0) {
            // radius and diameter are only set in onMeasure; setType requests a layout.
            canvas.drawCircle(radius, radius, radius, paint);
        } else if (type == 1) {
            paint.setColor(0xFFFF0000);
            canvas.drawRoundRect(rect, roundRadius, roundRadius, paint);
        } else if (type == 2) {
            canvas.drawOval(rect, paint);
        }


    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The height is stretched by 1.6, so 100x100 becomes 100x160. The circle then takes the
        // smaller side, 100, and forces a 100x100 square.
        setMeasuredDimension(getMeasuredWidth(), (int) (getMeasuredHeight() * 1.6));
        if (type == 0) {
            diameter = Math.min(getMeasuredWidth(), getMeasuredHeight());
            radius = diameter / 2;
            setMeasuredDimension(diameter, diameter);
        }
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        rect = new RectF(0, 0, getWidth(), getHeight());
    }


    public void setRoundRadius(int roundRadius) {
        // Only a changed radius triggers a redraw. Size does not depend on it, so no layout is
        // requested.
        if (this.roundRadius != roundRadius) {
            this.roundRadius = roundRadius;
            invalidate();
        }
    }

    public void setType(int type) {
        // A changed type needs a new layout because the circle changes the measured size and the
        // radius it draws with.
        if (this.type != type) {
            this.type = type;
            requestLayout();
            invalidate();
        }
    }

}
