/*
 * A SeekBar drawn and touched vertically. Measuring and sizing swap width and height, so the base
 * class lays out a horizontal bar along the view's height, and onDraw rotates the canvas to show
 * it upright. A touch maps its Y position to progress, with the top giving the maximum. When the
 * bar is disabled or touch is off, touches go to the listener and are not consumed.
 */
package com.obrotro.modulecommon.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@SuppressLint("AppCompatCustomView")
public class VerticalSeekBar extends SeekBar {
    private boolean touchEnabled = true;
    EnableTouchListener touchListener;

    public interface EnableTouchListener{
        void onTouch();
    }

    public void setEnableTouchListener(EnableTouchListener listener) {
        touchListener = listener;
    }

    public VerticalSeekBar(@NonNull Context context) {
        super(context);
    }

    public VerticalSeekBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Rotating by -90 puts the bar above the origin; translating by minus the height, in the
        // rotated frame, brings it back into the view.
        canvas.rotate(-90);
        canvas.translate(-getHeight(), 0);
        super.onDraw(canvas);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measures with the specs swapped, then swaps the result back.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(h, w, oldh, oldw);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!(isEnabled() && touchEnabled)) {
            // Called without a null check, so a listener must be set before touches arrive while
            // disabled.
            touchListener.onTouch();
            return false;
        } else {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_MOVE:
                    // With max 100 and height 400, a touch at y 100 gives 100 - 25 = 75; values
                    // past either end are clamped by setProgress.
                    setProgress(getMax() -
                            (int) (getMax() * event.getY() / getHeight()));
                    // Reruns size handling with the current dimensions, swapped again by the
                    // override, so the thumb and track are repositioned for the new progress.
                    onSizeChanged(getWidth(), getHeight(), 0, 0);
                    break;
            }
            return true;
        }
    }

    public void setTouch(boolean touch) {
        touchEnabled = touch;
    }
}
