package com.dlong.rep.dlroundmenuview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.dlong.rep.dlroundmenuview.Interface.OnMenuClickListener;
import com.dlong.rep.dlroundmenuview.Interface.OnMenuContinuousLongClickListener;

/**
 * Stand-in for DLRoundMenuView (not served by any registry here): a round pad of four buttons
 * (0 top, 1 right, 2 bottom, 3 left) around a centre button (-1) showing the core drawable. A tap
 * reports OnMenuClick; a button held past the long-press timeout reports OnMenuLongClick every
 * 100 ms until it is let go.
 */
public class DLRoundMenuView extends View {
    private static final long REPEAT_MS = 100;
    private final Paint ring = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pressed = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Drawable coreDrawable;
    private OnMenuClickListener clickListener;
    private OnMenuContinuousLongClickListener longClickListener;
    private int touchedButton = Integer.MIN_VALUE;
    private boolean repeating;

    private final Runnable repeat = new Runnable() {
        @Override
        public void run() {
            repeating = true;
            if (longClickListener != null) {
                longClickListener.OnMenuLongClick(touchedButton);
            }
            postDelayed(this, REPEAT_MS);
        }
    };

    public DLRoundMenuView(Context context) {
        this(context, null);
    }

    public DLRoundMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // In this stub both colours are fixed and the XML attributes reach only View's
        // constructor, while the library's view reads its colours from its own styleable
        // attributes.
        ring.setColor(Color.DKGRAY);
        pressed.setColor(Color.GRAY);
    }

    public void setCoreMenuDrawable(Drawable drawable) {
        coreDrawable = drawable;
        invalidate();
    }

    public void setOnMenuClickListener(OnMenuClickListener listener) {
        clickListener = listener;
    }

    public void setOnMenuConLongClickListener(OnMenuContinuousLongClickListener listener) {
        longClickListener = listener;
    }

    /** The button under (x, y): -1 inside the centre third, else the quarter it lies in. */
    private int buttonAt(float x, float y) {
        float dx = x - getWidth() / 2f, dy = y - getHeight() / 2f;
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        if (dx * dx + dy * dy <= radius * radius / 9) {
            return -1;
        }
        if (Math.abs(dy) >= Math.abs(dx)) {
            return dy < 0 ? 0 : 2;
        }
        return dx > 0 ? 1 : 3;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchedButton = buttonAt(event.getX(), event.getY());
                repeating = false;
                postDelayed(repeat, ViewConfiguration.getLongPressTimeout());
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                removeCallbacks(repeat);
                if (!repeating && clickListener != null) {
                    clickListener.OnMenuClick(touchedButton);
                }
                touchedButton = Integer.MIN_VALUE;
                invalidate();
                return true;
            case MotionEvent.ACTION_CANCEL:
                removeCallbacks(repeat);
                touchedButton = Integer.MIN_VALUE;
                invalidate();
                return true;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f, radius = Math.min(cx, cy);
        canvas.drawCircle(cx, cy, radius, ring);
        if (touchedButton >= 0) {
            canvas.drawArc(cx - radius, cy - radius, cx + radius, cy + radius,
                    225 + 90 * touchedButton, 90, true, pressed);
        }
        canvas.drawCircle(cx, cy, radius / 3, touchedButton == -1 ? pressed : ring);
        if (coreDrawable != null) {
            int r = (int) (radius / 3);
            coreDrawable.setBounds((int) cx - r, (int) cy - r, (int) cx + r, (int) cy + r);
            coreDrawable.draw(canvas);
        }
    }
}
