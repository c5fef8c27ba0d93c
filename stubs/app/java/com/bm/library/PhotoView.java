package com.bm.library;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * Stand-in for PhotoView (com.bm.library, not served by any registry here): an ImageView that,
 * once enabled, zooms its picture with a pinch between 1x and its maximum scale (4x unless set),
 * moves it with one finger, and reports where the picture is drawn through getInfo.
 */
public class PhotoView extends ImageView {
    private float maxScale = 4f;
    private boolean enabled;
    private final ScaleGestureDetector scaleDetector;
    private float lastX, lastY;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = Math.max(1f, Math.min(maxScale, getScaleX() * detector.getScaleFactor()));
                setScaleX(scale);
                setScaleY(scale);
                return true;
            }
        });
    }

    public void setMaxScale(int maxScale) {
        this.maxScale = maxScale;
    }

    /**
     * The picture's rectangle as drawn, in this view's coordinates: the drawable through the image
     * matrix, then the pinch scale about the view's pivot and the move.
     */
    public Info getInfo() {
        RectF rect = new RectF();
        if (getDrawable() != null) {
            rect.set(0, 0, getDrawable().getIntrinsicWidth(), getDrawable().getIntrinsicHeight());
            getImageMatrix().mapRect(rect);
        }
        Matrix zoom = new Matrix();
        zoom.setScale(getScaleX(), getScaleY(), getPivotX(), getPivotY());
        zoom.postTranslate(getTranslationX(), getTranslationY());
        zoom.mapRect(rect);
        return new Info(rect);
    }

    /**
     * Turns pinch zoom on.
     */
    public void enable() {
        enabled = true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (enabled && event.getPointerCount() > 1) {
            return scaleDetector.onTouchEvent(event);
        }
        if (enabled) {
            if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
                setTranslationX(getTranslationX() + event.getRawX() - lastX);
                setTranslationY(getTranslationY() + event.getRawY() - lastY);
            }
            lastX = event.getRawX();
            lastY = event.getRawY();
            super.onTouchEvent(event);
            return true;
        }
        return super.onTouchEvent(event);
    }
}
